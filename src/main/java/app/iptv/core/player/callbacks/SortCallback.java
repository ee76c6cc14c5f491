/*
 * One-method callback that delivers the chosen sort as an int code.
 */
package app.iptv.core.player.callbacks;

public interface SortCallback {
    void onSortSelected(int sort);
}
