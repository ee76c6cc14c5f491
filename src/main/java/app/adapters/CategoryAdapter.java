/*
 * Binds each category's name into an inflated playlist_row_category row and sends taps back
 * through CategoryClickListener. onCreateViewHolder inflates the row and builds a
 * CategoryViewHolder, which looks up its views once. onBindViewHolder then reads the category at
 * the bound position, sets its name and installs fresh click listeners on that holder. The only
 * state shared across bindings is the caller's list and the listener given to the constructor.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvizo.xtreamproiptv.R;
import com.zenvizo.xtreamproiptv.models.CategoryModel;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Shows category names. A click on the row or on the card reports the same bound category to the
 * listener. The list is held by reference.
 */
public final class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    @NotNull
    private final Context context;

    /**
     * Set only by the constructor and read at click time, so every click reaches this same
     * listener; getListener exposes it.
     */
    @NotNull
    private CategoryAdapter.CategoryClickListener listener;
    /**
     * getItemCount and onBindViewHolder both index into this list, so its size and order decide
     * which category each row shows.
     */
    private final ArrayList<CategoryModel> categories;

    public CategoryAdapter(@NotNull Context context, @NotNull ArrayList<CategoryModel> list, @NotNull String listType, @NotNull CategoryClickListener callBack) {
        this.context = context;
        this.categories = list;
        this.listener = callBack;

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        return this.categories != null ? this.categories.size() : 0;
    }

    @NotNull
    public final CategoryClickListener getListener() {
        return this.listener;
    }

    @Override
    public void onBindViewHolder(@NotNull CategoryViewHolder holder, final int i) {
        // The category is captured at bind time. Both listeners are replaced on every bind, so a
        // recycled holder never reports an older category.
        final CategoryModel category = this.categories.get(i);

        // Rows are recycled, so the name is overwritten on every bind rather than set once in the
        // holder.
        holder.getTitleText().setText(category.getCategoryName());

        holder.getRootLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Reads the category captured by this bind, not the list, so a later change to the
                // list does not alter what this row reports until it is bound again.
                listener.onCategoryClick(category);
            }
        });
        // The card gets the same callback as the row, so a tap on either area hands over the same
        // category.
        holder.getCardView().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                listener.onCategoryClick(category);
            }
        });

    }

    @Override
    @NotNull
    public CategoryViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int i) {
        // Uses the parent's layout params without attaching, since the RecyclerView attaches the
        // view itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.playlist_row_category, viewGroup, false);
        return new CategoryViewHolder(view);
    }

    /**
     * Receives the category of the row or card that was tapped.
     */
    public interface CategoryClickListener {

        void onCategoryClick(@NotNull com.zenvizo.xtreamproiptv.models.CategoryModel categoryModel);
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter; its views are found once
     * here, so binding does no lookups.
     */
    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final CardView cardView;
        @NotNull
        private final RelativeLayout rootLayout;
        @NotNull
        private final TextView titleText;

        @NotNull
        public final CardView getCardView() {
            return this.cardView;
        }

        @NotNull
        public final RelativeLayout getRootLayout() {
            return this.rootLayout;
        }


        @NotNull
        public final TextView getTitleText() {
            return this.titleText;
        }


        public CategoryViewHolder(View itemView) {
            super(itemView);


            // A view of the wrong type here throws ClassCastException when the holder is built; a
            // missing id leaves the field null and fails only on bind.
            View findViewById = itemView.findViewById(R.id.text);
            this.titleText = (TextView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.rlOuter);
            this.rootLayout = (RelativeLayout) findViewById2;
            ImageView icon = (ImageView) itemView.findViewById(R.id.icon);
            View findViewById3 = itemView.findViewById(R.id.cardOuter);
            this.cardView = (CardView) findViewById3;


        }
    }
}
