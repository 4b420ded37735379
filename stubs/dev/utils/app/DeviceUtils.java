/* Stand-in for the DevUtils library's DeviceUtils (not served by any registry): device facts read from android.os.Build. */
package dev.utils.app;

import android.os.Build;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class DeviceUtils {
    private static final String[] SU_FOLDERS = {
        "/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/",
        "/system/bin/failsafe/", "/data/local/xbin/", "/data/local/bin/", "/data/local/"
    };

    private DeviceUtils() {
    }

    public static String getFingerprint() {
        return Build.FINGERPRINT;
    }

    public static String getBoard() {
        return Build.BOARD;
    }

    public static String getBootloader() {
        return Build.BOOTLOADER;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getDevice() {
        return Build.DEVICE;
    }

    public static String getDisplay() {
        return Build.DISPLAY;
    }

    public static String getID() {
        return Build.ID;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getProduct() {
        return Build.PRODUCT;
    }

    public static String[] getABIs() {
        return Build.SUPPORTED_ABIS;
    }

    public static int getSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getRelease() {
        return Build.VERSION.RELEASE;
    }

    public static String getBaseband_Ver() {
        return Build.getRadioVersion();
    }

    public static String getLinuxCore_Ver() {
        return System.getProperty("os.version");
    }

    public static String getUUID() {
        return UUID.randomUUID().toString();
    }

    public static String getUUIDDevice() {
        String identity = Build.FINGERPRINT + Build.BOARD + Build.BRAND;
        return UUID.nameUUIDFromBytes(identity.getBytes(StandardCharsets.UTF_8)).toString();
    }

    public static boolean isDeviceRooted() {
        for (String folder : SU_FOLDERS) {
            if (new File(folder + "su").exists()) {
                return true;
            }
        }
        return false;
    }
}
