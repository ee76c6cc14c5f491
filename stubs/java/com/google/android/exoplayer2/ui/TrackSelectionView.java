// Stand-in for the old media engine's class ui.TrackSelectionView: one renderer's tracks as radio
// choices in a dialog; OK applies the checked choice to the track selector.
package com.google.android.exoplayer2.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Pair;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

/**
 * A radio group in this stub; the library's view is a linear layout of checked text views that can
 * list several track groups per renderer.
 */
public class TrackSelectionView extends RadioGroup {
    private final DefaultTrackSelector trackSelector;
    private final int rendererIndex;
    private boolean showDisableOption;
    private boolean allowAdaptiveSelections;

    public TrackSelectionView(Context context, DefaultTrackSelector trackSelector, int rendererIndex) {
        super(context);
        this.trackSelector = trackSelector;
        this.rendererIndex = rendererIndex;
        int padding = (int) (20 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, 0);
        updateViews();
    }

    public static Pair<AlertDialog, TrackSelectionView> getDialog(Activity activity, String title,
                                                                  DefaultTrackSelector trackSelector,
                                                                  int rendererIndex) {
        final TrackSelectionView view = new TrackSelectionView(activity, trackSelector, rendererIndex);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(view)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        view.applySelection();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        return Pair.create(dialog, view);
    }

    /** Adds a "None" choice that disables the renderer. */
    public void setShowDisableOption(boolean showDisableOption) {
        this.showDisableOption = showDisableOption;
        updateViews();
    }

    /** Adds an "Auto" choice that leaves the choice of track to the selector. */
    public void setAllowAdaptiveSelections(boolean allowAdaptiveSelections) {
        this.allowAdaptiveSelections = allowAdaptiveSelections;
        updateViews();
    }

    private void updateViews() {
        clearCheck();
        removeAllViews();
        if (showDisableOption) {
            addChoice("None", DefaultTrackSelector.SELECTION_DISABLED);
        }
        if (allowAdaptiveSelections) {
            addChoice("Auto", DefaultTrackSelector.SELECTION_AUTO);
        }
        // A null mapped track info throws here; the library's view instead disables its choices
        // and shows no tracks.
        TrackGroupArray tracks = trackSelector.getCurrentMappedTrackInfo().getTrackGroups(rendererIndex);
        for (int i = 0; i < tracks.length; i++) {
            addChoice(tracks.get(i), i);
        }
    }

    private void addChoice(String text, int selection) {
        RadioButton button = new RadioButton(getContext());
        // The group reads the id of a checked button when it is added, so it needs one first.
        button.setId(View.generateViewId());
        button.setText(text);
        button.setTag(selection);
        button.setChecked(selection == trackSelector.getSelection(rendererIndex));
        addView(button);
    }

    private void applySelection() {
        View checked = findViewById(getCheckedRadioButtonId());
        if (checked != null) {
            trackSelector.setSelection(rendererIndex, (Integer) checked.getTag());
        }
    }
}
