/*
 * Holds five R.id values as static constants; the private constructor means the class is used only
 * through them.
 */
package app.iptv.core;

import com.zenvizo.xtreamproiptv.R;

/**
 * Ids of the change-password screen's views.
 */
public final class ViewIds {
    public static final int etOldPassword = R.id.etOldPassword;
    public static final int etNewPassword = R.id.etNewPassword;
    public static final int etConfirmPassword = R.id.etConfirmPassword;
    public static final int btn_positive = R.id.btn_positive;
    public static final int btn_negative = R.id.btn_negative;

    private ViewIds() {
    }
}
