/*
 * Receives SDK outcomes for init, login, logout, payment and exit, plus a general onResult that
 * carries a code and a message.
 */
package hf.sdk.shell.callback;

public interface IHfSdkListener {
    void initSuc(String msg);

    void initFailed(String msg);

    void onLoginSuc(String result);

    void onLoginFailed(String msg);

    void onLogout(boolean success);

    void onPaySuc(String result);

    void onPayFail(String msg);

    void onExit();

    void onResult(int code, String msg);
}
