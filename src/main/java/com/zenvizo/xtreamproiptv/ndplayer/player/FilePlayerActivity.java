package com.zenvizo.xtreamproiptv.ndplayer.player;

import android.app.Activity;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.zenvizo.xtreamproiptv.ndplayer.models.FileModel;

/**
 * Plays the local file of the "model" extra (video or audio) with the platform's VideoView.
 */
public class FilePlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FileModel model = (FileModel) getIntent().getSerializableExtra("model");

        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(model.getPath());
        videoView.start();
    }
}
