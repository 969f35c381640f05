/*
 * Builds and runs the app's animated main menu, and opens its dialogs, sound clips and app-market
 * pages from it. onCreate inflates the layout, then initItems places icon views scaled to the
 * screen and styles ten text menu entries. SetImgAnim then starts the icon animations and attaches
 * the menu click handlers, and playbgmusic starts the background track. A menu tap stores the
 * chosen category and opens a GameMenuDialog; its six buttons each start a different mode
 * activity. Three MediaPlayer fields (background music, spoken names, click sound) are shared by
 * all handlers, and the lifecycle methods pause, resume and release them.
 */
package com.pelvalix.vertcal.etjy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 主界面
 */
public class MainScreen extends Activity {
    /**
     * The dialog opened most recently. GameMenuDialog reads it to avoid stacking a second dialog
     * while one is showing, and the button handlers close the dialog through this field.
     */
    private GameMenuDialog gameMenuDialog;

    private LinearLayout Lin_scroll, more_scroll, linfeedback, linwell, useprivacy_scroll;
    private ScrollView rLayoutscrollmenu;
    /**
     * Holds one ImageView per row of Paramter.MAINMENU_ICON, built in initItems. Entries 0 to 6
     * are then given the named img_* fields, so the table must have at least seven rows.
     */
    private ImageView[] view;
    private ImageView[] view2;
    private RelativeLayout rLayout;

    private GifView TitleGifview;

    // 动画******************************************
    private Animation anim_logo, anim_feeds, anim_click, anim_menu, anim_rotate;
    private TranslateAnimation anim_cloud, anim_cloud2;

    // 动画背景************************************************
    private ImageView img_animacao, img_logo, img_catavento, img_cloud1, img_cloud2, img_baiduFeeds, img_maichengzi, btwell,
            btuseragreement, btprivacy, btfeedback;

    /**
     * These are TextViews despite the img_ prefix. SetMenuContent styles them and SetImgAnim gives
     * each a MenuAction.
     */
    private TextView img_menu1, img_menu2, img_menu3, img_menu4, img_menu5, img_menu6, img_menu7, img_menu8, img_menu9, img_menu10;

    private ImageView img_share1, img_share2, img_share3, img_share4, img_share5, img_share6;

    /**
     * playclickmusic releases and replaces this player on every click, so the instance built in
     * onCreate lasts only until the first click.
     */
    MediaPlayer clickPlayer = null;
    /**
     * Plays the spoken category or mode name. PlayMediaName releases it and creates a new one for
     * each clip, so only one name clip plays at a time.
     */
    MediaPlayer mediaPlayername = null;

    /**
     * The background track. onPause pauses it, onResume restarts it and onDestroy releases it.
     */
    private MediaPlayer musicPlayer;
    /**
     * Shared by every instance because it is static. TextView.setTextSize(float) reads the value
     * as scaled pixels (sp).
     */
    private static int textSize = 28;

    private int boot_count;
    /**
     * The eleven drawables passed to MyAnimation together with img_animacaoDurations and the first
     * icon view.
     */
    private int[] animacaoID = {R.drawable.animacao1,
            R.drawable.animacao2, R.drawable.animacao3, R.drawable.animacao4,
            R.drawable.animacao5, R.drawable.animacao6, R.drawable.animacao7,
            R.drawable.animacao8, R.drawable.animacao9, R.drawable.animacao10,
            R.drawable.animacao11};
    private int img_animacaoDurations = 300;
    MyAnimation myanimacaoAnimation;
    /**
     * ShareAction reads this by index: tiles more1 to more6 use entries 0 to 5. Reordering the
     * array changes which app each tile opens.
     */
    String[] package_names = {"com.moon.matc",
            "com.moon.babykowns.englishalphabet",
            "com.example.babykownchinesecharacter",
            "com.moon.baby.kown.english",
            "com.moon.ertong.pinying",
            "com.xiao.xiadan.game.android"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_screen);

        // Must run before SetImgAnim, because SetImgAnim animates the views that initItems assigns
        // and would otherwise hit null fields.
        initItems();

        // Also registers the ten menu click handlers and loads anim_click, which every click
        // handler in this class uses.
        SetImgAnim();

        playbgmusic();

        // 如何播放游戏名称////////////////////////////

        mediaPlayername = new MediaPlayer();
        // The player created here has no data source. PlayMediaName discards it and uses
        // MediaPlayer.create on the first name clip.
        mediaPlayername.setAudioStreamType(AudioManager.STREAM_MUSIC);

