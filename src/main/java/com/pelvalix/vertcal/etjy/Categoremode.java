/*
 * Runs one round of a picture-sorting game: a study id read from settings picks a picture folder,
 * a sound folder, a prompt string and a prompt sound. Sixteen card slots are then filled with 4 to
 * 7 pictures from that folder at random slots, and the other slots with pictures from other
 * category folders. Every view is built in code from Paramter layout tables scaled to the screen,
 * and the ids taken from those tables drive both the menu dispatch and the card hit test. Each
 * correct tap removes its card with an explosion effect, and once all correct cards are found the
 * game-over panel and replay button appear.
 */
package com.pelvalix.vertcal.etjy;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff.Mode;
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
import java.util.Random;

public class Categoremode extends Activity {

	private RelativeLayout rLayout;
	/**
	 * Reused by two builders: initItems fills it with the background views, then initItems2
	 * replaces it with the game views, so after onCreate it holds the FINDSAME_ICON views.
	 */
	private ImageView[] view;
	
	private ImageView img_animacao;
	private ImageView img_cloud1;
	private ImageView img_cloud2;
	private ImageView img_catavento;
	private TranslateAnimation anim_cloud;
	private TranslateAnimation anim_cloud2;
	private Animation anim_rotate;
	private ImageView btn_close;
	private ImageView btn_sound;
	private ImageView btn_playgame;
	private TextView txt_billboard;
	/**
	 * The 16 tappable card slots; an index here is the slot position that rand_correctsite refers
	 * to.
	 */
	private ImageView[] card_view;
	private ImageView img_sheep;
	private TextView[] Txtview;
	
	private ImageView img_gameover;
	private int Billboard_StringId;
		private int CurrTitleMediaId;
	
	private String Currt_Card_Path ;
	private String Currt_Media_path;
	private String Currt_Media_format ;
	/**
	 * Number of pictures in the chosen category; picture numbers for correct cards are drawn from
	 * 1 to Max_count.
	 */
	private int Max_count;
	
	private String billboard_text;
	private static int textSize2=15;
	
	private int  Currt_study_id;
	
	MyAnimation myanimacaoAnimation;
	MyAnimation sheepAnim;
	MyOnceAnimation sheeppassAnim;
	MyOnceAnimation sheepfaileAnim;

	Animation anim_gameover;
	Animation animleft;
	Animation animRight;
	Animation anim_click;
	
	
	private boolean isFirstSelect=true;
	private ImageView FirstSelectCard;
    /**
     * Distinct slot indexes in the range 0 to 15 that hold correct cards; its length is
     * correct_num.
     */
    private int[] rand_correctsite ;
    private int correct_num;
    /**
     * Picture numbers for the correct slots, consumed in ascending slot order by startGame; the
     * same number can appear twice.
     */
    private int[] cardcontent;
   
	Thread Timerthread;

	/**
	 * With 80 ms per step, the first pose holds for eleven steps (about 880 ms) before frame_2 and
	 * frame_1 alternate at the end of each cycle.
	 */
	private int[] animsheepID1={R.drawable.frame_1,R.drawable.frame_1,R.drawable.frame_1,R.drawable.frame_1,R.drawable.frame_1,R.drawable.frame_1,R.drawable.frame_1,R.drawable.frame_1,R.drawable.frame_1,R.drawable.frame_1,R.drawable.frame_1,R.drawable.frame_2,R.drawable.frame_1,R.drawable.frame_2};
	private int[] animsheepfaileId={R.drawable.faile_1,R.drawable.faile_2,R.drawable.faile_3,R.drawable.faile_4,R.drawable.faile_5,R.drawable.faile_6};
	private int[] animsheeppassId={R.drawable.pass1,R.drawable.pass2,R.drawable.pass3,R.drawable.pass2,R.drawable.pass3,R.drawable.pass2,R.drawable.pass3,R.drawable.pass4};
	private int[] animsheepoverId={R.drawable.over_1,R.drawable.over_2};
	
	
	
	private int img_animsheepDurations=80;
	private int img_animsheepDurations2=110;
	private int img_animsheepDurations3=150;
	/**
	 * Correct cards found in the current round; startGame resets it and the card listener compares
	 * it with correct_num.
	 */
	private int PASS_STEP_NUM=0 ;
	
	
	AssetManager assetManager = null;
	
