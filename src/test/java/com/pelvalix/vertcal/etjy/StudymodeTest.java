/*
 * Robolectric tests of Studymode, the card-by-card study screen. Each check compares the shown
 * picture with the subject's aN.jpg asset and the last sound set to play with its aN sound. The
 * screen is driven by view ids, by raw touch events for a fling, and across pause, stop and resume
 * with ActivityController. It is also driven through ShowAll, which it starts, and whose picked
 * card it shows on resume. Settings carry studyid, and the last card of each subject, between
 * screens.
 */
package com.pelvalix.vertcal.etjy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StudymodeTest {

    @Before
    public void host() {
        Host.ready();
    }

    /** The study card shows aN.jpg and aN was set to play. */
    private static void onCard(Studymode study, int subject, int n, String ext) throws Exception {
        // View 6 holds the card picture; its bitmap is compared pixel for pixel with the decoded
        // asset, without rounding.
        assertTrue(Host.picture(study.findViewById(6)).sameAs(Host.asset("pic/date" + subject + "/a" + n + ".jpg", false)));
        assertEquals(Host.asset("media/date" + subject + "/a" + n + ext), Host.lastSound());
    }

    @Test
    public void nextPreviousAndFlingStepThroughTheCardsAndWrap() throws Exception {
        Studymode study = Host.start(Studymode.class, 3);
        // Player count before stepping; stepping through the cards must release every player it
        // replaces.
        int players = Host.unreleased();
        onCard(study, 3, 1, ".ogg");
        // Button 8 steps back, so card 1 wraps to the last card, 42; button 9 steps forward, so
        // card 42 wraps to 1.
        study.findViewById(8).performClick();
        onCard(study, 3, 42, ".ogg");
        study.findViewById(9).performClick();
        onCard(study, 3, 1, ".ogg");
        // A leftward swipe from x 300 to x 100 over 40 ms, fed straight to onTouchEvent, moves on
        // to card 2.
        long now = SystemClock.uptimeMillis();
        study.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 200, 0));
        study.onTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 200, 200, 0));
        study.onTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, 100, 200, 0));
        onCard(study, 3, 2, ".ogg");
        assertEquals(players, Host.unreleased());
    }

    @Test
    public void cardAndLanguageButtonsSayTheCard() throws Exception {
        Studymode study = Host.start(Studymode.class, 7);
        // Moves to card 2 first. Language button 12 then makes the card say bN, and 11 switches
        // back to aN.
        study.findViewById(9).performClick();
        study.findViewById(12).performClick();
        assertEquals(Host.asset("media/date7/b2.mp3"), Host.lastSound());
        study.findViewById(11).performClick();
        assertEquals(Host.asset("media/date7/a2.mp3"), Host.lastSound());
        // After 12 again, a tap on the picture still plays a2, not b2.
        study.findViewById(12).performClick();
        study.findViewById(6).performClick();
        assertEquals(Host.asset("media/date7/a2.mp3"), Host.lastSound());
        // A card sound that fails to load is not started.
        ShadowMediaPlayer.addException(Host.asset("media/date7/a2.mp3"), new IOException());
        // addException makes loading a2 fail, so cardContentPlayer is left in IDLE instead of
        // STARTED.
        study.findViewById(6).performClick();
        assertEquals(ShadowMediaPlayer.State.IDLE, shadowOf(study.cardContentPlayer).getState());
        // Subjects 4 to 6 hide both language buttons.
        for (int subject = 4; subject <= 6; subject++) {
            Studymode hidden = Host.start(Studymode.class, subject);
            assertEquals(View.GONE, hidden.findViewById(11).getVisibility());
            assertEquals(View.GONE, hidden.findViewById(12).getVisibility());
        }
    }

    @Test
    public void reopeningASubjectReturnsToItsCard() throws Exception {
        // The controller is built before studyid 2 is stored, but the value is in place when setup
        // runs onCreate.
        ActivityController<Studymode> first = Robolectric.buildActivity(Studymode.class);
        SettingsValus.setValusInt(Host.app(), "studyid", 2);
        first.setup();
        first.get().findViewById(9).performClick();
        first.get().findViewById(9).performClick();
        // Two forward steps leave the screen on card 3 before full shutdown. Subject 5 then opens
        // on card 1 and subject 2 on card 3, so the position is kept per subject.
        first.pause().stop().destroy();
        onCard(Host.start(Studymode.class, 5), 5, 1, ".ogg");
        onCard(Host.start(Studymode.class, 2), 2, 3, ".ogg");
    }

    @Test
    public void showAllPicksTheCardStudyReturnsTo() throws Exception {
        SettingsValus.setValusInt(Host.app(), "studyid", 1);
        ActivityController<Studymode> study = Robolectric.buildActivity(Studymode.class).setup();
        study.get().findViewById(9).performClick();
        // Button 4 starts ShowAll; the intent is read and the study screen paused before ShowAll
        // is started by hand.
        study.get().findViewById(4).performClick();
        Intent intent = shadowOf(study.get()).getNextStartedActivity();
        study.pause();
        ShowAll all = Host.start(intent);
        GridView grid = all.findViewById(R.id.showall);
        // Subject 1 has 44 cards; the tenth grid view must show c10.png unrounded.
        assertEquals(44, grid.getAdapter().getCount());
        View tenth = grid.getAdapter().getView(9, null, grid);
        assertTrue(Host.picture((ImageView) tenth).sameAs(Host.asset("pic/date1/c10.png", false)));
        // Card 1 stands in the first of four columns: a tap on its middle, through the window.
        int[] at = new int[2];
        grid.getLocationInWindow(at);
        // x and y lie one eighth of the grid's width from its top-left corner in window
        // coordinates. That is the middle of a square cell a quarter of the width wide; for
        // example, a width of 800 puts the point 100 px in from both edges.
        float x = at[0] + grid.getWidth() / 8f, y = at[1] + grid.getWidth() / 8f;
        // Touches go to the decor view so normal dispatch routes them down to the grid cell.
        Host.touch(all.getWindow().getDecorView(), MotionEvent.ACTION_DOWN, x, y);
        Host.touch(all.getWindow().getDecorView(), MotionEvent.ACTION_UP, x, y);
        // The 500 ms idle lets work posted by the tap run before ShowAll is checked as finishing.
        Host.idle(500);
        assertTrue(all.isFinishing());
        // On resume the study screen shows card 1, the one picked, and plays its sound, though it
        // was on card 2 before.
        study.resume();
        onCard(study.get(), 1, 1, ".ogg");
    }

    @Test
    public void soundButtonTogglesMusicAndCloseFinishes() throws Exception {
        // Views 10 and 5 are this screen's sound and close buttons.
        Host.soundToggleThenClose(Host.start(Studymode.class, 1), 10, 5);
    }
}
