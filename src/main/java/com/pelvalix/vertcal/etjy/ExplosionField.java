/*
 * Draws explosions on a transparent view that attach2Window stretches over the activity's content.
 * explode samples a view into a grid of coloured particles and starts a one-second animator. Each
 * animation frame invalidates the layer, and onDraw moves, shrinks and fades every particle using
 * the animator's current fraction. A finished explosion removes itself from the list, so the layer
 * draws nothing when idle.
 */
package com.pelvalix.vertcal.etjy;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A transparent layer over the whole window on which exploded views fly apart as particles and
 * fade out.
 */
public class ExplosionField extends View
{
	/**
	 * 8 per side gives 64 particles per explosion.
	 */
	private static final int GRID = 8; // particles per side
	private static final long DURATION = 1000;

	private static class Particle
	{
		float x, y, speedX, speedY, size;
		int color;
	}

	/** Each running explosion: its particles and the animator that moves them. */
	private static class Explosion
	{
		Particle[] particles;
		ValueAnimator animator;
	}

	private final List<Explosion> explosions = new ArrayList<Explosion>();
	private final Paint paint = new Paint();
	private final Random random = new Random();

	public ExplosionField(Context context)
	{
		super(context);
	}

	public static ExplosionField attach2Window(Activity activity)
	{
		ViewGroup root = activity.findViewById(android.R.id.content);
		ExplosionField field = new ExplosionField(activity);
		root.addView(field, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		return field;
	}

	/**
	 * Breaks the view's picture into particles placed where the view stands.
	 */
	public void explode(View view)
	{
		// A view that has not been laid out has zero size and cannot be drawn into a bitmap, so it
		// is skipped.
		int w = view.getWidth(), h = view.getHeight();
		if (w == 0 || h == 0)
			return;
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		// here and there are the window positions of this layer and of the view; their difference
		// moves particles into this layer's coordinates.
		int[] here = new int[2], there = new int[2];
		getLocationInWindow(here);
		view.getLocationInWindow(there);
		float size = Math.max(w, h) / (float) GRID;
		final Explosion explosion = new Explosion();
		Particle[] particles = explosion.particles = new Particle[GRID * GRID];
		for (int i = 0; i < GRID; i++)
		{
			for (int j = 0; j < GRID; j++)
			{
				Particle p = particles[i * GRID + j] = new Particle();
				// Particles sit at grid cell centres: with w = 160, i = 0 gives x = 10 and i = 7
				// gives x = 150.
				int x = (2 * i + 1) * w / (2 * GRID), y = (2 * j + 1) * h / (2 * GRID);
				p.x = there[0] - here[0] + x;
				p.y = there[1] - here[1] + y;
				// Speed is the distance covered over the whole animation, up to twice the view
				// size in each direction.
				p.speedX = (random.nextFloat() - 0.5f) * 4 * w;
				p.speedY = (random.nextFloat() - 0.5f) * 4 * h;
				p.color = bitmap.getPixel(x, y);
				p.size = size;
			}
		}
		// The bitmap is only needed to sample colours, so it is recycled once the particles are
		// built.
		bitmap.recycle();
		ValueAnimator animator = explosion.animator = ValueAnimator.ofFloat(0f, 1f).setDuration(DURATION);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
		{
			@Override
			public void onAnimationUpdate(ValueAnimator animation)
			{
				invalidate();
			}
		});
		animator.addListener(new AnimatorListenerAdapter()
		{
			@Override
			public void onAnimationEnd(Animator animation)
			{
				explosions.remove(explosion);
				invalidate();
			}
		});
		explosions.add(explosion);
		animator.start();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		for (Explosion explosion : explosions)
		{
			// As t runs from 0 to 1, alpha falls linearly to 0 and each square shrinks to half its
			// size.
			float t = (Float) explosion.animator.getAnimatedValue();
			for (Particle p : explosion.particles)
			{
				paint.setColor(p.color);
				paint.setAlpha((int) (Color.alpha(p.color) * (1 - t)));
				float half = p.size * (1 - t / 2) / 2;
				float x = p.x + p.speedX * t, y = p.y + p.speedY * t;
				canvas.drawRect(x - half, y - half, x + half, y + half, paint);
			}
		}
	}
}
