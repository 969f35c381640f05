/*
 * Runs a matching game for the study chosen in settings. onCreate picks the asset folders and card
 * count, builds the background and game views from Paramter tables scaled to the screen, starts
 * the decorative animations and deals three cards with startGame. The card number of every card
 * view lives in cardcontentTotal, indexed by view id minus 7; the touch listener reads it to play
 * a card's sound, and dropCard reads it to decide a match. dropCard counts matches in
 * PASS_STEP_NUM and calls gameOver at three, and replay restarts the whole activity. onDestroy
 * releases all four MediaPlayer fields.
 */
package com.pelvalix.vertcal.etjy;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.InputStream;

/**
 * Drag game: three cards of the study in the left column, the same three shuffled in the right
 * column. A left card dropped on its twin explodes with it; dropped on another card it goes back.
 */
public class Draftmode extends Activity {

	/**
	 * Root layout of the draftmode screen; every generated view is added to it.
	 */
	private RelativeLayout rLayout;
	/**
	 * Holds the background views first, then is replaced by the game views in initItems2, so any
	 * later index such as view[11] refers to a Paramter.DRAFT_ICON row.
	 */
	private ImageView[] view;

	/**
	 * Asset folders and sound extension of the current study, set by the switch in onCreate; a
	 * study id outside 1 to 10 leaves them null and Max_count 0.
	 */
	private String Currt_Card_Path, Currt_Media_path, Currt_Media_format;
	/**
	 * Max_count is the highest card number and the upper bound when startGame draws cards, so
	 * files c1.png to c<Max_count>.png are expected in the card folder.
	 */
	private int Currt_study_id, Max_count;

	private ExplosionField mExplosionField;

	/**
	 * Frame animations of img_animacao and of the sheep; sheepAnim is stopped before a pass or
	 * fail animation takes over img_sheep.
	 */
	MyAnimation myanimacaoAnimation;
	MyAnimation sheepAnim;
	/**
	 * One-shot sheep animations, created anew for each drop that lands on a card.
	 */
	MyOnceAnimation sheepfaileAnim, sheeppassAnim;
	private ImageView img_animacao, img_catavento, img_sheep, img_cloud1,
			img_cloud2;
	private Animation anim_rotate;
	private TranslateAnimation anim_cloud, anim_cloud2;
	private ImageView btn_sound, btn_close, btn_playgame, img_gameover;
	Animation anim_click, anim_gameover;

	/**
	 * card_view[0..2] are the right column and [3..5] the left, since they are taken from view
	 * rows 3 to 8 in order.
	 */
	private ImageView[] card_view;// 右列 7-9, 左列 10-12
	private int[] cardcontentTotal;// 卡片编号, 按 id-7

	/**
	 * Idle sheep frames: frame_1 eleven times, then frame_2, frame_1, frame_2, so frame_2 shows
	 * only briefly in each cycle.
	 */
	private int[] animsheepID1 = { R.drawable.frame_1, R.drawable.frame_1,
			R.drawable.frame_1, R.drawable.frame_1, R.drawable.frame_1,
			R.drawable.frame_1, R.drawable.frame_1, R.drawable.frame_1,
			R.drawable.frame_1, R.drawable.frame_1, R.drawable.frame_1,
			R.drawable.frame_2, R.drawable.frame_1, R.drawable.frame_2 };
	private int[] animsheepfaileId = { R.drawable.faile_1, R.drawable.faile_2,
			R.drawable.faile_3, R.drawable.faile_4, R.drawable.faile_5,
			R.drawable.faile_6 };
	private int[] animsheeppassId = { R.drawable.pass1, R.drawable.pass2,
			R.drawable.pass3, R.drawable.pass2, R.drawable.pass3,
			R.drawable.pass2, R.drawable.pass3, R.drawable.pass4 };

	/**
	 * Frame durations handed to the animation helpers: 80 for the idle sheep, 110 for the pass and
	 * fail animations.
	 */
	private int img_animsheepDurations = 80;
	private int img_animsheepDurations2 = 110;
	/**
	 * Pairs matched in this round; reaching 3 calls gameOver, and startGame resets it.
	 */
	private int PASS_STEP_NUM = 0;// 正确次数

