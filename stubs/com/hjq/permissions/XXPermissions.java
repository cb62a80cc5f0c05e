/*
 * Stand-in for XXPermissions (com.hjq.permissions; the library is not served by the registry). Checks go through
 * Context.checkSelfPermission; requests go through the platform's runtime-permission prompt, issued by a headless
 * fragment (PermissionFragment) added to the FragmentActivity, whose onRequestPermissionsResult hands the outcome to
 * the OnPermissionCallback. MANAGE_EXTERNAL_STORAGE is all-files access on API 30+ (Environment.isExternalStorageManager,
 * not requestable by a prompt) and read/write external storage below. Only the members the app calls.
 */
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... permissions) {
        for (String permission : permissions) {
            if (!this.permissions.contains(permission)) {
                this.permissions.add(permission);
            }
        }
        return this;
    }

    /**
     * Calls back at once when everything is already granted; otherwise shows the system prompt for the missing
     * permissions and calls back with its outcome.
     */
    public void request(OnPermissionCallback callback) {
        List<String> requested = new ArrayList<>(permissions);
        List<String> denied = getDenied(context, requested);
        if (denied.isEmpty()) {
            callback.onGranted(requested, true);
            return;
        }
        Activity activity = findActivity(context);
        List<String> platformPermissions = toPlatform(denied);
        if (!(activity instanceof FragmentActivity) || activity.isFinishing() || activity.isDestroyed()
                || platformPermissions.isEmpty()) {
            // No prompt can be shown: nothing was asked, so the denial is not a "don't ask again".
            deliver(context, requested, callback, false);
            return;
        }
        PermissionFragment.launch((FragmentActivity) activity, requested, platformPermissions, callback);
    }

    public static boolean isGranted(Context context, String... permissions) {
        return getDenied(context, Arrays.asList(permissions)).isEmpty();
    }

    static List<String> getDenied(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                denied.add(permission);
            }
        }
        return denied;
    }

    private static boolean isGranted(Context context, String permission) {
        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return Environment.isExternalStorageManager();
            }
            return isGranted(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                    && isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** The runtime permissions a prompt can ask for in place of the given ones. */
    static List<String> toPlatform(List<String> permissions) {
        List<String> result = new ArrayList<>();
        for (String permission : permissions) {
            if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    result.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    result.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            } else {
                result.add(permission);
            }
        }
        return result;
    }

    /** Reports the current state of the requested permissions to the callback. */
    static void deliver(Context context, List<String> requested, OnPermissionCallback callback, boolean doNotAskAgain) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : requested) {
            if (isGranted(context, permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.onDenied(denied, doNotAskAgain);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
