package com.easy.all.language.translate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import localserver.LocalServer;

import org.robolectric.RuntimeEnvironment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric as its host (not part of the normal test run):
 * mvn -q test -Dtest=AppLauncher [-Dlaunch.seconds=15] [-Dlaunch.click=viewIdName,otherId]
 * Launches the manifest's MAIN/LAUNCHER activity, lets it run, prints what the screen shows and writes
 * target/screenshots/launch-N.png after the start and after each click.
 * Before the app starts, the local stand-in server (stubs/localserver) is started on a free loopback port and the
 * app's three base-URL settings (app.server.api, app.server.translate, app.server.shell) point at it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    private static LocalServer server;

    /** Runs before Robolectric creates the Application, so every server the app talks to is this machine. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.startForApp();
        System.out.println("Local server: " + server.url() + " (work folder " + server.workDir().getAbsolutePath() + ")");
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) server.stop();
    }

    @Test
    public void launch() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        // The user allows notifications when the start screen asks (the system dialog itself is not shown here).
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        // The device is online (Robolectric's default network is not marked as validated internet).
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            System.out.println("No MAIN/LAUNCHER activity in the manifest.");
            return;
        }
        ActivityInfo info = found.get(0).activityInfo;
        Class<? extends Activity> launcher;
        try {
            launcher = Class.forName(info.name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("The launcher " + info.name + " is still waiting in pending/ (not in the build yet).");
            return;
        }
        Activity current = Robolectric.buildActivity(launcher, main).setup().get();
        current = follow(current);
        int shot = 0;
        show(current, shot++);
        String clicks = System.getProperty("launch.click", "");
        for (String name : clicks.split(",")) {
            if (name.isBlank()) continue;
            int id = app.getResources().getIdentifier(name.trim(), "id", app.getPackageName());
            View view = id == 0 ? null : current.findViewById(id);
            System.out.println("click " + name + (view == null ? ": no such view on screen" : ""));
            if (view != null) {
                view.performClick();
                current = follow(current);
            }
            show(current, shot++);
        }
    }

    private static void runFor(long seconds) {
        for (long i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Real time too, so background work (network, image loads) answers while the screen runs.
            try { Thread.sleep(20); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
            // The user closes a full-screen ad (the ad stand-ins show it as a dialog) so the flow goes on.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && i % 30 == 29 && isAd(dialog)) dialog.dismiss();
        }
    }

    private static boolean isAd(Dialog dialog) {
        ViewGroup content = dialog.findViewById(android.R.id.content);
        View view = content == null ? null : content.getChildAt(0);
        return view instanceof TextView && ((TextView) view).getText().toString().startsWith("Ad");
    }

    /** Lets the screen run, then opens each activity it started (Robolectric only records them), in turn. */
    private static Activity follow(Activity current) throws Exception {
        runFor(Long.getLong("launch.seconds", 15L));
        for (int hop = 0; hop < 10; hop++) {
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null) next = shadowOf(current.getApplication()).getNextStartedActivity();
            if (next == null || next.getComponent() == null) break;
            System.out.println("started: " + next.getComponent().getClassName());
            current = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            runFor(Long.getLong("launch.seconds", 15L));
        }
        return current;
    }

    private void show(Activity activity, int index) throws Exception {
        System.out.println("== Screen: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        print(root, 0);
        int width = Math.max(root.getWidth(), 1), height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screenshots");
        dir.mkdirs();
        File file = new File(dir, "launch-" + index + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    private static void print(View view, int depth) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (Exception ignored) {
            }
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println("  ".repeat(depth) + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), depth + 1);
        }
    }
}
