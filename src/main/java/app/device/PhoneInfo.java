package app.device;

import android.content.Context;

import dev.utils.app.PhoneUtils;

/**
 * Forwards to PhoneUtils statics; the constructor's instance is kept in phoneUtils but none of
 * these getters read it.
 */
public class PhoneInfo {
	public PhoneUtils phoneUtils;

	/**
	 * Creates the PhoneUtils instance from the given context before any getter is called.
	 */
	public PhoneInfo(Context context){
		phoneUtils = new PhoneUtils(context);
	}

	public final boolean isSimReady() {
		return PhoneUtils.isSimReady();
	}

	public final String getSimCountry() {
		return PhoneUtils.getSimCountry();
	}

	public final String getMeid() {
		return PhoneUtils.getMEID();
	}

	public final String getImei() {
		return PhoneUtils.getIMEI();
	}

	public final String getImsi() {
		return PhoneUtils.getIMSI();
	}

	public final String getSimOperatorName() {
		return PhoneUtils.getSimOperatorName();
	}

	public final String getSimSerialNumber() {
		return PhoneUtils.getSimSerialNumber();
	}
}
