/*
 * One no-argument callback with only a confirm outcome, unlike ConfirmCallback, which also has
 * onCancel.
 */
package app.iptv.core.player.callbacks;

public interface AlertCallback {
    void onConfirm();
}
