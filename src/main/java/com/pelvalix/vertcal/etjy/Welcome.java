/*
 * Shows a splash screen: onCreate loads the wel_anim movie into the GifView and schedules a task
 * for the movie's duration, which pauses the animation via the handler field, opens MainScreen
 * with a popup transition and finishes. Music from the etzjly resource starts right after
 * scheduling and is stopped and released in onDestroy.
 */
package com.pelvalix.vertcal.etjy;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;

public class Welcome extends AppCompatActivity {
	private GifView TitleGifview;
	private MediaPlayer welPlayer;
	private int gif_duration;
	public final int MSG_GIF_PAUSED=1;
	/**
	 * Runs on the thread that created the activity; MSG_GIF_PAUSED is the only message it acts on,
	 * pausing the GifView.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == MSG_GIF_PAUSED) {
				TitleGifview.setPaused(true);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		TitleGifview = this.findViewById(R.id.gif_wel);
		ShowGifViewTitle();
		// The movie's duration, in milliseconds, becomes the delay before leaving the splash.
		gif_duration = TitleGifview.getMovie().duration();
		Handler handler = new Handler(); 
		// Once the animation has played through, pause it and move on to the main screen
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				new Thread(new Runnable() {
					@Override
					public void run() {
						// Welcome.this.handler names the field, not the local Handler, so the
						// message reaches handleMessage above.
						Welcome.this.handler.sendEmptyMessage(MSG_GIF_PAUSED);
						Intent intent=new Intent(Welcome.this, com.pelvalix.vertcal.etjy.MainScreen.class);
			            startActivity(intent);
			            overridePendingTransition(R.anim.popup_enter,R.anim.popup_exit);
			            Welcome.this.finish();
					}
				}).start();
			}
		}, gif_duration);
		playwelmusic();
	}
	private void ShowGifViewTitle() {
		TitleGifview.setMovieResource(R.raw.wel_anim);
	}
	private void playwelmusic(){
		welPlayer = new MediaPlayer();  
		welPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);  
		welPlayer.release();
		welPlayer = MediaPlayer.create(this, R.raw.etzjly); 
		welPlayer.start();
		welPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer player) {
			}
		});
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (welPlayer != null) {
			welPlayer.stop();
			welPlayer.release();
		}
	}
}
