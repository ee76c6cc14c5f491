/*
 * One-method callback carrying the chosen option as an int; caller and implementer agree on each
 * value's meaning.
 */
package app.iptv.core.callbacks;

public interface OptionCallback {
    void onOptionSelected(int option);
}
