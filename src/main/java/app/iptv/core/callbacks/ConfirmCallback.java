/*
 * Two no-argument callbacks, onConfirm and onCancel, so a caller can report either choice.
 */
package app.iptv.core.callbacks;

public interface ConfirmCallback {
    void onConfirm();

    void onCancel();
}
