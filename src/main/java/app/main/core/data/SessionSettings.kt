/*
 * Keeps the login url, user name and password in their own preferences file, apart from
 * app_settings. Each property reads straight from SharedPreferences and writes with apply. The new
 * value is therefore visible to the next read at once, while the disk write finishes in the
 * background. Each read returns null when nothing is saved.
 */
package app.main.core.data

import android.content.Context
import android.content.SharedPreferences
import com.zenvizo.xtreamproiptv.App

/**
 * The current session's login (SharedPreferences "session").
 */
class SessionSettings {
    companion object {
        private const val PREFS = "session"

        private val prefs: SharedPreferences
            get() = App.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

        var url: String?
            get() = prefs.getString("url", null)
            set(value) = prefs.edit().putString("url", value).apply()

        var userName: String?
            get() = prefs.getString("user_name", null)
            set(value) = prefs.edit().putString("user_name", value).apply()

        var password: String?
            get() = prefs.getString("password", null)
            set(value) = prefs.edit().putString("password", value).apply()
    }
}
