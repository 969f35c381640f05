package com.pelvalix.vertcal.etjy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Plays an animated GIF from a raw resource, scaled to the view, until it is paused.
 */
public class GifView extends View
{
	private Movie mMovie;
	private long mMovieStart;
	private boolean mPaused;

	public GifView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// Movie draws through a software canvas only.
		setLayerType(LAYER_TYPE_SOFTWARE, null);
	}

	public void setMovieResource(int resId)
	{
		mMovie = Movie.decodeStream(getResources().openRawResource(resId));
		mMovieStart = 0;
		invalidate();
	}

	public Movie getMovie()
	{
		return mMovie;
	}

	/**
	 * A paused view keeps showing the frame it had reached.
	 */
	public void setPaused(boolean paused)
	{
		mPaused = paused;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		if (mMovie == null)
			return;
		if (!mPaused)
		{
			long now = SystemClock.uptimeMillis();
			if (mMovieStart == 0)
				mMovieStart = now;
			int duration = mMovie.duration();
			mMovie.setTime(duration > 0 ? (int) ((now - mMovieStart) % duration) : 0);
		}
		canvas.save();
		canvas.scale((float) getWidth() / mMovie.width(), (float) getHeight() / mMovie.height());
		mMovie.draw(canvas, 0, 0);
		canvas.restore();
		if (!mPaused)
			invalidate();
	}
}
