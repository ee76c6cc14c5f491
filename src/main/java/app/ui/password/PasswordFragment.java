/*
 * Changes the stored password. It inflates a form with old, new and confirm fields, relabels the
 * positive button, hides the negative one, and on click validates the input before writing through
 * CategoryRepository. Validation failures are shown on the offending field with error text, a
 * shake animation and focus, while the storage result is reported by toast. View lookups go
 * through an id-to-view cache that onDestroyView empties, so a later view hierarchy is queried
 * afresh.
 */
package app.ui.password;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.zenvizo.xtreamproiptv.R;
import com.zenvizo.xtreamproiptv.utils.ButtonFocusListener;
import com.zenvizo.xtreamproiptv.utils.ShakeAnimationHelper;
import com.zenvizo.xtreamproiptv.utils.ToastUtils;

import app.iptv.core.ViewIds;
import app.iptv.core.database.CategoryRepository;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PasswordFragment extends Fragment {
    public static final Companion Companion = new Companion(null);
    /**
     * Maps an Integer view id to its View. It is created lazily by findCachedView and emptied in
     * onDestroyView, so it only holds views of the current hierarchy.
     */
    private HashMap _$_findViewCache;

    /**
     * Static factory holder; create() is the only way it offers to obtain the fragment.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker parameter is unused; this constructor just delegates so the static Companion
         * field can be built.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Returns a new fragment without an arguments bundle, since everything it needs comes from
         * its layout and the repository.
         */
        @NotNull
        public final PasswordFragment create() {
            return new PasswordFragment();
        }
    }

    /**
     * Marks a field as invalid. It does nothing when the fragment has no context, and every step
     * is null-guarded, so a missing field is skipped silently.
     */
    private final void showError(EditText editText, String message) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        
        if (editText != null) {
            editText.setError(message);
        }
        if (editText != null) {
            ShakeAnimationHelper shakeHelper = ShakeAnimationHelper.INSTANCE;
            Intrinsics.checkNotNullExpressionValue(context, "it");
            // The shake animation is loaded from the context on every call rather than stored.
            editText.startAnimation(shakeHelper.loadShakeAnimation(context));
        }
        if (editText != null) {
            editText.requestFocus();
        }
        if (editText != null) {
            // requestFocusFromTouch also claims focus while the device is in touch mode, where
            // plain requestFocus may not.
            editText.requestFocusFromTouch();
        }
    }

    /**
     * Validates in a fixed order and stops at the first failure. An empty old or new password
     * gives "required" on the old field, and an empty confirmation gives "required" on the confirm
     * field. A new password that differs from the confirmation gives "mismatch", and an old
     * password that doesn't equal the stored one gives "invalid". Only then is the update
     * attempted.
     */
    private final void submitPasswordChange() {
        EditText oldField = (EditText) findCachedView(ViewIds.etOldPassword);
        // String.valueOf on a missing field yields the text "null", not an empty string, so the
        // emptiness checks pass in that case.
        String oldPassword = String.valueOf(oldField != null ? oldField.getText() : null);
        EditText newField = (EditText) findCachedView(ViewIds.etNewPassword);
        String newPassword = String.valueOf(newField != null ? newField.getText() : null);
        EditText confirmField = (EditText) findCachedView(ViewIds.etConfirmPassword);
        String confirmPassword = String.valueOf(confirmField != null ? confirmField.getText() : null);

        EditText errorField;
        String errorMessage;

        // Even when only the new password is empty, the error is placed on the old-password field.
        if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword)) {
            errorField = (EditText) findCachedView(ViewIds.etOldPassword);
            errorMessage = getString(R.string.required);
            Intrinsics.checkNotNullExpressionValue(errorMessage, "getString(R.string.required)");
        } else if (!TextUtils.isEmpty(confirmPassword)) {
            // The comparison is exact and case-sensitive; new "abcd" with confirmation "abce" puts
            // the mismatch error on the confirm field.
            if (!Intrinsics.areEqual(newPassword, confirmPassword)) {
                errorField = (EditText) findCachedView(ViewIds.etConfirmPassword);
                errorMessage = getString(R.string.mismatch);
                Intrinsics.checkNotNullExpressionValue(errorMessage, "getString(R.string.mismatch)");
            } else {
                CategoryRepository repository = new CategoryRepository(getContext());
                // The repository is built on each submit, and the stored password is fetched and
                // compared as an exact string match with the old entry.
                if (!Intrinsics.areEqual(oldPassword, repository.getPassword(""))) {
                    errorField = (EditText) findCachedView(ViewIds.etOldPassword);
                    errorMessage = getString(R.string.invalid_password);
                    Intrinsics.checkNotNullExpressionValue(errorMessage, "getString(R.string.invalid_password)");
                } else if (repository.updatePassword(newPassword) > 0) {
                    ToastUtils.Toaster.showSuccess(getString(R.string.player_password_changed));
                    return;
                } else {
                    ToastUtils.Toaster.showError("Something went wrong, Please try again");
                    return;
                }
            }
        } else {
            errorField = (EditText) findCachedView(ViewIds.etConfirmPassword);
            errorMessage = getString(R.string.required);
            Intrinsics.checkNotNullExpressionValue(errorMessage, "getString(R.string.required)");
        }
        // Reached only from the validation failures, each of which set both the field and the
        // message.
        showError(errorField, errorMessage);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Views are looked up through the cache, which works here because getView() is already set
        // by onCreateView.
        Button positiveButton = (Button) findCachedView(ViewIds.btn_positive);
        if (positiveButton != null) {
            positiveButton.setText(getString(R.string.player_change_password));
        }
        Context context = getContext();
        // The focus listener is attached only while the fragment has a context. Both lookups
        // return the same cached button.
        if (context != null) {
            Button positiveFocusButton = (Button) findCachedView(ViewIds.btn_positive);
            Intrinsics.checkNotNullExpressionValue(positiveFocusButton, "btn_positive");
            Button positiveFocusContext = (Button) findCachedView(ViewIds.btn_positive);
            Intrinsics.checkNotNullExpressionValue(context, "it");
            positiveFocusButton.setOnFocusChangeListener(new ButtonFocusListener(positiveFocusContext, context));
        }
        Button positiveClickButton = (Button) findCachedView(ViewIds.btn_positive);
        if (positiveClickButton != null) {
            // Each click reruns the full validation and, when it passes, performs a repository
            // write.
            positiveClickButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    PasswordFragment.this.submitPasswordChange();
                }
            });
        }
        // Only one action is offered, so the shared layout's negative button is hidden.
        Button negativeButton = (Button) findCachedView(ViewIds.btn_negative);
        if (negativeButton != null) {
            negativeButton.setVisibility(View.GONE);
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.player_fragment_password, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is emptied after the view is destroyed, so the next hierarchy never receives
        // stale views.
        clearViewCache();
    }

    public void clearViewCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    // Looks up a view by id and caches it until the view is destroyed.
    public View findCachedView(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        // A cached null counts as a miss, so an id not found earlier is searched again. Before
        // onCreateView or after onDestroyView, getView() is null and the method returns null
        // without caching anything.
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
