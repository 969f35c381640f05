/*
 * Lists the current study's card pictures in a grid. onCreate counts the asset files starting with
 * "c" in pic/date<study>/, and CardAdapter shows that many items, loading c1.png, c2.png and so
 * on. A tap saves the position under "index<study>" and closes with the popup transition.
 */
package com.pelvalix.vertcal.etjy;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.IOException;

/**
 * Shows every small card of the current study. Tapping card N stores N-1 as the study's position,
 * the key Studymode.onResume reads, and closes.
 */
public class ShowAll extends Activity {

	private int Currt_study_id;
	private String Currt_Card_Path;
	private int card_count;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showall);
		Currt_study_id = SettingsValus.getValusInt(this, "studyid", 1);
		Currt_Card_Path = "pic/date" + Currt_study_id + "/";
		try {
			// Counting assumes the files are numbered c1 to cN without gaps; if listing fails,
			// card_count stays 0 and the grid is empty.
			for (String name : getAssets().list(Currt_Card_Path)) {
				if (name.startsWith("c"))
					card_count++;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		GridView grid = findViewById(R.id.showall);
		grid.setAdapter(new CardAdapter());
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				SettingsValus.setValusInt(ShowAll.this, "index" + Currt_study_id, position);
				finish();
				overridePendingTransition(R.anim.popup_enter, R.anim.popup_exit);
			}
		});
	}

	class CardAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return card_count;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled view keeps its square size of a quarter of the screen width; only the
			// bitmap is replaced, and it is decoded afresh on every bind.
			ImageView img = (ImageView) convertView;
			if (img == null) {
				img = new ImageView(ShowAll.this);
				int size = getWindowManager().getDefaultDisplay().getWidth() / 4;
				img.setLayoutParams(new AbsListView.LayoutParams(size, size));
			}
			try {
				// Card at position N-1 is cN.png.
				img.setImageBitmap(BitmapFactory.decodeStream(getAssets().open(
						Currt_Card_Path + "c" + (position + 1) + ".png")));
			} catch (IOException e) {
				e.printStackTrace();
			}
			return img;
		}
	}
}
