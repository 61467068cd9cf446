package hf.sdk.common.utils.encode;

import android.text.TextUtils;
import android.util.Base64;

/**
 * Singleton TextCodec that wraps Android's Base64 with DEFAULT flags. Null or empty input gives
 * null in both directions instead of an empty result.
 */
public class Base64Encoder implements TextCodec {

	/**
	 * volatile lets the double-checked locking in getInstance publish the fully built instance to
	 * other threads.
	 */
	private volatile static Base64Encoder instance = null;
		
	private Base64Encoder(){
		
	}
	
	public static Base64Encoder getInstance(){
		
		if(instance ==null){
			
			synchronized (Base64Encoder.class) {
				
				if(instance == null){
					
					instance = new Base64Encoder();
				}
			}
		}
				
		return instance;
	}
	
	/**
	 * base64编码
	 */
	@Override
	public String encode(byte[] bytes) {

		if (bytes == null || bytes.length == 0) {

			return null;

		} else {
			
			// DEFAULT flags wrap the output with newlines, so long results span several lines.
			return Base64.encodeToString(bytes, Base64.DEFAULT);

		}
	}

	/**
	 * base64解码
	 */
	@Override
	public byte[] decode(String text) {

		if (TextUtils.isEmpty(text)) {

			return null;
			
		} else {
			
			return Base64.decode(text, Base64.DEFAULT);

		}
	}
}
