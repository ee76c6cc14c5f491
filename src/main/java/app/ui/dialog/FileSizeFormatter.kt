package app.ui.dialog

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Texts for sizes, durations and dates shown by the file rows and the info dialogs.
 */
object FileSizeFormatter {
    private val units = arrayOf("B", "KB", "MB", "GB", "TB")

    /** Size text for a file row; null for 0 bytes (an empty or missing file). */
    fun format(bytes: Long): String? = if (bytes <= 0) null else formatSize(bytes)

    /** 1024-based units with one decimal, e.g. "1.5 MB"; below 1 KB whole bytes, e.g. "512 B". */
    fun formatSize(bytes: Long): String {
        if (bytes < 1024) return "$bytes B"
        var value = bytes.toDouble()
        var unit = 0
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        return String.format(Locale.US, "%.1f %s", value, units[unit])
    }

    /** Milliseconds text to "mm:ss", or "h:mm:ss" from one hour on; no number counts as 0. */
    fun formatDuration(duration: String?): String {
        val seconds = (duration?.toLongOrNull() ?: 0L) / 1000
        val hours = seconds / 3600
        val minutes = seconds % 3600 / 60
        return if (hours > 0) {
            String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds % 60)
        } else {
            String.format(Locale.US, "%02d:%02d", minutes, seconds % 60)
        }
    }

    /** The file's or folder's last change as date text, e.g. "05 Mar 2024, 14:30". */
    fun formatLastModified(path: String?): String =
        SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.getDefault()).format(Date(File(path).lastModified()))

    /** Sum of the lengths of the files directly in the folder (subfolders are not counted). */
    fun getFolderSize(folder: File): Long =
        folder.listFiles()?.filter { it.isFile }?.sumOf { it.length() } ?: 0L
}
