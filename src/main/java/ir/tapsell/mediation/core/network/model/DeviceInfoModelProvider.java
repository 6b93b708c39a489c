/*
 * Assembles one DeviceInfoModel from four helpers, reading each value when getDeviceInfo is
 * called. The exceptions are the version name and code, which ApplicationInfoHelper reads once and
 * keeps. os is always the literal "Android".
 */
package ir.tapsell.mediation.core.network.model;

import android.content.Context;

import ir.tapsell.mediation.core.utils.ApplicationInfoHelper;
import ir.tapsell.mediation.core.utils.DeviceIdHelper;
import ir.tapsell.mediation.core.utils.DeviceInfoHelper;
import ir.tapsell.mediation.core.utils.GoogleServicesHelper;

/**
 * Reads the device and app facts afresh on every call.
 */
public final class DeviceInfoModelProvider {
	private final DeviceInfoHelper deviceInfoHelper;
	private final DeviceIdHelper deviceIdHelper;
	private final ApplicationInfoHelper applicationInfoHelper;
	private final GoogleServicesHelper googleServicesHelper;

	public DeviceInfoModelProvider(DeviceInfoHelper deviceInfoHelper, DeviceIdHelper deviceIdHelper,
			ApplicationInfoHelper applicationInfoHelper, GoogleServicesHelper googleServicesHelper, Context context) {
		this.deviceInfoHelper = deviceInfoHelper;
		this.deviceIdHelper = deviceIdHelper;
		this.applicationInfoHelper = applicationInfoHelper;
		this.googleServicesHelper = googleServicesHelper;
	}

	public DeviceInfoModel getDeviceInfo() {
		// Arguments go by position. brand, model, manufacturer and language are neighbouring
		// Strings, as are width and height among the Ints, so swapping two of them still compiles.
		return new DeviceInfoModel("Android", deviceInfoHelper.getOsVersion(), deviceInfoHelper.getBrand(),
				deviceInfoHelper.getModel(), deviceInfoHelper.getManufacturer(), deviceInfoHelper.getLanguage(),
				deviceInfoHelper.getScreenWidth(), deviceInfoHelper.getScreenHeight(), deviceIdHelper.getAndroidId(),
				applicationInfoHelper.getPackageName(), applicationInfoHelper.getVersionName(),
				applicationInfoHelper.getVersionCode(), googleServicesHelper.getPlayServicesVersion());
	}
}
