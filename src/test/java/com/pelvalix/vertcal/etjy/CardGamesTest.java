/*
 * Plays each of the three card games through Robolectric on study 9 and checks what the screen
 * shows and which sounds play. Host starts a game with its study set, tells which card a view
 * shows and records the sounds played, so the tests click cards by slot, recognise pictures and
 * compare sounds. Each game test ends by checking that the count of unreleased players matches the
 * count after start, and that game over offers a replay that restarts the same activity.
 */
package com.pelvalix.vertcal.etjy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/** Find-the-same, memory and category games, played on subject 9 (ten cards, .mp3 sounds). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardGamesTest {
    /**
     * Study 9 assets, where card numbers run from 1 to 10.
     */
    private static final String PICS = "pic/date9/", SOUNDS = "media/date9/";

    @Before
    public void host() {
        Host.ready();
    }

    /**
     * Slots 0 to 15 are the cards with view ids 7 to 22.
     */
    private static ImageView card(Activity game, int slot) {
        return game.findViewById(7 + slot);
    }

    /** Coloured pixels the explosion layer draws now. */
    private static int particles(Activity game) {
        // The explosion layer is expected to be the last child of the content view, because
        // attach2Window appends it.
        ViewGroup content = game.findViewById(android.R.id.content);
        View field = content.getChildAt(content.getChildCount() - 1);
        assertTrue(field instanceof ExplosionField);
        Bitmap bitmap = Bitmap.createBitmap(field.getWidth(), field.getHeight(), Bitmap.Config.ARGB_8888);
        field.draw(new Canvas(bitmap));
        int count = 0;
        // Sampling every second pixel in both directions is enough to tell whether any particle is
        // drawn.
        for (int x = 0; x < bitmap.getWidth(); x += 2)
            for (int y = 0; y < bitmap.getHeight(); y += 2)
                if (Color.alpha(bitmap.getPixel(x, y)) != 0) count++;
        return count;
    }

    /**
     * Ids 23 and 24 are the game-over picture and the replay button.
     */
    private static void gameOverThenPlayAgain(Activity game) {
        assertEquals(View.VISIBLE, game.findViewById(23).getVisibility());
        assertEquals(View.VISIBLE, game.findViewById(24).getVisibility());
        game.findViewById(24).performClick();
        assertEquals(game.getClass().getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertTrue(game.isFinishing());
    }

    @Test
    public void findSamePairsExplodeUntilTheEighthEndsTheGame() throws Exception {
        FindSamemode same = Host.start(FindSamemode.class, 9);
        // Players open right after start; the same count at the end means every player created
        // during play was released.
        int players = Host.unreleased();
        int[] number = new int[16];
        int[] count = new int[11];
        // Every slot must show a card from this study, never 0, and each number must occur an even
        // number of times so that every card can be paired.
        for (int slot = 0; slot < 16; slot++) {
            number[slot] = Host.shownCard(card(same, slot), PICS, 10);
            count[number[slot]]++;
        }
        assertEquals(0, count[0]);
        for (int n = 1; n <= 10; n++) assertEquals(0, count[n] % 2);
        // other is the first slot after 0 whose card differs, used to check a mismatch.
        int other = 1;
        while (number[other] == number[0]) other++;
        card(same, 0).performClick();
        assertEquals(Host.asset(SOUNDS + "a" + number[0] + ".mp3"), Host.lastSound());
        // A selected card gets a background; a mismatching second click clears both backgrounds,
        // plays the fail sound and leaves the cards visible.
        assertTrue(card(same, 0).getBackground() != null);
        card(same, other).performClick();
        assertNull(card(same, 0).getBackground());
        assertNull(card(same, other).getBackground());
        assertEquals(Host.raw(R.raw.comp_faile), Host.lastSound());
        assertEquals(View.VISIBLE, card(same, 0).getVisibility());
        // Each round takes the first remaining slot and its twin, and matched slots are set to 0
        // so later rounds skip them.
        for (int pair = 1; pair <= 8; pair++) {
            int first = 0;
            while (number[first] == 0) first++;
            int second = first + 1;
            while (number[second] != number[first]) second++;
            assertEquals(View.GONE, same.findViewById(23).getVisibility());
            card(same, first).performClick();
            card(same, second).performClick();
            assertEquals(View.GONE, card(same, first).getVisibility());
            assertEquals(View.GONE, card(same, second).getVisibility());
            number[first] = number[second] = 0;
            // Only the first pair checks the explosion: particles are drawn 100 ms in, and after
            // 1100 ms, past the 1000 ms explosion, none remain.
            if (pair == 1) {
                Host.idle(100);
                assertTrue(particles(same) > 0);
                Host.idle(1000);
                assertEquals(0, particles(same));
            }
        }
        assertEquals(players, Host.unreleased());
        gameOverThenPlayAgain(same);
    }

    @Test
    public void findSameBillboardCountsSecondsUntilTheScreenGoes() throws Exception {
        FindSamemode same = Host.start(FindSamemode.class, 9);
        TextView board = same.findViewById(25);
        assertEquals("0 " + same.getString(R.string.billboard_miao), board.getText().toString());
        // Real time passes for the timer thread, and idle then runs the posted updates, so the
        // board shows 2 after 2.3 s.
        Thread.sleep(2300);
        Host.idle(0);
        assertEquals("2 " + same.getString(R.string.billboard_miao), board.getText().toString());
        // After close and destroy, the timer thread must end within a second.
        same.findViewById(5).performClick();
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(same);
        same.Timerthread.join(1000);
        assertFalse(same.Timerthread.isAlive());
    }

    @Test
    public void memoryCardsTurnUpAndPairsExplodeUntilGameOver() throws Exception {
        Memorymode memory = Host.start(Memorymode.class, 9);
        int players = Host.unreleased();
        Bitmap back = FindSamemode.toRoundCornerImage(
                BitmapFactory.decodeResource(Host.app().getResources(), R.drawable.question_mark), 10);
        int[] number = new int[16];
        int pairs = 0;
        // The first pass turns up slots two at a time in order; each card shows the back picture
        // before its click and plays its sound after it.
        for (int slot = 0; slot < 16; slot += 2) {
            for (int s = slot; s < slot + 2; s++) {
                assertTrue(Host.picture(card(memory, s)).sameAs(back));
                card(memory, s).performClick();
                number[s] = Host.shownCard(card(memory, s), PICS, 10);
                assertEquals(Host.asset(SOUNDS + "a" + number[s] + ".mp3"), Host.lastSound());
            }
            // After the 1000 ms wait, a matched pair is gone, while a mismatch is turned back and
            // the fail sound plays.
            Host.idle(1000);
            if (number[slot] == number[slot + 1]) {
                assertEquals(View.GONE, card(memory, slot).getVisibility());
                number[slot] = number[slot + 1] = 0;
                pairs++;
            } else {
                assertTrue(Host.picture(card(memory, slot)).sameAs(back));
                assertTrue(Host.picture(card(memory, slot + 1)).sameAs(back));
                assertEquals(Host.raw(R.raw.comp_faile), Host.lastSound());
            }
        }
        // The numbers learned in the first pass lead straight to the remaining pairs.
        while (pairs < 8) {
            assertEquals(View.GONE, memory.findViewById(23).getVisibility());
            int first = 0;
            while (number[first] == 0) first++;
            int second = first + 1;
            while (number[second] != number[first]) second++;
            card(memory, first).performClick();
            card(memory, second).performClick();
            Host.idle(1000);
            assertEquals(View.GONE, card(memory, second).getVisibility());
            number[first] = number[second] = 0;
            pairs++;
        }
        assertEquals(players, Host.unreleased());
        gameOverThenPlayAgain(memory);
    }

    @Test
    public void categoryCardsOfTheSubjectExplodeOthersFail() throws Exception {
        Categoremode category = Host.start(Categoremode.class, 9);
        int players = Host.unreleased();
        // The prompt text and its sound are checked first. Cards recognised in the study 9 folder
        // are the ones to find, and the rest count as others.
        assertEquals(category.getString(R.string.find_xingzhuan), ((TextView) category.findViewById(25)).getText().toString());
        assertTrue(Host.sounds.contains(Host.raw(R.raw.findxingzhuan)));
        List<ImageView> ours = new ArrayList<>(), others = new ArrayList<>();
        for (int slot = 0; slot < 16; slot++) {
            (Host.shownCard(card(category, slot), PICS, 10) != 0 ? ours : others).add(card(category, slot));
        }
        // Between 4 and 7 of the 16 cards belong to the subject.
        assertTrue(ours.size() >= 4 && ours.size() <= 7);
        others.get(0).performClick();
        assertEquals(Host.raw(R.raw.comp_faile), Host.lastSound());
        assertEquals(View.VISIBLE, others.get(0).getVisibility());
        assertNull(others.get(0).getBackground());
        for (ImageView mine : ours) {
            assertEquals(View.GONE, category.findViewById(23).getVisibility());
            mine.performClick();
            // One more sound follows the last subject card, so its pass sound is second to last in
            // the list.
            assertEquals(Host.raw(R.raw.comp_pass), Host.sounds.get(Host.sounds.size() - (mine == ours.get(ours.size() - 1) ? 2 : 1)));
            assertEquals(View.GONE, mine.getVisibility());
        }
        // Finding every subject card also removes all the others.
        for (ImageView other : others) assertEquals(View.GONE, other.getVisibility());
        assertEquals(players, Host.unreleased());
        gameOverThenPlayAgain(category);
    }

    @Test
    public void soundButtonTogglesMusicAndCloseFinishesEachGame() throws Exception {
        // Host.ready is called again for each game, as @Before does once per test; 4 and 5 are the
        // sound and close button ids.
        for (Class<? extends Activity> type : new Class[] {FindSamemode.class, Memorymode.class, Categoremode.class}) {
            Host.ready();
            Host.soundToggleThenClose(Host.start(type, 9), 4, 5);
        }
    }
}
