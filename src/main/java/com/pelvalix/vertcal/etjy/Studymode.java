/*
 * Runs a flash-card study screen. The deck is chosen by the stored studyid setting, which fixes
 * the card count and the asset folders for card images and sounds, and currentId indexes the card
 * shown. onCreate builds the views from Paramter's layout tables in a fixed order (background,
 * study controls, text buttons) before starting animations and showing the first card, because
 * later steps use fields those builders assign. Swipes and button clicks both move currentId with
 * wraparound, then play a move sound, load the card picture and play its audio. onPause saves
 * currentId per deck, and onResume reloads it, shows that card and resumes background music if
 * sound is on.
 */
package com.pelvalix.vertcal.etjy;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.InputStream;

public class Studymode extends Activity {

	/**
	 * Number of cards in the selected deck; valid indexes run from 0 to Max_count - 1, and
	 * navigation wraps at both ends.
	 */
	private int Max_count;
	private RelativeLayout rLayout;

	/**
	 * Holds the background views first, then initItems2 replaces it with the study-screen views;
	 * the individual fields keep the references that matter.
	 */
	private ImageView[] view;
	private ImageView btn_more, btn_close, btn_left, btn_right, img_animacao,
			img_catavento, img_cloud1, img_cloud2, btn_sound, img_stycontent;
	private TextView txt_china, txt_eng;
	private TextView Txtview[];
	/**
	 * Zero-based card index; file names add one, so index 0 loads a1.jpg and the a1 audio clip.
	 */
	int currentId = 0; // get the index in the list
	/**
	 * Deck asset folders and audio extension, set in onCreate from the study id and joined with
	 * generated file names.
	 */
	private String Currt_Card_Path, Currt_Media_path, Currt_Media_format;
	/** 创建一个手势Detector */
	private GestureDetector gestureDetector;
	MediaPlayer cardContentPlayer;
	MyAnimation myanimacaoAnimation;
	private TranslateAnimation anim_cloud, anim_cloud2;
	private Animation anim_rotate, anim_click;
	/**
	 * Frame drawables handed to MyAnimation for the animated background image.
	 */
	private int[] animacaoID = { R.drawable.animacao1, R.drawable.animacao2,
			R.drawable.animacao3, R.drawable.animacao4, R.drawable.animacao5,
			R.drawable.animacao6, R.drawable.animacao7, R.drawable.animacao8,
			R.drawable.animacao9, R.drawable.animacao10, R.drawable.animacao11 };

	private int img_animacaoDurations = 300; // 控制动画切换的快慢
	private MediaPlayer bgmusicPlayer;
	private int Currt_study_id;
	/**
	 * Background music toggle; flipped by the sound button and checked in onCreate and onResume.
	 */
	private boolean bgSoundState = true;
	/**
	 * Text size used for both text buttons, in setTextSize's default scaled-pixel unit.
	 */
	private static int textSize = 26;

