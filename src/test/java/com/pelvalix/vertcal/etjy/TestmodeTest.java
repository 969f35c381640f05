/*
 * Robolectric tests of Testmode's ten-round quiz on subject 7. Each round says one card number,
 * and four card views, ids 8 to 11, show four different pictures, one of them the card said. The
 * tests read that number back from the sound log and match each view's bitmap against the rounded
 * cN.png assets to find the right and wrong cards. They then tap and idle the looper in SOUND_MS
 * steps, since the screen moves on as sounds end under Host's 500 ms media info.
 */
package com.pelvalix.vertcal.etjy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TestmodeTest {
    /**
     * Subject 7's folders for the cN.png pictures and the aN and bN mp3 sounds.
     */
    private static final String PICS = "pic/date7/", SOUNDS = "media/date7/";

    @Before
    public void host() {
        Host.ready();
    }

    private static String board(Testmode test) {
        // View 14's text carries the round number and the count of right answers.
        return ((TextView) test.findViewById(14)).getText().toString();
    }

    /** The card views (ids 8 to 11): [0] the one whose card was said, [1] another. */
    private static ImageView[] rightAndWrong(Testmode test) throws Exception {
        // The prompt's number is the newest aN.mp3 in the sound log, so this must run before any
        // other aN sound is played.
        int said = Host.saidCard(SOUNDS, ".mp3", 10);
        ImageView right = null, wrong = null;
        Set<Integer> shown = new HashSet<>();
        for (int id = 8; id <= 11; id++) {
            ImageView card = test.findViewById(id);
            int n = Host.shownCard(card, PICS, 10);
            shown.add(n);
            // With four distinct pictures only one view can match; wrong ends up as the last view
            // that does not.
            if (n == said) right = card; else wrong = card;
        }
        // All four numbers differ and none is 0, so each view shows one of cards 1 to 10.
        assertEquals(4, shown.size());
        assertTrue(right != null && !shown.contains(0));
        return new ImageView[] {right, wrong};
    }

    @Test
    public void aRoundSaysOneOfFourCardsAndCountsTheRightTap() throws Exception {
        Testmode test = Host.start(Testmode.class, 7);
        assertEquals("第 1 题 答对 0", board(test));
        // Waiting one sound length lets the opening prompt finish, after which taps count.
        Host.idle(Host.SOUND_MS);
        Host.tap(rightAndWrong(test)[0]);
        assertEquals("第 1 题 答对 1", board(test));
        assertEquals(Host.raw(R.raw.nizhenbang), Host.lastSound());
        // When the praise sound ends the next round begins, and the board shows round 2.
        Host.idle(Host.SOUND_MS);
        assertEquals("第 2 题 答对 1", board(test));
        ImageView[] cards = rightAndWrong(test);
        // Until the prompt has been said, taps are ignored.
        Host.tap(cards[0]);
        assertEquals("第 2 题 答对 1", board(test));
        // Once the prompt has ended, a wrong tap plays the wrong-answer sound and leaves the score
        // at 1.
        Host.idle(Host.SOUND_MS);
        Host.tap(cards[1]);
        assertEquals("第 2 题 答对 1", board(test));
        assertEquals(Host.raw(R.raw.nicuole), Host.lastSound());
    }

    @Test
    public void theTenthAnswerSealsTheScoreAndStopsTheCards() throws Exception {
        // Each band pairs a number of right answers with the seal it must earn: 4 gives fail, 5
        // and 7 give fine, and 8 gives great.
        int[][] bands = {{4, R.drawable.fail}, {5, R.drawable.fine}, {7, R.drawable.fine}, {8, R.drawable.great}};
        for (int[] band : bands) {
            Testmode test = Host.start(Testmode.class, 7);
            ImageView seal = test.findViewById(12);
            for (int round = 1; round <= 10; round++) {
                assertEquals(View.GONE, seal.getVisibility());
                // The first band[0] rounds are answered right and the rest wrong; for band 5,
                // rounds 1 to 5 are right and 6 to 10 wrong. Two sound lengths let the answer
                // sound and the next prompt finish.
                Host.tap(rightAndWrong(test)[round <= band[0] ? 0 : 1]);
                Host.idle(2 * Host.SOUND_MS);
            }
            assertEquals("第 10 题 答对 " + band[0], board(test));
            assertEquals(View.VISIBLE, seal.getVisibility());
            assertEquals(band[1], Host.drawableOf(seal));
            // After the tenth answer the cards must ignore taps: no new sound is recorded and the
            // score holds.
            int heard = Host.sounds.size();
            Host.tap(test.findViewById(8));
            Host.idle(2 * Host.SOUND_MS);
            assertEquals(heard, Host.sounds.size());
            assertEquals("第 10 题 答对 " + band[0], board(test));
        }
    }

    @Test
    public void voiceRepeatsThePromptInTheChosenLanguage() throws Exception {
        Testmode test = Host.start(Testmode.class, 7);
        // Player count before the voice and language buttons; replaying prompts must not leave
        // extra players.
        int players = Host.unreleased();
        int said = Host.saidCard(SOUNDS, ".mp3", 10);
        // View 6 repeats the prompt: aN by default, bN after button 16, and aN again after 15,
        // with each language button first playing its own switch sound.
        test.findViewById(6).performClick();
        assertEquals(Host.asset(SOUNDS + "a" + said + ".mp3"), Host.lastSound());
        test.findViewById(16).performClick();
        assertEquals(Host.raw(R.raw.qiehuanyingyu), Host.lastSound());
        test.findViewById(6).performClick();
        assertEquals(Host.asset(SOUNDS + "b" + said + ".mp3"), Host.lastSound());
        test.findViewById(15).performClick();
        assertEquals(Host.raw(R.raw.qiehuanzhongwen), Host.lastSound());
        test.findViewById(6).performClick();
        assertEquals(Host.asset(SOUNDS + "a" + said + ".mp3"), Host.lastSound());
        assertEquals(players, Host.unreleased());
        // The prompt said again ends while the answer's sound plays: the round stays answered.
        Host.idle(Host.SOUND_MS);
        test.findViewById(6).performClick();
        Host.idle(100);
        ImageView right = rightAndWrong(test)[0];
        Host.tap(right);
        // The replay started 100 ms before the tap, so after 420 ms more the clock is 520 ms into
        // the replay. That is past the replay's end at 500 ms but before the answer sound ends at
        // 600, so the second tap lands while the answer plays.
        Host.idle(Host.SOUND_MS - 80);
        Host.tap(right);
        assertEquals("第 1 题 答对 1", board(test));
        // Subject 5 hides both language buttons.
        Testmode letters = Host.start(Testmode.class, 5);
        assertEquals(View.GONE, letters.findViewById(15).getVisibility());
        assertEquals(View.GONE, letters.findViewById(16).getVisibility());
    }

    @Test
    public void soundButtonTogglesMusicAndCloseFinishes() throws Exception {
        // Views 13 and 5 are the sound and close buttons on this screen.
        Host.soundToggleThenClose(Host.start(Testmode.class, 7), 13, 5);
    }
}
