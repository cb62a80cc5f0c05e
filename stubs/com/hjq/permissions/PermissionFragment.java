/*
 * Part of the XXPermissions stand-in (com.hjq.permissions; see XXPermissions.java): a fragment without a view that
 * asks the platform for runtime permissions and passes the result to the callback, then removes itself.
 */
package com.hjq.permissions;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

public final class PermissionFragment extends Fragment {
    private static final int REQUEST_CODE = 1025;

    private List<String> requested;
    private List<String> platformPermissions;
    private OnPermissionCallback callback;
    private boolean asked;

    static void launch(FragmentActivity activity, List<String> requested, List<String> platformPermissions,
                       OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.requested = requested;
        fragment.platformPermissions = platformPermissions;
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (callback == null) {
            // Recreated by the system after the request was made: the callback is gone with the old instance.
            remove();
            return;
        }
        if (!asked) {
            asked = true;
            requestPermissions(platformPermissions.toArray(new String[0]), REQUEST_CODE);
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        OnPermissionCallback target = callback;
        callback = null;
        boolean doNotAskAgain = false;
        FragmentActivity activity = getActivity();
        for (String permission : XXPermissions.getDenied(requireContext(), platformPermissions)) {
            // After a denial, a prompt that no longer needs a rationale is one the system won't show again.
            if (activity != null && !activity.shouldShowRequestPermissionRationale(permission)) {
                doNotAskAgain = true;
            }
        }
        XXPermissions.deliver(requireContext(), requested, target, doNotAskAgain);
        remove();
    }

    private void remove() {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
