/*
 * Collects device identifiers once per process in a lazily built singleton: the constructor reads
 * MAC, IMEI and Android ID, each empty when null, derives uuidstr from them, and loads or creates
 * utma in SharedPreferences. brand, model and androidLevel are taken from Build.
 */
package hf.sdk.common.utils.misc;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.UUID;

/**
 * Device facts sent with the platform requests; a value the app may not read (no permission) is
 * an empty string.
 */
public class PhoneInfo {

	public static String brand = Build.BRAND;

	public static String model = Build.MODEL;

	private static PhoneInfo instance;

	public String mac = "";

	/** 由android_id、IMEI和mac得出的设备标识 */
	public String uuidstr = "";

	/** 首次运行时生成并保存的安装标识 */
	public String utma = "";

	public String android_Id = "";

	public String IMEI = "";

	public int androidLevel = Build.VERSION.SDK_INT;

	private PhoneInfo(Context context) {
		// MAC and IMEI are read in separate try blocks, so a SecurityException for one leaves only
		// that field empty.
		try {
			WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			mac = orEmpty(wifiManager.getConnectionInfo().getMacAddress());
		} catch (Exception e) {
			FLogger.w("hf_sdk", "mac unreadable: " + e);
		}
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			IMEI = orEmpty(telephonyManager.getDeviceId());
		} catch (Exception e) {
			FLogger.w("hf_sdk", "IMEI unreadable: " + e);
		}
		android_Id = orEmpty(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
		// The three values are joined without separators into a name-based UUID, so the same
		// device values always give the same uuidstr.
		uuidstr = UUID.nameUUIDFromBytes((android_Id + IMEI + mac).getBytes()).toString();

		SharedPreferences preferences = context.getSharedPreferences("hf_sdk_device", Context.MODE_PRIVATE);
		utma = preferences.getString("utma", "");
		if (utma.length() == 0) {
			utma = UUID.randomUUID().toString();
			preferences.edit().putString("utma", utma).apply();
		}
	}

	/**
	 * The first caller's context builds the instance and later contexts are ignored; synchronized
	 * keeps concurrent first calls to one build.
	 */
	public static synchronized PhoneInfo getInstance(Context context) {
		if (instance == null) {
			instance = new PhoneInfo(context);
		}
		return instance;
	}

	private static String orEmpty(String value) {
		return value == null ? "" : value;
	}
}
