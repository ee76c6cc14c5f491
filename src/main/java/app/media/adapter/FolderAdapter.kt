/*
 * Backs a RecyclerView of media folders, showing each FolderModel's name and media count, and
 * opens DetailActivity with the folder's type, path and name on tap. Construction picks the
 * highlighted folder name from SortPreferences according to type and sorts the supplied list in
 * place by the saved folder sort order. The row layout follows getItemViewType, which returns the
 * stored preference for every position. A long press shows the folder's details through Dialogs.
 */
package app.media.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.media.prefs.SortPreferences
import app.ui.dialog.Dialogs
import com.zenvizo.xtreamproiptv.R
import com.zenvizo.xtreamproiptv.ndplayer.activities.DetailActivity
import com.zenvizo.xtreamproiptv.ndplayer.models.FolderModel

/**
 * folders is the caller's list and is sorted in place during init.
 */
class FolderAdapter(
    private val context: Context,
    private var folders: ArrayList<FolderModel>?,
    private val type: String
) : RecyclerView.Adapter<FolderAdapter.FolderViewHolder>() {

    private val allFolders: ArrayList<FolderModel>? = folders
    private var displayFolders: ArrayList<FolderModel>? = null
    private var lastVisiblePosition: Int = 0
    private var selectedIndex: Int = 0
    private var lastClickTime: Long = 0L
    /**
     * The empty string is always replaced in init, which may set it to null.
     */
    private var highlightName: String? = ""

    fun showMessage(emptyMessage: String, layout: LinearLayout) {
        // Starts a new thread on each call. FolderMessageRunnable decides what is done with the
        // message and layout.
        Thread(FolderMessageRunnable(this, emptyMessage, layout)).start()
    }

    override fun onBindViewHolder(holder: FolderViewHolder, position: Int) {
        // Safe to assert only because getItemCount returns 0 for a null list.
        val folder = folders!![position]

        holder.folderNameView.text = folder.name
        // A mediaCount of 12 shows as "12 " followed by the media_items string.
        holder.totalItemsView.text = "${folder.mediaCount} ${context.getString(R.string.media_items)}"

        // An exact, case-sensitive match on the folder name. A null highlight matches no folder.
        if (highlightName != null && highlightName == folder.name) {
            holder.folderNameView.setTypeface(ResourcesCompat.getFont(context, R.font.media_regular))
            holder.folderNameView.setTextColor(ContextCompat.getColor(context, R.color.focus_text))
        } else {
            // Holders are recycled, so the row layout's own typeface comes back here.
            holder.folderNameView.setTypeface(Typeface.DEFAULT)
            holder.folderNameView.setTextColor(ContextCompat.getColor(context, R.color.text_primary))
        }

        holder.outerLayout.setOnClickListener {
            // Ignore taps that follow the previous one within a second
            if (SystemClock.elapsedRealtime() - lastClickTime >= 1000) {
                val intent = Intent(context, DetailActivity::class.java)
                intent.putExtra("type", folder.type)
                intent.putExtra("folder_path", folder.path)
                intent.putExtra("folder_name", folder.name)
                context.startActivity(intent)
            }
            lastClickTime = SystemClock.elapsedRealtime()
        }

        holder.outerLayout.setOnLongClickListener {
            Dialogs.showFolderInfo(context, folder)
            // Returning true consumes the long press, so the click listener does not also fire.
            true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FolderViewHolder {
        // viewType is the folder view preference: 1 inflates the grid row, and any other value
        // inflates the list row.
        val view = if (viewType == 1) {
            LayoutInflater.from(context).inflate(R.layout.media_folder_row_grid, parent, false)
        } else {
            LayoutInflater.from(context).inflate(R.layout.media_folder_row_list, parent, false)
        }
        return FolderViewHolder(view)
    }

    override fun getItemCount(): Int = folders?.size ?: 0

    /**
     * The preference is read on every call, so a changed value gives a new view type. RecyclerView
     * then does not reuse holders inflated for the old layout.
     */
    override fun getItemViewType(position: Int): Int = SortPreferences.getFolderViewType()

    inner class FolderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val folderNameView: TextView = itemView.findViewById(R.id.tv_folder_name)
        val totalItemsView: TextView = itemView.findViewById(R.id.tv_total_item)
        val outerLayout: LinearLayout = itemView.findViewById(R.id.ll_outer)
    }

    init {
        // Only "type_video", in any letter case, reads the video highlight. Every other type
        // shares the other preference.
        highlightName = if (type.equals("type_video", ignoreCase = true)) {
            SortPreferences.getFolderHighlightVideo()
        } else {
            SortPreferences.getFolderHighlightOther()
        }

        // Any order other than 1 or 2 leaves the caller's order unchanged.
        when (SortPreferences.getFolderSortOrder()) {
            1 -> folders?.sortWith(comparator = FolderSortAscending)
            2 -> folders?.sortWith(comparator = FolderSortDescending)
        }
    }
}
