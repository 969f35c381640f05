/*
 * Holds fixed screen layout tables, one six-value row per drawable in the column order noted on
 * TESTSCREEN_ICON, while BAIDU rows keep only the four position and size values. Each screen pairs
 * an icon table with a text table whose ids continue the icon numbering. SelectID is the only
 * value here that code can reassign.
 */
package com.pelvalix.vertcal.etjy;

public class Paramter{
    /**
     * The first MAINMENU_ICON row ends at y 545 + 255 = 800, and the last at 720 + 80 = 800,
     * matching this height.
     */
    public static final int DEFAULT_HEIGHT=800;
    /**
     * Full-width rows use x 0 and width 480; for example, the last MAINMENU_ICON row spans 0 + 480
     * = 480.
     */
    public static final int DEFAULT_WIDTH=480;
    /**
     * Not final, so any code can change it; it starts at -1, below every id used in the tables.
     */
    public static int SelectID=-1;
    /**
     * final fixes only the array references, so any code can still overwrite row values. The first
     * four rows equal ANIMBACKGROUND_ICON (ids 0 to 3), and the screen tables below start their
     * ids at 4.
     */
    public static final int[][] MAINMENU_ICON={
        {0, 545, 480, 255, R.drawable.animacao1,0},
        {0, 0,140, 128, R.drawable.cor_branco,1},
        {0, 94, 100, 91, R.drawable.cor_branco,2},
        {330, 100, 150, 150, R.drawable.catavento,3},
        {88, 53, 305, 88, R.drawable.logo,4},
        {415, 5, 60, 60, R.drawable.baidufeeds,5},
        {0, 720, 480, 80, R.drawable.mcz1,6}
    };
    //动画背景
    public static final int[][] ANIMBACKGROUND_ICON={
        {0, 545, 480, 255, R.drawable.animacao1,0},
        {0, 0,140, 128, R.drawable.cor_branco,1},
        {0, 94, 100, 91, R.drawable.cor_branco,2},
        {330, 100, 150, 150, R.drawable.catavento,3}
    };
	

    
    //学习模式按钮
    public static final int[][] STUDYSCREEN_ICON={
        {200, 8, 70, 70, R.drawable.study_more,4},
        {398, 8, 70, 70, R.drawable.test_close,5},
        {73, 87, 347, 535, R.drawable.study_a1,6},
        {69, 80, 355, 554, R.drawable.study_frame,7},
        {3, 262, 51, 51, R.drawable.sduty_left,8},
        {427, 262, 51, 51, R.drawable.sduty_right,9},
        {8, 8, 70, 70, R.drawable.sound_on,10}
    };
    /**
     * Ids 11 and 12 carry on from STUDYSCREEN_ICON, which ends at 10; both rows share y 628 and a
     * size of 133 by 52.
     */
    public static final int[][] STUDYSCREEN_TEXT={
        {92, 628, 133, 52, R.drawable.study_china,11},
        {264, 628, 133, 52, R.drawable.study_eng,12}
    };
    //参数为x坐标,y坐标,宽,高,图片,ID号
    public static final int[][] TESTSCREEN_ICON={
        
        {210, 200, 60, 60, R.drawable.test_restar,4},
        {412, 8, 60, 60, R.drawable.test_close,5},
        {210, 120, 60, 60, R.drawable.test_voice,6},//测验界面中央
        {0, 100, 480, 487, R.drawable.texstcard_bg,7},//测验按钮及背景
        {12, 235, 203, 203, R.drawable.c1,8},
        {255, 235, 208, 208, R.drawable.c1,9},
        {12, 458, 208, 208, R.drawable.c1,10},
        {255, 458, 208, 208, R.drawable.c1,11},
        {163, 328, 128, 128, R.drawable.great,12},//测验答对遮盖
        {8, 8, 60, 60, R.drawable.sound_on,13}
    };
    /**
     * Ids 14 to 16 follow TESTSCREEN_ICON's last id, 13; the first row sits at y 1, at the top
     * edge.
     */
    public static final int[][] TESTSCREEN_TEXT={
        
        {138, 1, 200, 90, R.drawable.billboard,14},
        
        {61, 165, 138, 47, R.drawable.study_china,15},
        {288, 165, 138, 47, R.drawable.study_eng,16}
    };
	//找相同
	public static final int[][] FINDSAME_ICON={
        {8, 8, 70, 70, R.drawable.sound_on,4},
        {398, 8, 70, 70, R.drawable.test_close,5},
        {169, 588, 135, 112, R.drawable.frame_1,6},
        {12, 90, 105, 105, R.drawable.c1,7},
        {131, 90, 105, 105, R.drawable.c1,8},
        {246, 90, 105, 105, R.drawable.c1,9},
        {362, 90, 105, 105, R.drawable.c1,10},
        {12, 216, 105, 105, R.drawable.c1,11},
        {131, 216, 105, 105, R.drawable.c1,12},
        {246, 216, 105, 105, R.drawable.c1,13},
        {362, 216, 105, 105, R.drawable.c1,14},
        {12, 335, 105, 105, R.drawable.c1,15},
        {131, 335, 105, 105, R.drawable.c1,16},
        {246, 335, 105, 105, R.drawable.c1,17},
        {362, 335, 105, 105, R.drawable.c1,18},
        {12, 464, 105, 105, R.drawable.c1,19},
        {131, 464, 105, 105, R.drawable.c1,20},
        {246, 464, 105, 105, R.drawable.c1,21},
        {362, 464, 105, 105, R.drawable.c1,22},
        {115, 140, 250, 150, R.drawable.gameover,23},
        {174, 425, 136, 68, R.drawable.playgame,24},
    };
    /**
     * Id 25 follows FINDSAME_ICON's last id, 24. The 16 c1 rows of FINDSAME_ICON, ids 7 to 22,
     * form a 4 by 4 grid at x 12, 131, 246 and 362 and at y 90, 216, 335 and 464.
     */
    public static final int[][] FINDSAME_TEXT={
        {175, 1, 130, 72, R.drawable.billboard,25}
    };
    //取得草稿按钮
    public static final int[][] DRAFT_ICON={
        {8, 8, 70, 70, R.drawable.sound_on,4},
        {398, 8, 70, 70, R.drawable.test_close,5},
        {169, 588, 135, 112, R.drawable.frame_1,6},
        {327, 123, 105, 105, R.drawable.c1,7},
        {327, 297, 105, 105, R.drawable.c1,8},
        {327, 476, 105, 105, R.drawable.c1,9},
        {49, 123, 105, 105, R.drawable.c1,10},
        {49, 297, 105, 105, R.drawable.c1,11},
        {49, 476, 105, 105, R.drawable.c1,12},
        {115, 140, 250, 150, R.drawable.gameover,13},
        {174, 425, 136, 68, R.drawable.playgame,14},
        {211, 125, 68, 136, R.drawable.turnright,15},
    };
	
	//百度广告
    public static final int[][] BAIDU={
        {0, 730, 480, 73},
    };
}