	private int[] animacaoID={R.drawable.animacao1,R.drawable.animacao2,R.drawable.animacao3,R.drawable.animacao4,R.drawable.animacao5,R.drawable.animacao6,R.drawable.animacao7,R.drawable.animacao8,R.drawable.animacao9,R.drawable.animacao10,R.drawable.animacao11};
	private int img_animacaoDurations=300;
	/**
	 * All ten category picture folders; decoy cards come from any of these except Currt_Card_Path.
	 */
	private String[] incorrect_Card_Path={"pic/date1/","pic/date2/","pic/date3/","pic/date4/","pic/date5/","pic/date6/","pic/date7/","pic/date8/","pic/date9/","pic/date10/"};

	private MediaPlayer bgmusicPlayer;
	MediaPlayer clickPlayer = null;
	MediaPlayer mediaCard = null;
	MediaPlayer mediaCustom = null;
	private ExplosionField mExplosionField;
	/**
	 * The user's sound toggle; it gates the background music in onCreate and onResume.
	 */
	private boolean bgSoundState = true;

	public final int MSG_UPDATE_TIMER = 1;
	public final int MSG_STOP_TIMER = 2;

	/**
	 * Only MSG_STOP_TIMER is acted on, by interrupting Timerthread; any other message is ignored.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_STOP_TIMER:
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
		setContentView(R.layout.categoremode);
		rLayout = findViewById(R.id.categoremode);
		// Defaults to 1 when no study id is saved; ids 1 to 10 each select a folder pair, a
		// picture count, an audio extension and a prompt.
		this.Currt_study_id= SettingsValus.getValusInt(this, "studyid", 1);
		switch(this.Currt_study_id){
		case 1:
			Max_count=44;
			Currt_Card_Path="pic/date1/";
			Currt_Media_path="media/date1/";
			Currt_Media_format=".ogg";
			Billboard_StringId=R.string.find_suguo;  //find_suguo
			CurrTitleMediaId=R.raw.findshuguo;
			
			break;
		case 2:
			Max_count=44;
			Currt_Card_Path="pic/date2/";
				Currt_Media_path="media/date2/";
			Currt_Media_format=".ogg";
			Billboard_StringId=R.string.find_dongwu;  //find_dongwu
			CurrTitleMediaId=R.raw.finddongwu;
			break;
		case 3:
			Max_count=42;
			Currt_Card_Path="pic/date3/";
				Currt_Media_path="media/date3/";
			Currt_Media_format=".ogg";
			Billboard_StringId=R.string.find_jiaotong;  //find_jiaotong
			CurrTitleMediaId=R.raw.findjiaotong;
			break;
		case 4:
			Max_count=47;
			Currt_Card_Path="pic/date4/";
				Currt_Media_path="media/date4/";
			Currt_Media_format=".ogg";
			Billboard_StringId=R.string.find_pinying;  //find_pinying
			CurrTitleMediaId=R.raw.findpinying;
			break;
		case 5:
			Max_count=26;
			Currt_Card_Path="pic/date5/";
				Currt_Media_path="media/date5/";
			Currt_Media_format=".ogg";
			Billboard_StringId=R.string.find_zimu;  //find_zimu
			CurrTitleMediaId=R.raw.findzimu;
			break;
		case 6:
			Max_count=108;
			Currt_Card_Path="pic/date6/";
			Currt_Media_path="media/date6/";
			Currt_Media_format=".mp3";
			Billboard_StringId=R.string.find_hangzi;  //find_hangzi
			CurrTitleMediaId=R.raw.findhangzi;
			break;
		case 7:
			Max_count=10;
			Currt_Card_Path="pic/date7/";
			Currt_Media_path="media/date7/";
			Currt_Media_format=".mp3";
			Billboard_StringId=R.string.find_yanse;  //find_yanse
			CurrTitleMediaId=R.raw.findyanse;
			break;
		case 8:
			Max_count=20;
			Currt_Card_Path="pic/date8/";
			Currt_Media_path="media/date8/";
			Currt_Media_format=".mp3";
			Billboard_StringId=R.string.find_shuzi;  //find_shuzi
			CurrTitleMediaId=R.raw.findshuzi;
			break;
		case 9:
			Max_count=10;
			Currt_Card_Path="pic/date9/";
			Currt_Media_path="media/date9/";
			Currt_Media_format=".mp3";
			Billboard_StringId=R.string.find_xingzhuan;  //find_xingzhuan
			CurrTitleMediaId=R.raw.findxingzhuan;
			break;
		case 10:
			Max_count=58;
			Currt_Card_Path="pic/date10/";
			Currt_Media_path="media/date10/";
			Currt_Media_format=".mp3";
			Billboard_StringId=R.string.find_chebiao;  //find_chebiao
			CurrTitleMediaId=R.raw.findchebiao;
			break;
		default:
			break;
				
		}
		
		
		
		// Order matters: later steps use views assigned here, e.g. SetImgAnim needs img_sheep from
		// initItems2 and SetBillboard needs txt_billboard from initItemsText, and the listeners
		// below need the buttons.
		initItems();
		initItems2();
		initItemsText();
		SetImgAnim();
		SetBillboard(Billboard_StringId);
		
		btn_close.setOnClickListener(new MenuAction());
		btn_sound.setOnClickListener(new MenuAction());
		btn_playgame.setOnClickListener(new MenuAction());
		// mediaCard must exist before playMediaCard, which reuses it; the other players are
		// released and recreated on each play.
		mediaCard = new MediaPlayer();
		mediaCard.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaCustom = new MediaPlayer();
		mediaCustom.setAudioStreamType(AudioManager.STREAM_MUSIC);
		bgmusicPlayer = new MediaPlayer();
		bgmusicPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		clickPlayer=new MediaPlayer();
		clickPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		
		// Attached before startGame so that correct taps in the first round can trigger the
		// explosion effect.
		mExplosionField = ExplosionField.attach2Window(this);
		if (bgSoundState)
			playbgmusic();
		startGame();
		if(Constants.ENABLE_AD){
			new AdCSJ(this).useCSJAd();
		}
	}
	
	private void initItems(){
		WindowManager wm = this.getWindowManager();
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		int getItemnum=Paramter.ANIMBACKGROUND_ICON.length;
		view = new ImageView[getItemnum];
		
		for(int i=0;i<getItemnum;i++){	
			view[i] = new ImageView(Categoremode.this);
			 // Columns 0 to 3 are x, y, width and height on the default design size, scaled by
			 // integer arithmetic; e.g. a width of 100 on a screen twice DEFAULT_WIDTH becomes
			 // 200.
			 MarginLayoutParams margin = new MarginLayoutParams(Paramter.ANIMBACKGROUND_ICON[i][2]*width/Paramter.DEFAULT_WIDTH,Paramter.ANIMBACKGROUND_ICON[i][3]*height/Paramter.DEFAULT_HEIGHT);	 
					margin.setMargins(Paramter.ANIMBACKGROUND_ICON[i][0]*width/Paramter.DEFAULT_WIDTH, Paramter.ANIMBACKGROUND_ICON[i][1]*height/Paramter.DEFAULT_HEIGHT, 0, 0);
					view[i].setImageResource(Paramter.ANIMBACKGROUND_ICON[i][4]);
					view[i].setLayoutParams(new RelativeLayout.LayoutParams(margin));
					rLayout.addView(view[i]);
					// Column 5 gives the view id; Paramter.SelectID is a shared static, left
					// holding the last row's id after the loop.
					Paramter.SelectID= Paramter.ANIMBACKGROUND_ICON[i][5];
					view[i].setId(Paramter.SelectID);					 
		     } 
		// Rows 0 to 3 are the animated picture, two clouds and a pinwheel; the pinwheel is hidden
		// although its rotation is still started in SetImgAnim.
		img_animacao=view[0];
		img_catavento=view[3];
		img_catavento.setVisibility(View.GONE);
		img_cloud1=view[1];
		img_cloud2=view[2];
		// Image alpha runs from 0 to 255, so 100 draws these decorations at roughly 39 percent
		// opacity.
		img_animacao.setAlpha(100);
		img_catavento.setAlpha(100);
		img_cloud1.setAlpha(100);
		img_cloud2.setAlpha(100);
	}
	
	
	private void initItems2(){
		WindowManager wm = this.getWindowManager();
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		int getItemnum=Paramter.FINDSAME_ICON.length;
		
		view = new ImageView[getItemnum];
		
		for(int i=0;i<getItemnum;i++){	
			view[i] = new ImageView(Categoremode.this);
			 MarginLayoutParams margin = new MarginLayoutParams(Paramter.FINDSAME_ICON[i][2]*width/Paramter.DEFAULT_WIDTH,Paramter.FINDSAME_ICON[i][3]*height/Paramter.DEFAULT_HEIGHT);	 
					margin.setMargins(Paramter.FINDSAME_ICON[i][0]*width/Paramter.DEFAULT_WIDTH, Paramter.FINDSAME_ICON[i][1]*height/Paramter.DEFAULT_HEIGHT, 0, 0);
					view[i].setImageResource(Paramter.FINDSAME_ICON[i][4]);
					view[i].setLayoutParams(new RelativeLayout.LayoutParams(margin));
					view[i].setScaleType(ScaleType.FIT_XY);
					rLayout.addView(view[i]);
					Paramter.SelectID= Paramter.FINDSAME_ICON[i][5];
					view[i].setId(Paramter.SelectID);					 
		     } 
		        // Row roles: 0 sound toggle, 1 close, 2 sheep, 3 to 18 cards, 19 game-over image,
		        // 20 replay button.
		        btn_sound=view[0];
		        btn_close=view[1];		        
		        img_sheep=view[2];
		        img_gameover=view[19];
		        btn_playgame=view[20];
				card_view=new ImageView[16];
				// Card slot i is FINDSAME_ICON row i + 3, so slot 0 is row 3 and slot 15 is row
				// 18.
				for(int i=0;i<16;i++){
					card_view[i]=view[i+3];
					card_view[i].setOnClickListener(new CardClickAction());
				}
	}
	
	
	private void initItemsText(){
		WindowManager wm = this.getWindowManager();
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		int getItemnum=Paramter.FINDSAME_TEXT.length;
		
		Txtview = new TextView[getItemnum];
		
		for(int i=0;i<getItemnum;i++){	
			Txtview[i] = new TextView(Categoremode.this);
			 MarginLayoutParams margin = new MarginLayoutParams(Paramter.FINDSAME_TEXT[i][2]*width/Paramter.DEFAULT_WIDTH,Paramter.FINDSAME_TEXT[i][3]*height/Paramter.DEFAULT_HEIGHT);	 
					margin.setMargins(Paramter.FINDSAME_TEXT[i][0]*width/Paramter.DEFAULT_WIDTH, Paramter.FINDSAME_TEXT[i][1]*height/Paramter.DEFAULT_HEIGHT, 0, 0);
					// Column 4 here is a drawable used as the text background, not an image
					// source.
					Txtview[i].setBackgroundDrawable(getResources().getDrawable(Paramter.FINDSAME_TEXT[i][4]));
					Txtview[i].setLayoutParams(new RelativeLayout.LayoutParams(margin));
					rLayout.addView(Txtview[i]);
					Paramter.SelectID= Paramter.FINDSAME_TEXT[i][5];
					Txtview[i].setId(Paramter.SelectID);					 
		     } 
				txt_billboard=Txtview[0];
	}
	
	
	private void SetImgAnim(){
		// Frame arrays and per-frame durations go to MyAnimation; the click, game-over and slide
		// animations loaded below are kept for later use.
		myanimacaoAnimation=new MyAnimation(img_animacao,animacaoID,img_animacaoDurations);
		sheepAnim=new MyAnimation(img_sheep,animsheepID1,img_animsheepDurations);
		anim_rotate = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);     
        anim_rotate.setInterpolator(new LinearInterpolator());  
        img_catavento.setAnimation(anim_rotate);  
        img_catavento.startAnimation(anim_rotate);  
        WindowManager wm = this.getWindowManager();
		int width = wm.getDefaultDisplay().getWidth();
		// Each cloud moves across the screen width over 6000 ms and back, repeating forever; the
		// second starts at the far edge, so the two move in opposite directions.
		anim_cloud=new TranslateAnimation(0, width, 0, 0);    
		anim_cloud.setRepeatCount(Animation.INFINITE);  
		anim_cloud.setRepeatMode(Animation.REVERSE);
		anim_cloud.setDuration(6000);
        img_cloud1.startAnimation(anim_cloud);
        
        anim_cloud2=new TranslateAnimation(width, 0, 0, 0);    
        anim_cloud2.setRepeatCount(Animation.INFINITE);  
        anim_cloud2.setRepeatMode(Animation.REVERSE);
		anim_cloud2.setDuration(6000);
        img_cloud2.startAnimation(anim_cloud2);
        anim_click=AnimationUtils.loadAnimation(this, R.anim.anim_click);  
        anim_gameover=AnimationUtils.loadAnimation(this, R.anim.anim_gameover);  
		animleft=AnimationUtils.loadAnimation(this, R.anim.slide_in_left);  
		animRight=AnimationUtils.loadAnimation(this, R.anim.slide_in_right);  		
	}
	
	private void SetBillboard(int StringId){
		// The font is loaded from assets on every call; text is white, 15 units, centered, with a
		// 20-pixel top padding.
		Typeface mTypeface = Typeface.createFromAsset(getAssets() , "fonts/shaoer.ttf");
		txt_billboard.setTypeface(mTypeface);//设置字体  
		txt_billboard.setTextSize(textSize2);
		txt_billboard.setTextColor(getResources().getColor(R.color.white));
		txt_billboard.setGravity(Gravity.CENTER);
		txt_billboard.setPadding(0, 20, 0, 0);
		billboard_text=getString(StringId);
		txt_billboard.setText(billboard_text);
	}
	
	private void playMediaCard(int currSelect){
		// E.g. study 6 and currSelect 12 give the asset "media/date6/a12.mp3".
		String filename = "a" + String.valueOf(currSelect) + Currt_Media_format;	
		if(mediaCard!=null){
			// reset returns the player to the idle state that setDataSource needs.
			mediaCard.reset();
			if (mediaCard.isPlaying()) {
				mediaCard.stop();
				mediaCard.release();
				mediaCard = null;
			}
		}				
			try {
				// openFd yields a descriptor plus an offset and length inside the app package,
				// which are passed on so only this asset is read.
				AssetFileDescriptor fd = getAssets().openFd(Currt_Media_path + filename);
				mediaCard.setDataSource(fd.getFileDescriptor(),
						fd.getStartOffset(), fd.getLength());
				fd.close();
				mediaCard.prepare();
				mediaCard.start();
			} catch (IOException e) {
				e.printStackTrace();
			}
	}
	
	class MenuAction implements OnClickListener {

		@Override
		public void onClick(View v) {
			playclickmusic();
			int id = v.getId();
			switch (id) {
			// Ids come from column 5 of FINDSAME_ICON: 4 is the sound button, 5 the close button
			// and 24 the replay button.
			case 4:
				v.startAnimation(anim_click);
				if(bgSoundState)
				{
					bgSoundState = false;
					stopbgmusic();
					// Stopping without releasing keeps bgmusicPlayer non-null, so playbgmusic can
					// rebuild it when sound is switched back on.
					btn_sound.setImageResource(R.drawable.sound_off);
				}					
				else if(!bgSoundState)
				{
					bgSoundState = true;
					btn_sound.setImageResource(R.drawable.sound_on);
					playbgmusic();
				}	
				break;
			case 5:
				v.startAnimation(anim_click);
				finish();
				break;
			case 24:
				// Replay starts a fresh instance of this activity and finishes this one, so the
				// new onCreate rereads the study id and deals a new round.
				Intent intent = new Intent(Categoremode.this, Categoremode.class);
				startActivity(intent);
				overridePendingTransition(R.anim.popup_enter, R.anim.popup_exit);
				finish();
			default:
				break;
			}
		}
		
	}
	
	private void gameOver(){
		// Hides all 16 slots so no further taps reach the card listener, then shows the game-over
		// image and the replay button.
		PlayCustomMedia(R.raw.gemeover);
		for(int i=0;i<16;i++){
			card_view[i].setVisibility(View.GONE);
		}
		img_gameover.setVisibility(View.VISIBLE);
		img_gameover.startAnimation(anim_gameover);
		btn_playgame.setVisibility(View.VISIBLE);
	}
	
	/**
	 * A new player is made for each tap, so rapid taps restart the click sound instead of queuing
	 * it.
	 */
	private void playclickmusic(){
		if(clickPlayer!=null){
			if(clickPlayer.isPlaying()){
				clickPlayer.stop();
			}
			clickPlayer.reset();
			clickPlayer.release();
			clickPlayer=null;
		}
		clickPlayer=MediaPlayer.create(this, R.raw.click);
		clickPlayer.start();
	}
	
