/*
 * Backs a RecyclerView of media files, binding each FileModel's name, formatted size, optional
 * duration and thumbnail into rows inflated from a grid or list layout chosen once from
 * SortPreferences. Construction sorts the supplied list in place by the saved file sort order, and
 * every bind, count and removal works on that same list object the caller passed in. Non-audio
 * thumbnails load through Glide, while audio rows decode embedded artwork on the binding thread. A
 * tap opens FilePlayerActivity with the model, and a long press stores the formatted size on the
 * model before passing it to the FileClickListener.
 */
package app.media.adapter

import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.media.prefs.SortPreferences
import app.ui.dialog.FileSizeFormatter
import app.ui.dialog.ThumbnailLoader
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zenvizo.xtreamproiptv.R
import com.zenvizo.xtreamproiptv.ndplayer.models.FileModel
import com.zenvizo.xtreamproiptv.ndplayer.player.FilePlayerActivity
import com.zenvizo.xtreamproiptv.utils.ActionUtils
import java.io.File

/**
 * fileList is the caller's own list, sorted and shortened in place. type is compared with
 * "type_audio" to pick both the highlight preference and the thumbnail source.
 */
class FileAdapter(
    private val context: Context,
    private var fileList: ArrayList<FileModel>?,
    val type: String,
    private val clickListener: FileClickListener
) : RecyclerView.Adapter<FileAdapter.FileViewHolder>() {

    private var displayList: ArrayList<FileModel>? = null
    /**
     * Read once per adapter, so a changed grid preference only shows up in a newly created
     * adapter.
     */
    private val gridMode: Boolean = SortPreferences.isGridMode()
    private var lastClickTime: Long = 0L
    private val allFiles: ArrayList<FileModel>? = fileList
    private var lastVisiblePosition: Int = 0
    private var selectedIndex: Int = 0
    /**
     * Compared case-insensitively with each model's id during binding, so a key of "ABC"
     * highlights a model whose id is "abc".
     */
    private val highlightKey: String? = if (type == "type_audio") {
        SortPreferences.getAudioHighlight()
    } else {
        SortPreferences.getVideoHighlight()
    }

    /**
     * Starts a new thread on every call. What happens to the message and layout is decided by
     * FileMessageRunnable.
     */
    fun showMessage(emptyMessage: String, layout: LinearLayout?) {
        Thread(FileMessageRunnable(this, emptyMessage, layout)).start()
    }

    /**
     * If the file is missing, has no embedded picture or fails to decode, this returns early and
     * the row keeps the placeholder set in onBindViewHolder. The retriever is released on every
     * path, including when an exception is thrown.
     */
    private fun loadEmbeddedArt(path: String, holder: FileViewHolder) {
        var retriever: MediaMetadataRetriever? = null
        try {
            if (!File(path).exists()) return

            retriever = MediaMetadataRetriever()
            retriever.setDataSource(path)
            val art = retriever.embeddedPicture
            if (art == null) { retriever.release(); return }
            val bmp = ThumbnailLoader.decodeSampled(art, 200, 200)
            if (bmp == null) { retriever.release(); return }
            holder.thumbnailView.setImageBitmap(bmp)
            retriever.release()
        } catch (e: Exception) {
            retriever?.release()
            e.printStackTrace()
        }
    }

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        // The non-null assertion relies on getItemCount returning 0 for a null list, so no bind
        // happens then.
        val model = fileList!![position]

        val name = model.file?.name ?: ""
        holder.nameView.text = name
        // Holders are recycled, so the duration view is hidden and the thumbnail goes back to the
        // placeholder on every bind.
        holder.durationView.visibility = View.GONE
        // Clearing cancels any pending Glide load for this recycled view, so a late thumbnail
        // meant for an earlier file cannot land in this row.
        Glide.with(context).clear(holder.thumbnailView)
        holder.thumbnailView.setImageResource(R.drawable.media_placeholder)

        if (highlightKey != null && highlightKey.equals(model.id, ignoreCase = true)) {
            holder.nameView.setTypeface(ResourcesCompat.getFont(context, R.font.media_bold))
            holder.nameView.setTextColor(context.resources.getColor(R.color.focus_text))
        } else {
            holder.nameView.setTypeface(ResourcesCompat.getFont(context, R.font.media_regular))
            holder.nameView.setTextColor(context.resources.getColor(R.color.text_primary))
        }

        // A null file counts as length 0. A null formatted result shows as empty text, and that
        // same value is later stored on the model by the long-press handler.
        val sizeStr = FileSizeFormatter.format(
            ActionUtils.normalizeSize(model.file?.length() ?: 0L)
        )
        holder.sizeView.text = sizeStr ?: ""

        val path = model.path
        if (!path.isNullOrEmpty()) {
            if (type != "type_audio") {
                val request = Glide.with(context).asBitmap().load(path)
                request.thumbnail(0.1f)
                request.placeholder(R.drawable.media_placeholder)
                request.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                request.into(holder.thumbnailView)
            } else {
                loadEmbeddedArt(path, holder)
            }
        }

        // When there is no duration, the view stays GONE from the reset above.
        val duration = model.duration
        if (!duration.isNullOrEmpty()) {
            holder.durationView.text = FileSizeFormatter.formatDuration(duration)
            holder.durationView.visibility = View.VISIBLE
        }

        holder.itemLayout.setOnClickListener {
            // Ignore taps that follow the previous one within a second
            if (SystemClock.elapsedRealtime() - lastClickTime >= 1000) {
                com.google.android.exoplayer2.ui.q.a.a().c(type)

                val intent = Intent(context, FilePlayerActivity::class.java)
                intent.putExtra("model", model)
                intent.putExtra("id", model.id)
                context.startActivity(intent)
            }
            lastClickTime = SystemClock.elapsedRealtime()
        }

        holder.itemLayout.setOnLongClickListener {
            // Mutates the shared model with the size string captured at bind time.
            model.setSize(sizeStr)
            // position is the one captured at bind. removeItem calls notifyDataSetChanged, which
            // rebinds rows and so refreshes these captured positions.
            clickListener.onItemLongClick(model, position)
            true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder {
        val view = if (gridMode) {
            LayoutInflater.from(context).inflate(R.layout.media_file_row_grid, parent, false)
        } else {
            LayoutInflater.from(context).inflate(R.layout.media_file_row_list, parent, false)
        }
        return FileViewHolder(view)
    }

    /**
     * Returns silently on a null or empty list. Otherwise the item is removed from the caller's
     * list itself.
     */
    fun removeItem(position: Int) {
        if (fileList.isNullOrEmpty()) return
        this.fileList?.removeAt(position)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = fileList?.size ?: 0

    interface FileClickListener {
        fun onItemLongClick(file: FileModel, index: Int)
    }

    inner class FileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumbnailView: ImageView = itemView.findViewById(R.id.iv_video_image)
        val nameView: TextView = itemView.findViewById(R.id.tv_name)
        val sizeView: TextView = itemView.findViewById(R.id.tv_size)
        val itemLayout: LinearLayout = itemView.findViewById(R.id.ll_outer)
        val durationView: TextView = itemView.findViewById(R.id.tv_duration)
    }

    init {
        // Runs after the property initializers, so allFiles already points at this same list and
        // sees the new order. 1 sorts ascending, 2 descending, and any other value keeps the
        // caller's order.
        val sortOrder = SortPreferences.getFileSortOrder()
        if (sortOrder == 1) {
            fileList?.sortWith(comparator = FileSortAscending)
        }
        if (sortOrder == 2) {
            fileList?.sortWith(comparator = FileSortDescending)
        }
    }
}
