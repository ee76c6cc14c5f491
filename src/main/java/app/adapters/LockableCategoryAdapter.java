/*
 * Shows a list of categories, each row with its name and a lock icon, and lets the user switch a
 * category between locked and unlocked by tapping its row. Binding reads each model's locked flag
 * to pick the icon. A tap flips that flag on the in-memory model, mirrors the change into the
 * CategoryRepository by inserting the model or deleting its id, then redraws the icon. The view
 * holder also supplies add and remove animations through the AnimateViewHolder hooks of the
 * recyclerview-animators library, whose item animator runs each pre-animate step before its
 * matching animate step.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvizo.xtreamproiptv.R;
import com.zenvizo.xtreamproiptv.models.CategoryModel;

import androidx.core.view.ViewCompat;

import jp.wasabeef.recyclerview.animators.holder.AnimateViewHolder;

import app.iptv.core.database.CategoryRepository;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class LockableCategoryAdapter extends RecyclerView.Adapter<LockableCategoryAdapter.LockableCategoryViewHolder> {
    @NotNull
    private ArrayList<CategoryModel> categories;

    @NotNull
    private final CategoryRepository database;

    @NotNull
    private Context context;

    @NotNull
    public final CategoryRepository getDatabase() {
        return database;
    }

    @NotNull
    public final Context getContext() {
        return this.context;
    }

    public LockableCategoryAdapter(@NotNull ArrayList<CategoryModel> arrayList, @NotNull Context context, @NotNull String listType) {
        database = new CategoryRepository(context);
        this.categories = arrayList;
        this.context = context;

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are drawn instead of throwing.
        return this.categories != null ? this.categories.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NotNull LockableCategoryViewHolder lockableCategoryViewHolder, final int position) {
        // The click listener below captures this model. Each bind replaces the row's listener, so
        // a tap always acts on the category the row currently shows.
        final CategoryModel category = this.categories.get(position);
        lockableCategoryViewHolder.getTitleText().setText(category.getCategoryName());
        ImageView iconImage = lockableCategoryViewHolder.getLockIcon();
        // The icon is chosen from the flag on every bind, so a recycled row never keeps the icon
        // of the category it showed before.
        if (iconImage != null) {
            iconImage.setImageDrawable(ContextCompat.getDrawable(this.context, category.isLocked() ? R.drawable.playlist_ic_locked : R.drawable.playlist_ic_unlocked));
        }

        // toggles the lock state and keeps the stored locked categories in step
        lockableCategoryViewHolder.getRootLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Unlocking clears the flag before deleting by id. Locking stores the model first
                // and sets the flag after. In both cases the icon below reads the updated flag.
                if (category.isLocked()) {
                    category.setLocked(false);

                    getDatabase().deleteLockedCategory(category.getCategoryId());
                } else {
                    getDatabase().insertLockedCategory(category, false);
                    category.setLocked(true);
                }
                // The icon is fetched from the holder at tap time, so the redraw reaches the view
                // that belongs to this row.
                ImageView iconImageR = lockableCategoryViewHolder.getLockIcon();
                if (iconImageR != null) {
                    iconImageR.setImageDrawable(ContextCompat.getDrawable(getContext(), category.isLocked() ? R.drawable.playlist_ic_locked : R.drawable.playlist_ic_unlocked));
                }
            }
        });
    }

    @Override
    @NotNull
    public LockableCategoryViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.playlist_row_lockable_category, viewGroup, false);
        return new LockableCategoryViewHolder(view);
    }

    /**
     * Looks up its three views once in the constructor and hands them out through getters, so
     * binding never searches the view tree.
     */
    public final class LockableCategoryViewHolder extends RecyclerView.ViewHolder implements AnimateViewHolder {
        @NotNull
        private ImageView lockIcon;
        @NotNull
        private RelativeLayout rootLayout;
        @NotNull
        private TextView titleText;

        @NotNull
        public final ImageView getLockIcon() {
            return lockIcon;
        }

        @NotNull
        public final RelativeLayout getRootLayout() {
            return rootLayout;
        }

        @NotNull
        public final TextView getTitleText() {
            return titleText;
        }

        // places the row above its slot and transparent before it animates in
        @Override
        public void preAnimateAddImpl(@NotNull RecyclerView.ViewHolder holder) {
            // The offset is 30% of the row height, so a 200 px row starts at -60 px. Before the
            // first layout getHeight returns 0, and then only the fade is visible.
            ViewCompat.setTranslationY(this.itemView, -itemView.getHeight() * 0.3f);
            ViewCompat.setAlpha(this.itemView, 0.0f);
        }

        /**
         * Removal needs no set-up, because animateRemoveImpl starts from the row's current
         * position and opacity.
         */
        @Override
        public void preAnimateRemoveImpl(@NotNull RecyclerView.ViewHolder holder) {
        }

        // slides the row into place and fades it in over 300 ms
        @Override
        public void animateAddImpl(@NotNull RecyclerView.ViewHolder holder, @NotNull Animator.AnimatorListener listener) {
            ViewPropertyAnimator viewPropertyAnimatorCompat = this.itemView.animate();
            viewPropertyAnimatorCompat.translationY(0.0f);
            viewPropertyAnimatorCompat.alpha(1.0f);
            viewPropertyAnimatorCompat.setDuration(300L);
            // The listener comes from the item animator and is attached so it learns when this add
            // animation ends.
            viewPropertyAnimatorCompat.setListener(listener);
            viewPropertyAnimatorCompat.start();
        }

        // slides the row up and fades it out over 300 ms
        @Override
        public void animateRemoveImpl(@NotNull RecyclerView.ViewHolder holder, @NotNull Animator.AnimatorListener listener) {
            ViewPropertyAnimator viewPropertyAnimatorCompat = this.itemView.animate();
            // This uses the same -30% distance as the setup in preAnimateAddImpl, so rows leave by the distance
            // they enter. A 200 px row ends at -60.
            viewPropertyAnimatorCompat.translationY(-((float) this.itemView.getHeight()) * 0.3f);
            viewPropertyAnimatorCompat.alpha(0.0f);
            viewPropertyAnimatorCompat.setDuration(300L);
            // Hooking in the item animator's listener here lets it hear when the removal finishes.
            viewPropertyAnimatorCompat.setListener(listener);
            viewPropertyAnimatorCompat.start();
        }

        /**
         * Each cast assumes the row layout gives ivLock, tv_title and rlOuter the matching view
         * type. Any other type throws ClassCastException while the holder is created.
         */
        public LockableCategoryViewHolder(View view) {
            super(view);

            View findViewById = view.findViewById(R.id.ivLock);
            this.lockIcon = (ImageView) findViewById;

            View findViewById2 = view.findViewById(R.id.tv_title);
            this.titleText = (TextView) findViewById2;

            View findViewById3 = view.findViewById(R.id.rlOuter);
            this.rootLayout = (RelativeLayout) findViewById3;
        }
    }
}
