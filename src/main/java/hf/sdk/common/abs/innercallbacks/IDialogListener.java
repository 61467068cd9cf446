/*
 * Callbacks a dialog uses to report confirm, cancel and dismissal.
 */
package hf.sdk.common.abs.innercallbacks;

public interface IDialogListener {

	void clickConfirm();

	void clickCancel();

	void onDismiss();

}
