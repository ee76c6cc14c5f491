/*
 * Displays the season text in one TextView. onCreate must run before showSeason, because the view
 * is looked up only there and is null until then.
 */
package com.zenvizo.xtreamproiptv.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.zenvizo.xtreamproiptv.R;

/**
 * Shows the season picked in the season list (DialogUtils.showStringListDialog).
 */
public class SeriesDetailActivity extends Activity {
    private TextView seasonText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playlist_activity_series_detail);
        seasonText = (TextView) findViewById(R.id.playlist_tv_season);
    }

    public void showSeason(String season) {
        seasonText.setText(season);
    }
}
