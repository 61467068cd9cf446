/*
 * Reports either success or failure, each with a code and a message.
 */
package hf.sdk.shell.callback;

public interface ICommonCallBack {
    void onSuccess(int code, String msg);

    void onFailed(int code, String msg);
}
