/*
 * Runs a 16-card memory game: it picks a card set from the stored study id, lays out views from
 * Paramter tables scaled to the screen, deals eight values twice into shuffled slots, and flips
 * cards on tap. Each tap loads the card's picture and sound from assets. A second, different card
 * triggers a comparison one second later that removes matched pairs or turns both back. After
 * eight matches the game ends. A background thread counts seconds and posts to handler, which
 * redraws the timer text on the main thread. The click listeners share isFirstSelect,
 * FirstSelectCard, compare_state and cardcontentTotal, and onCreate must build the views before
 * any animation, timer text or deal touches them.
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

public class Memorymode extends Activity {
	//初始化参数
	private int Max_count;
	/**
	 * Asset folder for card pictures, combined with "c", the card value and ".png", so value 5 in
	 * set 1 opens "pic/date1/c5.png".
	 */
	private String Currt_Card_Path;
	private String Currt_Media_path;
	private String Currt_Media_format;
	/**
	 * Read from settings with 1 as the fallback; only ids 1 to 10 set the card count, paths and
	 * audio extension in onCreate.
	 */
	private int Currt_study_id;
	//卡片是否第一次点击
	private boolean isFirstSelect = true;
    //ImageView数组
    private ImageView [] view;
    //第一次点击后的卡片
    private ImageView FirstSelectCard;
    //主页面顶层父布局
    private RelativeLayout rLayout;
    private ImageView btn_playgame;
    //返回按钮
    private ImageView btn_close;
    //游戏音频开关按钮
    private ImageView btn_sound;
    //初始化卡片随机内容
    private int [] cardcontent,cardcontentTotal;
    /**
     * Holds the eight dealt values twice in order (slots 0-7 and 8-15) before startGame scatters
     * them into cardcontentTotal.
     */
    private int [] cardcontent2;

    //小羊动图id数组
    private int [] animsheepID1 = {R.drawable.frame_1,R.drawable.frame_1,R.drawable.frame_1,R.drawable.frame_1,R.drawable.frame_1,R.drawable.frame_1,
            R.drawable.frame_1,R.drawable.frame_1,R.drawable.frame_1,R.drawable.frame_1,R.drawable.frame_1,R.drawable.frame_2,
            R.drawable.frame_1,R.drawable.frame_2};
    private int [] animsheepfaileId = { R.drawable.faile_1,R.drawable.faile_2,R.drawable.faile_3,R.drawable.faile_4,R.drawable.faile_5,R.drawable.faile_6};
    private int [] animsheeppassId = { R.drawable.pass1, R.drawable.pass2, R.drawable.pass3, R.drawable.pass2, R.drawable.pass3, R.drawable.pass2, R.drawable.pass3, R.drawable.pass4};
    private int [] animsheepoverId = { R.drawable.over_1,R.drawable.over_2};
    private int img_animsheepDurations = 80;
    private int img_animsheepDurations2 = 110;
    private int img_animsheepDurations3 = 150;
    /**
     * Count of matched pairs; compareCard ends the game when it reaches 8, since 16 cards make
     * eight pairs.
     */
    private int PASS_STEP_NUM = 0;
    //首页动图帧动画
    private ImageView img_animacao;
    private ImageView img_catavento;
    private ImageView img_sheep;
    private ImageView img_cloud1;
    private ImageView img_cloud2;
    private ImageView img_gameover;

	private ExplosionField mExplosionField;
	private TextView [] Txtview;
	private TextView txt_billboard;
	/**
	 * Text size passed to setTextSize for the timer text, so it is in scaled pixels.
	 */
	private static int textSize2 =20;
	AssetManager assetManager =null;

	private Animation anim_rotate;//旋转动画
	//动物帧动画图片
    private int [] animacaoID = {R.drawable.animacao1,R.drawable.animacao2,R.drawable.animacao3,R.drawable.animacao4,R.drawable.animacao5
    		,R.drawable.animacao6,R.drawable.animacao7,R.drawable.animacao8,R.drawable.animacao9,R.drawable.animacao10,R.drawable.animacao11};
    private int img_animacaoDurations = 300;
    MyAnimation myanimacaoAnimation,sheepAnim;
    MyOnceAnimation sheepfaileAnim,sheeppassAnim;
    //卡片View对象数组
    private ImageView [] card_view;
    private TranslateAnimation anim_cloud,anim_cloud2;//云动画
    Animation anim_click,anim_gameover;//点击动画
	Animation  animleft,  animRight;//进出动画  
    //播放音频
    MediaPlayer clickPlayer = null;//触摸音点击音效
    MediaPlayer mediaCard = null;//卡片音效
    MediaPlayer mediaCustom = null;//自定义音效
    private MediaPlayer bgmusicPlayer;
    //游戏状态参数声明
    private boolean bgSoundState =true;
    /**
     * Loop condition of the timer thread; clearing it lets the thread leave its loop after its
     * current one-second sleep.
     */
    private boolean isGamePlaying =true;
    //消息提示Handler
    public final int MSG_UPDATE_TIMER=1;
    public final int MSG_STOP_TIMER=2;
    /**
     * Seconds counted by the timer thread and shown by UpdateBillboard; startGame resets it to 0.
     */
    private int billboard_time=0;
    private String billboard_text;
    //定时器线程
    Thread Timerthread;
    /**
     * True from the second tap until compareCard runs, so taps during the one-second wait are
     * ignored.
     */
    private boolean compare_state =false;
    /**
     * Created as a field during activity construction on the main thread, so its messages run
     * there and may touch views that the timer thread must not.
     */
    Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_UPDATE_TIMER:
				UpdateBillboard();
				break;
			case MSG_STOP_TIMER:
				isGamePlaying =false;
				// Interrupting wakes the timer thread from its sleep so it sees the cleared flag
				// without waiting out the full second.
				Timerthread.interrupt();//终止线程
				break;
			}
			;
		}
	};
	//声明布局
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.memorymode);

        rLayout = findViewById(R.id.memorymode);
        // The switch below fixes how many pictures the chosen set has and where its assets live.
        Currt_study_id = SettingsValus.getValusInt(Memorymode.this, "studyid", 1);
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

		// Order matters: these create the views that SetImgAnim, UpdateBillboard, the listeners
		// and startGame all use.
		initItems();
		initItems2();
		initItemsText();
		SetImgAnim();
		UpdateBillboard();
		btn_close.setOnClickListener(new MenuAction());
		btn_sound.setOnClickListener(new MenuAction());
		btn_playgame.setOnClickListener(new MenuAction());
		startGame();

		mediaCard =new MediaPlayer();
		mediaCard.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaCustom = new MediaPlayer();
		mediaCustom.setAudioStreamType(AudioManager.STREAM_MUSIC);
		bgmusicPlayer = new MediaPlayer();
		bgmusicPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		clickPlayer = new MediaPlayer();
		clickPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mExplosionField = ExplosionField.attach2Window(Memorymode.this);
		// playbgmusic only acts when bgmusicPlayer is non-null, which is why the players are
		// created just above.
		if(bgSoundState){
			playbgmusic();
		}
        if (Constants.ENABLE_AD) {
			new AdCSJ(Memorymode.this).useCSJAd();
        }
    }
	//初始化动图
    private void initItems(){
        WindowManager wm = this.getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        // Each table row holds x, y, width, height, drawable and view id, given at the design size
        // DEFAULT_WIDTH by DEFAULT_HEIGHT.
        int nums = Paramter.ANIMBACKGROUND_ICON.length;
        view = new ImageView[nums];
        for(int i= 0; i < nums; i++){
        	view[i] = new ImageView(this);
        	// Sizes and margins scale linearly with the screen, so on a screen twice DEFAULT_WIDTH
        	// wide a design width of 100 becomes 200.
        	ViewGroup.MarginLayoutParams lP = new ViewGroup.MarginLayoutParams
        		(Paramter.ANIMBACKGROUND_ICON[i][2] * width / Paramter.DEFAULT_WIDTH,Paramter.ANIMBACKGROUND_ICON[i][3] * height / Paramter.DEFAULT_HEIGHT); 
        	lP.setMargins(Paramter.ANIMBACKGROUND_ICON[i][0] * width / Paramter.DEFAULT_WIDTH, Paramter.ANIMBACKGROUND_ICON[i][1] * height / Paramter.DEFAULT_HEIGHT, 0, 0);
            view[i].setImageResource(Paramter.ANIMBACKGROUND_ICON[i][4]);
            view[i].setLayoutParams(new RelativeLayout.LayoutParams(lP));
            rLayout.addView(view[i]);
        	// The id from column 5 is stored in Paramter.SelectID as well as on the view, so that
        	// static ends up holding the last row's id.
        	Paramter.SelectID = Paramter.ANIMBACKGROUND_ICON[i][5];
    		view[i].setId(Paramter.SelectID);
        }
		// The first four rows are picked out by index here because initItems2 reassigns the view
		// array.
		img_animacao = view[0];//动图：动物
		img_catavento = view[3];//动图：风车
		img_catavento.setVisibility(View.GONE);
		img_cloud1 = view[1];//动图：云朵1
		img_cloud2 = view[2];//动图：云朵2
		//设置透明度
		img_animacao.setAlpha(100);
		// ImageView.setAlpha takes 0 to 255, so 100 leaves these decorations about 39 percent
		// opaque.
		img_catavento.setAlpha(100);
		img_cloud1.setAlpha(100);
		img_cloud2.setAlpha(100);
		
    }
    

    //初始化视图
    private void initItems2(){
        WindowManager wm = this.getWindowManager();

        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        int nums = Paramter.FINDSAME_ICON.length;
        // Replaces the array filled by initItems; those views stay in the layout and in the fields
        // assigned above.
        view = new ImageView[nums];
        for(int i= 0; i < nums; i++){
        	view[i] = new ImageView(this);
            ViewGroup.MarginLayoutParams lP = new ViewGroup.MarginLayoutParams
            		(Paramter.FINDSAME_ICON[i][2] * width / Paramter.DEFAULT_WIDTH,Paramter.FINDSAME_ICON[i][3] * height / Paramter.DEFAULT_HEIGHT); 
        	lP.setMargins(Paramter.FINDSAME_ICON[i][0] * width / Paramter.DEFAULT_WIDTH, Paramter.FINDSAME_ICON[i][1] * height / Paramter.DEFAULT_HEIGHT, 0, 0);
            view[i].setImageResource(Paramter.FINDSAME_ICON[i][4]);
            view[i].setLayoutParams(new RelativeLayout.LayoutParams(lP));
            rLayout.addView(view[i]);
        	Paramter.SelectID = Paramter.FINDSAME_ICON[i][5];
    		view[i].setId(Paramter.SelectID);
        }
        
		// Indices follow row order in FINDSAME_ICON: 0 to 2 are the sound button, close button and
		// sheep, 3 to 18 the cards, 19 the game-over image and 20 the replay button.
		btn_sound= view[0];//声音控制
		btn_close = view[1];//关闭按钮
		img_sheep = view[2];//动图：小羊
		img_gameover= view[19];
		btn_playgame = view[20];
		// Card click handling turns a view id into a slot as id minus 7, so these 16 card rows
		// must carry ids 7 to 22 in slot order.
		card_view = new ImageView[16];
		for(int m=0;m<16;m++){
			//卡片16个
			card_view[m] = view[m+3];//卡片
			card_view[m].setOnClickListener(new CardClickAction());
		}
    }
    private void initItemsText(){
        WindowManager wm = this.getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        int nums = Paramter.FINDSAME_TEXT.length;
        Txtview = new TextView[nums];
        for(int i= 0; i < nums; i++){
        	Txtview[i] = new TextView(this);
        	ViewGroup.MarginLayoutParams lP = new ViewGroup.MarginLayoutParams
        			(Paramter.FINDSAME_TEXT[i][2] * width / Paramter.DEFAULT_WIDTH,Paramter.FINDSAME_TEXT[i][3] * height / Paramter.DEFAULT_HEIGHT);
        	lP.setMargins(Paramter.FINDSAME_TEXT[i][0] * width / Paramter.DEFAULT_WIDTH, Paramter.FINDSAME_TEXT[i][1] * height / Paramter.DEFAULT_HEIGHT, 0, 0);
            // Text views get their look from a background drawable; only the first one, the timer,
            // gets text.
            Txtview[i].setBackgroundDrawable(getResources().getDrawable((Paramter.FINDSAME_TEXT[i][4])));
            Txtview[i].setLayoutParams(new RelativeLayout.LayoutParams(lP));
            rLayout.addView(Txtview[i]);
        	Paramter.SelectID = Paramter.FINDSAME_TEXT[i][5];
    		Txtview[i].setId(Paramter.SelectID);
        }
        txt_billboard = Txtview[0];//文本：计时器
    }
    
	private void SetImgAnim(){
        //动物帧动画
        myanimacaoAnimation = new MyAnimation(img_animacao,animacaoID,img_animacaoDurations);
        //小羊卡片动画
        sheepAnim =new MyAnimation(img_sheep,animsheepID1,img_animsheepDurations);
        //风车旋转动画
        anim_rotate = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        anim_rotate.setInterpolator(new LinearInterpolator());
        img_catavento.setAnimation(anim_rotate);
		img_catavento.startAnimation(anim_rotate);
        //云动画
		int width = getWindowManager().getDefaultDisplay().getWidth();// 获取屏幕宽
		// Moves from its place to one screen width right; cloud2 below runs the other way, so the
		// clouds cross.
		anim_cloud = new TranslateAnimation(0, width, 0, 0);
		// INFINITE repeats forever and REVERSE turns each pass round, so each cloud drifts one
		// screen width over 6 seconds and back.
		anim_cloud.setRepeatCount(Animation.INFINITE);
		anim_cloud.setRepeatMode(Animation.REVERSE);
		anim_cloud.setDuration(6000);
		img_cloud1.startAnimation(anim_cloud);
		anim_cloud2 = new TranslateAnimation(width, 0, 0, 0);
		anim_cloud2.setRepeatCount(Animation.INFINITE);
		anim_cloud2.setRepeatMode(Animation.REVERSE);
		anim_cloud2.setDuration(6000);
		img_cloud2.startAnimation(anim_cloud2);
		//点击动画
		anim_click = AnimationUtils.loadAnimation(this, R.anim.anim_click);
		//gameover动画
		anim_gameover = AnimationUtils.loadAnimation(this, R.anim.anim_gameover);
		//进出动画
		animleft = AnimationUtils.loadAnimation(this, R.anim.slide_in_left);
        animRight = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
	}
	private void UpdateBillboard(){
		//加载自定义字体
		Typeface typeFace =Typeface.createFromAsset(getAssets(),"fonts/shaoer.ttf");
		//使用字体
		txt_billboard.setTypeface(typeFace);
		// Font, size, colour, gravity and padding are reapplied on every tick, and the font is
		// loaded from assets each time.
		txt_billboard.setTextSize(textSize2);
		txt_billboard.setTextColor(getResources().getColor(R.color.white));
		//文本居中，距顶20px
		txt_billboard.setGravity(Gravity.CENTER);
		txt_billboard.setPadding(0,20,0,0);
		//设置更新项
		billboard_text =String.valueOf(billboard_time)+" "+getString(R.string.billboard_miao);
		// With billboard_time 12 the text is "12", a space, then the billboard_miao string.
		txt_billboard.setText(billboard_text);
	}

	class CardClickAction implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			// A tap during the comparison wait falls into this empty branch and does nothing.
			if(compare_state){
			}else {
				final ImageView img_view = (ImageView)v;
				assetManager = getAssets();
				BitmapFactory.Options ops = new BitmapFactory.Options();
				ops.inPreferredConfig = Bitmap.Config.ARGB_8888;
				ops.inPurgeable = true;
				ops.inInputShareable = true;
				ops.inSampleSize = 1;
				Bitmap images = null ;
				try {
					// The slot is the card id minus 7; its dealt value picks the picture from the
					// current set's folder.
					InputStream is = assetManager.open(Currt_Card_Path
							+"c"+cardcontentTotal[v.getId()-7]+".png");
					images = BitmapFactory.decodeStream(is, null, ops).copy(Bitmap.Config.ARGB_8888, true);
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Shows the card face with 10-pixel rounded corners on the tapped view, then plays
				// that value's sound.
				Bitmap roundBitmap = toRoundCornerImage(images, 10);
				card_view[img_view.getId()-7].setImageBitmap(roundBitmap);
				playMediaCard(cardcontentTotal[img_view.getId()-7]);

				// The first tap only records the card; the second tap on a different card starts
				// the comparison.
				if(isFirstSelect){
					FirstSelectCard = img_view;
					isFirstSelect = false;
				}else {
					// Tapping the already open card again leaves the state unchanged, so the game
					// keeps waiting for a second card.
					if(FirstSelectCard.getId() != img_view.getId()){
						//两次点击方案不同
						// 启动一个runnable,线程停留1秒后执行比较函数
						new Handler().postDelayed( new Runnable() {
							@Override
							public void run() {

								compareCard(FirstSelectCard,img_view);
							}
						},1000);
						// Set right after posting the delayed compare, so further taps are ignored
						// until compareCard clears it.
						compare_state =true;
					}
				}
			}

		}
	}

	//比较卡片
	private void compareCard(ImageView one,ImageView more){
		int id1=one.getId();
		int id2=more.getId();
		// Both indices map back into cardcontentTotal the same way the click handler does.
		int index1=id1-7;
		int index2=id2-7;
		//比较卡片不相同显示问号卡
		if(cardcontentTotal[index1] == cardcontentTotal[index2]){
			// Cards are compared by value, so if two of the eight draws coincide, any two of those
			// four cards count as a pair.
			sheepAnim.stop();//停止小羊动画
			sheeppassAnim=new MyOnceAnimation(img_sheep,animsheeppassId,img_animsheepDurations2);
			PlayCustomMedia(R.raw.comp_pass);
			one.setVisibility(View.GONE);
			more.setVisibility(View.GONE);
			//创建粉碎效果
			mExplosionField.explode(one);
			mExplosionField.explode(more);
			//游戏结束条件判断
			PASS_STEP_NUM++;
			// PASS_STEP_NUM rises only on a match and startGame resets it, so eight matches end
			// the round.
			if(PASS_STEP_NUM == 8){
				gameOver();
			}
		}else {
			// A mismatch turns both cards face down again, so the player has to remember them.
			cardShowQuestionMark(one, more);
			//播放错误信息
			PlayCustomMedia(R.raw.comp_faile);
		}
		//重置选择状态
		isFirstSelect = true;
		// Both flags reset on match and mismatch alike, so the next tap starts a new pair.
		compare_state =false;
	}

	//显示问号卡
	private void cardShowQuestionMark(ImageView one,ImageView more){
		//显示问号卡
		assetManager = getAssets();
		BitmapFactory.Options ops = new BitmapFactory.Options();
		ops.inPreferredConfig = Bitmap.Config.ARGB_8888;
		ops.inPurgeable = true;
		ops.inInputShareable = true;
		ops.inSampleSize = 1;
		Bitmap images = BitmapFactory.decodeResource(getApplication().getResources(),
				R.drawable.question_mark);
		Bitmap roundmap = toRoundCornerImage(images, 10);
		one.setImageBitmap(roundmap);
		more.setImageBitmap(roundmap);
		//小羊动画
		sheepAnim.stop();//停止小羊动画
		sheepfaileAnim=new MyOnceAnimation(img_sheep,animsheepfaileId,img_animsheepDurations2);
	}
	private void gameOver(){
		isGamePlaying =false;
		// Stops the timer through the handler, which clears the flag and interrupts the thread.
		handler.sendEmptyMessage(MSG_STOP_TIMER);
		PlayCustomMedia(R.raw.gemeover);
		img_gameover.setVisibility(View.VISIBLE);
		img_gameover.startAnimation(anim_gameover);
		btn_playgame.setVisibility(View.VISIBLE);
	}
	/**
	 * Each click releases the old player and creates a new one, so a quick second click restarts
	 * the sound.
	 */
	private void playclickmusic() {
		if(clickPlayer!=null){
			//如果正在播放，则停止；再重置并释放播放器，最后置为空。
			if(clickPlayer.isPlaying()) {
				clickPlayer.stop();
			}
			clickPlayer.reset();
			clickPlayer.release(); 
			clickPlayer = null;
		}
		//重新创建对象
		clickPlayer=MediaPlayer.create(this, R.raw.click);
		clickPlayer.start();
	}
	class MenuAction implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			playclickmusic();
			// Ids come from column 5 of FINDSAME_ICON: 24 is the replay button shown at game over,
			// 5 closes the screen and 4 toggles the sound.
			switch (v.getId()) {
			case 24:
				//重新开始游戏
					Intent intent_replay = new Intent(Memorymode.this,Memorymode.class);
					// Replay starts a new instance of this activity and finishes this one, so the
					// new onCreate deals a fresh game.
					startActivity(intent_replay);
					overridePendingTransition(R.anim.popup_enter, R.anim.popup_exit);
					finish();
				break;
			case 5:
				v.startAnimation(anim_click);
				Memorymode.this.finish();
				break;
			case 4:
				v.startAnimation(anim_click);
				// The flag and icon change together; turning sound on rebuilds the background
				// player through playbgmusic.
				if(bgSoundState){
					bgSoundState = false;
					stopbgmusic();
					btn_sound.setImageResource(R.drawable.sound_off);
				}else if (bgSoundState ==false){
					bgSoundState = true;
					btn_sound.setImageResource(R.drawable.sound_on);
					playbgmusic();
				}
				break;
			}
		}
	}
    //初始化游戏
	private void startGame(){
		// Hides the end-of-game views and resets the score, flag and clock before dealing.
		img_gameover.setVisibility(View.GONE);
		btn_playgame.setVisibility(View.GONE);
		PASS_STEP_NUM =0;//初始化游戏信息
		isGamePlaying =true;
		billboard_time = 0;
		cardcontent = new int [8] ;
		cardcontent2 = new int [16] ;
		cardcontentTotal = new int [16] ;
		// Each value is in 1 to Max_count, e.g. Max_count 44 gives 1 to 44; draws are independent,
		// so repeats can occur.
		for(int i=0;i<8;i++){
			int ran =Math.abs(new Random().nextInt());
			ran = ran %Max_count;
			cardcontent[i] = ran + 1;
			Log.d("moon", "randomint  = "+ cardcontent[i]);
		}
        // A permutation of 0 to 15, so each of the 16 slots receives exactly one of the 16 entries
        // of cardcontent2.
        int [] randomarry = randomArray(0, 15, 16);
        for(int i=0;i<16;i++){
        	if(i<8){
        		cardcontent2[i] = cardcontent[i];
        	}else{
        		cardcontent2[i] = cardcontent[i-8];
        	}
        	// Entry i goes to a random slot, placing each value's two copies at two different
        	// places on the board.
        	cardcontentTotal[randomarry[i]] = cardcontent2[i];
        }
		assetManager = getAssets();
		BitmapFactory.Options ops = new BitmapFactory.Options();
		ops.inPreferredConfig = Bitmap.Config.ARGB_8888;
		ops.inPurgeable = true;
		ops.inInputShareable = true;
		ops.inSampleSize = 1;
		Bitmap images = null;
		// All 16 cards become visible again and show the question-mark face, undoing removals from
		// the last round.
		for(int m=0;m<16;m++){
			//所有卡片显示问号卡
			images = BitmapFactory.decodeResource(getApplication().getResources(),
					R.drawable.question_mark);
			Bitmap roundmap = toRoundCornerImage(images, 10);
			card_view[m].setVisibility(View.VISIBLE);
			card_view[m].setImageBitmap(roundmap);
		}
        //计时器启动
		recordtimer();
	}
	//timer
	private void recordtimer(){
		//初始化一个线程对象
		Timerthread = new Thread(new Runnable() {
			@Override
			public void run() {
				// Each pass sleeps one second, adds a second and posts MSG_UPDATE_TIMER so the
				// view is changed on the main thread.
				while (isGamePlaying) {
					try {
						Thread.sleep(1000);// 线程休眠1000毫秒，就是1秒
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					billboard_time++;
					handler.sendEmptyMessage(MSG_UPDATE_TIMER);
					}
			}
		});
				//启动线程
				Timerthread.start();
	}
    //参数圆角绘制
    public static Bitmap toRoundCornerImage(Bitmap bitmap, int pixels) {

        // The result has the source size and an alpha channel, so the cut-off corners can stay
        // transparent.
        Bitmap roundCornerImage = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(roundCornerImage);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        int roundPx = pixels;
        paint.setAntiAlias(true);
        // Clears the new bitmap to transparent; only the rounded rectangle drawn next becomes
        // opaque.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xFF424242);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        // SRC_IN keeps source pixels only where the destination is opaque, so the picture is
        // clipped to the rounded rectangle; the paint colour matters only for its alpha.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return roundCornerImage;
    }
    
    //随机非重复数组
    public static int[] randomArray(int min, int max, int n){
        // Returns null when the range is reversed or when more values are asked for than the range
        // holds.
        int len = max - min + 1;//数组长度,除无重复
        if (max < min || n > len) {
            return null;
        }

        // 初始化给定范围的待选数组
        int[] source = new int[len];
        // Fills source with every value from min to max, e.g. 0 to 15 for the deal.
        for (int i = min; i < min + len; i++) {
            source[i - min] = i;
        }

        int[] result = new int[n];
        Random rd = new Random();
        int index = 0;
        // Each step takes a random entry, copies the last live entry over it and shrinks the
        // range, so no value is picked twice.
        for (int i = 0; i < result.length; i++) {
            // 待选数组0到(len-1)随机一个下标
            index = Math.abs(rd.nextInt() % len);
            // 将随机到的数放入结果集
            result[i] = source[index];
            // 将待选数组中被随机到的数，用待选数组(len-1)下标对应的数替换
            source[index] = source[len-1];
            // E.g. source 0,1,2,3 with index 1 gives 1 and leaves 0,3,2 as the next choices.
            len--;
            
        }
        return result;
    }
    /**
     * Like playclickmusic, each effect gets a new player, so a new effect cuts off the previous
     * one.
     */
    private void PlayCustomMedia(int id){
    	if(mediaCustom!=null){
    		//如果正在播放，则停止；再重置并释放播放器，最后置为空。
    		if(mediaCustom.isPlaying()) {
    			mediaCustom.stop();
    		}
    		mediaCustom.reset();
    		mediaCustom.release(); 
    		mediaCustom = null;
    	}
    	//重新创建对象
    	mediaCustom = MediaPlayer.create(this, id);
    	mediaCustom.start();
    }
	private void playMediaCard(int id){
		// E.g. value 7 in set 6 becomes "a7.mp3", read from "media/date6/".
		String mediaName = "a"+String.valueOf(id)+ Currt_Media_format;
		if(mediaCard!=null){
			//重置操作播放器，如果正在播放，则停止并释放，最后置为空。
			mediaCard.reset();
			if(mediaCard.isPlaying()) {
				mediaCard.stop();
				mediaCard.release();
				mediaCard = null;
			}
		}
		// 从assets加载卡片音频
		try {
			// openFd gives a descriptor with offset and length, so the player reads the card sound
			// from the asset file.
			AssetFileDescriptor assetsfs = getAssets().openFd(Currt_Media_path + mediaName);
			mediaCard.setDataSource(assetsfs.getFileDescriptor(), assetsfs.getStartOffset(), assetsfs.getLength());
			assetsfs.close();
			mediaCard.prepare();
			mediaCard.start();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Only acts when a player already exists; it then rebuilds the player on each call.
	 */
	private void playbgmusic() {
    	//初始化mediaplayer
    	if(bgmusicPlayer!=null){
    		//如果正在播放，则停止；再重置并释放播放器，最后置为空。
    		if(bgmusicPlayer.isPlaying()) {
    			bgmusicPlayer.stop();
    		}
    		bgmusicPlayer.reset();
    		bgmusicPlayer.release(); 
    		bgmusicPlayer = null;
			//重新创建对象
			bgmusicPlayer = MediaPlayer.create(this, R.raw.gamebg);
			//播放背景音乐
			bgmusicPlayer.start();
			// On the first completion the track restarts and looping is switched on, so later
			// passes repeat by themselves.
			bgmusicPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
				@Override
				public void onCompletion(MediaPlayer mp) {
					bgmusicPlayer.start();
					bgmusicPlayer.setLooping(true);
				}
			});
		}
	}
	private void stopbgmusic() {
		if(bgmusicPlayer!=null && bgmusicPlayer.isPlaying()){
			bgmusicPlayer.stop();
		} 
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Resumes the music only when the sound toggle is on, so a muted game stays silent after
		// returning.
		if(bgmusicPlayer!=null && bgSoundState){
			bgmusicPlayer.start();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// Pause keeps the track position, so onResume carries on where it stopped.
		if(bgmusicPlayer!=null && bgmusicPlayer.isPlaying()){
			bgmusicPlayer.pause();
		}

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		//结束计时线程
		isGamePlaying =false;
		// Ending the game flag makes the timer thread leave its loop after its current sleep.
		if(clickPlayer!=null){
			clickPlayer.stop();
			clickPlayer.release();
		}
		if(mediaCard!=null){
			mediaCard.stop();
			mediaCard.release();
		}
		if(mediaCustom!=null){
			mediaCustom.stop();
			mediaCustom.release();
		}
		if(bgmusicPlayer!=null){
			bgmusicPlayer.stop();
			bgmusicPlayer.release();
		}
	}
}
