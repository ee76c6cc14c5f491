/*
 * Binds a list of ListItemModel titles into playlist_row_text rows. onCreateViewHolder inflates a
 * row and ItemViewHolder caches its TextView; onBindViewHolder then writes the title of the item
 * at that position into it.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvizo.xtreamproiptv.R;
import com.zenvizo.xtreamproiptv.models.ListItemModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Rows of text, one per item's title. The clickable flag is kept as given; rows report no clicks.
 */
public final class ItemListAdapter extends RecyclerView.Adapter<ItemListAdapter.ItemViewHolder> {
    @NotNull
    private final Context context;
    /**
     * May be null: getItemCount then reports 0, so onBindViewHolder, which indexes without a
     * check, is never called.
     */
    private final List<ListItemModel> items;
    private final boolean clickable;

    public ItemListAdapter(@NotNull Context context, List<ListItemModel> list, boolean clickable) {
        this.context = context;
        this.items = list;
        this.clickable = clickable;
    }

    @Override
    public int getItemCount() {
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NotNull ItemViewHolder holder, int position) {
        // The title is overwritten on every bind because holders are reused across positions.
        holder.titleText.setText(this.items.get(position).getTitle());
    }

    @Override
    @NotNull
    public ItemViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.playlist_row_text, viewGroup, false);
        return new ItemViewHolder(view);
    }

    /**
     * Static, so it holds no adapter reference; titleText is package-private so onBindViewHolder
     * reads it directly.
     */
    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        final TextView titleText;

        public ItemViewHolder(@NotNull View view) {
            super(view);
            this.titleText = (TextView) view.findViewById(R.id.playlist_text);
        }
    }
}
