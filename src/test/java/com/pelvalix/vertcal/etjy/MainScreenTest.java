/*
 * Robolectric tests of MainScreen, started fresh before each test. Subject buttons open a
 * GameMenuDialog whose entries launch each play mode. Footer buttons show the agreement, privacy
 * and feedback dialogs or open store pages. A few helpers the screen uses, NetworkDetector,
 * DemoSPUtils and Constants.ENABLE_AD, are checked directly. Started activities are read from the
 * shadow's queue, and getNextStartedActivity takes one intent at a time, so each click is checked
 * before the next.
 */
package com.pelvalix.vertcal.etjy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.pelvalix.vertcal.etjy.permission.DemoSPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Set anew in start; Host.start idles the main looper 50 ms after setup so work the screen
     * posted has run.
     */
    private MainScreen main;

    @Before
    public void start() throws Exception {
        Host.ready();
        // Launched by an explicit intent; Host.ready ran first, so the sound log holds only what
        // this screen plays.
        main = Host.start(new Intent(Host.app(), MainScreen.class));
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private Dialog openSubject(int menuId) {
        // idle(0) runs any work the click posted before the latest dialog is fetched.
        main.findViewById(menuId).performClick();
        Host.idle(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails unless the most recent dialog is a GameMenuDialog that is still showing.
        assertTrue(dialog instanceof GameMenuDialog && dialog.isShowing());
        return dialog;
    }

    @Test
    public void subjectOpensTheModeDialogWhoseEntriesStartEachMode() throws Exception {
        Dialog dialog = openSubject(R.id.btn_menu3);
        // Player count after the first dialog; reopening the dialog for another subject must not
        // leave more unreleased players.
        int players = Host.unreleased();
        // Menu button 3 stores studyid 3 and plays its subject sound before the dialog shows.
        assertEquals(3, SettingsValus.getValusInt(main, "studyid", 0));
        assertTrue(Host.sounds.contains(Host.raw(R.raw.xuejiaotong)));
        assertEquals(main.getString(R.string.gametitle3), text(dialog, R.id.dialogtitle));
        int[] entries = {R.id.btn_menu1, R.id.btn_menu2, R.id.btn_menu3, R.id.btn_menu4, R.id.btn_menu5, R.id.btn_menu6};
        int[] names = {R.string.gamemenu1, R.string.gamemenu2, R.string.gamemenu3, R.string.gamemenu4, R.string.gamemenu5, R.string.gamemenu6};
        Class<?>[] modes = {Studymode.class, Testmode.class, FindSamemode.class, Memorymode.class, Categoremode.class, Draftmode.class};
        // For each of the six entries, subject 10 is opened again and the entry's label is
        // checked. The entry must then start the matching mode and close the dialog. The three
        // arrays are read at the same index.
        for (int i = 0; i < 6; i++) {
            dialog = openSubject(R.id.btn_menu10);
            assertEquals(players, Host.unreleased());
            assertEquals(main.getString(names[i]), text(dialog, entries[i]));
            dialog.findViewById(entries[i]).performClick();
            assertEquals(modes[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            assertFalse(dialog.isShowing());
        }
        // After the loop the stored subject is 10, the last one opened.
        assertEquals(10, SettingsValus.getValusInt(main, "studyid", 0));
        dialog = openSubject(R.id.btn_menu1);
        // The exit button closes the dialog without starting any activity.
        dialog.findViewById(R.id.btn_exit).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void agreementAndPrivacyShowTheirTextsUntilOk() {
        // Each row holds a button id, the expected title string and the expected content string.
        int[][] cases = {{R.id.btuseragreement, R.string.title_useragreement, R.string.useragreement_content},
                {R.id.btprivacy, R.string.title_privacy, R.string.privacy_content}};
        for (int[] c : cases) {
            main.findViewById(c[0]).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals(main.getString(c[1]), text(dialog, R.id.tv_title));
            assertEquals(main.getString(c[2]), text(dialog, R.id.tv_content));
            // tv_ok dismisses the dialog before the next row opens its own.
            dialog.findViewById(R.id.tv_ok).performClick();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void feedbackButtonClosesItsDialogWithThanks() {
        main.findViewById(R.id.btfeedback).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The feedback button closes its dialog and shows a toast with the expected text.
        dialog.findViewById(R.id.but_feedback).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("感谢您的反馈,我们会尽快处理您的意见。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void goodReviewAndMoreAppsOpenTheirStorePages() {
        main.findViewById(R.id.btwell).performClick();
        Intent review = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, review.getAction());
        // The good-review button opens a view intent on the store page for this app's own package.
        assertEquals("market://details?id=com.pelvalix.vertcal.etjy", review.getDataString());
        int[] more = {R.id.more1, R.id.more2, R.id.more3, R.id.more4, R.id.more5, R.id.more6};
        for (int i = 0; i < 6; i++) {
            main.findViewById(more[i]).performClick();
            Intent store = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            // The six more buttons map in order to the entries of main.package_names.
            assertEquals("market://details?id=" + main.package_names[i], store.getDataString());
        }
        // On a device with no app store, the same note as for the review.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities(true) set just above, startActivity throws when nothing resolves
        // the intent, so each of these clicks shows the toast. A count of 2 means the earlier
        // clicks, which did resolve, showed none.
        main.findViewById(R.id.btwell).performClick();
        main.findViewById(R.id.more1).performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("您的手机没有安装Android应用市场", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dateGateShowsTheStorePanelsOnlyWithAdsOn() {
        // The application ran its onCreate; its fixed date has passed.
        assertTrue(Constants.ENABLE_AD);
        // Both store panels show on a screen created while ENABLE_AD is true.
        assertEquals(View.VISIBLE, main.findViewById(R.id.more_scroll).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.lin_well).getVisibility());
        // The static flag is turned off before a second MainScreen is built, and that screen must
        // hide both panels.
        Constants.ENABLE_AD = false;
        Activity before = Robolectric.buildActivity(MainScreen.class).setup().get();
        assertEquals(View.GONE, before.findViewById(R.id.more_scroll).getVisibility());
        assertEquals(View.GONE, before.findViewById(R.id.lin_well).getVisibility());
    }

    @Test
    public void networkDetectorFollowsTheActiveNetwork() {
        // The default connectivity shadow reports an active network, so detect is true until that
        // network is set to null.
        assertTrue(NetworkDetector.detect(main));
        ConnectivityManager manager = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(NetworkDetector.detect(main));
    }

    @Test
    public void demoSPUtilsKeepsAFlagPerKey() {
        // Flags are kept per key: setting read_phone leaves location at its default of false.
        DemoSPUtils.setBoolean(main, "read_phone", true);
        assertTrue(DemoSPUtils.getBoolean(main, "read_phone", false));
        assertFalse(DemoSPUtils.getBoolean(main, "location", false));
        // A null context gives back the default that was passed in, rather than throwing.
        assertTrue(DemoSPUtils.getBoolean(null, "read_phone", true));
    }
}
