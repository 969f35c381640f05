/*
 * Runs a ten-round picture quiz: each round shows four different random cards from the chosen
 * study unit's asset folder, plays the spoken name of one of them, and scores the player's tap.
 * onCreate maps the saved unit id to an asset path, card count and audio format, builds the screen
 * from the Paramter position tables, starts the background animations and deals the first round.
 * setcardcontent deals a round and plays its prompt, a card tap goes through MenuAction to
 * Checkanswer, and Checkanswer's result sound posts either the next deal or GameOver through
 * handler. The shared check_state flag decides when card taps are accepted.
 */
package com.pelvalix.vertcal.etjy;

import android.app.Activity;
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
import android.view.Display;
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

public class Testmode extends Activity {
	private RelativeLayout rLayout;
	/**
	 * Holds the image views of whichever position table was laid out last; initItems2 replaces the
	 * array built by initItems, so the background views stay reachable only through the img_
	 * fields.
	 */
	private ImageView[] view;

	private TextView[] Txtview;
	private TextView txt_billboard, txt_china, txt_eng;
	private ImageView img_animacao, img_catavento, img_cloud1, img_cloud2;
	private ImageView btn_restar, btn_close, btn_voice, btn_sound;
	private ImageView img_card1, img_card2, img_card3, img_card4, img_seal;

	private Animation anim_click, anim_rotate;
	private TranslateAnimation anim_cloud, anim_cloud2;
	MyAnimation myanimacaoAnimation;
	Animation animleft, animRight;
	/**
	 * billboard_num counts rounds dealt and billboard_rightnum counts correct taps; both feed the
	 * billboard and are zeroed by RestarGame.
	 */
	private int billboard_num = 0, billboard_rightnum = 0;
	/**
	 * Rounds per game: when the result sound ends for the round whose billboard_num equals this
	 * value, the cards are locked and GameOver runs instead of a new deal.
	 */
	private int Total_Subject = 10;
	private String billboard_text;
	private static int textSize = 26, textSize2 = 20;
	/**
	 * Index 0 to 3 of the card holding the right answer; it picks the prompt's sound file from
	 * imgcontent and is the position Checkanswer compares the tap against.
	 */
	private int Correct_Card_location = 0;
	/**
	 * Eleven frame drawables, handed with img_animacaoDurations to MyAnimation for the
	 * img_animacao view.
	 */
	private int[] animacaoID = { R.drawable.animacao1, R.drawable.animacao2, R.drawable.animacao3, R.drawable.animacao4,
			R.drawable.animacao5, R.drawable.animacao6, R.drawable.animacao7, R.drawable.animacao8, R.drawable.animacao9,
			R.drawable.animacao10, R.drawable.animacao11 };
	private int img_animacaoDurations = 300;

	private MediaPlayer bgmusicPlayer; // 声明一个多媒体对象
	MediaPlayer clickPlayer = null;
	MediaPlayer mediaCard, mediaResult, mediaSeal, mediaCustom = null;

	/**
	 * Whether background music should play; flipped by the sound button and checked by onCreate
	 * and onResume before starting music.
	 */
	private boolean bgSoundState = true;
	/**
	 * Card numbers of the current round, 1-based to match asset names such as c7.png; refilled by
	 * setcardcontent with four different values.
	 */
	private int[] imgcontent;// 存放要显示的是第几个

