/*
 * Checks helpers that several game screens each carry: randomArray in three of them,
 * toRoundCornerImage in four, and the MyAnimation and MyOnceAnimation frame players. Each copy of
 * a helper is run through the same assertions, through a functional interface or a list of
 * Functions, so every copy is held to one behaviour. The frame test relies on Host.ready pausing
 * the choreographer and on Host.idle moving the main looper clock in fixed steps.
 */
package com.pelvalix.vertcal.etjy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.function.Function;

/** The shared rules the games rest on: the card shuffles, the rounded cards, the frame animations. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RulesTest {

    @Before
    public void host() {
        Host.ready();
    }

    /**
     * Shape shared by the three randomArray methods, so a method reference to each fits one array.
     */
    private interface Shuffle {
        int[] of(int min, int max, int n);
    }

    @Test
    public void randomArrayDrawsDistinctValuesOrNullWhenItCannot() {
        for (Shuffle shuffle : new Shuffle[] {FindSamemode::randomArray, Memorymode::randomArray, Categoremode::randomArray}) {
            // Drawing all 16 values of 0 to 15 must give each exactly once; sorting first makes
            // the draw order irrelevant.
            int[] all = shuffle.of(0, 15, 16);
            Arrays.sort(all);
            int[] expected = new int[16];
            Arrays.setAll(expected, i -> i);
            assertArrayEquals(expected, all);
            int[] some = shuffle.of(3, 9, 5);
            // Five draws from 3 to 9 must be five distinct values inside that range.
            assertEquals(5, Arrays.stream(some).distinct().filter(v -> v >= 3 && v <= 9).count());
            // Null when fewer values exist than are asked for (0 to 2 holds 3, but 4 are asked) or
            // when min exceeds max.
            assertNull(shuffle.of(0, 2, 4));
            assertNull(shuffle.of(5, 1, 1));
        }
    }

    @Test
    public void roundCornerImagesKeepThePictureAndClearTheCorners() {
        // A solid red 40 by 40 card; radius 10 clears the corner pixels while the middle of each
        // edge, such as (0, 20), stays red.
        Bitmap card = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        card.eraseColor(Color.RED);
        for (Function<Bitmap, Bitmap> round : Arrays.<Function<Bitmap, Bitmap>>asList(b -> Testmode.toRoundCornerImage(b, 10),
                b -> FindSamemode.toRoundCornerImage(b, 10), b -> Memorymode.toRoundCornerImage(b, 10),
                b -> Categoremode.toRoundCornerImage(b, 10))) {
            Bitmap rounded = round.apply(card);
            assertEquals(Color.RED, rounded.getPixel(20, 20));
            assertEquals(Color.RED, rounded.getPixel(0, 20));
            // Opposite corners (0, 0) and (39, 39) must be fully transparent.
            assertEquals(0, Color.alpha(rounded.getPixel(0, 0)));
            assertEquals(0, Color.alpha(rounded.getPixel(39, 39)));
        }
    }

    @Test
    public void framesLoopUntilStoppedOrPlayOnceAndStay() {
        int[] frames = {R.drawable.pass1, R.drawable.pass2, R.drawable.pass3};
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView loop = new ImageView(screen), once = new ImageView(screen);
        LinearLayout views = new LinearLayout(screen);
        views.addView(loop);
        views.addView(once);
        screen.setContentView(views);
        // Lets the layout pass run so both views are attached before the animations start.
        Host.idle(50);
        MyAnimation looping = new MyAnimation(loop, frames, 100);
        new MyOnceAnimation(once, frames, 100);
        assertEquals(R.drawable.pass2, Host.drawableOf(loop));
        assertEquals(R.drawable.pass1, Host.drawableOf(once));
        // Sampling after each 100 ms step, which matches the animation's interval, shows the loop
        // cycling through the three frames twice and wrapping to the first again.
        int[] seen = new int[7];
        for (int step = 0; step < 7; step++) {
            Host.idle(100);
            seen[step] = Host.drawableOf(loop);
        }
        assertArrayEquals(new int[] {frames[0], frames[1], frames[2], frames[0], frames[1], frames[2], frames[0]}, seen);
        // The once animation ends on its last frame and stays there.
        assertEquals(R.drawable.pass3, Host.drawableOf(once));
        // One more step after stop may still change the frame; after that, 500 ms of idling must
        // leave the frame unchanged.
        looping.stop();
        Host.idle(100);
        int last = Host.drawableOf(loop);
        Host.idle(500);
        assertEquals(last, Host.drawableOf(loop));
    }
}
