/*
 * One-method callback: onUpdated takes no arguments, so it signals only that something happened.
 */
package app.iptv.core.callbacks;

public interface CategoryCallback {
    void onUpdated();
}