	private void startGame(){
		img_gameover.setVisibility(View.GONE);
		btn_playgame.setVisibility(View.GONE);
		PASS_STEP_NUM=0;
	    Random random=new Random();
		
		// nextInt modulo 4 gives 0 to 3 after abs, so adding 4 yields 4 to 7 correct cards; e.g. a
		// draw of 2 gives 6.
		correct_num=Math.abs(random.nextInt())%4;
		correct_num=correct_num+4;		//  产生4--7个正确卡片
		
		Log.d("moon", "correct_num  = "+correct_num);	
		
		 cardcontent=new int[correct_num];	
			 for(int i=0 ;i<correct_num ;i++){
				 // A fresh Random per draw; with Max_count 44 the numbers run from 1 to 44, and
				 // repeats are allowed.
				 int randomint=Math.abs(new Random().nextInt())%Max_count;
				 cardcontent[i]=randomint+1;
				 Log.d("moon", "randomint  = "+cardcontent[i]);
			 }
		 	 // Picks correct_num distinct slots out of 0 to 15.
		 	 rand_correctsite=randomArray(0, 15,correct_num);			// 产生4-7 个正确卡片位置
		 	
		 	 assetManager = getAssets();
			InputStream is = null;
			Bitmap image=null;
			
			// copy with true makes a mutable ARGB_8888 bitmap from the decoded picture.
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
			opt.inPurgeable = true;
			opt.inInputShareable = true;
			opt.inSampleSize=1;
			
			int correctindex=0;
			boolean iscorrect=false;
			
			// correctindex only advances on correct slots, so cardcontent entries are used in
			// ascending slot order; e.g. slots 2 and 9 get cardcontent[0] and cardcontent[1].
			for(int j=0;j<16;j++){
				 iscorrect=false;
				 for(int k=0 ;k<correct_num;k++){		// 记录第几个卡片为正确卡片
					 if(j==rand_correctsite[k]){
						 iscorrect=true;
					 }
				 }
				
				if(iscorrect){				// 如果是正确的 选取是否为正确卡片
					try {
						is = assetManager.open(Currt_Card_Path+"c" +cardcontent[correctindex++]+ ".png");
						image = BitmapFactory.decodeStream(is, null, opt).copy(Config.ARGB_8888, true);
						is.close();
						
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}else{
					// This local shadows the field: a decoy uses picture 1 to 10 from a random
					// folder, and the loop redraws the folder index while it matches the current
					// category.
					int  cardcontent=Math.abs(random.nextInt())%10+1;
					int  incorrectsite=Math.abs(random.nextInt())%10;
					
					while(Currt_Card_Path.equals(incorrect_Card_Path[incorrectsite])){
						incorrectsite=Math.abs(random.nextInt())%10;
					}
					Log.d("moon", "Currt_Card_Path="+Currt_Card_Path);
					Log.d("moon", "incorrect_Card_Path[incorrectsite]="+incorrect_Card_Path[incorrectsite]);
					try {
						is = assetManager.open(incorrect_Card_Path[incorrectsite]+"c" +cardcontent+ ".png");
						image = BitmapFactory.decodeStream(is, null, opt).copy(Config.ARGB_8888, true);
						is.close();
						Log.d("moon", "incorrect_Card_Path[incorrectsite]="+incorrect_Card_Path[incorrectsite]);
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
				// Both branches go through the same 10-pixel corner rounding before the bitmap is
				// shown.
				image=toRoundCornerImage(image, 10);
				// Clears any border left by an earlier tap on this slot.
				card_view[j].setBackgroundResource(0);
				card_view[j].setVisibility(View.VISIBLE);
				card_view[j].setImageBitmap(image);
				
			}
			// The prompt sound plays only after all 16 cards are laid out.
			PlayCustomMedia(CurrTitleMediaId);
	}
	
	
	
	/**
	 * An opaque rounded rectangle is drawn first, then SRC_IN paints the source only where that
	 * shape is, so the corners stay transparent; pixels is the corner radius in pixels.
	 */
	public static Bitmap toRoundCornerImage(Bitmap bitmap, int pixels) {
        Bitmap roundCornerImage = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Config.ARGB_8888);
        Canvas canvas = new Canvas(roundCornerImage);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        float roundPx = pixels;
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return roundCornerImage;
    }
	
	/**
	 * Returns n distinct values from min to max in random order, or null when the range is
	 * reversed or n exceeds its size.
	 */
	public static int[] randomArray(int min, int max, int n){		
		    int len = max - min + 1;		    
		    if(max < min || n > len){    
		        return null;   
		    }			   
		    int[] source = new int[len];    
		    for (int i = min; i < min+len; i++){    
		        source[i-min] = i;    
		    }			   
		    int[] result = new int[n];  
		    Random rd = new Random();  
		    int index = 0;  
		    for (int i = 0; i < result.length; i++) {  
		        // The modulo uses the current len before the decrement; the chosen slot is then
		        // overwritten by the last unused value, so no value can be drawn twice. E.g. for 0
		        // to 15, a first index of 3 returns 3 and moves 15 into slot 3.
		        index = Math.abs(rd.nextInt() % len--);  
		        result[i] = source[index];  
		        source[index] = source[len];  
		    }			    
		    return result;  
	}
	
	
/**
 * Only one prompt or result sound plays at a time: the previous one is stopped and released first,
 * so on the last correct card the pass sound is cut off by the game-over sound.
 */
private void PlayCustomMedia(int id){
	
	if(mediaCustom!=null){
		if (mediaCustom.isPlaying()) {
			mediaCustom.stop();
		}
		mediaCustom.reset();
		mediaCustom.release();
		mediaCustom = null;
	}
	mediaCustom=MediaPlayer.create(this,id);	
	
	mediaCustom.start();
}
	
	/**
	 * Acts only when a player already exists; it is rebuilt from R.raw.gamebg and started.
	 */
	private void playbgmusic() {
		if (bgmusicPlayer != null) {
			if (bgmusicPlayer.isPlaying()) {
				bgmusicPlayer.stop();
			}
			bgmusicPlayer.reset();
			bgmusicPlayer.release();
			bgmusicPlayer = null;
 
			bgmusicPlayer = MediaPlayer.create(this, R.raw.gamebg);		
			bgmusicPlayer.start();
			// After the first full play-through the track restarts and looping is switched on, so
			// it repeats from then on.
			bgmusicPlayer
					.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						public void onCompletion(MediaPlayer mp) {
							bgmusicPlayer.start();
							bgmusicPlayer.setLooping(true);
						}
					});
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Music resumes on return only if the user left sound on.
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
	
	/**
	 * Stops without releasing, so the player must be rebuilt by playbgmusic before it can sound
	 * again.
	 */
	private void stopbgmusic() {
		if (bgmusicPlayer != null && bgmusicPlayer.isPlaying()) {
			bgmusicPlayer.stop();
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases every player the activity created on its way out.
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
	
   class CardClickAction implements OnClickListener{

		@Override
		public void onClick(View v) {
			// Marks the tapped card with a bordered, padded background.
			v.setPadding(5, 5, 5, 5);
			v.setBackgroundResource(R.drawable.img_border);
			
			boolean ishavecorrect=false;
			for(int j= 0;j<correct_num;j++){
				// Assumes a card's view id minus 7 equals its slot index 0 to 15, which depends on
				// the ids in column 5 of FINDSAME_ICON.
				if((v.getId()-7)==rand_correctsite[j]){
					ishavecorrect=true;   // 判断是否正确
				}
			}
			
			if(ishavecorrect){// 正确
				// A GONE view receives no more clicks, so each correct card counts once toward
				// correct_num.
				v.setVisibility(View.GONE);
				mExplosionField.explode(v);
				PlayCustomMedia(R.raw.comp_pass);
				PASS_STEP_NUM++;
				if(PASS_STEP_NUM==correct_num){
					gameOver();
				}
			}else{
				// A wrong pick keeps no border: it is cleared right away and the fail sound plays.
				v.setBackgroundResource(0);
				PlayCustomMedia(R.raw.comp_faile);
				}
		}
	   
   }
   private void compareCard(ImageView imagea ,ImageView imageb){
	   
   }
   
}
