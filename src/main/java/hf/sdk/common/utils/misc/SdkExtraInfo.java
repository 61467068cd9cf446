package hf.sdk.common.utils.misc;

import android.content.Context;
import android.content.pm.PackageInfo;

import hf.sdk.common.abs.ComConstants;

import org.json.JSONObject;

/**
 * App facts sent with the platform requests.
 */
public class SdkExtraInfo {

	/**
	 * The app's package, version and the SDK version as a JSON string.
	 */
	public static String getOtherInfo(Context context) {
		JSONObject jsonObject = new JSONObject();
		// A failure part-way keeps the fields already put, so the JSON may lack versionName and
		// versionCode.
		try {
			jsonObject.put("packageName", context.getPackageName());
			jsonObject.put("sdkVersion", ComConstants.SDK_VERSION);
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			jsonObject.put("versionName", packageInfo.versionName);
			jsonObject.put("versionCode", packageInfo.versionCode);
		} catch (Exception e) {
			FLogger.Ex("hf_sdk", e);
		}
		return jsonObject.toString();
	}

	public static String getChannelId(Context context) {
		// The manifest's int as text, so a missing hf_channelId gives "0".
		return ManifestUtil.getMetaInt(context, "hf_channelId") + "";
	}
}
