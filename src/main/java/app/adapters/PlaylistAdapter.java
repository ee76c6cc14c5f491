/*
 * Shows category names as a clickable list and hands the tapped CategoryModel to a
 * PlaylistClickListener supplied by the caller. The title text and the surrounding layout both
 * forward taps to that listener. Their listeners are replaced each time a row is bound, so a tap
 * reports the category the row currently shows.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvizo.xtreamproiptv.R;
import com.zenvizo.xtreamproiptv.models.CategoryModel;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class PlaylistAdapter extends RecyclerView.Adapter<PlaylistAdapter.PlaylistViewHolder> {

    @NotNull
    private ArrayList<CategoryModel> categories;
    @NotNull
    private Context context;
    /**
     * Every click checks this for null before calling it, so a null callback makes taps do
     * nothing.
     */
    private final PlaylistAdapter.PlaylistClickListener listener;

    public PlaylistAdapter(@NotNull Context context, @NotNull ArrayList<CategoryModel> list, @NotNull PlaylistAdapter.PlaylistClickListener callBack) {
        this.context = context;
        this.categories = list;
        this.listener = callBack;
    }

    public int getItemCount() {
        // Reads the list size at call time, so after a refresh the row count follows whatever the
        // shared list holds.
        return this.categories.size();
    }

    public void onBindViewHolder(@NotNull PlaylistViewHolder playlistViewHolder, final int i) {
        final CategoryModel category = this.categories.get(i);

        // The name is read from the list again instead of from category, but both point to the
        // same element.
        playlistViewHolder.getTitleText().setText(this.categories.get(i).getCategoryName());
        playlistViewHolder.getTitleText().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                PlaylistClickListener listener = PlaylistAdapter.this.listener;
                if (listener != null) {
                    listener.onCategoryClick(category);
                }
            }
        });
        // Taps on the row around the title reach the same callback, so the whole row responds to a
        // tap.
        playlistViewHolder.getOuterLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                PlaylistClickListener listener = PlaylistAdapter.this.listener;
                if (listener != null) {
                    listener.onCategoryClick(category);
                }
            }
        });
    }

    @NotNull
    public PlaylistViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.playlist_row_playlist, null);
        return new PlaylistViewHolder(view);
    }

    /**
     * Implemented by the caller to react to a chosen category. It is called from a view click with
     * the model bound to that row.
     */
    public interface PlaylistClickListener {

        void onCategoryClick(@NotNull CategoryModel playlistcat);
    }


    public final class PlaylistViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final LinearLayout outerLayout;
        @NotNull
        private final TextView titleText;


        @NotNull
        public final LinearLayout getOuterLayout() {
            return outerLayout;
        }

        @NotNull
        public final TextView getTitleText() {
            return titleText;
        }


        /**
         * The casts assume the playlist_row_playlist layout gives tv_title as a TextView and
         * ll_outer as a LinearLayout. Any other type throws ClassCastException here.
         */
        public PlaylistViewHolder(@NotNull View view) {
            super(view);

            View findViewById = view.findViewById(R.id.tv_title);
            this.titleText = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.ll_outer);
            this.outerLayout = (LinearLayout) findViewById2;
        }
    }

}
