/*
 * Receives login results and logout events; a successful login also passes on a verify listener.
 */
package hf.sdk.common.abs.innercallbacks;

import java.util.Map;

public interface IloginStateListener {

	void onLoginSuc(Map<String,String> extras,IverifyListener listener);

	void onLoginFailed(String e);

	void onLogout(boolean isChangingUser);

}
