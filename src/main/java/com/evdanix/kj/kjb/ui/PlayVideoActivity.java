package com.evdanix.kj.kjb.ui;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.evdanix.kj.kjb.IdRes;
import com.evdanix.kj.kjb.LayoutRes;
import com.evdanix.kj.kjb.entity.Topic;
import com.evdanix.kj.kjb.util.FileUtils;

/**
 * A topic of the user's list played ("topic"): its title, and its recording (the one medium a forum topic
 * carries) in a video view with its controller. Back stops the playing and closes.
 */
public class PlayVideoActivity extends Activity {
    VideoView videoView;
    MediaController mediaController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.kjb_activity_play_video);
        Topic topic = (Topic) getIntent().getSerializableExtra("topic");
        ((TextView) findViewById(IdRes.bar_title)).setText(topic.getTitle());
        videoView = (VideoView) findViewById(IdRes.play_video_vv);
        mediaController = new MediaController(this);
        videoView.setMediaController(mediaController);
        findViewById(IdRes.bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoView.stopPlayback();
                mediaController.hide();
                finish();
            }
        });
        if (topic.getAudio() != null && topic.getAudio().length() > 0) {
            videoView.setVideoURI(Uri.parse(FileUtils.getImageUrl(topic.getAudio(), "")));
            videoView.start();
        }
    }
}