	/**
	 * Card numbers are drawn from 1 to this value, so it must be at least 4 for setcardcontent to
	 * find four different ones.
	 */
	private int Max_count; //读取assets中的文件夹有多少个图片
	private int Currt_study_id; //当前的教学单元ID
	private String Currt_Card_Path; //当前图卡路径
	private String Currt_Media_path; //当前多媒体路径
	private String Currt_Media_format; //当前多媒体格式

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.testmode);
		rLayout = findViewById(R.id.testmode);
		//获取之前选择的教学单元
		Currt_study_id = SettingsValus.getValusInt(Testmode.this, "studyid", 1);
		// Ids 1 to 10 each set a card folder, prompt folder, card count and audio extension; any
		// other id leaves Max_count at 0 and the paths null.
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
		}

		//动画背景
		initItems();
		//游戏试卷背景
		initItems2();
		//游戏试卷文字
		initItemsText();
		//加载动画
		SetImgAnim();
		//操作事件
		btn_restar.setOnClickListener(new MenuAction());
		// Each listener is a separate MenuAction with no state of its own; the switch inside
		// chooses the action from the clicked view's id.
		btn_close.setOnClickListener(new MenuAction());
		btn_voice.setOnClickListener(new MenuAction());
		img_card1.setOnClickListener(new MenuAction());
		img_card2.setOnClickListener(new MenuAction());
		img_card3.setOnClickListener(new MenuAction());
		img_card4.setOnClickListener(new MenuAction());
		btn_sound.setOnClickListener(new MenuAction());
		txt_china.setOnClickListener(new MenuAction());
		txt_eng.setOnClickListener(new MenuAction());

		// mediaCard must exist before the first deal, because setcardcontent resets it and loads
		// the prompt into it.
		mediaCard = new MediaPlayer();
		mediaCard.setAudioStreamType(AudioManager.STREAM_MUSIC);

		mediaResult = new MediaPlayer();
		mediaResult.setAudioStreamType(AudioManager.STREAM_MUSIC);

		//初始化图卡内容
		setcardcontent();


		// bgmusicPlayer only needs to be non-null here: playbgmusic releases it and creates a new
		// player from the gamebg resource.
		bgmusicPlayer = new MediaPlayer();
		bgmusicPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		
		mediaCustom = new MediaPlayer();
		mediaCustom.setAudioStreamType(AudioManager.STREAM_MUSIC);

		clickPlayer = new MediaPlayer();
		clickPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

		mediaSeal = new MediaPlayer();
		mediaSeal.setAudioStreamType(AudioManager.STREAM_MUSIC);

		if (bgSoundState) playbgmusic();

		if (Constants.ENABLE_AD) {
			new AdCSJ(this).useCSJAd();
		}


	}

	/*
        * target：原图 pixels：圆角弧度
        */
	public static Bitmap toRoundCornerImage(Bitmap target, int pixels) {
		// Returns a new ARGB bitmap with rounded corners and leaves target unchanged. A filled
		// rounded rectangle is drawn first, then the image is drawn with SRC_IN, which keeps image
		// pixels only where that shape already has alpha, so the corners stay transparent. pixels
		// is the corner radius on both axes.
		Bitmap bitmap = Bitmap.createBitmap(target.getWidth(), target.getHeight(), Bitmap.Config.ARGB_8888); //创建一个和原始图片一样大小的位图
		Canvas canvas = new Canvas(bitmap); //创建位图画布
		Paint paint = new Paint(); //创建画笔
		Rect rect = new Rect(0, 0, target.getWidth(), target.getHeight()); //创建一个和原始图片一样大小的矩形

		RectF rectF = new RectF(rect);
		float roundPx = pixels;

		paint.setAntiAlias(true); //抗锯齿
		canvas.drawARGB(0, 0, 0, 0);
		// Only this paint's alpha matters for the mask, since SRC_IN replaces the colour with the
		// image's own pixels.
		paint.setColor(0xff424242); //灰色
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(target, rect, rect, paint);

		return bitmap;
	}


	// handler处理介绍
	public final int MSG_SET_CARD_CONTENT = 1; // 设置图卡内容
	public final int MSG_GAME_OVER = 2; // 在超出总图库张数
	public final int MSG_RESTART_GAME = 3; // 重新开始游戏

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SET_CARD_CONTENT:
				setcardcontent();
				break;
			case MSG_GAME_OVER:
				GameOver();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Deals one round: picks four different card numbers, loads and rounds their images, slides
	 * them in, picks the answer position, raises the round count and plays the prompt. It relies
	 * on SetImgAnim having loaded animleft and animRight and on mediaCard being non-null.
	 */
	private void setcardcontent() {
		boolean result = true;

		// All four numbers are redrawn together until the six pairwise comparisons below find no
		// duplicate.
		while (result) {
			// 初始化四个图片
			imgcontent = new int[4];
			for (int i = 0; i < 4; i++) {
				// 生成随机图片内容
				int randomint = java.lang.Math
						.abs(new Random().nextInt()) % Max_count ;
				// Example: with Max_count 44, a draw whose absolute value is 1000 gives 1000 % 44
				// = 32, so card 33, opened as pic/date1/c33.png.
				imgcontent[i] = randomint + 1;
				Log.d("moon", "randomint  = " + randomint);
			}
			// 判断内容数组中有无相同的数字
			if (imgcontent[0] != imgcontent[1] && imgcontent[0] != imgcontent[2]
					&& imgcontent[0] != imgcontent[3]
					&& imgcontent[2] != imgcontent[3]
					&& imgcontent[1] != imgcontent[3]
					&& imgcontent[1] != imgcontent[2]) {
				result = false;
			}
		}

		assetManager = getAssets();
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		options.inPurgeable = true;
		options.inInputShareable = true;
		// inSampleSize 1 decodes at full size; each decoded bitmap is then copied to a mutable
		// ARGB_8888 bitmap before rounding.
		options.inSampleSize = 1;

		InputStream is1, is2, is3, is4;
		Bitmap bp1 = null;
		Bitmap bp2 = null;
		Bitmap bp3 = null;
		Bitmap bp4 = null;
		try {
			is1 = assetManager.open(Currt_Card_Path + "c" + this.imgcontent[0] + ".png");
			bp1 = BitmapFactory.decodeStream(is1, null, options).copy(
					Bitmap.Config.ARGB_8888, true);
			is1.close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		// Slide-in directions alternate: positions 0 and 2 come from the left, 1 and 3 from the
		// right.
		img_card1.setImageBitmap(toRoundCornerImage(bp1, 10));
		img_card1.startAnimation(animleft);

		try {
			is2 = assetManager.open(Currt_Card_Path + "c" + this.imgcontent[1] + ".png");
			bp2 = BitmapFactory.decodeStream(is2, null, options).copy(
					Bitmap.Config.ARGB_8888, true);
			is2.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		img_card2.setImageBitmap(toRoundCornerImage(bp2, 10));
		img_card2.startAnimation(animRight);

		try {
			is3 = assetManager.open(Currt_Card_Path + "c" + this.imgcontent[2] + ".png");
			bp3 = BitmapFactory.decodeStream(is3, null, options).copy(
					Bitmap.Config.ARGB_8888, true);
			is3.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		img_card3.setImageBitmap(toRoundCornerImage(bp3, 10));
		img_card3.startAnimation(animleft);

		try {
			is4 = assetManager.open(Currt_Card_Path + "c" + this.imgcontent[3] + ".png");
			bp4 = BitmapFactory.decodeStream(is4, null, options).copy(
					Bitmap.Config.ARGB_8888, true);
			is4.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		img_card4.setImageBitmap(toRoundCornerImage(bp4, 10));
		img_card4.startAnimation(animRight);

		//产生正确答案的随机位置
		Correct_Card_location = java.lang.Math.abs(new Random().nextInt()) % 4;
		// Raised before the billboard refresh, so the first round already shows 1.
		billboard_num++;
		UpdateBillboard();

		String SoundName = null;
		// The prompt file is a (Media_Type 0) or b (Media_Type 1), then the answer's card number,
		// then the unit's extension; answer card 33 in unit 1 with Media_Type 0 gives
		// media/date1/a33.ogg.
		if (Media_Type == 0) {
			SoundName = "a" + String.valueOf(this.imgcontent[Correct_Card_location])+Currt_Media_format;
		}else if(Media_Type == 1){
			SoundName = "b" + String.valueOf(this.imgcontent[Correct_Card_location])+Currt_Media_format;
		}

		if (mediaCard != null) {
			// reset returns the player to idle so it can take a new data source; the same object
			// serves every prompt and the voice button.
			mediaCard.reset();
			if (mediaCard.isPlaying()) {
				mediaCard.stop();
				mediaCard.release();
				mediaCard = null;
			}
		}
		AssetFileDescriptor afd;
		try {
			afd = getAssets().openFd( Currt_Media_path+SoundName);
			mediaCard.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
					afd.getLength());
			afd.close();
			mediaCard.prepare();
		} catch (IOException e) {
			e.printStackTrace();
		}
		mediaCard.start();
		// Finishing the prompt is what clears check_state, so cards stay locked from an answer
		// until the next round's prompt has played through.
		mediaCard.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer player) {
				check_state = false;
			}
		});

	}

	/**
	 * position is the tapped card's index, 0 to 3. Setting check_state first blocks more card taps
	 * until the next prompt ends.
	 */
	private void Checkanswer(int position) {
		check_state = true;
		// The prompt said again by the voice button must not clear check_state after an answer.
		mediaCard.setOnCompletionListener(null);
		// The previous result player is fully released, and a new one is created from the right or
		// wrong resource on each answer.
		if (mediaResult != null) {
			if (mediaResult.isPlaying()) {
				mediaResult.stop();
			}
			mediaResult.reset();
			mediaResult.release();
			mediaResult = null;
		}
		if (Correct_Card_location == position) {
			mediaResult = MediaPlayer.create(this, R.raw.nizhenbang);
			billboard_rightnum++;
			UpdateBillboard();
		} else {
			mediaResult = MediaPlayer.create(this, R.raw.nicuole);
		}
		mediaResult.start();
		mediaResult
				.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					public void onCompletion(MediaPlayer mp) {

						// The next round starts only when this sound ends. After the tenth result
						// (billboard_num equal to Total_Subject) the cards are made unclickable
						// and GameOver is posted instead.
						if (billboard_num < Total_Subject) {
							
							handler.sendEmptyMessage(MSG_SET_CARD_CONTENT);
						} else if (billboard_num == Total_Subject) {
							img_card1.setClickable(false);
							img_card2.setClickable(false);
							img_card3.setClickable(false);
							img_card4.setClickable(false);	
							handler.sendEmptyMessage(MSG_GAME_OVER);
						}
					}
				});
	}

	private void GameOver() {

		// Score bands for ten rounds: 0 to 4 right shows fail, 5 to 7 fine, 8 or more great; 6
		// right gives fine.
		if (billboard_rightnum < 5) {
			img_seal.setImageResource(R.drawable.fail);
		} else if (billboard_rightnum < 8) {
			img_seal.setImageResource(R.drawable.fine);
		} else {
			img_seal.setImageResource(R.drawable.great);
		}
		img_seal.setVisibility(View.VISIBLE);

		if (mediaSeal != null) {
			if (mediaSeal.isPlaying()) {
				mediaSeal.stop();
			}
			mediaSeal.reset();
			mediaSeal.release();
			mediaSeal = null;
		}
		mediaSeal = MediaPlayer.create(this, R.raw.gaizhang);
		mediaSeal.start();
	}

	/**
	 * Undoes the end-of-game lock and counters, then deals through handler; that deal sets
	 * billboard_num back to 1.
	 */
	private void RestarGame() {
		img_card1.setClickable(true);
		img_card2.setClickable(true);
		img_card3.setClickable(true);
		img_card4.setClickable(true);
		billboard_num = 0;
		billboard_rightnum = 0;
		img_seal.setVisibility(View.GONE);
		handler.sendEmptyMessage(MSG_SET_CARD_CONTENT);
	}

	// ######################### 界面初始化方法 #################################
	// ###### 综合背景动画布局
	private void initItems() {
		// Each table row gives x, y, width and height in a DEFAULT_WIDTH by DEFAULT_HEIGHT design
		// space, then a drawable and a view id. Multiplying before dividing keeps integer
		// precision: a row width of 100 with DEFAULT_WIDTH 800 on a 1600 px screen gives
		// 100*1600/800 = 200 px.
		WindowManager m = this.getWindowManager();
		int screenWidth = m.getDefaultDisplay().getWidth();
		int screenHeight = m.getDefaultDisplay().getHeight();
		int length = Paramter.ANIMBACKGROUND_ICON.length;// 获取二维数组的长度
		view = new ImageView[length];// 使用选择模式的长度来初始化数组view
		ViewGroup.MarginLayoutParams lp;
		for (int i = 0; i < length; i++) {
			view[i] = new ImageView(this);
			lp = new ViewGroup.MarginLayoutParams(
					Paramter.ANIMBACKGROUND_ICON[i][2] * screenWidth / Paramter.DEFAULT_WIDTH,
					Paramter.ANIMBACKGROUND_ICON[i][3] * screenHeight / Paramter.DEFAULT_HEIGHT);// 初始化lp的宽高
			lp.setMargins(Paramter.ANIMBACKGROUND_ICON[i][0] * screenWidth
					/ Paramter.DEFAULT_WIDTH, Paramter.ANIMBACKGROUND_ICON[i][1] * screenHeight
					/ Paramter.DEFAULT_HEIGHT, 0, 0);// 设置距离左边和上边的数值
			view[i].setImageResource(Paramter.ANIMBACKGROUND_ICON[i][4]);
			view[i].setLayoutParams(new RelativeLayout.LayoutParams(lp));
			rLayout.addView(view[i]);// 向父容器添加子模块
			// The id from column 5 is what MenuAction switches on, so these table ids must equal
			// its case labels.
			Paramter.SelectID = Paramter.ANIMBACKGROUND_ICON[i][5];
			view[i].setId(Paramter.SelectID);
		}
		// Rows are taken by position (0 the frame animation view, 1 and 2 the clouds, 3 the hidden
		// rotating view), so the table order must match these indexes.
		img_animacao = view[0];
		img_catavento = view[3];
		img_catavento.setVisibility(View.GONE);
		img_cloud1 = view[1];
		img_cloud2 = view[2];

		// ImageView.setAlpha(int) takes 0 to 255, so 100 leaves these views about 39 percent
		// opaque.
		img_animacao.setAlpha(100);
		img_catavento.setAlpha(100);
		img_cloud1.setAlpha(100);
		img_cloud2.setAlpha(100);
	}

	// ####游戏大纲
	private void initItems2() {

		WindowManager m = this.getWindowManager();
		int screenWidth = m.getDefaultDisplay().getWidth();
		int screenHeight = m.getDefaultDisplay().getHeight();

		int length = Paramter.TESTSCREEN_ICON.length;// 获取二维数组的长度
		view = new ImageView[length];// 使用选择模式的长度来初始化数组view
		ViewGroup.MarginLayoutParams lp;

		for (int i = 0; i < length; i++) {
			view[i] = new ImageView(this);
			lp = new ViewGroup.MarginLayoutParams(
					Paramter.TESTSCREEN_ICON[i][2] * screenWidth / Paramter.DEFAULT_WIDTH,
					Paramter.TESTSCREEN_ICON[i][3] * screenHeight / Paramter.DEFAULT_HEIGHT);// 初始化lp的宽高
			lp.setMargins(Paramter.TESTSCREEN_ICON[i][0] * screenWidth / Paramter.DEFAULT_WIDTH,
					Paramter.TESTSCREEN_ICON[i][1] * screenHeight / Paramter.DEFAULT_HEIGHT, 0, 0);// 设置距离左边和上边的数值
			view[i].setImageResource(Paramter.TESTSCREEN_ICON[i][4]);
			view[i].setLayoutParams(new RelativeLayout.LayoutParams(lp));
			// FIT_XY stretches each drawable to its scaled box, whose aspect ratio follows the
			// screen rather than the design space.
			view[i].setScaleType(ImageView.ScaleType.FIT_XY);
			rLayout.addView(view[i]);// 向父容器添加子模块
			Paramter.SelectID = Paramter.TESTSCREEN_ICON[i][5];
			view[i].setId(Paramter.SelectID);
		}
		// Rows 0 to 9 map by index to the buttons, cards, seal and sound toggle; the restart
		// button and row 3 start hidden.
		btn_restar = view[0];
		btn_restar.setVisibility(View.GONE);
		btn_close = view[1];
		btn_voice = view[2];
		view[3].setVisibility(View.GONE);

		img_card1 = view[4];
		img_card2 = view[5];
		img_card3 = view[6];
		img_card4 = view[7];
		img_seal = view[8];
		btn_sound = view[9];


		img_seal.setVisibility(View.GONE);
	}

	// ###文字说明
	private void initItemsText() {

		WindowManager m = this.getWindowManager();
		int screenWidth = m.getDefaultDisplay().getWidth();
		int screenHeight = m.getDefaultDisplay().getHeight();

		int length = Paramter.TESTSCREEN_TEXT.length;// 获取二维数组的长度

		Txtview = new TextView[length];// 使用选择模式的长度来初始化数组view
		ViewGroup.MarginLayoutParams lp;

		for (int i = 0; i < length; i++) {
			Txtview[i] = new TextView(this);
			lp = new ViewGroup.MarginLayoutParams(
					Paramter.TESTSCREEN_TEXT[i][2] * screenWidth / Paramter.DEFAULT_WIDTH,
					Paramter.TESTSCREEN_TEXT[i][3] * screenHeight / Paramter.DEFAULT_HEIGHT);// 初始化lp的宽高
			lp.setMargins(Paramter.TESTSCREEN_TEXT[i][0] * screenWidth / Paramter.DEFAULT_WIDTH,
					Paramter.TESTSCREEN_TEXT[i][1] * screenHeight / Paramter.DEFAULT_HEIGHT, 0, 0);// 设置距离左边和上边的数值
			Txtview[i].setBackgroundDrawable(getResources().getDrawable(
					Paramter.TESTSCREEN_TEXT[i][4]));
			Txtview[i].setLayoutParams(new RelativeLayout.LayoutParams(lp));

			rLayout.addView(Txtview[i]);// 向父容器添加子模块

			Paramter.SelectID = Paramter.TESTSCREEN_TEXT[i][5];
			Txtview[i].setId(Paramter.SelectID);
		}
		txt_billboard = Txtview[0];
		txt_china = Txtview[1];
		txt_eng = Txtview[2];

		// Units 4, 5 and 6 hide both language switches, so Media_Type keeps its current value
		// there.
		if (Currt_study_id == 4 || Currt_study_id == 5 || Currt_study_id == 6){
			txt_eng.setVisibility(View.GONE);
			txt_china.setVisibility(View.GONE);
		}else{
			txt_eng.setVisibility(View.VISIBLE);
			txt_china.setVisibility(View.VISIBLE);
		}

		// 美术字体
		Typeface typeface = Typeface.createFromAsset(getAssets(),
				"fonts/shaoer.ttf");

		txt_china.setTypeface(typeface);
		// setTextSize without a unit is in sp: 26 here, 20 for the billboard.
		txt_china.setTextSize(textSize);
		txt_china.setTextColor(getResources().getColor(R.color.pinbule));
		txt_china.setGravity(Gravity.CENTER);
		txt_china.setText(R.string.txt_chinese);

		txt_eng.setTypeface(typeface);
		txt_eng.setTextSize(textSize);
		txt_eng.setTextColor(getResources().getColor(R.color.color9));
		txt_eng.setGravity(Gravity.CENTER);
		txt_eng.setText(R.string.txt_english);
	}

	/**
	 * Rebuilds the billboard as billboard_txt1, round number, billboard_txt2, a space,
	 * billboard_txt3 and correct count; round 3 with 2 right gives txt1 + "3" + txt2 + " " + txt3
	 * + "2". The font is loaded from assets again on every call.
	 */
	private void UpdateBillboard() {
		Typeface typeface = Typeface.createFromAsset(getAssets(),
				"fonts/shaoer.ttf");
		txt_billboard.setTypeface(typeface);
		txt_billboard.setTextSize(textSize2);
		txt_billboard.setTextColor(getResources().getColor(R.color.white));
		txt_billboard.setGravity(Gravity.CENTER);
		txt_billboard.setPadding(0, 20, 0, 0);

		String txt1 = getString(R.string.billboard_txt1);
		String txt2 = String.valueOf(billboard_num);
		String txt3 = getString(R.string.billboard_txt2);
		String txt4 = " " + getString(R.string.billboard_txt3);
		String txt5 = String.valueOf(billboard_rightnum);

		billboard_text =txt1+txt2+txt3+txt4+txt5;

		txt_billboard.setText(billboard_text);

	}

