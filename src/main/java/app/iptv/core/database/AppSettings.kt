package app.iptv.core.database

import android.content.Context
import android.content.SharedPreferences
import com.zenvizo.xtreamproiptv.App

/**
 * App-wide settings in SharedPreferences "app_settings".
 */
object AppSettings {
    private const val PREFS = "app_settings"
    private const val KEY_LOGIN_TYPE = "login_type"
    private const val KEY_KEY = "key"
    private const val KEY_TERMS_ACCEPTED = "terms_accepted"
    private const val KEY_SUBTITLE_FONT_SIZE = "subtitle_font_size"

    private val prefs: SharedPreferences
        get() = App.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /** The current profile's login type; the playlist type is the same value. */
    var loginType: String?
        get() = prefs.getString(KEY_LOGIN_TYPE, null)
        set(value) = prefs.edit().putString(KEY_LOGIN_TYPE, value).apply()

    fun getPlaylistType(): String? = loginType

    /** Read by DialogUtils.checkAppPackage; nothing in the app writes it. */
    val key: String?
        get() = prefs.getString(KEY_KEY, null)

    fun isTermsAccepted(): Boolean = prefs.getBoolean(KEY_TERMS_ACCEPTED, false)

    fun setTermsAccepted(accepted: Boolean) {
        prefs.edit().putBoolean(KEY_TERMS_ACCEPTED, accepted).apply()
    }

    var subtitleFontSize: Int
        get() = prefs.getInt(KEY_SUBTITLE_FONT_SIZE, 18)
        set(value) = prefs.edit().putInt(KEY_SUBTITLE_FONT_SIZE, value).apply()
}
