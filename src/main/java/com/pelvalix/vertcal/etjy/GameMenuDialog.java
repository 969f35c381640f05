/*
 * Builds a menu dialog from the game_menu layout with six text entries, an exit button and a
 * title. The constructor shows the dialog at once, then installs the layout, looks up the views
 * and styles the six entries. Callers set the title and click listeners afterwards, on the already
 * visible dialog. The first three entries share one color resource and the last three another, and
 * the entries and title all load the same asset font.
 */
package com.pelvalix.vertcal.etjy;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class GameMenuDialog extends AlertDialog
{
	/**
	 * Only btn_exit is typed as Button; the entries and title are TextView lookups, and
	 * findViewById returns null for any id the game_menu layout lacks.
	 */
	private Button btn_exit;
	private TextView btn_menu1,btn_menu2,btn_menu3,btn_menu4,btn_menu5,btn_menu6,img_title;
	/**
	 * Static, so one value is shared by every instance; setTextSize(float) reads it as sp, so the
	 * entries and title show at 22sp.
	 */
	private static int textSize=22;
	protected GameMenuDialog(Context context, int themeResId) 
	{
        super(context,themeResId);
        // show() must run before setContentView: creating the AlertDialog installs its own alert
        // layout, so a game_menu layout set earlier would be replaced when the dialog is created.
        show();

		setContentView(R.layout.game_menu);

		btn_menu1 = findViewById(R.id.btn_menu1);
		btn_menu2 = findViewById(R.id.btn_menu2);
		btn_menu3 = findViewById(R.id.btn_menu3);
		btn_menu4 = findViewById(R.id.btn_menu4);
		btn_menu5 = findViewById(R.id.btn_menu5);
		btn_menu6 = findViewById(R.id.btn_menu6);
		btn_exit = findViewById(R.id.btn_exit);
		img_title = findViewById(R.id.dialogtitle);
		setgamebtnContent();

    }
	private void setgamebtnContent(){
		// createFromAsset builds a new Typeface on each call and throws if the asset is missing.
		Typeface face =Typeface.createFromAsset(getContext().getAssets(),"fonts/shaoer.ttf");
		btn_menu1.setTypeface(face);
		btn_menu1.setTextSize(textSize);
		btn_menu1.setTextColor(getContext().getResources().getColor(R.color.pinbule));
		btn_menu1.setText(R.string.gamemenu1);
		btn_menu2.setTypeface(face);
		btn_menu2.setTextSize(textSize);
		btn_menu2.setTextColor(getContext().getResources().getColor(R.color.pinbule));
		btn_menu2.setText(R.string.gamemenu2);
		btn_menu3.setTypeface(face);
		btn_menu3.setTextSize(textSize);
		btn_menu3.setTextColor(getContext().getResources().getColor(R.color.pinbule));
		btn_menu3.setText(R.string.gamemenu3);
		btn_menu4.setTypeface(face);
		btn_menu4.setTextSize(textSize);
		btn_menu4.setTextColor(getContext().getResources().getColor(R.color.mediumpurple));
		btn_menu4.setText(R.string.gamemenu4);
		btn_menu5.setTypeface(face);
		btn_menu5.setTextSize(textSize);
		btn_menu5.setTextColor(getContext().getResources().getColor(R.color.mediumpurple));
		btn_menu5.setText(R.string.gamemenu5);
		btn_menu6.setTypeface(face);
		btn_menu6.setTextSize(textSize);
		btn_menu6.setTextColor(getContext().getResources().getColor(R.color.mediumpurple));
		btn_menu6.setText(R.string.gamemenu6);
	}
	/**
	 * title is a string resource id, not text, since it goes to setText(int).
	 */
	public void setDialogTitle(int title)
	{
		// Loads the font again rather than sharing the one from setgamebtnContent; the title takes
		// colorPrimary instead of an entry color.
		Typeface face =Typeface.createFromAsset(getContext().getAssets(),"fonts/shaoer.ttf");
		img_title.setTypeface(face);
		img_title.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
		img_title.setTextSize(textSize);
		img_title.setText(title);
	}
	/**
	 * A null listener is ignored, so a listener once set cannot be cleared here; the same holds
	 * for setButton2 to setButton6 and setButtonExit.
	 */
	public void setButton1(View.OnClickListener listener)
	{
		if (listener != null)
		{
			btn_menu1.setOnClickListener(listener);
		}
	}
    public void setButton2(View.OnClickListener listener) 
	{
        if (listener != null)
		{
            btn_menu2.setOnClickListener(listener);
        }
    }
	public void setButton3(View.OnClickListener listener) 
	{
        if (listener != null)
		{
            btn_menu3.setOnClickListener(listener);
        }
    }
	public void setButton4(View.OnClickListener listener) 
	{
        if (listener != null)
		{
            btn_menu4.setOnClickListener(listener);
        }
    }
	public void setButton5(View.OnClickListener listener) 
	{
        if (listener != null)
		{
            btn_menu5.setOnClickListener(listener);
        }
    }
	public void setButton6(View.OnClickListener listener) 
	{
        if (listener != null)
		{
            btn_menu6.setOnClickListener(listener);
        }
    }
    public void setButtonExit(View.OnClickListener listener) 
	{
        if (listener != null)
		{
            btn_exit.setOnClickListener(listener);
        }
    }
	
	@Override
    public void setView(View view)
	{
        super.setView(view);
    }
	
    
    
}
