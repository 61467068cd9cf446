/*
 * Receives the result of initialization: extra values on success, or an error string.
 */
package hf.sdk.common.abs.innercallbacks;

import java.util.Map;

public interface IinitListener {
	
	void initSuc(Map<String,String> extras);

	void initFailed(String e);

}
