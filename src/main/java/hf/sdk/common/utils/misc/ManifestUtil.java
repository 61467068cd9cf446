package hf.sdk.common.utils.misc;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the application's meta-data from the manifest.
 */
public class ManifestUtil {

	private static Bundle getMetaData(Context context) {
		try {
			// Any failure is logged and read as "no meta-data", so the getters fall back instead
			// of throwing.
			return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
		} catch (Exception e) {
			FLogger.Ex("hf_sdk", e);
			return null;
		}
	}

	/**
	 * 0 when the key is missing or not a number.
	 */
	public static int getMetaInt(Context context, String key) {
		Bundle metaData = getMetaData(context);
		// Bundle.getInt also gives 0 for a value stored as another type, so 0 cannot tell a
		// missing key from a real 0.
		return metaData == null ? 0 : metaData.getInt(key);
	}

	/**
	 * The value as text, whatever type the manifest gave it; null when the key is missing.
	 */
	public static String getMetaString(Context context, String key) {
		Bundle metaData = getMetaData(context);
		// Bundle.get keeps the stored type. A numeric manifest value such as 1001 still comes back
		// as the text "1001".
		Object value = metaData == null ? null : metaData.get(key);
		return value == null ? null : String.valueOf(value);
	}

	public static boolean getMetaBoolean(Context context, String key, boolean defaultValue) {
		Bundle metaData = getMetaData(context);
		// Missing meta-data and a missing key both give defaultValue.
		return metaData == null ? defaultValue : metaData.getBoolean(key, defaultValue);
	}
}