	private int[] animacaoID = { R.drawable.animacao1, R.drawable.animacao2,
			R.drawable.animacao3, R.drawable.animacao4, R.drawable.animacao5,
			R.drawable.animacao6, R.drawable.animacao7, R.drawable.animacao8,
			R.drawable.animacao9, R.drawable.animacao10, R.drawable.animacao11 };
	private int img_animacaoDurations = 300;

	/**
	 * All four players are created in onCreate; the click, custom and background players are
	 * released and rebuilt on each use, while mediaCard is reset and reused.
	 */
	MediaPlayer clickPlayer = null, mediaCard = null, mediaCustom = null;
	private MediaPlayer bgmusicPlayer;
	/**
	 * Checked again in onResume, so a muted game stays silent after coming back.
	 */
	private boolean bgSoundState = true;// 是否开启背景声音

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.draftmode);

		rLayout = findViewById(R.id.draftmode);

		// 卡片路径
		Currt_study_id = SettingsValus.getValusInt(Draftmode.this, "studyid", 1);
		// Each study maps to its own folders under pic/ and media/; studies 1 to 5 use .ogg sounds
		// and 6 to 10 .mp3. Example: study 6 draws cards from 1 to 108 in pic/date6/, with sounds
		// such as media/date6/a12.mp3.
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

		// initItems must come first because it fills the img_ fields the animations use, and
		// initItems2 must run before startGame, which writes into card_view and img_gameover.
		initItems();
		initItems2();
		SetImgAnim();

		btn_close.setOnClickListener(new MenuAction());
		btn_sound.setOnClickListener(new MenuAction());
		btn_playgame.setOnClickListener(new MenuAction());

		// Dealing before the players exist works because startGame plays no sound; card sounds
		// only come from later touches.
		startGame();// 开始游戏

		mediaCard = new MediaPlayer();
		mediaCard.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaCustom = new MediaPlayer();
		mediaCustom.setAudioStreamType(AudioManager.STREAM_MUSIC);
		bgmusicPlayer = new MediaPlayer();
		bgmusicPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		clickPlayer = new MediaPlayer();
		clickPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

		// The explosion layer is added after the game views, so it is drawn on top of them.
		mExplosionField = ExplosionField.attach2Window(this);
		if (bgSoundState) {
			playbgmusic();
		}
		// The ad is set up only when the process-wide flag is on.
		if (Constants.ENABLE_AD) {
			new AdCSJ(this).useCSJAd();
		}
	}

	// 初始化背景
	private void initItems() {
		// Each ANIMBACKGROUND_ICON row holds x, y, width and height in design pixels, then a
		// drawable and a view id. Sizes are scaled by screen size over DEFAULT_WIDTH or
		// DEFAULT_HEIGHT, multiplying before the integer division; a width entry of 200 on a
		// screen twice the design width becomes 400 pixels.
		WindowManager wm = this.getWindowManager();
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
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
			Paramter.SelectID = Paramter.ANIMBACKGROUND_ICON[i][5];
			view[i].setId(Paramter.SelectID);
		}
		// The row order fixes the roles: 0 is the animated picture, 1 and 2 the clouds, and 3 the
		// rotating img_catavento, which stays hidden.
		img_animacao = view[0];
		img_catavento = view[3];
		img_catavento.setVisibility(View.GONE);
		img_cloud1 = view[1];
		img_cloud2 = view[2];
		// ImageView.setAlpha(int) takes 0 to 255, so 100 leaves these views partly transparent.
		img_animacao.setAlpha(100);
		img_catavento.setAlpha(100);
		img_cloud1.setAlpha(100);
		img_cloud2.setAlpha(100);
	}

	/**
	 * Builds the buttons, sheep, six cards, game-over picture and replay button from
	 * Paramter.DRAFT_ICON with the same scaling as initItems, plus FIT_XY so card bitmaps fill
	 * their scaled box.
	 */
	private void initItems2() {
		WindowManager wm = this.getWindowManager();
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		int length = Paramter.DRAFT_ICON.length;
		// Replaces the background array; those views stay reachable only through the img_ fields
		// set in initItems.
		view = new ImageView[length];
		for (int i = 0; i < length; i++) {
			view[i] = new ImageView(this);
			ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(
					Paramter.DRAFT_ICON[i][2] * width / Paramter.DEFAULT_WIDTH,
					Paramter.DRAFT_ICON[i][3] * height / Paramter.DEFAULT_HEIGHT);
			margin.setMargins(Paramter.DRAFT_ICON[i][0] * width / Paramter.DEFAULT_WIDTH,
					Paramter.DRAFT_ICON[i][1] * height / Paramter.DEFAULT_HEIGHT, 0, 0);
			view[i].setImageResource(Paramter.DRAFT_ICON[i][4]);
			view[i].setLayoutParams(new RelativeLayout.LayoutParams(margin));
			view[i].setScaleType(ImageView.ScaleType.FIT_XY);
			rLayout.addView(view[i]);
			// Column 5 gives the view id that MenuAction (4, 5, 14) and the card code (7 to 12)
			// switch on.
			Paramter.SelectID = Paramter.DRAFT_ICON[i][5];
			view[i].setId(Paramter.SelectID);
		}
		// Rows follow Paramter.DRAFT_ICON: 3..8 are the cards (ids 7..12), 9 game over, 10 replay.
		btn_sound = view[0];
		btn_close = view[1];
		img_sheep = view[2];
		img_gameover = view[9];
		btn_playgame = view[10];

		// Each card gets its own listener, so each keeps its own touch-down point.
		card_view = new ImageView[6];
		for (int i = 0; i < 6; i++) {
			card_view[i] = view[i + 3];
			card_view[i].setOnTouchListener(new CardTouchAction());
		}
	}

	/**
	 * Starts frame animations for img_animacao and the sheep, an endless linear rotation for
	 * img_catavento, and two clouds that slide across the full screen width in opposite directions
	 * and back, each leg taking 6000 ms. anim_click and anim_gameover are only loaded here;
	 * MenuAction and gameOver start them.
	 */
	private void SetImgAnim() {
		myanimacaoAnimation = new MyAnimation(img_animacao, animacaoID,
				img_animacaoDurations);
		sheepAnim = new MyAnimation(img_sheep, animsheepID1,
				img_animsheepDurations);

		anim_rotate = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
		anim_rotate.setInterpolator(new LinearInterpolator());
		img_catavento.setAnimation(anim_rotate);
		img_catavento.startAnimation(anim_rotate);

		int width = getWindowManager().getDefaultDisplay().getWidth();
		anim_cloud = new TranslateAnimation(0, width, 0, 0);
		anim_cloud.setRepeatCount(Animation.INFINITE);
		anim_cloud.setRepeatMode(Animation.REVERSE);
		anim_cloud.setDuration(6000);
		img_cloud1.startAnimation(anim_cloud);

		anim_cloud2 = new TranslateAnimation(width, 0, 0, 0);
		anim_cloud2.setRepeatCount(Animation.INFINITE);
		anim_cloud2.setRepeatMode(Animation.REVERSE);
		anim_cloud2.setDuration(6000);
		img_cloud2.startAnimation(anim_cloud2);

		anim_click = AnimationUtils.loadAnimation(this, R.anim.anim_click);
		anim_gameover = AnimationUtils.loadAnimation(this, R.anim.anim_gameover);
	}

	/**
	 * Handles the three buttons by their DRAFT_ICON ids, and the click sound plays first for each.
	 * Replay starts a fresh Draftmode and finishes this one instead of calling startGame, so every
	 * field starts over.
	 */
	class MenuAction implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			playclickmusic();
			switch (v.getId()) {
			case 14:// 再玩一次
				startActivity(new Intent(Draftmode.this, Draftmode.class));
				overridePendingTransition(R.anim.popup_enter, R.anim.popup_exit);
				finish();
				break;
			case 4:// 声音开关
				v.startAnimation(anim_click);
				// Muting stops the player, and unmuting goes through playbgmusic, which builds a
				// new player, because a stopped MediaPlayer has to be prepared again before it can
				// start.
				if (bgSoundState) {
					bgSoundState = false;
					stopbgmusic();
					btn_sound.setImageResource(R.drawable.sound_off);
				} else {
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

	/**
	 * Touching a card says it; a left card (id 10 to 12) also follows the finger and is dropped
	 * where it is let go.
	 */
	class CardTouchAction implements View.OnTouchListener {
		/**
		 * Raw screen position where the current touch began; the drag offset is measured from it.
		 */
		private float downX, downY;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Ids 10 to 12 are the left column; right cards only play their sound.
			boolean left = v.getId() >= 10;
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = event.getRawX();
				downY = event.getRawY();
				// id - 7 maps ids 7 to 12 onto cardcontentTotal indexes 0 to 5.
				playMediaCard(cardcontentTotal[v.getId() - 7]);
				break;
			case MotionEvent.ACTION_MOVE:
				if (left) {
					// The translation equals the finger's travel since touch-down, so moving 40 px
					// right and 10 px up gives a translation of (40, -10) and the card stays under
					// the finger.
					v.setTranslationX(event.getRawX() - downX);
					v.setTranslationY(event.getRawY() - downY);
				}
				break;
			case MotionEvent.ACTION_UP:
				if (left) {
					dropCard(v);
				}
				break;
			}
			// Consuming every event, ACTION_DOWN included, is what keeps MOVE and UP coming to
			// this listener.
			return true;
		}
	}

	// 放下卡片: 中心落在哪张右列卡片上
	private void dropCard(View card) {
		// The drop is judged by the dragged card's centre. getX and getY include the drag
		// translation, while the right cards' getLeft, getRight, getTop and getBottom are their
		// untranslated layout bounds. Example: a card at x 100 and 200 wide, dragged 300 px right,
		// has getX 400 and centre x 500.
		float x = card.getX() + card.getWidth() / 2;
		float y = card.getY() + card.getHeight() / 2;
		View target = null;
		// Only visible right cards count, and if the centre lies in several, the last one in the
		// loop wins.
		for (int i = 0; i < 3; i++) {
			View right = card_view[i];
			if (right.getVisibility() == View.VISIBLE && x >= right.getLeft()
					&& x <= right.getRight() && y >= right.getTop()
					&& y <= right.getBottom()) {
				target = right;
			}
		}
		// A match needs the same card number on both sides. The pair is hidden and handed to the
		// explosion layer, which paints the particles in its own view.
		if (target != null
				&& cardcontentTotal[target.getId() - 7] == cardcontentTotal[card.getId() - 7]) {
			card.setVisibility(View.GONE);
			target.setVisibility(View.GONE);
			mExplosionField.explode(card);
			mExplosionField.explode(target);

			sheepAnim.stop();
			sheeppassAnim = new MyOnceAnimation(img_sheep, animsheeppassId,
					img_animsheepDurations2);
			PlayCustomMedia(R.raw.comp_pass);
			PASS_STEP_NUM++;
			// Three matches use up every left card, since each match removes one card from each
			// column.
			if (PASS_STEP_NUM == 3) {
				gameOver();
			}
			return;
		}
		// 回到原位
		card.setTranslationX(0);
		card.setTranslationY(0);
		// Only a drop on a wrong card plays the failure animation and sound; a drop on empty space
		// snaps back silently.
		if (target != null) {
			sheepAnim.stop();
			sheepfaileAnim = new MyOnceAnimation(img_sheep, animsheepfaileId,
					img_animsheepDurations2);
			PlayCustomMedia(R.raw.comp_faile);
		}
	}

	/**
	 * Shows the game-over picture with its animation and the replay button, and hides DRAFT_ICON
	 * row 11 through the replaced view array.
	 */
	private void gameOver() {
		PlayCustomMedia(R.raw.gemeover);
		img_gameover.setVisibility(View.VISIBLE);
		img_gameover.startAnimation(anim_gameover);
		btn_playgame.setVisibility(View.VISIBLE);
		view[11].setVisibility(View.GONE);// 箭头 (id 15) 在 game over 图上面
	}

	/**
	 * Hides the game-over views and clears the match count before dealing; it runs once per
	 * activity, because replay restarts the activity.
	 */
	private void startGame() {
		img_gameover.setVisibility(View.GONE);
		btn_playgame.setVisibility(View.GONE);
		PASS_STEP_NUM = 0;

		// Three different cards; the left column (ids 10..12) in drawn order, the right column
		// (ids 7..9) in a shuffled one.
		int[] cards = FindSamemode.randomArray(1, Max_count, 3);
		// Example: cards {5, 12, 30} and order {2, 0, 1} give the right column (ids 7 to 9) 30, 5,
		// 12 and the left column (ids 10 to 12) 5, 12, 30, so each left card has one twin on the
		// right.
		int[] order = FindSamemode.randomArray(0, 2, 3);
		cardcontentTotal = new int[6];
		for (int i = 0; i < 3; i++) {
			cardcontentTotal[i] = cards[order[i]];
			cardcontentTotal[i + 3] = cards[i];
		}

		// Each picture is the asset <Currt_Card_Path>c<N>.png, decoded as ARGB_8888, copied into a
		// mutable bitmap and shown with corners rounded by FindSamemode.toRoundCornerImage with
		// 10.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		Bitmap bitmap = null;
		// Index i ties card_view[i] to cardcontentTotal[i].
		for (int i = 0; i < 6; i++) {
			try {
				InputStream is = getAssets().open(Currt_Card_Path + "c" + cardcontentTotal[i] + ".png");
				bitmap = BitmapFactory.decodeStream(is, null, options).copy(Bitmap.Config.ARGB_8888, true);
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			card_view[i].setImageBitmap(FindSamemode.toRoundCornerImage(bitmap, 10));
		}
	}

	/**
	 * Plays a<N><format> from the media folder; card 12 in study 6 is media/date6/a12.mp3. The
	 * shared mediaCard is reset, so a new touch cuts off the card still speaking. The asset is
	 * opened through its file descriptor with offset and length because it sits inside the app
	 * package.
	 */
	private void playMediaCard(int cardnumber) {
		String filename = "a" + String.valueOf(cardnumber) + Currt_Media_format;
		if (mediaCard != null) {
			mediaCard.reset();
		}
		try {
			AssetFileDescriptor fd = getAssets().openFd(Currt_Media_path + filename);
			mediaCard.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(),
					fd.getLength());
			fd.close();
			mediaCard.prepare();
			mediaCard.start();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** 按钮声音 */
	private void playclickmusic() {
		// Each click releases the previous click player and creates a new one, so rapid clicks cut
		// the earlier sound off.
		if (clickPlayer != null) {
			clickPlayer.release();
		}
		clickPlayer = MediaPlayer.create(Draftmode.this, R.raw.click);
		clickPlayer.start();
	}

	/**
	 * Pass, fail and game-over sounds use the same replace-on-use pattern, so a new sound stops
	 * the one still playing.
	 */
	private void PlayCustomMedia(int sound) {
		if (mediaCustom != null) {
			mediaCustom.release();
		}
		mediaCustom = MediaPlayer.create(Draftmode.this, sound);
		mediaCustom.start();
	}

	/**
	 * Always builds a fresh looping player, which is also what lets unmuting work after
	 * stopbgmusic.
	 */
	private void playbgmusic() {
		if (bgmusicPlayer != null) {
			bgmusicPlayer.release();
		}
		bgmusicPlayer = MediaPlayer.create(Draftmode.this, R.raw.gamebg);
		bgmusicPlayer.setLooping(true);
		bgmusicPlayer.start();
	}

	/**
	 * Stops without releasing; onDestroy releases the player.
	 */
	private void stopbgmusic() {
		if (bgmusicPlayer != null && bgmusicPlayer.isPlaying()) {
			bgmusicPlayer.stop();
		}
	}

	/**
	 * Resumes the music only while sound is on, and reports the resume to MobclickAgent.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		if (bgmusicPlayer != null && bgSoundState) {
			bgmusicPlayer.start();
		}
	}

	/**
	 * Pauses rather than stops, so onResume can start the same player again.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		if (bgmusicPlayer != null && bgmusicPlayer.isPlaying()) {
			bgmusicPlayer.pause();
		}
	}

	/**
	 * Releases the four current players; players replaced during play were released when they were
	 * replaced.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (clickPlayer != null) {
			clickPlayer.release();
		}
		if (mediaCard != null) {
			mediaCard.release();
		}
		if (mediaCustom != null) {
			mediaCustom.release();
		}
		if (bgmusicPlayer != null) {
			bgmusicPlayer.release();
		}
	}
}
