/*
 * Shows the fixed terms layout and has no logic beyond inflating it.
 */
package com.zenvizo.xtreamproiptv.activities;

import android.app.Activity;
import android.os.Bundle;

import com.zenvizo.xtreamproiptv.R;

/**
 * Shows the terms text.
 */
public class TermsConditionActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playlist_activity_terms);
    }
}
