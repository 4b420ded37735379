package com.dorvito.FileManager;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** What the phone does for the app under Robolectric: its storage, its answers and its screen. */
public class Phone {

    /**
     * The storage root path that the app's code names.
     */
    public static final File STORAGE = new File("/storage/emulated/0");

    /** The external storage that the code names, made if missing. */
    public static void useStorage() {
        STORAGE.mkdirs();
        // Robolectric's external storage is pointed at this real folder, so files written by tests
        // are the ones the app reads.
        ShadowEnvironment.setExternalStorageDirectory(STORAGE.toPath());
    }

    /** Points the app's notice server setting at an address. */
    public static void useNoticeServer(String address) {
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit()
                .putString("notice_server", address).commit();
    }

    /** Starts the launcher activity, answers the storage request as granted, lets the splash delay run. */
    public static FileManagerActivity startApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        answerStorage(splash);
        // Advances the fake clock by 2000 ms so that the splash screen's delayed start runs.
        ShadowLooper.idleMainLooper(2000, java.util.concurrent.TimeUnit.MILLISECONDS);
        return (FileManagerActivity) next(splash);
    }

    /** Answers the splash screen's permission request as granted. */
    public static void answerStorage(SplashActivity splash) {
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        Application app = RuntimeEnvironment.getApplication();
        // Granted in the shadow application as well, so later permission checks also pass, not
        // only this callback.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // One grant per permission asked; the arrays must have the same length.
        int[] granted = new int[asked.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        splash.onRequestPermissionsResult(shadowOf(splash).getLastRequestedPermission().requestCode, asked, granted);
    }

    /** Starts the activity that the given one asked for. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // Throws if nothing was started (null intent) or if the class is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity started = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return started;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every text shown in the activity's window, DialogX's too. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Hidden or empty texts are skipped, so text inside a closed drawer does not count.
        if (view instanceof TextView text && view.isShown() && text.getText().length() > 0) {
            texts.add(text.getText().toString());
        }
        if (view instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The item holder of a list's row. */
    public static ui.base.ItemHolder row(ui.base.ListPage list, int index) {
        // Builds a fresh row with no view to reuse; the adapter must set the item holder as the
        // view's tag.
        return (ui.base.ItemHolder) list.getView().getAdapter().getView(index, null, list.getView()).getTag();
    }

    /** Taps a list's row. */
    public static void tap(ui.base.ListPage list, int index) {
        View row = list.getView().getAdapter().getView(index, null, list.getView());
        // The row id passed is the index itself.
        list.getView().performItemClick(row, index, index);
        idle();
    }

    /** From the app's start, the screen that the home page's tool at index opens. */
    public static Activity openTool(int index) {
        FileManagerActivity screen = startApp();
        tap(screen.homePage.toolGrid, index);
        return next(screen);
    }

    /** Presses a button that opens the file picker, and answers it. */
    public static void pick(Activity screen, View button, int result, Intent answer) {
        button.performClick();
        // Takes the started request off the queue, so each pick() consumes one request.
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        org.junit.Assert.assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
        shadowOf(screen).receiveResult(asked, result, answer);
        idle();
    }

    /** Types into the dialog's text box, if it has one, and presses its button. */
    public static void answerDialog(Activity activity, String typed, String button) {
        View decor = activity.getWindow().getDecorView();
        if (typed != null) {
            ((TextView) find(decor, v -> v instanceof android.widget.EditText)).setText(typed);
        }
        // Clicks the first shown TextView whose text equals the label exactly; a missing label
        // throws a NullPointerException.
        find(decor, v -> v instanceof TextView t && v.isShown() && t.getText().toString().equals(button)).performClick();
        idle();
    }

    public static View find(View view, java.util.function.Predicate<View> test) {
        if (test.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        // The search is depth first; the first match in child order wins.
        return null;
    }

    /** Idles the main looper until the condition holds, for at most five seconds of real time. */
    public static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // 100 rounds of 50 ms make about five seconds. When time runs out it returns without
        // failing.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            // A real sleep lets background threads make progress; idle() then runs whatever they
            // posted to the main looper.
            Thread.sleep(50);
            idle();
        }
    }

    /** Where a view lies in its activity's window, failing unless it lies whole inside the window. */
    public static Rect place(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        Rect place = new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
        View window = activity.getWindow().getDecorView();
        // The view must be shown, non-empty and entirely inside the window, or the test fails with
        // its rectangle and the window size.
        org.junit.Assert.assertTrue(place + " in " + window.getWidth() + "x" + window.getHeight(), view.isShown()
                && !place.isEmpty() && new Rect(0, 0, window.getWidth(), window.getHeight()).contains(place));
        return place;
    }

    /** A finger's tap at the centre of a view's place, given to the window as the phone gives it. */
    public static void touch(Activity activity, View view) {
        Rect place = place(activity, view);
        // Both events share one down time, so together they read as a single tap.
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Sent to the decor view, so the touch goes through normal hit testing, and any view
            // lying on top would receive it instead.
            activity.getWindow().getDecorView().dispatchTouchEvent(
                    MotionEvent.obtain(now, now, action, place.exactCenterX(), place.exactCenterY(), 0));
        }
        idle();
    }

    /** Draws a second of frames, so that animations driven by drawing (the drawer's) run. */
    public static void animate(Activity activity) {
        // A 1x1 bitmap is enough because only the draw passes matter, not the pixels.
        android.graphics.Canvas canvas = new android.graphics.Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // 60 frames of 16 ms come to about 960 ms of fake time.
        for (int frame = 0; frame < 60; frame++) {
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    public static void screenshot(Activity activity, File png) throws IOException {
        View screen = activity.getWindow().getDecorView();
        // The view must already be laid out; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new android.graphics.Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
