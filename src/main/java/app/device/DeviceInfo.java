/*
 * Exposes device and build facts as static methods. Each one returns the matching DeviceUtils
 * static result unchanged, with no state or caching of its own, so callers need no instance and no
 * call order.
 */
package app.device;

import dev.utils.app.DeviceUtils;

public class DeviceInfo {

	public static final String getFingerprint() {
		return DeviceUtils.getFingerprint();
	}

	public static final String getUuid() {
		return DeviceUtils.getUUID();
	}

	public static final String getUuidDevice() {
		return DeviceUtils.getUUIDDevice();
	}

	public static final String getBoard() {
		return DeviceUtils.getBoard();
	}

	public static final String getBootloader() {
		return DeviceUtils.getBootloader();
	}

	public static final String getBrand() {
		return DeviceUtils.getBrand();
	}

	/**
	 * Returns the DeviceUtils ABI list as an array rather than one joined string.
	 */
	public static final String[] getAbis() {
		return DeviceUtils.getABIs();
	}

	public static final String getDevice() {
		return DeviceUtils.getDevice();
	}

	public static final String getDisplay() {
		return DeviceUtils.getDisplay();
	}

	public static final String getId() {
		return DeviceUtils.getID();
	}

	public static final String getModel() {
		return DeviceUtils.getModel();
	}

	public static final String getProduct() {
		return DeviceUtils.getProduct();
	}

	/**
	 * This is the one getter here that returns an int, so it can be compared numerically instead
	 * of parsed.
	 */
	public static final int getSdkVersion() {
		return DeviceUtils.getSDKVersion();
	}

	public static final String getRelease() {
		return DeviceUtils.getRelease();
	}

	public static final String getBasebandVersion() {
		return DeviceUtils.getBaseband_Ver();
	}

	public static final String getLinuxCoreVersion() {
		return DeviceUtils.getLinuxCore_Ver();
	}

	/**
	 * Gives the DeviceUtils root check as a boolean; how rooting is detected is decided entirely
	 * inside DeviceUtils.
	 */
	public static final boolean isRooted() {
		return DeviceUtils.isDeviceRooted();
	}
}