        // 单击声音/////////
        clickPlayer = new MediaPlayer();
        clickPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);


        // 时间点：2022年06月17日 18:00:00
        Calendar calendar = Calendar.getInstance();
        String strTime = "20220617180000";
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyyMMddHHmmss");
        try {
            calendar.setTime(sdf.parse(strTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        long newCalendar = calendar.getTimeInMillis();
        long getTimeInMillis = System.currentTimeMillis();

        // Both views are hidden right after initItems gives them listeners, so those listeners
        // only fire if the views are made visible again.
        img_baiduFeeds.setVisibility(ImageView.GONE);
        img_maichengzi.setVisibility(ImageView.GONE);

        // 分享库-------------------------------------
        more_scroll = this.findViewById(R.id.more_scroll);
        // bringToFront moves the view to the end of its parent's child order, so it draws above
        // its siblings.
        more_scroll.bringToFront();
        // Constants.ENABLE_AD controls three things: this strip of other-app tiles, the rating
        // button below, and the analytics init at the end of onCreate.
        if (Constants.ENABLE_AD) {
            more_scroll.setVisibility(LinearLayout.VISIBLE);
        } else {
            more_scroll.setVisibility(LinearLayout.GONE);
        }

        img_share1 = this.findViewById(R.id.more1);
        img_share2 = this.findViewById(R.id.more2);
        img_share3 = this.findViewById(R.id.more3);
        img_share4 = this.findViewById(R.id.more4);
        img_share5 = this.findViewById(R.id.more5);
        img_share6 = this.findViewById(R.id.more6);

        // Each tile gets its own ShareAction instance. The instances hold no state, and the view
        // id picks the target inside onClick.
        img_share1.setOnClickListener(new ShareAction());
        img_share2.setOnClickListener(new ShareAction());
        img_share3.setOnClickListener(new ShareAction());
        img_share4.setOnClickListener(new ShareAction());
        img_share5.setOnClickListener(new ShareAction());
        img_share6.setOnClickListener(new ShareAction());

        // 用户协议与隐私
        useprivacy_scroll = this.findViewById(R.id.useragreementandprivacy);
        useprivacy_scroll.bringToFront();
        btuseragreement = this.findViewById(R.id.btuseragreement);
        btprivacy = this.findViewById(R.id.btprivacy);
        // The agreement and privacy buttons each build a fresh dialog on every tap. Nothing stops
        // several being opened one after another.
        btuseragreement.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showUseragreementDialog();
            }
        });
        btprivacy.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showPrivacyDialog();
            }
        });
        // 反馈
        linfeedback = this.findViewById(R.id.lin_feedback);
        linfeedback.bringToFront();

        btfeedback = this.findViewById(R.id.btfeedback);
        // Opens the feedback dialog. This button is not gated by ENABLE_AD, unlike the rating
        // button.
        btfeedback.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showfeedback();
            }
        });
        // 好评按钮，仅在开启广告时显示
        linwell = this.findViewById(R.id.lin_well);
        linwell.bringToFront();
        // Same flag as the tile strip: the rating button shows only when ads are enabled.
        if (Constants.ENABLE_AD) {
            linwell.setVisibility(LinearLayout.VISIBLE);
        } else {
            linwell.setVisibility(LinearLayout.GONE);
        }
        btwell = this.findViewById(R.id.btwell);

        btwell.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                well();
            }
        });

