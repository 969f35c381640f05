/*
 * Runs a pairs-matching card game: eight card numbers are drawn from the asset set chosen by a
 * stored study id, dealt twice into sixteen shuffled slots, and matched two taps at a time.
 * onCreate builds the background, card and text views from coordinate tables scaled to the screen,
 * starts the decorative animations, deals the cards, and then creates the media players. Each tap
 * outlines a card and plays its sound, and a second, different tap compares the two slots' numbers
 * in cardcontentTotal. Matched pairs are hidden with an explosion effect, and mismatches lose
 * their outline. A worker thread counts seconds into billboard_time and posts to the handler,
 * which redraws the billboard on the UI thread; the eighth match stops it and shows the game-over
 * image and the replay button.
 */
package com.pelvalix.vertcal.etjy;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class FindSamemode extends Activity {

	private RelativeLayout rLayout;
	private ImageView[] view;

	/**
	 * Asset folders and audio extension for the current set, chosen in onCreate. Card n loads
	 * Currt_Card_Path + "c" + n + ".png" and plays Currt_Media_path + "a" + n +
	 * Currt_Media_format.
	 */
	private String Currt_Card_Path, Currt_Media_path, Currt_Media_format;
	/**
	 * Max_count is how many numbered cards the set holds; dealt numbers fall in 1 to Max_count.
	 */
	private int Currt_study_id, Max_count;
	private TextView txt_billboard;
	private TextView[] Txtview;

	private String billboard_text;

	private ExplosionField mExplosionField;

	MyAnimation myanimacaoAnimation;
	MyAnimation sheepAnim;
	MyOnceAnimation sheepfaileAnim, sheeppassAnim;
	// 棉羊动画
	private ImageView img_animacao, img_catavento, img_sheep, img_cloud1,
			img_cloud2;// 棉羊的位置
	// 棉羊中的动画
	private Animation anim_rotate;// 旋转风车
	private TranslateAnimation anim_cloud, anim_cloud2;// 云彩
	private ImageView btn_sound, btn_close, btn_playgame;
	private ImageView img_gameover;
	Animation anim_click; // 按下按钮背景动画

	Animation animleft, animRight, anim_gameover;

	private ImageView[] card_view;// 存储卡片的位置
	private static int textSize2 = 20;// 标题的大小
	/**
	 * cardcontent holds the eight drawn numbers, cardcontent2 lists them twice, and
	 * cardcontentTotal maps each of the sixteen slots to its card number.
	 */
	private int[] cardcontent, cardcontent2, cardcontentTotal;// 卡片编号
	/**
	 * FirstSelectCard is meaningful only while isFirstSelect is false; compareCard sets
	 * isFirstSelect back to true after every comparison.
	 */
	private ImageView FirstSelectCard;// 第一次点击的卡片
	private boolean isFirstSelect = true;// 是否是第一次点击哪一张

	private int[] animsheepID1 = { R.drawable.frame_1, R.drawable.frame_1,
			R.drawable.frame_1, R.drawable.frame_1, R.drawable.frame_1,
			R.drawable.frame_1, R.drawable.frame_1, R.drawable.frame_1,
			R.drawable.frame_1, R.drawable.frame_1, R.drawable.frame_1,
			R.drawable.frame_2, R.drawable.frame_1, R.drawable.frame_2 };// 棉羊显示
	private int[] animsheepfaileId = { R.drawable.faile_1, R.drawable.faile_2,
			R.drawable.faile_3, R.drawable.faile_4, R.drawable.faile_5,
			R.drawable.faile_6 };// 棉羊显示
	private int[] animsheeppassId = { R.drawable.pass1, R.drawable.pass2,
			R.drawable.pass3, R.drawable.pass2, R.drawable.pass3,
			R.drawable.pass2, R.drawable.pass3, R.drawable.pass4 };// 棉羊显示
	private int[] animsheepoverId = { R.drawable.over_1, R.drawable.over_2 };// 棉羊显示

	private int img_animsheepDurations = 80;// 棉羊显示
	private int img_animsheepDurations2 = 110;// 棉羊显示
	private int img_animsheepDurations3 = 150;// 棉羊显示
	/**
	 * Counts matched pairs; with sixteen cards there are eight pairs, so 8 ends the game.
	 */
	private int PASS_STEP_NUM = 0;// 正确次数

	AssetManager assetManager = null;

	private int[] animacaoID = { R.drawable.animacao1, R.drawable.animacao2,
			R.drawable.animacao3, R.drawable.animacao4, R.drawable.animacao5,
			R.drawable.animacao6, R.drawable.animacao7, R.drawable.animacao8,
			R.drawable.animacao9, R.drawable.animacao10, R.drawable.animacao11 };

	private int img_animacaoDurations = 300;

	MediaPlayer clickPlayer = null, mediaCard = null, mediaCustom = null;
	private MediaPlayer bgmusicPlayer;
	private boolean bgSoundState = true;// 是否开启背景声音
	/**
	 * Written on the UI thread and read in the timer thread's loop condition.
	 */
	private boolean isGamePlaying = true;

	public final int MSG_UPDATE_TIMER = 1;
	public final int MSG_STOP_TIMER = 2;
	Thread Timerthread;
	/**
	 * Incremented once a second by the timer thread and shown by UpdateBillboard.
	 */
	private int billboard_time = 0;// 记时

	/**
	 * Built as a field while the activity is created on the UI thread, so both messages are
	 * handled there, where views may be touched.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			super.handleMessage(message);
			switch (message.what) {
			case MSG_UPDATE_TIMER:
				UpdateBillboard();
				break;
			case MSG_STOP_TIMER:
				// The interrupt wakes the timer thread from its one-second sleep so it ends without
				// counting another second.
				isGamePlaying = false;
				Timerthread.interrupt();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.samemode);

		rLayout = findViewById(R.id.samemode);

		// 卡片路径
		Currt_study_id = SettingsValus.getValusInt(FindSamemode.this,
				"studyid", 1);
		// An id outside 1 to 10 leaves the paths null and Max_count at zero.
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

		// Order matters: SetImgAnim needs the background views from initItems, UpdateBillboard
		// needs txt_billboard from initItemsText, and startGame needs card_view and the game-over
		// views from initItems2.
		initItems();
		initItems2();
		initItemsText();
		SetImgAnim();
		UpdateBillboard();

		btn_close.setOnClickListener(new MenuAction());
		btn_sound.setOnClickListener(new MenuAction());
		btn_playgame.setOnClickListener(new MenuAction());

		startGame();// 开始游戏

		// The players are created only after startGame, which plays nothing; playbgmusic below
		// acts only when bgmusicPlayer is already non-null.
		mediaCard = new MediaPlayer();
		mediaCard.setAudioStreamType(AudioManager.STREAM_MUSIC);

		mediaCustom = new MediaPlayer();
		mediaCustom.setAudioStreamType(AudioManager.STREAM_MUSIC);

		bgmusicPlayer = new MediaPlayer();
		bgmusicPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

		clickPlayer = new MediaPlayer();
		clickPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);// 点击按钮声音

		mExplosionField = ExplosionField.attach2Window(this);
		if (bgSoundState) {
			playbgmusic();
		}
		if (Constants.ENABLE_AD) {
			new AdCSJ(this).useCSJAd();
		}
	}

	// 初始化背景
	private void initItems() {

		WindowManager wm = this.getWindowManager();
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		// Each table row gives x, y, width, height, drawable and view id in a DEFAULT_WIDTH by
		// DEFAULT_HEIGHT design space. Multiplying before dividing keeps integer precision, so a
		// design x of 100 on a display twice DEFAULT_WIDTH wide becomes 200.
		int length = Paramter.ANIMBACKGROUND_ICON.length;
		view = new ImageView[length];
		for (int i = 0; i < length; i++) {
			view[i] = new ImageView(this);
			ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(
					Paramter.ANIMBACKGROUND_ICON[i][2] * width / Paramter.DEFAULT_WIDTH,
					Paramter.ANIMBACKGROUND_ICON[i][3] * height / Paramter.DEFAULT_HEIGHT);
			margin.setMargins(Paramter.ANIMBACKGROUND_ICON[i][0] * width / Paramter.DEFAULT_WIDTH,
					Paramter.ANIMBACKGROUND_ICON[i][1] * height / Paramter.DEFAULT_HEIGHT, 0, 0);

			view[i].setImageResource(Paramter.ANIMBACKGROUND_ICON[i][4]);
			view[i].setLayoutParams(new RelativeLayout.LayoutParams(margin));

			rLayout.addView(view[i]);

			// The view id from column 5 is what MenuAction and CardClickAction switch on.
			Paramter.SelectID = Paramter.ANIMBACKGROUND_ICON[i][5];
			view[i].setId(Paramter.SelectID);
		}

		// Rows 0 to 3 are kept in their own fields because initItems2 replaces the view array
		// next.
		img_animacao = view[0];
		img_catavento = view[3];
		img_catavento.setVisibility(View.GONE);
		img_cloud1 = view[1];
		img_cloud2 = view[2];

		// ImageView.setAlpha(int) takes 0 to 255, so 100 leaves these images partly transparent.
		img_animacao.setAlpha(100);
		img_catavento.setAlpha(100);
		img_cloud1.setAlpha(100);
		img_cloud2.setAlpha(100);

	}

	private void initItems2() {
		WindowManager wm = this.getWindowManager();
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		int length = Paramter.FINDSAME_ICON.length;
		// Replaces the array filled by initItems; those background views stay in the layout and in
		// their img_ fields.
		view = new ImageView[length];
		for (int i = 0; i < length; i++) {
			view[i] = new ImageView(this);
			ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(
					Paramter.FINDSAME_ICON[i][2] * width / Paramter.DEFAULT_WIDTH,
					Paramter.FINDSAME_ICON[i][3] * height / Paramter.DEFAULT_HEIGHT);
			margin.setMargins(Paramter.FINDSAME_ICON[i][0] * width / Paramter.DEFAULT_WIDTH,
					Paramter.FINDSAME_ICON[i][1] * height / Paramter.DEFAULT_HEIGHT, 0, 0);

			view[i].setImageResource(Paramter.FINDSAME_ICON[i][4]);
			view[i].setLayoutParams(new RelativeLayout.LayoutParams(margin));
			view[i].setScaleType(ImageView.ScaleType.FIT_XY);// 自动适应控件大小
			rLayout.addView(view[i]);

			Paramter.SelectID = Paramter.FINDSAME_ICON[i][5];
			view[i].setId(Paramter.SelectID);
		}
		// Rows 0 to 2 are the controls and sheep, rows 3 to 18 the sixteen cards, and rows 19 and
		// 20 the game-over image and replay button.
		btn_sound = view[0];
		btn_close = view[1];
		img_sheep = view[2];
		img_gameover = view[19];
		btn_playgame = view[20];

		card_view = new ImageView[16];
		// CardClickAction and compareCard index cardcontentTotal with id minus 7, so the card rows
		// must carry ids 7 to 22 in slot order.
		for (int i = 0; i < 16; i++) {
			card_view[i] = view[i + 3];// 跳过前三个控件
			card_view[i].setOnClickListener(new CardClickAction());
		}
	}

	/**
	 * 添加文字
	 */
	private void initItemsText() {

		WindowManager wm = this.getWindowManager();
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		int length = Paramter.FINDSAME_TEXT.length;
		Txtview = new TextView[length];
		for (int i = 0; i < length; i++) {
			Txtview[i] = new TextView(this);
			ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(
					Paramter.FINDSAME_TEXT[i][2] * width / Paramter.DEFAULT_WIDTH,
					Paramter.FINDSAME_TEXT[i][3] * height / Paramter.DEFAULT_HEIGHT);
			margin.setMargins(Paramter.FINDSAME_TEXT[i][0] * width / Paramter.DEFAULT_WIDTH,
					Paramter.FINDSAME_TEXT[i][1] * height / Paramter.DEFAULT_HEIGHT, 0, 0);

			Txtview[i].setBackgroundDrawable(getResources().getDrawable(
					Paramter.FINDSAME_TEXT[i][4]));
			Txtview[i]
					.setLayoutParams(new RelativeLayout.LayoutParams(margin));

			rLayout.addView(Txtview[i]);

			Paramter.SelectID = Paramter.FINDSAME_TEXT[i][5];
			Txtview[i].setId(Paramter.SelectID);
		}
		// Only the first text view becomes the billboard; its look is set in UpdateBillboard.
		txt_billboard = Txtview[0];
	}

	// 开始动画
	private void SetImgAnim() {
		// The frame arrays and per-frame durations are passed to MyAnimation together.
		myanimacaoAnimation = new MyAnimation(img_animacao, animacaoID,
				img_animacaoDurations);
		sheepAnim = new MyAnimation(img_sheep, animsheepID1,
				img_animsheepDurations);

		anim_rotate = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
		anim_rotate.setInterpolator(new LinearInterpolator());// 匀速旋转
		img_catavento.setAnimation(anim_rotate);
		img_catavento.startAnimation(anim_rotate);

		WindowManager wm = this.getWindowManager();
		int width = wm.getDefaultDisplay().getWidth();
		// The first cloud slides one screen width to the right, and the second, below, slides the
		// same distance to the left.
		anim_cloud = new TranslateAnimation(0, width, 0, 0);// 右移
		// INFINITE repeats forever, and REVERSE slides the cloud back, taking 6
		// seconds each way.
		anim_cloud.setRepeatCount(Animation.INFINITE);
		anim_cloud.setRepeatMode(Animation.REVERSE);
		anim_cloud.setDuration(6000);

		img_cloud1.startAnimation(anim_cloud);

		anim_cloud2 = new TranslateAnimation(width, 0, 0, 0);// 左移
		anim_cloud2.setRepeatCount(Animation.INFINITE);
		anim_cloud2.setRepeatMode(Animation.REVERSE);
		anim_cloud2.setDuration(6000);
		img_cloud2.startAnimation(anim_cloud2);

		// These are loaded once and reused: anim_click on the menu buttons and anim_gameover in
		// gameOver.
		anim_click = AnimationUtils.loadAnimation(this, R.anim.anim_click);
		anim_gameover = AnimationUtils.loadAnimation(this,
				R.anim.anim_gameover);
		animleft = AnimationUtils.loadAnimation(this, R.anim.slide_in_left);
		animRight = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);

	}

	/*
	 * 点击菜单
	 */
	class MenuAction implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			playclickmusic();

			switch (v.getId()) {
			// Replay launches a fresh instance of this activity and finishes this one, so every
			// field and view is rebuilt in onCreate rather than reset by startGame.
			case 24:// 再玩一次
				Intent intent = new Intent(FindSamemode.this,
						FindSamemode.class);
				FindSamemode.this.startActivity(intent);
				FindSamemode.this.overridePendingTransition(R.anim.popup_enter,
						R.anim.popup_exit);
				FindSamemode.this.finish();
				break;
			// Turning sound off only stops the background player; playbgmusic later rebuilds it
			// from the raw resource, since a stopped MediaPlayer must be prepared again before it
			// can start.
			case 4:// 声音开关
				v.startAnimation(anim_click);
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
			case 5:// 关闭
				v.startAnimation(anim_click);
				finish();
				break;
			}
		}
	}

	class CardClickAction implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// The padding makes room for the border drawable to show around the card image; a
			// mismatch clears it in compareCard.
			v.setPadding(5, 5, 5, 5);// 设置背景出现边框
			v.setBackgroundResource(R.drawable.img_border);
			// The sound plays on every tap, including a second tap on the already selected card.
			playMediaCard(cardcontentTotal[v.getId() - 7]);

			// A second tap on the same card keeps it selected and compares nothing.
			if (isFirstSelect == true) {
				FirstSelectCard = (ImageView) v;
				isFirstSelect = false;
			} else if (FirstSelectCard.getId() != v.getId()) {
				compareCard(FirstSelectCard, (ImageView) v);
			}
		}
	}

	// 播放
	private void playMediaCard(int cardnumber) {
		// For card 12 in set 6 this builds "a12.mp3" under "media/date6/".
		String filename = "a" + String.valueOf(cardnumber) + Currt_Media_format;
		if (mediaCard != null) {
			mediaCard.reset();
			if (mediaCard.isPlaying()) {
				mediaCard.stop();
				mediaCard.release();
				mediaCard = null;
			}
		}
		try {
			AssetFileDescriptor fd = getAssets().openFd(
					Currt_Media_path + filename);
			mediaCard.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(),
					fd.getLength());
			fd.close();
			mediaCard.prepare();
			mediaCard.start();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void compareCard(ImageView first, ImageView sec) {
		// Cards match by number, not by view, so if two of the eight draws were equal, any two of
		// those four cards count as a pair.
		if (cardcontentTotal[first.getId() - 7] == cardcontentTotal[sec.getId() - 7]) {
			first.setVisibility(View.GONE);
			sec.setVisibility(View.GONE);
			mExplosionField.explode(first);
			mExplosionField.explode(sec);

			sheepAnim.stop();
			sheeppassAnim = new MyOnceAnimation(img_sheep, animsheeppassId,
					img_animsheepDurations2);
			PlayCustomMedia(R.raw.comp_pass);
			// gameOver runs on the eighth pair, after the pass sound has been started.
			PASS_STEP_NUM++;
			if (PASS_STEP_NUM == 8) {
				gameOver();
			}

		} else {
			// Clearing the background removes the selection border added on tap.
			first.setBackgroundResource(0);
			sec.setBackgroundResource(0);

			sheepAnim.stop();
			sheepfaileAnim = new MyOnceAnimation(img_sheep, animsheepfaileId,
					img_animsheepDurations2);
			PlayCustomMedia(R.raw.comp_faile);

		}
		// Runs for both outcomes, so the next tap always starts a new pair.
		isFirstSelect = true;
	}

	private void gameOver() {
		isGamePlaying = false;
		// isGamePlaying is cleared here as well, so the timer loop ends even before the handler
		// delivers MSG_STOP_TIMER.
		handler.sendEmptyMessage(MSG_STOP_TIMER);
		PlayCustomMedia(R.raw.gemeover);
		img_gameover.setVisibility(View.VISIBLE);
		img_gameover.startAnimation(anim_gameover);
		btn_playgame.setVisibility(View.VISIBLE);

	}

	/** 按钮声音 */
	private void playclickmusic() {
		// Each click releases the previous player and creates a new one from the raw resource, so
		// rapid taps restart the sound.
		if (clickPlayer != null) {
			if (clickPlayer.isPlaying()) {
				clickPlayer.stop();
			}
			clickPlayer.reset();
			clickPlayer.release();
			clickPlayer = null;
		}
		clickPlayer = MediaPlayer.create(FindSamemode.this, R.raw.click);
		clickPlayer.start();
	}

	private void startGame() {
		img_gameover.setVisibility(View.GONE);
		btn_playgame.setVisibility(View.GONE);

		// Resets the counters for a fresh deal; UpdateBillboard ran earlier in onCreate with the
		// field's initial zero.
		PASS_STEP_NUM = 0;
		isGamePlaying = true;
		billboard_time = 0;
		cardcontent = new int[8];
		cardcontent2 = new int[16];
		cardcontentTotal = new int[16];
		int i = 0;
		int randomint;
		for (i = 0; i < 8; i++) {
			// The remainder falls in 0 to Max_count minus 1, so after adding 1 the card numbers
			// run from 1 to Max_count; draws may repeat.
			randomint = Math.abs(new Random().nextInt()) % Max_count;
			cardcontent[i] = randomint + 1;
			Log.d("moon", "randomint  = " + cardcontent[i]);
		}

		// temp is a random ordering of the slots 0 to 15, each appearing once.
		int[] temp = randomArray(0, 15, 16);// 此处显示的是0-15之间的随机数。
		for (i = 0; i < 16; i++) {
			if (i < 8) {
				cardcontent2[i] = cardcontent[i];
			} else {
				cardcontent2[i] = cardcontent[i - 8];
			}

			// Entries i and i + 8 of cardcontent2 hold the same number, so if temp[0] is 5 and
			// temp[8] is 12, slots 5 and 12 both get cardcontent[0].
			cardcontentTotal[temp[i]] = cardcontent2[i];
		}

		// 载入图片
		assetManager = getAssets();
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		options.inPurgeable = true; // 当存储Pixel的内存空间在系统内存不足时是否可以被回收
		options.inInputShareable = true; // inPurgeable为True的情况下才生效，是否可以共享一个InputStream

		options.inSampleSize = 1;// 图片的大小

		Bitmap bitmap = null;
		for (i = 0; i < 16; i++) {
			try {
				InputStream is = assetManager.open(Currt_Card_Path + "c"
						+ cardcontentTotal[i] + ".png");
				// copy makes a mutable ARGB_8888 bitmap from the decoded one before rounding.
				bitmap = BitmapFactory
						.decodeStream(is, null,
								options).copy(Bitmap.Config.ARGB_8888, true);
				is.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			// Rounds the corners with a 10-pixel radius before the bitmap goes onto the card in
			// slot i.
			bitmap = toRoundCornerImage(bitmap, 10);
			card_view[i].setBackgroundResource(0);
			// Cards hidden by an earlier match are shown again and lose any leftover border.
			card_view[i].setVisibility(View.VISIBLE);
			card_view[i].setImageBitmap(bitmap);
		}

		// Starts a new timer thread for this deal; it runs while isGamePlaying stays true.
		recordtimer();// 记时

	}

	/**
	 * 设置时间
	 */
	private void recordtimer() {
		Timerthread = new Thread(new Runnable() {
			@Override
			public void run() {
				// Adds one second per loop and posts a redraw. It stops once gameOver or onDestroy
				// clears isGamePlaying, at once when its sleep is interrupted.
				while (isGamePlaying) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {

						e.printStackTrace();
						break;
					}
					// The increment happens on this thread; UpdateBillboard reads the value on the
					// UI thread when the message arrives.
					billboard_time++;
					handler.sendEmptyMessage(MSG_UPDATE_TIMER);// 发送通知更新界面
				}
			}
		});
		Timerthread.start();
	}

	/**
	 * Returns a new ARGB_8888 bitmap the same size as the input, with corners of radius pixels
	 * made transparent; the input is left unchanged.
	 */
	public static Bitmap toRoundCornerImage(Bitmap bitmap, int pixels) {
		Bitmap roundCornerImage = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(roundCornerImage);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		RectF rectF = new RectF(rect);
		float roundPx = pixels;
		paint.setAntiAlias(true);
		// The canvas starts fully transparent, and the rounded rectangle marks the area to keep;
		// its colour only needs to be opaque.
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xFF424242);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
		// With SRC_IN, the source bitmap is drawn only where the rounded rectangle already has
		// pixels, so everything outside the corners stays transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return roundCornerImage;
	}

	/**
	 * Returns n distinct values from min to max in random order, or null when the range is
	 * reversed or smaller than n. With 0, 15 and 16 it is a full shuffle of 0 to 15.
	 */
	public static int[] randomArray(int min, int max, int n) {
		int len = max - min + 1;

		if (max < min || n > len) {
			return null;
		}

		// 初始化给定范围的待选数组
		int[] source = new int[len];
		for (int i = min; i < min + len; i++) {
			source[i - min] = i;
		}

		int[] result = new int[n];
		Random rd = new Random();
		int index = 0;
		for (int i = 0; i < result.length; i++) {
			// 待选列表(source)中 随机挑选一个元素
			// 取余后得到 0 -（len-1) 之间的下标
			index = Math.abs(rd.nextInt() % len--);

			result[i] = source[index];
			// 将已选中的元素用 待选元素中最后一个替代
			source[index] = source[len];
		}
		return result;
	}

	/**
	 * Same release-and-recreate pattern as playclickmusic, so a new pass, fail or game-over sound
	 * cuts off the previous one.
	 */
	private void PlayCustomMedia(int fangyan_sound) {
		if (mediaCustom != null) {
			if (mediaCustom.isPlaying()) {
				mediaCustom.stop();
			}
			mediaCustom.reset();
			mediaCustom.release();
			mediaCustom = null;
		}
		mediaCustom = MediaPlayer.create(FindSamemode.this, fangyan_sound);
		mediaCustom.start();
	}

	/**
	 * 播放背景音乐
	 */
	private void playbgmusic() {
		if (bgmusicPlayer != null) {
			if (bgmusicPlayer.isPlaying()) {
				bgmusicPlayer.stop();
			}
			bgmusicPlayer.reset();
			bgmusicPlayer.release();
			bgmusicPlayer = null;
			// Recreating from the raw resource returns a prepared player, so start can follow at
			// once.
			bgmusicPlayer = MediaPlayer.create(FindSamemode.this, R.raw.gamebg);// 播放背景音乐
			bgmusicPlayer.start();
			bgmusicPlayer
					.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						public void onCompletion(MediaPlayer mp) {
							bgmusicPlayer.start();
							bgmusicPlayer.setLooping(true);
						}

					});
		}
	}

	/**
	 * 停止播放背景音乐
	 */
	private void stopbgmusic() {
		// stop, not pause, is used here; onPause uses pause so that onResume can simply call
		// start.
		if (bgmusicPlayer != null && bgmusicPlayer.isPlaying()) {
			bgmusicPlayer.stop();
		}
	}

	/**
	 * 更新记时
	 */
	private void UpdateBillboard() {
		// The font, size, colour and padding are reapplied on every tick; only the text changes
		// between calls.
		Typeface face = Typeface.createFromAsset(getAssets(),
				"fonts/shaoer.ttf");

		txt_billboard.setTypeface(face);// 字体
		txt_billboard.setTextSize(textSize2);// 文字尺寸
		txt_billboard.setTextColor(getResources().getColor(R.color.white));
		txt_billboard.setGravity(Gravity.CENTER);// 居中
		txt_billboard.setPadding(0, 20, 0, 0);// 上内边距

		// After 37 seconds the billboard reads "37 " followed by the billboard_miao string.
		billboard_text = String.valueOf(billboard_time) + " "
				+ getString(R.string.billboard_miao);
		txt_billboard.setText(billboard_text);

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// onResume also runs right after onCreate, when the music has already started.
		if (bgmusicPlayer != null && bgSoundState) {
			bgmusicPlayer.start();
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		if (bgmusicPlayer != null && bgmusicPlayer.isPlaying()) {
			bgmusicPlayer.pause();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the flag and interrupting the thread ends the timer loop at once, so no tick
		// message arrives after the activity is destroyed.
		isGamePlaying = false;
		Timerthread.interrupt();
		if (clickPlayer != null) {
			clickPlayer.stop();
			clickPlayer.release();
		}
		if (mediaCard != null) {
			mediaCard.stop();
			mediaCard.release();
		}
		if (mediaCustom != null) {
			mediaCustom.stop();
			mediaCustom.release();
		}
		
		if (bgmusicPlayer != null) {
			bgmusicPlayer.stop();
			bgmusicPlayer.release();
		}
	}

}
