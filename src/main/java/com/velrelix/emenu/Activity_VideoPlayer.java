/*
 * Plays the video file named by the intent's "path" extra. Playback starts only from the task
 * posted in onCreate and is stopped in onPause.
 */
package com.velrelix.emenu;

import android.os.Bundle;
import android.os.Handler;
import android.widget.VideoView;

import com.velrelix.emenu.exlib.BaseActivity;

/**
 * 播放intent中"path"所指的宣传视频.
 */
public class Activity_VideoPlayer extends BaseActivity {
	VideoView videoView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_player);
		videoView = (VideoView) findViewById(R.id.video_view);
		videoView.setVideoPath(getIntent().getStringExtra("path"));
		new Handler().post(new VideoStartRunnable(this));
	}

	@Override
	protected void onPause() {
		videoView.stopPlayback();
		super.onPause();
	}
}
