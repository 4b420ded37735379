/*
 * Checks the device readers against values planted in Robolectric's Build and TelephonyManager
 * shadows. It then exercises the three DialogX wrappers on a live launcher screen, matching what
 * they show with the callbacks they fire. Last, it checks the application's start-up crash
 * handler. The dialog tests depend on the screen having set DialogX up before show(), and they use
 * Phone.idle or looper idling to let DialogX post and animate.
 */
package com.dorvito.FileManager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.EditText;

import com.kongzue.dialogx.util.views.DialogXBaseRelativeLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import app.device.DeviceInfo;
import app.device.PhoneInfo;
import app.dialog.InputDialogWrapper;
import app.dialog.MessageDialogWrapper;
import app.dialog.PopNotificationWrapper;
import tdr.util.CrashHandler;

public class DeviceAndDialogTest extends AppTest {

    /** The launcher screen, resumed, which has set DialogX up. */
    private static Activity screen() {
        // Each call builds a fresh launcher activity, and the dialogs then shown attach to its
        // window.
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void deviceInfoReadsTheBuildAndLooksForSu() throws Exception {
        // The ShadowBuild setters replace the Build fields DeviceInfo reads. Bootloader and
        // display are left alone, so their expected values are read from Build itself.
        ShadowBuild.setFingerprint("acme/phone/1:14/fp");
        ShadowBuild.setBoard("board1");
        ShadowBuild.setBrand("Acme");
        ShadowBuild.setSupportedAbis(new String[] {"arm64-v8a"});
        ShadowBuild.setDevice("dev1");
        ShadowBuild.setId("ID1");
        ShadowBuild.setModel("Model 1");
        ShadowBuild.setProduct("prod1");
        ShadowBuild.setVersionRelease("14");
        ShadowBuild.setRadioVersion("radio1");
        assertEquals(List.of("acme/phone/1:14/fp", "board1", Build.BOOTLOADER, "Acme", "dev1", Build.DISPLAY, "ID1", "Model 1", "prod1", "14", "radio1"),
                List.of(DeviceInfo.getFingerprint(), DeviceInfo.getBoard(), DeviceInfo.getBootloader(), DeviceInfo.getBrand(),
                        DeviceInfo.getDevice(), DeviceInfo.getDisplay(), DeviceInfo.getId(), DeviceInfo.getModel(), DeviceInfo.getProduct(),
                        DeviceInfo.getRelease(), DeviceInfo.getBasebandVersion()));
        assertArrayEquals(new String[] {"arm64-v8a"}, DeviceInfo.getAbis());
        // Asserted as a fixed number, so this check is tied to the one SDK level the test runs
        // under.
        assertEquals(35, DeviceInfo.getSdkVersion());
        // Under Robolectric the kernel version is expected to equal the host JVM's os.version
        // property.
        assertEquals(System.getProperty("os.version"), DeviceInfo.getLinuxCoreVersion());
        // 36 is the standard text form of a UUID: 32 hex digits plus 4 hyphens.
        assertEquals(36, DeviceInfo.getUuid().length());

        assertFalse(DeviceInfo.isRooted());
        File folder = new File("/data/local/xbin");
        // Records whether /data was absent beforehand, so the finally block removes the created
        // folders only in that case. Otherwise it removes only the su file.
        boolean made = !new File("/data").exists();
        File su = new File(folder, "su");
        try {
            folder.mkdirs();
            // createNewFile returning true proves the su file is new, so the true that follows
            // comes from this file alone.
            assertTrue(su.createNewFile());
            assertTrue(DeviceInfo.isRooted());
        } finally {
            su.delete();
            if (made) {
                folder.delete();
                folder.getParentFile().delete();
                new File("/data").delete();
            }
        }
    }

    @Test
    public void phoneInfoReadsTheSimFromTheTelephonyManager() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted first, so the shadow lets the identifier getters below answer.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(telephony).setSimCountryIso("cn");
        shadowOf(telephony).setMeid("A0000012345678");
        shadowOf(telephony).setImei("490154203237518");
        shadowOf(telephony).setSubscriberId("460001234567890");
        shadowOf(telephony).setSimOperatorName("Acme Mobile");
        shadowOf(telephony).setSimSerialNumber("8986001234567890");
        // PhoneInfo is built after the shadow is filled.
        PhoneInfo phone = new PhoneInfo(app);
        assertTrue(phone.isSimReady());
        assertEquals(List.of("cn", "A0000012345678", "490154203237518", "460001234567890", "Acme Mobile", "8986001234567890"),
                List.of(phone.getSimCountry(), phone.getMeid(), phone.getImei(), phone.getImsi(),
                        phone.getSimOperatorName(), phone.getSimSerialNumber()));
        // The SIM state changes after construction and isSimReady still sees it, so the state is
        // read on every call.
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        assertFalse(phone.isSimReady());
    }

