/*
 * Lists saved login profiles in swipeable rows, showing each profile's name and its server or
 * playlist address, with a distinct icon for the profile that matches the current session. Every
 * action goes back to the owning MultiUserActivity. A tap on the card, outer layout, foreground or
 * arrow selects the profile. The edit icon closes the swipe panel and opens the editor, and the
 * delete icon removes the profile by id. A long press on any of four views opens a popup menu that
 * either deletes or edits. To choose the icon, binding compares each profile with values from
 * SessionSettings and AppSettings.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvizo.xtreamproiptv.R;
import com.zenvizo.xtreamproiptv.activities.MultiUserActivity;
import com.zenvizo.xtreamproiptv.models.MultiUserDBModel;
import com.zenvizo.xtreamproiptv.utils.ActionUtils;
import com.zenvizo.xtreamproiptv.utils.PopupMenuUtils;
import com.zenvizo.xtreamproiptv.utils.SwipeRevealLayout;
import com.zenvizo.xtreamproiptv.utils.TypeUtils;

import app.iptv.core.database.AppSettings;
import app.main.core.data.SessionSettings;
import app.iptv.core.player.callbacks.OptionSelectListener;

import java.util.ArrayList;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public final class MultiUserAdapter extends RecyclerView.Adapter<MultiUserAdapter.MultiUserViewHolder> {
    /**
     * Kept by reference. A null list makes getItemCount report zero.
     */
    private final ArrayList<MultiUserDBModel> users;

    @NotNull
    private MultiUserActivity activity;

    @NotNull
    public final MultiUserActivity getActivity() {
        return this.activity;
    }

    public MultiUserAdapter(@NotNull MultiUserActivity context, @NotNull ArrayList<MultiUserDBModel> list) {
        this.users = list;
        this.activity = context;
    }

    /**
     * Option 1 deletes the profile by its id. Any other option value is treated as edit and passes
     * the whole model to the activity.
     */
    private final void showOptionsMenu(View view, final MultiUserDBModel user) {
        PopupMenuUtils.showPopupMenu(this.activity, view, new OptionSelectListener() {
            @Override
            public void onOptionSelected(int option) {
                if (option == 1) {
                    activity.deleteUser(user.getId());
                } else {
                    activity.editUser(user);
                }
            }
        });
    }

    /**
     * The four long-press listeners all call this, so each opens the same menu, anchored at the
     * view that was pressed.
     */
    private final void onItemLongPress(View view, MultiUserDBModel user, MultiUserViewHolder holder) {
        showOptionsMenu(view, user);
    }

    @Override
    public int getItemCount() {
        return this.users != null ? this.users.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NotNull final MultiUserViewHolder multiUserViewHolder, int position) {
        // Every listener set below captures this model. Each bind replaces all of them, so they
        // always act on the profile the row currently shows.
        final MultiUserDBModel user = this.users.get(position);


        String userName = user.getUserName();
        String baseUrl = "";
        // The flag is 0 when a name is present and 1 otherwise. The label shows the name if there
        // is one, else the profile URL, else an empty string. A profile with an empty name
        // therefore shows its URL under the username caption.
        int userNameEmpty = userName != null && userName.length() != 0 ? 0 : 1;
        TextView textView;
        StringBuilder sb;
        String str;
        if (userNameEmpty == 0) {
            baseUrl = user.getUserName();
        } else {
            baseUrl = user.getUrl();
            if (baseUrl == null) {
                baseUrl = "";
            }
        }
        // The label is HTML: a bold white caption taken from string resources, then the value,
        // turned into styled text by ActionUtils.fromHtml.
        multiUserViewHolder.getUsernameText().setText(ActionUtils.fromHtml(new StringBuilder().append("<font color='#ffffff'><b>").append(this.activity.getString(R.string.profiles_username)).append(":</b></font> ").append(baseUrl == null ? "" : baseUrl).toString()));
        // Xtream logins caption the second line as the server URL and show the profile URL. Other
        // login types caption it as the M3U URL and show the M3U address. Both fall back to an
        // empty string when the value is null.
        if (TypeUtils.Companion.isXtreamType()) {
            textView = multiUserViewHolder.getUrlText();
            sb = new StringBuilder();
            sb.append("<font color='#ffffff'><b>");
            sb.append(this.activity.getString(R.string.profiles_server_url));
            sb.append(":</b></font> ");
            str = user.getUrl();
            if (str == null) {
                str = "";
            }
        } else {
            textView = multiUserViewHolder.getUrlText();
            sb = new StringBuilder();
            sb.append("<font color='#ffffff'><b>");
            sb.append(this.activity.getString(R.string.profiles_m3u_url));
            sb.append(":</b></font> ");
            str = user.getM3uUrl();
            if (str == null) {
                str = "";
            }
        }
        // The two branches above only prepare textView, sb and str, and this single setText
        // completes whichever one ran.
        textView.setText(ActionUtils.fromHtml(sb.append(str).toString()));

        // the profile that matches the current session gets its own icon
        if (Objects.equals(SessionSettings.Companion.getUrl(), user.getUrl()) && Objects.equals(SessionSettings.Companion.getPassword(), user.getPassword()) && Objects.equals(SessionSettings.Companion.getUserName(), user.getUserName()) && Objects.equals(AppSettings.INSTANCE.getLoginType(), user.getType())) {
            String type = user.getType();
            // The type string "xtream code m3u" selects the M3U versions of the current and saved
            // icons. Any other type, or null, gets the plain versions.
            if (type != null && type.equals("xtream code m3u")) {
                multiUserViewHolder.getProfileImage().setImageDrawable(ContextCompat.getDrawable(this.activity, R.drawable.profiles_ic_current_m3u));
            } else
                multiUserViewHolder.getProfileImage().setImageDrawable(ContextCompat.getDrawable(this.activity, R.drawable.profiles_ic_current));
        } else {
            String type = user.getType();
            if (type != null && type.equals("xtream code m3u")) {
                multiUserViewHolder.getProfileImage().setImageDrawable(ContextCompat.getDrawable(this.activity, R.drawable.profiles_ic_saved_m3u));
            } else
                multiUserViewHolder.getProfileImage().setImageDrawable(ContextCompat.getDrawable(this.activity, R.drawable.profiles_ic_saved));
        }

        // Taps on the foreground and on the arrow icon both select the profile directly.
        multiUserViewHolder.getForeground().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                activity.selectUser(user);
            }
        });
        multiUserViewHolder.getNextIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                activity.selectUser(user);
            }
        });

        // The delete icon skips the popup menu and calls deleteUser with the profile id right
        // away.
        ImageView imageView = multiUserViewHolder.getDeleteIcon();
        if (imageView != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    activity.deleteUser(user.getId());
                }
            });
        }

        // The card forwards its tap through performClick on the foreground, so selection is
        // handled by one listener.
        multiUserViewHolder.getCardOuter().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                multiUserViewHolder.getForeground().performClick();
            }
        });
        multiUserViewHolder.getEditIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The swipe panel closes with animation before the editor opens, so the row is
                // back in place when the user returns.
                multiUserViewHolder.getSwipeLayout().close(true);
                activity.editUser(user);
            }
        });
        multiUserViewHolder.getOuterLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Like the card, the outer layout forwards its tap to the foreground listener.
                multiUserViewHolder.getForeground().performClick();
            }
        });

        // Selecting both text views starts marquee scrolling for long values wherever the layout
        // uses marquee ellipsizing, because a marquee only runs while its view is selected.
        multiUserViewHolder.getUrlText().setSelected(true);
        multiUserViewHolder.getUsernameText().setSelected(true);

        // Returning true consumes the long press, so no ordinary click follows it.
        multiUserViewHolder.getOuterLayout().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View it) {
                onItemLongPress(it, user, multiUserViewHolder);
                return true;
            }
        });
        multiUserViewHolder.getCardOuter().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View it) {
                onItemLongPress(it, user, multiUserViewHolder);
                return true;
            }
        });
        multiUserViewHolder.getInnerOuterLayout().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View it) {
                onItemLongPress(it, user, multiUserViewHolder);
                return true;
            }
        });
        multiUserViewHolder.getForeground().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View it) {
                onItemLongPress(it, user, multiUserViewHolder);
                return true;
            }
        });


    }

    @Override
    @NotNull
    public MultiUserViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false lets the row take layout params from the
        // RecyclerView, while attaching the row stays with RecyclerView.
        View view = LayoutInflater.from(this.activity).inflate(R.layout.profiles_item_multi_user, viewGroup, false);
        return new MultiUserViewHolder(view);
    }

    /**
     * Finds its eleven views once in the constructor and hands them out through getters for
     * binding.
     */
    public final class MultiUserViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final ImageView deleteIcon;
        @NotNull
        private final ImageView editIcon;
        @NotNull
        private final ImageView nextIcon;
        @NotNull
        private final LinearLayout outerLayout;
        @NotNull
        private final LinearLayout innerOuterLayout;
        @NotNull
        private final ImageView profileImage;
        @NotNull
        private final RelativeLayout foreground;
        @NotNull
        private final SwipeRevealLayout swipeLayout;
        @NotNull
        private final TextView urlText;
        @NotNull
        private final TextView usernameText;
        @NotNull
        private final CardView cardOuter;

        @NotNull
        public final CardView getCardOuter() {
            return this.cardOuter;
        }


        @NotNull
        public final ImageView getDeleteIcon() {
            return this.deleteIcon;
        }

        @NotNull
        public final ImageView getEditIcon() {
            return this.editIcon;
        }

        @NotNull
        public final ImageView getNextIcon() {
            return this.nextIcon;
        }

        @NotNull
        public final LinearLayout getOuterLayout() {
            return this.outerLayout;
        }

        @NotNull
        public final LinearLayout getInnerOuterLayout() {
            return this.innerOuterLayout;
        }

        @NotNull
        public final ImageView getProfileImage() {
            return this.profileImage;
        }

        @NotNull
        public final RelativeLayout getForeground() {
            return this.foreground;
        }

        @NotNull
        public final SwipeRevealLayout getSwipeLayout() {
            return this.swipeLayout;
        }

        @NotNull
        public final TextView getUrlText() {
            return this.urlText;
        }

        @NotNull
        public final TextView getUsernameText() {
            return this.usernameText;
        }


        /**
         * Each cast relies on profiles_item_multi_user giving these ids the matching view type. A
         * mismatch throws ClassCastException while onCreateViewHolder runs.
         */
        public MultiUserViewHolder(View itemView) {
            super(itemView);


            View findViewById = itemView.findViewById(R.id.tvURL);
            this.urlText = (TextView) findViewById;

            View findViewById2 = itemView.findViewById(R.id.tvUsername);
            this.usernameText = (TextView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.cardOuter);
            this.cardOuter = (CardView) findViewById3;

            View findViewById4 = itemView.findViewById(R.id.profileImage);
            this.profileImage = (ImageView) findViewById4;


            View findViewById5 = itemView.findViewById(R.id.iv_next);
            this.nextIcon = (ImageView) findViewById5;

            View findViewById6 = itemView.findViewById(R.id.ivEdit);
            this.editIcon = (ImageView) findViewById6;

            View findViewById7 = itemView.findViewById(R.id.delete_icon);
            this.deleteIcon = (ImageView) findViewById7;


            View findViewById8 = itemView.findViewById(R.id.rlForeground);
            this.foreground = (RelativeLayout) findViewById8;

            View findViewById9 = itemView.findViewById(R.id.llOuter);
            this.outerLayout = (LinearLayout) findViewById9;

            View findViewById10 = itemView.findViewById(R.id.ll_inner_outer);
            this.innerOuterLayout = (LinearLayout) findViewById10;

            View findViewById11 = itemView.findViewById(R.id.swipelayout);
            this.swipeLayout = (SwipeRevealLayout) findViewById11;


        }
    }
}
