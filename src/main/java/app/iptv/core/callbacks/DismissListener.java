/*
 * One no-argument callback; StringListAdapter calls onDismiss right after handing a season to the
 * activity.
 */
package app.iptv.core.callbacks;

public interface DismissListener {
    void onDismiss();
}