    @Test
    public void messageDialogShowsItsTitleAndPassesOnItsEvents() {
        Activity screen = screen();
        List<String> events = new ArrayList<>();
        MessageDialogWrapper dialog = new MessageDialogWrapper();
        dialog.setShowCallback(() -> events.add("show"));
        dialog.setDismissCallback(() -> events.add("dismiss"));
        // true: the mask click is taken and the dialog stays; the back press closes it.
        dialog.setBackgroundMaskCallback(() -> events.add("mask"));
        dialog.setBackPressedCallback(() -> events.add("back"));
        dialog.setTitle("Hello").show();
        Phone.idle();
        assertTrue(Phone.texts(screen).contains("Hello"));
        // Looks up the DialogX root layout that has a click listener, which is the mask a tap
        // outside the dialog body lands on.
        DialogXBaseRelativeLayout root = (DialogXBaseRelativeLayout) Phone.find(screen.getWindow().getDecorView(),
                v -> v instanceof DialogXBaseRelativeLayout && v.hasOnClickListeners());
        root.performClick();
        Phone.idle();
        // The mask tap fires only its own callback, and the title is still shown afterwards.
        assertEquals(List.of("show", "mask"), events);
        assertTrue(Phone.texts(screen).contains("Hello"));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // One second covers the dismiss animation, after which the back and dismiss callbacks have
        // both run, in that order.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(List.of("show", "mask", "back", "dismiss"), events);
        assertFalse(Phone.texts(screen).contains("Hello"));
    }

    @Test
    public void inputDialogHandsTheTypedTextToItsCallbackOnOk() {
        Activity screen = screen();
        List<String> typed = new ArrayList<>();
        InputDialogWrapper dialog = new InputDialogWrapper();
        dialog.setInputHint("a name");
        dialog.setTitle("Rename");
        dialog.setOkButton("Go");
        dialog.show();
        // The callback is set after show() and still takes effect. Its argument matches
        // getInputText() at the time of the OK press.
        dialog.setInputCallback(text -> typed.add(text + "|" + dialog.getInputText()));
        Phone.idle();
        assertTrue(Phone.texts(screen).contains("Rename"));
        EditText box = (EditText) Phone.find(screen.getWindow().getDecorView(), v -> v instanceof EditText);
        // The hint set before show() appears on the dialog's one EditText.
        assertEquals("a name", box.getHint().toString());
        Phone.answerDialog(screen, "notes.txt", "Go");
        assertEquals(List.of("notes.txt|notes.txt"), typed);
    }

    @Test
    public void popNotificationShowsIconTitleMessageAndPassesOnItsEvents() {
        Activity screen = screen();
        List<String> events = new ArrayList<>();
        PopNotificationWrapper pop = new PopNotificationWrapper();
        pop.setShowCallback(() -> events.add("show"));
        pop.setDismissCallback(() -> events.add("dismiss"));
        pop.setClickCallback(() -> events.add("click"));
        // The setters chain on the wrapper, and setWarningIcon maps to DialogX's own warning
        // mipmap, as checked below.
        pop.setWarningIcon().setTitle("Careful").setMessage("Disk full").show();
        Phone.idle();
        assertTrue(Phone.texts(screen).containsAll(List.of("Careful", "Disk full")));
        assertEquals(com.kongzue.dialogx.R.mipmap.ico_dialogx_warning,
                shadowOf(pop.getDX().getDialogImpl().imgDialogxPopIcon.getDrawable()).getCreatedFromResId());
        // Reaches the underlying DialogX pop through getDX(): a click on its body fires the click
        // callback, and its dismiss fires the dismiss callback.
        pop.getDX().getDialogImpl().boxBody.performClick();
        pop.getDX().dismiss();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(List.of("show", "click", "dismiss"), events);
    }

    @Test
    public void appStartInstallsTheCrashHandlerWhichLogsAndPassesOn() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric creates the application class the manifest names, and its onCreate has
        // already run by this point.
        assertTrue(app instanceof TiecodeDebugApplication);
        // The crash handler is installed as the JVM-wide default by the time the test starts.
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        List<Throwable> passedOn = new ArrayList<>();
        // The recording handler is set before onCreate, so the crash handler takes it as the
        // handler it passes exceptions on to.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> passedOn.add(e));
        try {
            app.onCreate();
            app.onCreate(); // started again, as Robolectric does for each test: still passed on once
            RuntimeException boom = new RuntimeException("boom");
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), boom);
            assertEquals(List.of(boom), passedOn);
            // The exception is logged under the tag CrashHandler at ERROR level, with the
            // throwable attached.
            ShadowLog.LogItem record = ShadowLog.getLogsForTag("CrashHandler").get(0);
            assertEquals(Log.ERROR, record.type);
            assertSame(boom, record.throwable);
        } finally {
            // Cleared so that no later test runs with the recording handler.
            Thread.setDefaultUncaughtExceptionHandler(null);
        }
    }
}
