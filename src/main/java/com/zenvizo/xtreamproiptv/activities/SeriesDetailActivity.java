package com.zenvizo.xtreamproiptv.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenvizo.xtreamproiptv.R;
import com.zenvizo.xtreamproiptv.utils.DialogUtils;

import java.util.ArrayList;

/**
 * Shows the chosen season. The button opens the season list from the "seasons" extra.
 */
public class SeriesDetailActivity extends Activity {
    private TextView seasonText;
    private ArrayList<String> seasons;
    private String season;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playlist_activity_series_detail);
        seasonText = (TextView) findViewById(R.id.playlist_tv_season);
        seasons = getIntent().getStringArrayListExtra("seasons");

        Button btnSeasons = (Button) findViewById(R.id.playlist_btn_seasons);
        btnSeasons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.INSTANCE.showStringListDialog(SeriesDetailActivity.this, seasons, season);
            }
        });
    }

    public void showSeason(String season) {
        this.season = season;
        seasonText.setText(season);
    }
}
