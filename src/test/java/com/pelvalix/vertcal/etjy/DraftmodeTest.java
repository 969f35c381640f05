/*
 * Robolectric tests of the Draftmode screen on subject 9, driven through Host. Each test starts
 * the screen and finds which right card matches a left card by touching both and reading back the
 * card number whose sound was set to play last. It then drags cards with synthetic touch events.
 * Every identifying touch adds to Host.sounds, so each Host.lastSound assertion comes straight
 * after the drag it checks.
 */
package com.pelvalix.vertcal.etjy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Drag mode on subject 9: left cards are ids 10 to 12, right cards 7 to 9. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DraftmodeTest {
    /**
     * Asset folder whose aN.mp3 files name the cards; saidCard searches it for N from 1 to 10.
     */
    private static final String SOUNDS = "media/date9/";

    @Before
    public void host() {
        // Clears the recorded sounds and players and installs the media-info provider, so the
        // sound log holds nothing from an earlier test.
        Host.ready();
    }

    /** Touching a card says it: the card number heard. */
    private static int touch(View card) throws Exception {
        // Down then up at the card's own origin with no move between them, after which the card's
        // sound is the newest entry that saidCard reads back.
        Host.touch(card, MotionEvent.ACTION_DOWN, 0, 0);
        Host.touch(card, MotionEvent.ACTION_UP, 0, 0);
        return Host.saidCard(SOUNDS, ".mp3", 10);
    }

    private static void drag(View card, View onto) {
        // Offset from the dragged card's top-left to a point 5 px inside the target's top-left.
        // For example, a card at (0, 0) and a target at (200, 50) give dx 205 and dy 55. Events
        // are in the card's own coordinates, so moving by this offset carries the finger onto the
        // target.
        float dx = onto.getLeft() - card.getLeft() + 5, dy = onto.getTop() - card.getTop() + 5;
        Host.touch(card, MotionEvent.ACTION_DOWN, 0, 0);
        // The move and the up share the offset, so the drop point is the one the move reached.
        Host.touch(card, MotionEvent.ACTION_MOVE, dx, dy);
        Host.touch(card, MotionEvent.ACTION_UP, dx, dy);
    }

    /** The right card (id 7 to 9) that shows the left card's picture. */
    private static View twin(Draftmode draft, View left) throws Exception {
        // n is the number heard for the left card; each right card is then touched in turn until
        // one says the same number, each touch adding to the sound log.
        int n = touch(left);
        for (int id = 7; id <= 9; id++) {
            if (touch(draft.findViewById(id)) == n) return draft.findViewById(id);
        }
        // Fails the test if none of the three right cards says the left card's number.
        throw new AssertionError("no twin of card " + n);
    }

    @Test
    public void aCardDroppedOnItsTwinExplodesWithItOnAnotherGoesBack() throws Exception {
        // Host.start stores studyid 9 in settings before launching, so the screen builds subject
        // 9's cards.
        Draftmode draft = Host.start(Draftmode.class, 9);
        View left = draft.findViewById(10);
        View twin = twin(draft, left);
        // Any right card other than the twin: 8 when the twin is 7, otherwise 7.
        View other = draft.findViewById(twin.getId() == 7 ? 8 : 7);
        // A wrong drop must play the failure sound, put the card back at zero translation and
        // leave both cards visible.
        drag(left, other);
        assertEquals(Host.raw(R.raw.comp_faile), Host.lastSound());
        assertEquals(0f, left.getTranslationX(), 0);
        assertEquals(0f, left.getTranslationY(), 0);
        assertEquals(View.VISIBLE, left.getVisibility());
        assertEquals(View.VISIBLE, other.getVisibility());
        // The matching drop plays the pass sound and hides both cards.
        drag(left, twin);
        assertEquals(Host.raw(R.raw.comp_pass), Host.lastSound());
        assertEquals(View.GONE, left.getVisibility());
        assertEquals(View.GONE, twin.getVisibility());
    }

    @Test
    public void threeMatchesEndTheGameAndPlayAgainRestarts() throws Exception {
        Draftmode draft = Host.start(Draftmode.class, 9);
        for (int id = 10; id <= 12; id++) {
            // View 13 stays hidden while any pair is unmatched; the three left cards give exactly
            // three matches.
            assertEquals(View.GONE, draft.findViewById(13).getVisibility());
            View left = draft.findViewById(id);
            drag(left, twin(draft, left));
        }
        // After the third match views 13 and 14 show and 15 stays hidden.
        assertEquals(View.VISIBLE, draft.findViewById(13).getVisibility());
        assertEquals(View.VISIBLE, draft.findViewById(14).getVisibility());
        assertEquals(View.GONE, draft.findViewById(15).getVisibility());
        // Clicking 14 must start a fresh Draftmode and finish this one.
        draft.findViewById(14).performClick();
        assertEquals(Draftmode.class.getName(), shadowOf(draft).getNextStartedActivity().getComponent().getClassName());
        assertTrue(draft.isFinishing());
    }

    @Test
    public void soundButtonTogglesMusicAndCloseFinishes() throws Exception {
        // Views 4 and 5 are this screen's sound and close buttons, passed to the shared Host
        // check.
        Host.soundToggleThenClose(Host.start(Draftmode.class, 9), 4, 5);
    }
}