// ---------友盟
        if (Constants.ENABLE_AD) {
            // Runs only when ads are enabled. The MobclickAgent calls in onResume and onPause run
            // whether or not this init took place.
            UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        }
    }

    // ================================= 用户协议 =====================
    private void showUseragreementDialog() {
        // Shows the user agreement in the shared agreement/privacy layout. The layout's cancel
        // button and bottom area are hidden, so OK is the only button on screen.
        View view = LayoutInflater.from(this).inflate(
                R.layout.dialog_xieyi_yinsi_style, null);// 获取自定义布局
        final TextView content = view.findViewById(R.id.tv_content);
        TextView title = view.findViewById(R.id.tv_title);
        title.setText(getString(R.string.title_useragreement));
        content.setText(getString(R.string.useragreement_content));
        // 1.初始化AlertDialog
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(view)
                .show();
        // 获取对话框所在的窗体
        Window dialogWindow = dialog.getWindow();
        // 设置Dialog的宽高
        WindowManager.LayoutParams wmlp = dialogWindow.getAttributes();
        // Window layout sizes are in raw pixels, so the dialog is 800 by 1200 pixels on every
        // screen density.
        wmlp.width = 800;
        wmlp.height = 1200;
        // The attributes are applied after show(), when the window already exists.
        dialog.getWindow().setAttributes(wmlp);
        dialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        // 点击外部不关闭
        dialog.setCanceledOnTouchOutside(false);
        // 设置自定义布局的各个控件事件
        Button cancle = view.findViewById(R.id.tv_cancle);
        Button ok = view.findViewById(R.id.tv_ok);
        cancle.setVisibility(View.GONE);
        ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        LinearLayout bottom_tx = view
                .findViewById(R.id.bottom_tx);
        bottom_tx.setVisibility(View.GONE);
    }

    // =========================================隐私
    private void showPrivacyDialog() {
        // Same steps as showUseragreementDialog. Only the title and content string resources
        // differ, so any layout change must be made in both methods.
        View view = LayoutInflater.from(this).inflate(
                R.layout.dialog_xieyi_yinsi_style, null);// 获取自定义布局
        final TextView content = view.findViewById(R.id.tv_content);
        TextView title = view.findViewById(R.id.tv_title);
        title.setText(getString(R.string.title_privacy));
        content.setText(getString(R.string.privacy_content));
        // 1.初始化AlertDialog
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(view)
                .show();
        // 获取对话框所在的窗体
        Window dialogWindow = dialog.getWindow();
        // 设置Dialog的宽高
        WindowManager.LayoutParams wmlp = dialogWindow.getAttributes();
        wmlp.width = 800;
        wmlp.height = 1200;
        dialog.getWindow().setAttributes(wmlp);
        dialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        // 点击外部不关闭
        dialog.setCanceledOnTouchOutside(false);
        // 设置自定义布局的各个控件事件
        Button cancle = view.findViewById(R.id.tv_cancle);
        Button ok = view.findViewById(R.id.tv_ok);
        cancle.setVisibility(View.GONE);
        ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        LinearLayout bottom_tx = view
                .findViewById(R.id.bottom_tx);
        bottom_tx.setVisibility(View.GONE);
    }

    // ================反馈--====================
    private void showfeedback() {
        // Inflates the feedback layout with the AlertDialog style. The dialog is 900 pixels wide
        // instead of 800, and touches outside it do not close it.
        View view = LayoutInflater.from(this).inflate(
                R.layout.feedbackdialog, null);// 获取自定义布局

        // 1.初始化AlertDialog
        final AlertDialog dialog = new AlertDialog.Builder(this,
                R.style.AlertDialog).setView(view).show();
        // 获取对话框所在的窗体
        Window dialogWindow = dialog.getWindow();
        // 设置Dialog的宽高
        WindowManager.LayoutParams wmlp = dialogWindow.getAttributes();
        wmlp.width = 900;
        wmlp.height = 1200;
        dialog.getWindow().setAttributes(wmlp);
        dialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);


        // 设置自定义布局的各个控件事件
        Button btBtcontact = view.findViewById(R.id.but_feedback);
        // Closes the dialog first, then shows the thank-you toast.
        btBtcontact.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                Toast.makeText(MainScreen.this,
                        "感谢您的反馈,我们会尽快处理您的意见。", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // ==================好评，打开应用市场详情页===========

    private void well() {
        // Opens this app's own page in an app market. If no activity handles the market URI,
        // startActivity throws ActivityNotFoundException; the catch turns that into a toast.
        try {
            Uri uri = Uri.parse("market://details?id="
                    + "com.pelvalix.vertcal.etjy");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Starts the market page as a new task instead of stacking it on this activity's task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(this, "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    // -----------------------------------------------------------------
    private void initItems() {

        // getWidth/getHeight on the default display return the size in pixels. Every icon is
        // scaled from that size.
        rLayout = findViewById(R.id.mainmenu);
        WindowManager manager_w = getWindowManager();
        int screenWidth = manager_w.getDefaultDisplay().getWidth();
        int screenHeight = manager_w.getDefaultDisplay().getHeight();

        view = new ImageView[Paramter.MAINMENU_ICON.length];

        // Each table row reads as x, y, width, height, drawable and id, in design units. Position
        // and size are scaled by screen/DEFAULT_WIDTH and screen/DEFAULT_HEIGHT.
        for (int i = 0; i < Paramter.MAINMENU_ICON.length; i++) {

            view[i] = new ImageView(this);
            // Multiplying before dividing keeps integer precision. For example, with a 1080-pixel
            // screen, DEFAULT_WIDTH 800 and a design width of 200, the width is 1080*200/800 = 270
            // pixels.
            MarginLayoutParams margin = new MarginLayoutParams(
                    screenWidth * Paramter.MAINMENU_ICON[i][2] / Paramter.DEFAULT_WIDTH,
                    screenHeight * Paramter.MAINMENU_ICON[i][3] / Paramter.DEFAULT_HEIGHT);
            margin.setMargins(screenWidth * Paramter.MAINMENU_ICON[i][0] / Paramter.DEFAULT_WIDTH,
                    screenHeight * Paramter.MAINMENU_ICON[i][1] / Paramter.DEFAULT_HEIGHT, 0, 0);
            view[i].setImageResource(Paramter.MAINMENU_ICON[i][4]);
            // The margin params are wrapped in RelativeLayout.LayoutParams because the views are
            // added to a RelativeLayout, and the top/left margins alone place them.
            view[i].setLayoutParams(new RelativeLayout.LayoutParams(margin));
            rLayout.addView(view[i]);
            // Writes to the shared static field on each pass, so after the loop Paramter.SelectID
            // holds the id of the last row.
            Paramter.SelectID = Paramter.MAINMENU_ICON[i][5];
            view[i].setId(Paramter.SelectID);
        }

        rLayoutscrollmenu = findViewById(R.id.scroll_menu);
        Lin_scroll = findViewById(R.id.lin_scroll);

        Lin_scroll.bringToFront();

        // 菜单
        img_animacao = view[0];
        img_logo = view[4];
        img_catavento = view[3];
        // The windmill is hidden here, but SetImgAnim still starts its rotation.
        img_catavento.setVisibility(ImageView.GONE);
        img_cloud1 = view[1];
        img_cloud2 = view[2];
        img_baiduFeeds = view[5];
        img_maichengzi = view[6];
        img_maichengzi.setScaleType(ScaleType.FIT_XY);

        img_menu1 = findViewById(R.id.btn_menu1);
        img_menu2 = findViewById(R.id.btn_menu2);
        img_menu3 = findViewById(R.id.btn_menu3);
        img_menu4 = findViewById(R.id.btn_menu4);
        img_menu5 = findViewById(R.id.btn_menu5);
        img_menu6 = findViewById(R.id.btn_menu6);
        img_menu7 = findViewById(R.id.btn_menu7);
        img_menu8 = findViewById(R.id.btn_menu8);
        img_menu9 = findViewById(R.id.btn_menu9);
        img_menu10 = findViewById(R.id.btn_menu10);
        // Needs all ten img_menu fields, so it must follow the findViewById calls above.
        SetMenuContent();

        img_baiduFeeds.setOnClickListener(
                new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Opens Webviewshow with the same pop-up transition that the mode buttons
                        // use.
                        Intent intent = new Intent(MainScreen.this, Webviewshow.class);
                        MainScreen.this.startActivity(intent);
                        MainScreen.this.overridePendingTransition(R.anim.popup_enter, R.anim.popup_exit);
            }
        });

        img_maichengzi.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                v.startAnimation(anim_click);
                playclickmusic();
                // Uses the older android.text.ClipboardManager, whose setText replaces the
                // clipboard with the string resource. The toast then tells the user the text was
                // copied.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(getString(R.string.mcz_weixin));
                Toast.makeText(MainScreen.this,
                        getString(R.string.mcz_toast), Toast.LENGTH_LONG)
                        .show();
            }
        });
        // Does the same as a tap. Returning true consumes the long press, so the click listener
        // does not also fire when the finger lifts.
        img_maichengzi.setOnLongClickListener(new OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                v.startAnimation(anim_click);
                playclickmusic();
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(getString(R.string.mcz_weixin));
                Toast.makeText(MainScreen.this,
                        getString(R.string.mcz_toast), Toast.LENGTH_LONG)
                        .show();
                return true;
            }
        });
    }

    /**
     * Gives all ten entries the same asset font and textSize, then a color and title string each.
     * Entry 10 reuses color6, the same color as entry 6.
     */
    private void SetMenuContent() {
        // 设置菜单字体、颜色与内容
        Typeface typeFace = Typeface.createFromAsset(getAssets(),
                "fonts/shaoer.ttf");

        img_menu1.setTypeface(typeFace);
        img_menu1.setTextSize(textSize);
        img_menu1.setTextColor(this.getResources().getColor(R.color.pinbule));
        img_menu1.setText(R.string.gametitle1);

        img_menu2.setTypeface(typeFace);
        img_menu2.setTextSize(textSize);
        img_menu2.setTextColor(this.getResources().getColor(R.color.color2));
        img_menu2.setText(R.string.gametitle2);

        img_menu3.setTypeface(typeFace);
        img_menu3.setTextSize(textSize);
        img_menu3.setTextColor(this.getResources().getColor(R.color.slateblue));
        img_menu3.setText(R.string.gametitle3);

        img_menu4.setTypeface(typeFace);
        img_menu4.setTextSize(textSize);
        img_menu4.setTextColor(this.getResources().getColor(R.color.color4));
        img_menu4.setText(R.string.gametitle4);

        img_menu5.setTypeface(typeFace);
        img_menu5.setTextSize(textSize);
        img_menu5.setTextColor(this.getResources().getColor(R.color.color5));
        img_menu5.setText(R.string.gametitle5);

        img_menu6.setTypeface(typeFace);
        img_menu6.setTextSize(textSize);
        img_menu6.setTextColor(this.getResources().getColor(R.color.color6));
        img_menu6.setText(R.string.gametitle6);

        img_menu7.setTypeface(typeFace);
        img_menu7.setTextSize(textSize);
        img_menu7.setTextColor(this.getResources().getColor(R.color.color7));
        img_menu7.setText(R.string.gametitle7);

        img_menu8.setTypeface(typeFace);
        img_menu8.setTextSize(textSize);
        img_menu8.setTextColor(this.getResources().getColor(R.color.color8));
        img_menu8.setText(R.string.gametitle8);

        img_menu9.setTypeface(typeFace);
        img_menu9.setTextSize(textSize);
        img_menu9.setTextColor(this.getResources().getColor(R.color.color9));
        img_menu9.setText(R.string.gametitle9);

        img_menu10.setTypeface(typeFace);
        img_menu10.setTextSize(textSize);
        img_menu10
                .setTextColor(this.getResources().getColor(R.color.color6));
        img_menu10.setText(R.string.gametitle10);
    }

    private void SetImgAnim() {
        // Gets the first icon view, the eleven drawable ids and the 300 duration value. The
        // instance is kept in myanimacaoAnimation.
        myanimacaoAnimation = new MyAnimation(img_animacao, animacaoID,
                img_animacaoDurations);

        anim_logo = AnimationUtils.loadAnimation(MainScreen.this,
                R.anim.anim_logo);
        anim_feeds = AnimationUtils.loadAnimation(MainScreen.this,
                R.anim.anim_feeds);
        // The logo animation starts at once. anim_feeds is loaded here but not started.
        img_logo.startAnimation(anim_logo);

        // 风车
        anim_rotate = AnimationUtils.loadAnimation(MainScreen.this,
                R.anim.rotate_anim);

        // A linear interpolator keeps the rotation speed constant instead of easing at each turn.
        anim_rotate.setInterpolator(new LinearInterpolator());
        img_catavento.setAnimation(anim_rotate);
        img_catavento.startAnimation(anim_rotate);

        // 云
        int w_room = this.getWindowManager().getDefaultDisplay().getWidth();
        // Moves from x offset 0 to the full screen width. On a 1080-pixel screen the cloud slides
        // 1080 pixels in 6000 ms, then REVERSE brings it back, without end.
        anim_cloud = new TranslateAnimation(0, w_room, 0, 0);
        anim_cloud.setRepeatCount(Animation.INFINITE);
        anim_cloud.setRepeatMode(Animation.REVERSE);
        anim_cloud.setDuration(6000);

        img_cloud1.startAnimation(anim_cloud);

        // Mirrors the first cloud from width to 0, so the two clouds always move in opposite
        // directions.
        anim_cloud2 = new TranslateAnimation(w_room, 0, 0, 0);
        anim_cloud2.setRepeatCount(Animation.INFINITE);
        anim_cloud2.setRepeatMode(Animation.REVERSE);
        anim_cloud2.setDuration(6000);

        img_cloud2.startAnimation(anim_cloud2);
//-------menu
        anim_menu = AnimationUtils.loadAnimation(MainScreen.this,
                R.anim.anim_menu);
        // The whole scrolling menu enters with anim_menu, and the handlers below are attached to
        // its entries.
        rLayoutscrollmenu.startAnimation(anim_menu);

        img_menu1.setOnClickListener(new MenuAction());
        img_menu2.setOnClickListener(new MenuAction());
        img_menu3.setOnClickListener(new MenuAction());
        img_menu4.setOnClickListener(new MenuAction());
        img_menu5.setOnClickListener(new MenuAction());
        img_menu6.setOnClickListener(new MenuAction());
        img_menu7.setOnClickListener(new MenuAction());
        img_menu8.setOnClickListener(new MenuAction());
        img_menu9.setOnClickListener(new MenuAction());
        img_menu10.setOnClickListener(new MenuAction());

        // Loaded last, but it is only used inside click handlers, which cannot run before onCreate
        // returns.
        anim_click = AnimationUtils
                .loadAnimation(MainScreen.this, R.anim.anim_click);

    }

    /**
     * The shared handler for all ten menu entries. The view id picks the category number for
     * GameMenuDialog and the spoken-name clip.
     */
    class MenuAction implements OnClickListener {

        public MenuAction() {

        }

        @Override
        public void onClick(View v) {
            playclickmusic();
            v.startAnimation(anim_click);

            // An id not listed here does nothing beyond the click sound and animation above.
            switch (v.getId()) {
                case R.id.btn_menu1:
                    // If a mode dialog is already showing, GameMenuDialog returns at once, but the
                    // name clip on the next line still plays.
                    GameMenuDialog(1);
                    PlayMediaName(R.raw.xueshuguo);
                    break;
                case R.id.btn_menu2:
                    GameMenuDialog(2);
                    PlayMediaName(R.raw.xuedongwu);
                    break;
                case R.id.btn_menu3:
                    GameMenuDialog(3);
                    PlayMediaName(R.raw.xuejiaotong);
                    break;
                case R.id.btn_menu4:
                    GameMenuDialog(4);
                    PlayMediaName(R.raw.xuepinyin);
                    break;
                case R.id.btn_menu5:
                    GameMenuDialog(5);
                    PlayMediaName(R.raw.xuezimu);
                    break;
                case R.id.btn_menu6:
                    GameMenuDialog(6);
                    PlayMediaName(R.raw.xuehanzi);
                    break;
                case R.id.btn_menu7:
                    GameMenuDialog(7);
                    PlayMediaName(R.raw.xueyanse);
                    break;
                case R.id.btn_menu8:
                    GameMenuDialog(8);
                    PlayMediaName(R.raw.xueshuzi);
                    break;
                case R.id.btn_menu9:
                    GameMenuDialog(9);
                    PlayMediaName(R.raw.xuexingzhuan);
                    break;
                case R.id.btn_menu10:
                    GameMenuDialog(10);
                    PlayMediaName(R.raw.xuechebiao);
                    break;

            }

        }

    }

    // ////////////如何播放游戏名称///////////////////////////////
    private void PlayMediaName(int mediaName) {

        // Stops and releases the previous player before creating the next, so clips cut each other
        // off instead of overlapping.
        if (mediaPlayername != null) {
            if (mediaPlayername.isPlaying()) {
                mediaPlayername.stop();
            }
            mediaPlayername.reset();
            mediaPlayername.release();
            mediaPlayername = null;
        }
        // MediaPlayer.create returns a player already prepared for the raw resource, so start()
        // can follow at once.
        mediaPlayername = MediaPlayer.create(this, mediaName);
        mediaPlayername.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayername.start();
    }

    // **********************弹出窗口选择模式
    private void GameMenuDialog(final int number) {

        // Stops repeated taps from stacking dialogs; a new dialog is built only when none is
        // showing.
        if (gameMenuDialog != null && gameMenuDialog.isShowing()) {
            return;
        }
        gameMenuDialog = new GameMenuDialog(MainScreen.this, R.style.dialog);
        Window window = gameMenuDialog.getWindow();
        // The dialog keeps its own enter/exit animation style, and the screen behind it is not
        // dimmed.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);// 取消背景变暗
        window.setWindowAnimations(R.style.dialogWindowAnim); // 添加动画

        // 存放当前选择的游戏类型，便于在模式无操作及操作完成后查找数据
        SettingsValus.setValusInt(this, "studyid", number);

        // Picks the title for categories 1 to 10. Any other number leaves the title unset, though
        // the number was still saved under "studyid" above.
        switch (number) {
            case 1:
                gameMenuDialog.setDialogTitle(R.string.gametitle1);
                break;
            case 2:
                gameMenuDialog.setDialogTitle(R.string.gametitle2);
                break;

            case 3:
                gameMenuDialog.setDialogTitle(R.string.gametitle3);
                break;

            case 4:
                gameMenuDialog.setDialogTitle(R.string.gametitle4);
                break;

            case 5:
                gameMenuDialog.setDialogTitle(R.string.gametitle5);
                break;

            case 6:
                gameMenuDialog.setDialogTitle(R.string.gametitle6);
                break;

            case 7:
                gameMenuDialog.setDialogTitle(R.string.gametitle7);
                break;

            case 8:
                gameMenuDialog.setDialogTitle(R.string.gametitle8);
                break;

            case 9:
                gameMenuDialog.setDialogTitle(R.string.gametitle9);
                break;

            case 10:
                gameMenuDialog.setDialogTitle(R.string.gametitle10);
                break;

        }

        // Each of the six mode buttons plays the click and its own mode-name clip, starts one mode
        // activity with the pop-up transition, then closes the dialog. The mode activity can read
        // the stored "studyid" to know the category.
        gameMenuDialog.setButton1(new View.OnClickListener() {
            public void onClick(View v) {
                playclickmusic();
                v.startAnimation(anim_click);
                PlayMediaName(R.raw.gamemenu1);
                Intent intent = new Intent(MainScreen.this, Studymode.class);
                MainScreen.this.startActivity(intent);
                MainScreen.this.overridePendingTransition(R.anim.popup_enter,
                        R.anim.popup_exit);
                gameMenuDialog.cancel();
            }

        });

        gameMenuDialog.setButton2(new View.OnClickListener() {
            public void onClick(View v) {
                playclickmusic();
                v.startAnimation(anim_click);
                PlayMediaName(R.raw.gamemenu2);
                Intent intent = new Intent(MainScreen.this, Testmode.class);
                MainScreen.this.startActivity(intent);
                MainScreen.this.overridePendingTransition(R.anim.popup_enter,
                        R.anim.popup_exit);
                gameMenuDialog.cancel();
            }

        });

        gameMenuDialog.setButton3(new View.OnClickListener() {
            public void onClick(View v) {
                playclickmusic();
                v.startAnimation(anim_click);
                PlayMediaName(R.raw.gamemenu3);
                Intent intent = new Intent(MainScreen.this, FindSamemode.class);
                MainScreen.this.startActivity(intent);
                MainScreen.this.overridePendingTransition(R.anim.popup_enter,
                        R.anim.popup_exit);
                gameMenuDialog.cancel();
            }

        });

        gameMenuDialog.setButton4(new View.OnClickListener() {
            public void onClick(View v) {
                playclickmusic();
                v.startAnimation(anim_click);
                PlayMediaName(R.raw.gamemenu4);
                Intent intent = new Intent(MainScreen.this, Memorymode.class);
                MainScreen.this.startActivity(intent);
                MainScreen.this.overridePendingTransition(R.anim.popup_enter,
                        R.anim.popup_exit);
                gameMenuDialog.cancel();
            }

        });

        gameMenuDialog.setButton5(new View.OnClickListener() {
            public void onClick(View v) {
                playclickmusic();
                v.startAnimation(anim_click);
                PlayMediaName(R.raw.gamemenu5);
                Intent intent = new Intent(MainScreen.this, Categoremode.class);
                MainScreen.this.startActivity(intent);
                MainScreen.this.overridePendingTransition(R.anim.popup_enter,
                        R.anim.popup_exit);
                gameMenuDialog.cancel();
            }

        });

        gameMenuDialog.setButton6(new View.OnClickListener() {
            public void onClick(View v) {
                playclickmusic();
                v.startAnimation(anim_click);
                PlayMediaName(R.raw.gamemenu6);
                Intent intent = new Intent(MainScreen.this, Draftmode.class);
                MainScreen.this.startActivity(intent);
                MainScreen.this.overridePendingTransition(R.anim.popup_enter,
                        R.anim.popup_exit);
                gameMenuDialog.cancel();
            }

        });

        // Closes the dialog without starting anything. Since the dialog cannot be cancelled by
        // touch or back key, this and the six mode buttons are the only ways to close it.
        gameMenuDialog.setButtonExit(new View.OnClickListener() {
            public void onClick(View v) {
                playclickmusic();
                v.startAnimation(anim_click);
                gameMenuDialog.cancel();
            }

        });

        // Reads the window attributes and writes them back unchanged, after FLAG_DITHER is set on
        // the activity's own window.
        WindowManager.LayoutParams p = gameMenuDialog.getWindow()
                .getAttributes();
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_DITHER,
                WindowManager.LayoutParams.FLAG_DITHER);
        gameMenuDialog.getWindow().setAttributes(p);// 修改窗体属性
        gameMenuDialog.setCanceledOnTouchOutside(false);// 设置点击屏幕其它地方不取消原窗体
        // With setCancelable(false) the back key does not close the dialog either.
        gameMenuDialog.setCancelable(false);
        gameMenuDialog.show();// 显示窗体
    }

    // ///////////////////背景音乐/////
    private void playbgmusic() {
        // The first player is released at once, and MediaPlayer.create then makes the one that
        // actually plays the menu track.
        musicPlayer = new MediaPlayer();
        musicPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        musicPlayer.reset();
        musicPlayer.release();
        musicPlayer = MediaPlayer.create(this, R.raw.mainmenubg);
        musicPlayer.start();

        // When the first play-through ends, the track restarts with looping on. After that it
        // loops by itself, and this callback no longer fires.
        musicPlayer.setOnCompletionListener(new OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                musicPlayer.start();
                musicPlayer.setLooping(true);
            }
        });
    }

    // /////////////////单击声音/////

    private void playclickmusic() {
        // Releasing and recreating the player on each call restarts the click from the beginning
        // even during fast repeated taps.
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

    // -------------- 友盟
    @Override
    protected void onResume() {
        // On the first resume after onCreate the track is already playing, so start() changes
        // nothing. After a pause it resumes from where it stopped.
        super.onResume();
        MobclickAgent.onResume(this);
        if (musicPlayer != null) {
            musicPlayer.start();
        }
    }

    @Override
    protected void onPause() {
        // Pauses only a playing track, so the position is kept for onResume.
        super.onPause();
        MobclickAgent.onPause(this);
        if (musicPlayer != null) {
            if (musicPlayer.isPlaying()) {
                musicPlayer.pause();
            }
        }
    }


    /**
     * A stateless handler shared by the six tiles. It maps the tile id to a package name and opens
     * that app's market details page.
     */
    class ShareAction implements OnClickListener {

        public ShareAction() {

        }

        @Override
        public void onClick(View v) {
            playclickmusic();
            v.startAnimation(anim_click);
            String url = null;

            Intent mIntent = new Intent(Intent.ACTION_VIEW);
            // An unmatched id leaves the intent without data. startActivity then fails and the
            // user sees the toast.
            switch (v.getId()) {
                case R.id.more1:
                    url = "market://details?id=" + package_names[0]; // 用于打开应用市场中某个应用的详细页面

                    // 链接到平台应用市场:
                    mIntent.setData(Uri.parse(url));
                    break;
                case R.id.more2:
                    url = "market://details?id=" + package_names[1]; // 用于打开应用市场中某个应用的详细页面
                    // 链接到平台应用市场:
                    mIntent.setData(Uri.parse(url));
                    break;
                case R.id.more3:
                    url = "market://details?id=" + package_names[2]; // 用于打开应用市场中某个应用的详细页面
                    // 链接到平台应用市场:
                    mIntent.setData(Uri.parse(url));
                    break;
                case R.id.more4:
                    url = "market://details?id=" + package_names[3]; // 用于打开应用市场中某个应用的详细页面
                    // 链接到平台应用市场:
                    mIntent.setData(Uri.parse(url));
                    break;
                case R.id.more5:
                    url = "market://details?id=" + package_names[4]; // 用于打开应用市场中某个应用的详细页面
                    // 链接到平台应用市场:
                    mIntent.setData(Uri.parse(url));
                    break;
                case R.id.more6:
                    url = "market://details?id=" + package_names[5]; // 用于打开应用市场中某个应用的详细页面
                    // 链接到平台应用市场:
                    mIntent.setData(Uri.parse(url));
                    break;

            }
            // Catches the failure when no installed app handles the market URI, and shows a toast
            // in place of the page.
            try {
                startActivity(mIntent);
            } catch (Exception e) {
                Toast.makeText(MainScreen.this, "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }

        }
    }


    @Override
    protected void onDestroy() {
        // Stops and releases each of the three players if the field is not null, so their native
        // resources are freed when the activity ends.
        super.onDestroy();
        if (musicPlayer != null) {
            musicPlayer.stop();
            musicPlayer.release();
        }
        if (mediaPlayername != null) {
            mediaPlayername.stop();
            mediaPlayername.release();
        }
        if (clickPlayer != null) {
            clickPlayer.stop();
            clickPlayer.release();
        }
    }
}
