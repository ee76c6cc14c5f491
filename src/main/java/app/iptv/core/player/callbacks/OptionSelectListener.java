/*
 * Same shape as OptionCallback: a single int for the chosen option, whose meaning caller and
 * implementer share.
 */
package app.iptv.core.player.callbacks;

public interface OptionSelectListener {
    void onOptionSelected(int option);
}