//########### 加载动画
	private void SetImgAnim() {
		myanimacaoAnimation = new MyAnimation(img_animacao, animacaoID,
				img_animacaoDurations);

		anim_rotate = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
		anim_rotate.setInterpolator(new LinearInterpolator());
		img_catavento.setAnimation(anim_rotate);
		img_catavento.startAnimation(anim_rotate);

		WindowManager windowManager = this.getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		int screenWidth = display.getWidth();

		// INFINITE repeats forever. REVERSE makes each cloud drift one screen width and
		// back, 6 s each way, with the two clouds moving opposite to each other.
		anim_cloud = new TranslateAnimation(0, screenWidth, 0, 0);
		anim_cloud.setRepeatCount(Animation.INFINITE);
		anim_cloud.setRepeatMode(Animation.REVERSE);
		anim_cloud.setDuration(6000);
		img_cloud1.startAnimation(anim_cloud);

		anim_cloud2 = new TranslateAnimation(screenWidth, 0, 0, 0);
		anim_cloud2.setRepeatCount(Animation.INFINITE);
		anim_cloud2.setRepeatMode(Animation.REVERSE);
		anim_cloud2.setDuration(6000);
		img_cloud2.startAnimation(anim_cloud2);

		// animleft and animRight must be loaded here, before the first setcardcontent starts them
		// on the cards; anim_click plays on every clicked view.
		anim_click = AnimationUtils.loadAnimation(this, R.anim.anim_click);
		animleft = AnimationUtils.loadAnimation(this, R.anim.slide_in_left);
		animRight = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);

	}

	// 界面点击事件
	class MenuAction implements View.OnClickListener {
		@Override
		public void onClick(View v) {

			// While check_state is true, taps on any card are dropped before the click sound and
			// animation, so a round takes one answer; other buttons still work.
			if (check_state) {
				if (img_card1.getId() == v.getId()
				|| img_card2.getId() == v.getId()
				|| img_card3.getId() == v.getId()
				|| img_card4.getId() == v.getId()
				) {
					return;
				}
			}
			v.startAnimation(anim_click);
			// 点按钮放音效
			playclickmusic();
			// Case labels are the ids set from column 5 of the Paramter tables; an id with no case
			// gets only the click feedback.
			switch (v.getId()) {
			// 重新游戏
			case 4: // testmode_btn_restar
				RestarGame();
				break;
			// 返回
			case 5: // testmode_btn_close
				finish();
				break;
			// 语音
			case 6: // testmode_btn_voice
				String SoundName = null;
				// Replays the current prompt in the chosen language without changing round state,
				// naming the file as setcardcontent does.
				if (Media_Type == 0) {
					SoundName = "a" + String.valueOf(imgcontent[Correct_Card_location])+Currt_Media_format;
				}else if(Media_Type == 1){
					SoundName = "b" + String.valueOf(imgcontent[Correct_Card_location])+Currt_Media_format;
				}
				if (mediaCard != null) {
						mediaCard.reset();
						if (mediaCard.isPlaying()) {
							mediaCard.stop();
							mediaCard.release();
							mediaCard = null;
						}
					}
				AssetFileDescriptor afd;
				try {
					afd = getAssets().openFd(Currt_Media_path+SoundName);
					mediaCard.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
							afd.getLength());
					afd.close();
					mediaCard.prepare();
					mediaCard.start();
				} catch (IOException e) {
					e.printStackTrace();
				}
				
				break;
			// 图卡
			case 8: // testmode_img_card1
				// 判断是否正确答案
				Checkanswer(0);
				break;
			case 9: // testmode_img_card2
				// 判断是否正确答案
				Checkanswer(1);
				break;
			case 10: // testmode_img_card3
				// 判断是否正确答案
				Checkanswer(2);
				break;
			case 11: // testmode_img_card4
				// 判断是否正确答案
				Checkanswer(3);
				break;
			case 13: // testmode_btn_sound
				// Turning music off only stops the player; turning it on goes through playbgmusic,
				// which replaces it with a fresh one.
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
			case 15: // testmodeotherscreen_txt_china
				// Media_Type affects only the next prompt or voice replay; the sound playing now
				// is unchanged.
				Media_Type = 0;
				PlayCustomMedia(R.raw.qiehuanzhongwen);
				break;
			case 16: // testmodeotherscreen_txt_eng
				Media_Type = 1;
				PlayCustomMedia(R.raw.qiehuanyingyu);
				break;
			}
		}
	}
	
	//################ 按钮点击音效
	private void playclickmusic() {
		// Each click releases the previous click player and creates a new one, so a quick second
		// tap cuts the first sound off.
		if (clickPlayer != null) {
			if (clickPlayer.isPlaying()) {
				clickPlayer.stop();
			}
			clickPlayer.reset();
			clickPlayer.release();
			clickPlayer = null;
		}
		clickPlayer = MediaPlayer.create(this, R.raw.click);
		clickPlayer.start();
	}
	
	//################ 语音播放选择播放
	private int Media_Type = 0; // 0 是中文 1是英文音
	/**
	 * btn is a raw resource id; the last confirmation sound is released before the new one starts.
	 */
	private void PlayCustomMedia(int btn) {
		if (mediaCustom != null) {
			if (mediaCustom.isPlaying()) {
				mediaCustom.stop();
			}
			mediaCustom.reset();
			mediaCustom.release();
			mediaCustom = null;
		}
		mediaCustom = MediaPlayer.create(this, btn);
		mediaCustom.start();
	}
	
	// ########### 背景音乐##########
	private void playbgmusic() {
		// Does nothing if bgmusicPlayer is null; otherwise it discards the current player and
		// starts gamebg from the beginning.
		if (bgmusicPlayer != null) {
			if (bgmusicPlayer.isPlaying()) {
				bgmusicPlayer.stop();
			}
			bgmusicPlayer.reset();
			bgmusicPlayer.release();
			bgmusicPlayer = null;
			bgmusicPlayer = MediaPlayer.create(this, R.raw.gamebg);
			bgmusicPlayer.start();
			bgmusicPlayer
					.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						// The first time the track ends it is restarted and set to loop, so later
						// passes loop inside the player.
						public void onCompletion(MediaPlayer mp) {
							bgmusicPlayer.start();//循环播放
							bgmusicPlayer.setLooping(true);
						}
					});
		}
	}

	/**
	 * Stops without releasing or clearing, leaving a non-null player for playbgmusic to replace.
	 */
	private void stopbgmusic() {
		if (bgmusicPlayer != null) {
			if (bgmusicPlayer.isPlaying()) {
				bgmusicPlayer.stop();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Resumes music paused by onPause when the toggle is on; start on a player that is already
		// playing, as on first launch, leaves it playing.
		if (bgmusicPlayer != null && bgSoundState) {
			bgmusicPlayer.start();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		if (bgmusicPlayer != null) {
			if (bgmusicPlayer.isPlaying()) {
				bgmusicPlayer.pause();
			}
		}		
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each player still referenced is stopped and released.
		if (clickPlayer != null) {
			clickPlayer.stop();
			clickPlayer.release();
		}
		if (mediaCard != null) {
			mediaCard.stop();
			mediaCard.release();
		}
		if (mediaSeal != null) {
			mediaSeal.stop();
			mediaSeal.release();
		}
		if (mediaResult != null) {
			mediaResult.stop();
			mediaResult.release();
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

	/**
	 * Set from getAssets on every deal and used only by setcardcontent to open card images.
	 */
	AssetManager assetManager = null;

	/**
	 * True from an answer tap until the next prompt finishes. It starts false, so the first
	 * round's cards accept taps while its prompt is still playing.
	 */
	private boolean check_state = false;//当前是否判断完的状态
}
