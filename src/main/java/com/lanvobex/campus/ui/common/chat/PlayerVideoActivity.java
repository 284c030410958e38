/*
 * Plays one video in a dedicated screen. The static startActivity packs the video and thumbnail
 * URLs into a bundle. onCreate reads both back, sets up the player, starts playback at once and
 * loads the thumbnail. Back presses and pausing are passed to JzvdStd's static player handling.
 */
package com.lanvobex.campus.ui.common.chat;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JzvdStd;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.ui.common.chat.view.MyVideoPlayer;
import com.lanvobex.campus.utils.Utils;
import com.lanvobex.campus.utils.glide.ImageUtils;

public class PlayerVideoActivity extends BaseAppCompatActivity {

    @BindView(R.id.videoPlayer)
    MyVideoPlayer videoPlayer;

    /**
     * The bundle keys "videoUrl" and "imgUrl" must match the getStringExtra reads in onCreate.
     */
    public static void startActivity(AppCompatActivity activity, String videoUrl, String imgUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("videoUrl", videoUrl);
        bundle.putString("imgUrl", imgUrl);
        Utils.startIntent(activity, PlayerVideoActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_video);
        ButterKnife.bind(this);
        setEnabledNavigation(true);
        setCenterTitle("视频详情");
        videoPlayer.setUp(getIntent().getStringExtra("videoUrl"), "视频详情", 2);
        // Playback begins right away without waiting for a tap.
        videoPlayer.startVideo();
        ImageUtils.displayDefault(this, getIntent().getStringExtra("imgUrl"), videoPlayer.thumbImageView);
	}

	@Override
	public void onBackPressed() {
		// When the player handles the back press itself, the activity stays open.
		if (JzvdStd.backPress()) {
			return;
		}
		super.onBackPressed();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Releases every player on pause, and playback is started only in onCreate, so it does not
		// resume on its own.
		JzvdStd.releaseAllVideos();
	}

}