	/**
	 * Short effect players; each play releases the previous instance and creates a new one.
	 */
	MediaPlayer clickPlayer = null, cardMovePlayer = null;
	AssetManager assetManager = null;

	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.studymode);
		rLayout = this.findViewById(R.id.studemode); 
		// Deck id from settings, defaulting to 1 when none is stored.
		Currt_study_id = SettingsValus.getValusInt(this, "studyid", 1);

		// Each case sets the card count, image folder, audio folder and audio format; decks 1 to 5
		// use .ogg and decks 6 to 10 use .mp3.
		switch (Currt_study_id) {
		case 1:
			Max_count = 44;
			Currt_Card_Path = "pic/date1/";
			Currt_Media_path = "media/date1/";
			Currt_Media_format = ".ogg";
			break;
		case 2:
			Max_count = 44;
			Currt_Card_Path = "pic/date2/";
			Currt_Media_path = "media/date2/";
			Currt_Media_format = ".ogg";
			break;
		case 3:
			Max_count = 42;
			Currt_Card_Path = "pic/date3/";
			Currt_Media_path = "media/date3/";
			Currt_Media_format = ".ogg";
			break;
		case 4:
			Max_count = 47;
			Currt_Card_Path = "pic/date4/";
			Currt_Media_path = "media/date4/";
			Currt_Media_format = ".ogg";
			break;
		case 5:
			Max_count = 26;
			Currt_Card_Path = "pic/date5/";
			Currt_Media_path = "media/date5/";
			Currt_Media_format = ".ogg";
			break;
		case 6:
			Max_count = 108;
			Currt_Card_Path = "pic/date6/";
			Currt_Media_path = "media/date6/";
			Currt_Media_format = ".mp3";
			break;
			
		case 7:
			Max_count = 10;
			Currt_Card_Path = "pic/date7/";
			Currt_Media_path = "media/date7/";
			Currt_Media_format = ".mp3";
			break;
		case 8:
			Max_count = 20;
			Currt_Card_Path = "pic/date8/";
			Currt_Media_path = "media/date8/";
			Currt_Media_format = ".mp3";
			break;	
		case 9:
			Max_count = 10;
			Currt_Card_Path = "pic/date9/";
			Currt_Media_path = "media/date9/";
			Currt_Media_format = ".mp3";
			break;	
		case 10:
			Max_count = 58;
			Currt_Card_Path = "pic/date10/";
			Currt_Media_path = "media/date10/";
			Currt_Media_format = ".mp3";
			break;
		default:
			break;
		}

		// The three builders must run in this order and before SetImgAnim and setContent, which
		// use the image and button fields they assign.
		initItems(); // for random animations
		initItems2(); 
		initItemsText();  //add text button
		SetImgAnim();
		// Shows card 0 here; onResume later replaces it with the saved index for this deck.
		setContent(currentId); // default to set the content
		gestureDetector = new GestureDetector(this, onGestureListener);
		// Must exist before onResume, which calls playMedia on it.
		cardContentPlayer = new MediaPlayer();
		cardContentPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

		// Each view gets its own MenuAction, and onClick tells the views apart by view id.
		btn_more.setOnClickListener(new MenuAction());
		btn_close.setOnClickListener(new MenuAction());
		btn_left.setOnClickListener(new MenuAction());
		btn_right.setOnClickListener(new MenuAction());
		btn_sound.setOnClickListener(new MenuAction());
		txt_china.setOnClickListener(new MenuAction());
		txt_eng.setOnClickListener(new MenuAction());
		img_stycontent.setOnClickListener(new MenuAction());

		bgmusicPlayer = new MediaPlayer();
		bgmusicPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

		cardMovePlayer = new MediaPlayer();
		cardMovePlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

		clickPlayer = new MediaPlayer();
		clickPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

		// The toggle starts on, so background music starts when the screen is created.
		if (bgSoundState)
			playbgmusic();
		// When the ad flag is set, hands this activity to AdCSJ.
		if (Constants.ENABLE_AD) {
            new AdCSJ(this).useCSJAd();
        }
	}

	// 第一界面
	private void initItems() // background animation views
	{
		// Display size scales every position and size in the Paramter tables as value * screen
		// size / design size. With a design width of 480, a left margin of 120 on a 1080-wide
		// screen becomes 120 * 1080 / 480 = 270. Multiplying first keeps integer precision.
		WindowManager wm = this.getWindowManager();
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		int viewcount = Paramter.ANIMBACKGROUND_ICON.length;
		this.view = new ImageView[viewcount];

		for (int i = 0; i < viewcount; i++) {
			view[i] = new ImageView(this);

			// Table row columns: 0 left margin, 1 top margin, 2 width, 3 height, 4 image resource,
			// 5 view id.
			MarginLayoutParams margin = new MarginLayoutParams(
					Paramter.ANIMBACKGROUND_ICON[i][2] * width / Paramter.DEFAULT_WIDTH,
					Paramter.ANIMBACKGROUND_ICON[i][3] * height / Paramter.DEFAULT_HEIGHT);
			margin.setMargins(Paramter.ANIMBACKGROUND_ICON[i][0] * width / Paramter.DEFAULT_WIDTH,
					Paramter.ANIMBACKGROUND_ICON[i][1] * height / Paramter.DEFAULT_HEIGHT, 0, 0);
			view[i].setImageResource(Paramter.ANIMBACKGROUND_ICON[i][4]); // img
			view[i].setLayoutParams(new RelativeLayout.LayoutParams(margin));
			// 将动态生成的控件对象添加到某一容器，如本例中的容器是RelativeLayout
			rLayout.addView(view[i]);

			// Paramter.SelectID is a shared static field and ends up holding the last row's id.
			Paramter.SelectID = Paramter.ANIMBACKGROUND_ICON[i][5];

			// View控件的ID标识设置为SelectID
			view[i].setId(Paramter.SelectID);
		}
		// Fixed row positions: row 0 is the frame-animated image, rows 1 and 2 are the clouds, and
		// row 3 is the rotating image, hidden here even though SetImgAnim still starts its
		// rotation.
		img_animacao = view[0];
		img_catavento = view[3];
		img_catavento.setVisibility(View.GONE);
		img_cloud1 = view[1];
		img_cloud2 = view[2];
		img_animacao.setAlpha(100); // 0~255
		img_catavento.setAlpha(100);
		img_cloud1.setAlpha(100);
		img_cloud2.setAlpha(100);
	}
	
	 private void initItems2() {// 第二界面
	        WindowManager wm = this.getWindowManager();
	        int width = wm.getDefaultDisplay().getWidth();
	        int height = wm.getDefaultDisplay().getHeight();
	        int viewcount = Paramter.STUDYSCREEN_ICON.length;
	        // Replaces the background array; the background views stay in the layout because they
	        // were already added.
	        this.view = new ImageView[viewcount];

	        for (int i = 0; i < viewcount; i++) {
	            view[i] = new ImageView(this);
	            MarginLayoutParams margin = new MarginLayoutParams(Paramter.STUDYSCREEN_ICON[i][2] * width / Paramter.DEFAULT_WIDTH,
	                    Paramter.STUDYSCREEN_ICON[i][3] * height / Paramter.DEFAULT_HEIGHT);

	            margin.setMargins(Paramter.STUDYSCREEN_ICON[i][0] * width / Paramter.DEFAULT_WIDTH, Paramter.STUDYSCREEN_ICON[i][1] * height / Paramter.DEFAULT_HEIGHT, 0, 0); // 显示器480*800
	            view[i].setImageResource(Paramter.STUDYSCREEN_ICON[i][4]);
	            view[i].setLayoutParams(new RelativeLayout.LayoutParams(margin));
	            // FIT_XY stretches each image to the scaled bounds, ignoring aspect ratio.
	            view[i].setScaleType(ScaleType.FIT_XY); // 添加这个属性，所有图片将充满View。
	            rLayout.addView(view[i]);
	            Paramter.SelectID = Paramter.STUDYSCREEN_ICON[i][5];
	            view[i].setId(Paramter.SelectID); // 设置控件的标识号
	        }

	        // Row 2 shows the card picture; rows 0, 1, 4, 5 and 6 are the controls wired in
	        // onCreate, and row 3 gets no field.
	        img_stycontent = view[2];
	        btn_more = view[0];
	        btn_close = view[1];

	        btn_left = view[4];
	        btn_right = view[5];
	        btn_sound = view[6];
	    }

	    private void initItemsText() { // 第2.5界面
	        WindowManager wm = this.getWindowManager();
	        int width = wm.getDefaultDisplay().getWidth();
	        int height = wm.getDefaultDisplay().getHeight();
	        int viewcount = Paramter.STUDYSCREEN_TEXT.length;
	        this.Txtview = new TextView[viewcount];

	        for (int i = 0; i < viewcount; i++) {
	            Txtview[i] = new TextView(this);
	            MarginLayoutParams margin = new MarginLayoutParams(Paramter.STUDYSCREEN_TEXT[i][2] * width / Paramter.DEFAULT_WIDTH,
	                    Paramter.STUDYSCREEN_TEXT[i][3] * height / Paramter.DEFAULT_HEIGHT);

	            margin.setMargins(Paramter.STUDYSCREEN_TEXT[i][0] * width / Paramter.DEFAULT_WIDTH, Paramter.STUDYSCREEN_TEXT[i][1] * height / Paramter.DEFAULT_HEIGHT, 0, 0); // 显示器480*800
	            // Here column 4 is used as a background drawable rather than as an image.
	            Txtview[i].setBackgroundDrawable(getResources().getDrawable(Paramter.STUDYSCREEN_TEXT[i][4]));
	            Txtview[i].setLayoutParams(new RelativeLayout.LayoutParams(margin));
	            rLayout.addView(Txtview[i]);
	            Paramter.SelectID = Paramter.STUDYSCREEN_TEXT[i][5];
	            Txtview[i].setId(Paramter.SelectID); // 设置控件的标识号
	        }

	        txt_china = Txtview[0];
	        txt_eng = Txtview[1];
	        // Decks 4, 5 and 6 hide both text buttons; the other decks show them.
	        if (Currt_study_id == 4 || Currt_study_id == 5 || Currt_study_id == 6) {
	            txt_eng.setVisibility(View.GONE);
	            txt_china.setVisibility(View.GONE);
	        } else {
	            txt_eng.setVisibility(View.VISIBLE);
	            txt_china.setVisibility(View.VISIBLE);

	        }
	        //------------------设置中文按键--------------------------
	        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/shaoer.ttf");
	        // Both buttons use the same asset font and size; only the color and text differ.
	        txt_china.setTypeface(face);// 设置字体样式
	        txt_china.setTextSize(textSize);// 设置字体大小
	        txt_china.setTextColor(this.getResources().getColor(R.color.pinbule));
	        txt_china.setGravity(Gravity.CENTER);
	        txt_china.setText(R.string.txt_chinese);

	        // ------------------设置英语按键--------------------------

	        txt_eng.setTypeface(face);// 设置字体样式
	        txt_eng.setTextSize(textSize);// 设置字体大小
	        txt_eng.setTextColor(this.getResources().getColor(R.color.color9));
	        txt_eng.setGravity(Gravity.CENTER);
	        txt_eng.setText(R.string.txt_english);
	    }

	private void SetImgAnim() {
		// MyAnimation cycles the frames on img_animacao at the 300 ms interval.
		myanimacaoAnimation = new MyAnimation(img_animacao, animacaoID,
				img_animacaoDurations);
		

		anim_rotate = AnimationUtils
				.loadAnimation(Studymode.this, R.anim.rotate_anim);
		anim_rotate.setInterpolator(new LinearInterpolator()); // 匀速旋转
		img_catavento.setAnimation(anim_rotate);
		img_catavento.startAnimation(anim_rotate);

		WindowManager wm = getWindowManager();
		int screenWidth = wm.getDefaultDisplay().getWidth();
		anim_cloud = new TranslateAnimation(0, screenWidth, 0, 0);
		// INFINITE repeats forever. With REVERSE, each cloud crosses the screen in 6000 ms and then
		// returns, and the two clouds move in opposite directions.
		anim_cloud.setRepeatCount(Animation.INFINITE);
		anim_cloud.setRepeatMode(Animation.REVERSE);
		anim_cloud.setDuration(6000);
		img_cloud1.startAnimation(anim_cloud);

		anim_cloud2 = new TranslateAnimation(screenWidth, 0, 0, 0);
		anim_cloud2.setRepeatCount(Animation.INFINITE);
		anim_cloud2.setRepeatMode(Animation.REVERSE);
		anim_cloud2.setDuration(6000);
		img_cloud2.startAnimation(anim_cloud2);

		// Loaded once and reused by every MenuAction click.
		anim_click = AnimationUtils.loadAnimation(this, R.anim.anim_click);
	}

	/**
	 * Releasing and recreating the player on each click restarts the sound from the beginning,
	 * even if the previous click's sound is still playing.
	 */
	private void playclickmusic() {
		if (clickPlayer != null) {
			if (clickPlayer.isPlaying()) {
				clickPlayer.stop();
			}
			clickPlayer.reset();
			clickPlayer.release();
			clickPlayer = null;
		}

		clickPlayer = MediaPlayer.create(Studymode.this, R.raw.click);
		clickPlayer.start();
	}

	/**
	 * Same pattern as playclickmusic, for the card-change sound.
	 */
	private void playcardmovemusic() {
		if (cardMovePlayer != null) {
			if (cardMovePlayer.isPlaying()) {
				cardMovePlayer.stop();
			}
			cardMovePlayer.reset();
			cardMovePlayer.release();
			cardMovePlayer = null;
		}

		cardMovePlayer = MediaPlayer.create(Studymode.this, R.raw.cardmove);
		cardMovePlayer.start();

	}

	// 动态加载图片的方法
	private void setContent(int index) {

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;// 设置图片的颜色模式为8888，即每个像素占4个bytes
		options.inPurgeable = true; // 使系统能够对占用的内存进行回收，这样在加载大图片是就不会导致手机死机
		options.inInputShareable = true; // 内存共享
		options.inSampleSize = 1; // 不缩减图片的尺寸

		assetManager = getAssets();
		Bitmap bitmap = null;
		try {
			// Card files are named a1.jpg to aN.jpg, so index 0 maps to a1.jpg; for deck 1, index
			// 43 maps to pic/date1/a44.jpg.
			InputStream is = assetManager.open(Currt_Card_Path + "a"
					+ (index + 1) + ".jpg");
			// copy returns a new, mutable ARGB_8888 bitmap separate from the decoded one.
			bitmap = BitmapFactory.decodeStream(is, null, options).copy(
					Bitmap.Config.ARGB_8888, true);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// When the asset could not be opened, bitmap is still null and this clears the card image.
		img_stycontent.setImageBitmap(bitmap);

	}

	// 实现onTouchEvent，将事件交给GestureDetector处理。
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches not consumed by child views arrive here, and the detector calls onFling for
		// swipes.
		return gestureDetector.onTouchEvent(event);
	}

	/**
	 * 创建一个手势监听器
	 */
	private GestureDetector.OnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			// Only the sign of the horizontal distance picks the direction. A rightward swipe
			// (positive x) goes to the previous card and a leftward one to the next; zero
			// horizontal movement changes nothing, but the event is still consumed.
			float x = e2.getX() - e1.getX();
			float y = e2.getY() - e1.getY();

			if (x > 0) {
				doResult(RIGHT);
			} else if (x < 0) {
				doResult(LEFT);
			}
			return true;
		}
	};

	/**
	 * Swipe direction codes for doResult: RIGHT steps back and LEFT steps forward.
	 */
	final int RIGHT = 0;
	final int LEFT = 1;

	public void doResult(int action) {
		switch (action) {
		case RIGHT:
			System.out.println("go right");

			// Wraps backward: from card 0 the index becomes Max_count - 1, for example 43 for deck
			// 1.
			currentId = currentId - 1;
			if (currentId < 0)
				currentId = Max_count - 1;

			// Order: move sound, then the picture, then the card's A audio.
			playcardmovemusic();
			setContent(currentId);
			playMedia(currentId, 0);

			break;
		case LEFT:
			System.out.println("go left");
			currentId = currentId + 1;
			// Wraps forward: for deck 1, index 43 goes back to 0.
			if (currentId > Max_count - 1)
				currentId = 0;

			playcardmovemusic();
			setContent(currentId);
			playMedia(currentId, 0);

			break;
		}
	}

	// Get current screen Location

	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Logs each touch-down position, then passes the event on so child views and onTouchEvent
		// still receive it.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {

			Log.d("moon", "event.getX() =" + ev.getX()); // Get current screen
															// Location
			Log.d("moon", "event.getY() =" + ev.getY());
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * One click handler class serves all controls. Every click plays the click sound and click
	 * animation before acting on the view id, which comes from column 5 of the Paramter tables.
	 */
	class MenuAction implements OnClickListener {
		public void onClick(View v) {
			playclickmusic();
			v.startAnimation(anim_click);

			switch (v.getId()) {
			// Same wraparound and sequence as a rightward swipe in doResult.
			case 8: // 上一个
				currentId = currentId - 1;
				if (currentId < 0)
					currentId = Max_count - 1;

				playcardmovemusic();
				setContent(currentId);
				playMedia(currentId, 0);
				break;

			// Same wraparound and sequence as a leftward swipe.
			case 9:// 下一个
				currentId = currentId + 1;
				if (currentId > Max_count - 1)
					currentId = 0;

				playcardmovemusic();
				setContent(currentId);
				playMedia(currentId, 0);
				break;

			case 10:// 设置背景声音
			 
				  // Turning sound off only stops the player. Turning it on rebuilds the player
				  // through playbgmusic, because a stopped MediaPlayer must be prepared again
				  // before it can start.
				  if (bgSoundState) {
                        bgSoundState = false;
                        stopbgmusic();
                        btn_sound.setImageResource(R.drawable.sound_off);
                        
                    } else if (!bgSoundState) {
                        bgSoundState = true;
                        btn_sound.setImageResource(R.drawable.sound_on);
                        playbgmusic();

                    }
				break;
			case 5: // 退出按键

				Studymode.this.finish();
				break;

			// Ids 6 and 11 replay the current card's A audio; id 12 plays its B audio.
			case 6:// 播放卡片内容A
				playMedia(currentId, 0);
				break;
			case 11:// 播放卡片内容A
				playMedia(currentId, 0);
				break;
			case 12:// 播放卡片内容B
				playMedia(currentId, 1);
				break;

			case 4:// 打开ShowAll界面
				// Opens ShowAll with the popup transition; this screen is not finished, so it
				// stays on the back stack.
				Intent popupMain = new Intent(Studymode.this, ShowAll.class);
				startActivity(popupMain);
				overridePendingTransition(R.anim.popup_enter, R.anim.popup_exit);
				break;
			}
		}
	}// class MenuAction

	// 滑动的动画效果
	private void CardMoveSlide(int animid) {
		// setFillAfter keeps the card at the animation's end position instead of snapping back.
		Animation anim2 = AnimationUtils.loadAnimation(getApplicationContext(),
				animid);
		anim2.setFillAfter(true);
		img_stycontent.startAnimation(anim2);

	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// Saves the index under a per-deck key (index1 to index10), so each deck resumes at its
		// own card.
		switch (Currt_study_id) {
		case 1:
			SettingsValus.setValusInt(Studymode.this, "index1", currentId);
			break;
		case 2:
			SettingsValus.setValusInt(Studymode.this, "index2", currentId);
			break;
		case 3:
			SettingsValus.setValusInt(Studymode.this, "index3", currentId);
			break;
		case 4:
			SettingsValus.setValusInt(Studymode.this, "index4", currentId);
			break;
		case 5:
			SettingsValus.setValusInt(Studymode.this, "index5", currentId);
			break;
		case 6:
			SettingsValus.setValusInt(Studymode.this, "index6", currentId);
			break;
		case 7:
			SettingsValus.setValusInt(Studymode.this, "index7", currentId);
			break;

		case 8:
			SettingsValus.setValusInt(Studymode.this, "index8", currentId);
			break;
		case 9:
			SettingsValus.setValusInt(Studymode.this, "index9", currentId);
			break;
		case 10:
			SettingsValus.setValusInt(Studymode.this, "index10", currentId);
			break;
		}
		// Pauses the music but keeps the player so onResume can continue it.
		if (bgmusicPlayer != null) {
			if (bgmusicPlayer.isPlaying()) {
				bgmusicPlayer.pause();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Reads the saved index for this deck, defaulting to 0. This also runs right after
		// onCreate, so it decides the first card actually shown.
		switch (Currt_study_id) {
		case 1: 
			currentId = SettingsValus.getValusInt(Studymode.this, "index1", 0); 
			break;
		case 2: 
			currentId = SettingsValus.getValusInt(Studymode.this, "index2", 0);
			break;
		case 3: 
			currentId = SettingsValus.getValusInt(Studymode.this, "index3", 0);
			break;
		case 4:
			currentId = SettingsValus.getValusInt(Studymode.this, "index4", 0);
			break;
		case 5:
			currentId = SettingsValus.getValusInt(Studymode.this, "index5", 0);
			break;
		case 6:
			currentId = SettingsValus.getValusInt(Studymode.this, "index6", 0);
			break;
		case 7:
			currentId = SettingsValus.getValusInt(Studymode.this, "index7", 0);
			break;

		case 8:
			currentId = SettingsValus.getValusInt(Studymode.this, "index8", 0);
			break;
		case 9:
			currentId = SettingsValus.getValusInt(Studymode.this, "index9", 0);
			break;
		case 10:
			currentId = SettingsValus.getValusInt(Studymode.this, "index10", 0);
			break;
		}
		setContent(currentId);
		// Plays the card's A audio on every resume, including the first one.
		playMedia(currentId, 0);

		// Resumes the background music paused in onPause, but only while the sound toggle is on.
		if (bgmusicPlayer != null && bgSoundState)
			bgmusicPlayer.start();
	}

	// 播放媒体的方法
	private void playMedia(int id, int type) {

		// Type 0 builds the name a<id+1> and type 1 builds b<id+1>; for example, index 4 in deck 6
		// gives media/date6/a5.mp3.
		String strMediaName = null;
		if (type == 0) // 播放A文件
			strMediaName = "a" + String.valueOf(id + 1) + Currt_Media_format;
		else if (type == 1) // 播放B文件
			strMediaName = "b" + String.valueOf(id + 1) + Currt_Media_format;

		try {
			// openFd supplies the offset and length inside the asset, which setDataSource uses so
			// only this clip is read.
			AssetFileDescriptor aFile = getAssets().openFd(Currt_Media_path + strMediaName);

			if (cardContentPlayer != null) {
				// reset returns the player to its idle state so a new data source can be set.
				cardContentPlayer.reset();
				if (cardContentPlayer.isPlaying()) {
					cardContentPlayer.stop();
					cardContentPlayer.release();
					cardContentPlayer = null;
				}
			}

			cardContentPlayer.setDataSource(aFile.getFileDescriptor(),
					aFile.getStartOffset(), aFile.getLength());
			// The descriptor can be closed once setDataSource has taken the file.
			aFile.close();
			// prepare is synchronous, so the clip is loaded before start is called.
			cardContentPlayer.prepare();
			cardContentPlayer.start();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Acts only while a player exists. It releases that player and creates a fresh one for the
	 * game music, so starting again after stopbgmusic works.
	 */
	private void playbgmusic() {
		if (bgmusicPlayer != null) {
			if (bgmusicPlayer.isPlaying()) {
				bgmusicPlayer.stop();
			}
			bgmusicPlayer.reset();
			bgmusicPlayer.release();
			bgmusicPlayer = null;

			bgmusicPlayer = MediaPlayer.create(Studymode.this, R.raw.gamebg);
			bgmusicPlayer.start();
			// On the first completion the listener restarts playback and turns on looping, so the
			// track repeats from then on.
			bgmusicPlayer.setOnCompletionListener(new OnCompletionListener() {

				public void onCompletion(MediaPlayer mp) {
					bgmusicPlayer.start();
					bgmusicPlayer.setLooping(true);
				}
			});
		}
	}

	// 停止背景音乐
	private void stopbgmusic() {
		// Stops without releasing; playbgmusic later replaces the stopped player.
		if (bgmusicPlayer != null) {
			if (bgmusicPlayer.isPlaying()) {
				bgmusicPlayer.stop();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Each of the four players still held is stopped and released when the screen is
		// destroyed.
		if (clickPlayer != null) {
			clickPlayer.stop();
			clickPlayer.release();
		}

		if (cardMovePlayer != null) {
			cardMovePlayer.stop();
			cardMovePlayer.release();
		}

		if (cardContentPlayer != null) {
			cardContentPlayer.stop();
			cardContentPlayer.release();
		}

		if (bgmusicPlayer != null) {
			bgmusicPlayer.stop();
			bgmusicPlayer.release();
		}

	}
}
