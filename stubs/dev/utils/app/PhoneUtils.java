/* Stand-in for the DevUtils library's PhoneUtils (not served by any registry): SIM and phone facts read from TelephonyManager. */
package dev.utils.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

@SuppressLint({"MissingPermission", "HardwareIds"})
public final class PhoneUtils {
    private static TelephonyManager telephonyManager;

    // Static getters use the manager set here and throw until an instance exists; DevUtils'
    // PhoneUtils fetches the manager itself.
    public PhoneUtils(Context context) {
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static boolean isSimReady() {
        return telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    public static String getSimCountry() {
        return telephonyManager.getSimCountryIso();
    }

    public static String getMEID() {
        return telephonyManager.getMeid();
    }

    public static String getIMEI() {
        return telephonyManager.getImei();
    }

    public static String getIMSI() {
        return telephonyManager.getSubscriberId();
    }

    public static String getSimOperatorName() {
        return telephonyManager.getSimOperatorName();
    }

    public static String getSimSerialNumber() {
        return telephonyManager.getSimSerialNumber();
    }
}
