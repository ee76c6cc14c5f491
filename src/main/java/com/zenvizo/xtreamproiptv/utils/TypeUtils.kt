package com.zenvizo.xtreamproiptv.utils

import app.iptv.core.database.AppSettings

class TypeUtils {
    companion object {
        // Xtream login types ("xtream code api", "xtream code m3u") all contain "xtream".
        fun isXtreamType(): Boolean =
            AppSettings.loginType?.contains("xtream", ignoreCase = true) == true
    }
}
