/*
 * Lists season names in playlist_row_text rows for a SeriesDetailActivity, marking the one equal
 * to selected. Each bind sets the row's text, its background and a fresh click handler, so
 * recycled rows carry nothing over. A click calls the activity first and the dismiss listener
 * second.
 */
package app.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.iptv.core.callbacks.DismissListener
import com.zenvizo.xtreamproiptv.R
import com.zenvizo.xtreamproiptv.activities.SeriesDetailActivity

/**
 * Rows of season names with the selected one highlighted. A tap hands the season to the activity
 * and then asks for the dialog to close.
 */
class StringListAdapter(
    private val list: ArrayList<String>?,
    private val selected: String?,
    private val activity: SeriesDetailActivity,
    private val dismissListener: DismissListener
) : RecyclerView.Adapter<StringListAdapter.StringViewHolder>() {

    override fun getItemCount(): Int = list?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StringViewHolder {
        val view = LayoutInflater.from(activity).inflate(R.layout.playlist_row_text, parent, false)
        return StringViewHolder(view)
    }

    override fun onBindViewHolder(holder: StringViewHolder, position: Int) {
        // The !! holds because a null list makes getItemCount 0, so no position is ever bound.
        val season = list!![position]
        holder.text.text = season
        // Both branches set a color because holders are reused; without TRANSPARENT a recycled row
        // would keep the highlight. Matching is by string equality, so duplicate names are all
        // highlighted.
        holder.text.setBackgroundColor(
            if (season == selected) ContextCompat.getColor(activity, R.color.playlist_row_selected)
            else Color.TRANSPARENT
        )
        holder.text.setOnClickListener {
            // showSeason runs before onDismiss, so the activity has the season while the dialog is
            // still open.
            activity.showSeason(season)
            dismissListener.onDismiss()
        }
    }

    class StringViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.playlist_text)
    }
}
