/*
 * Called with a JSON object when verification succeeds; returns a map of strings to the caller.
 */
package hf.sdk.common.abs.innercallbacks;

import java.util.Map;

import org.json.JSONObject;

public interface IverifyListener {

	Map<String,String> onVerifySuccess(JSONObject jsonOBJ);  

}
