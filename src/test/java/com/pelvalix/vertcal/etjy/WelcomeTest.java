/*
 * Runs the welcome screen under Robolectric, follows the activity it starts next and checks that
 * the main menu shows ten subject buttons with the expected first and last titles. Host.ready
 * prepares each test before the launch.
 */
package com.pelvalix.vertcal.etjy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GifMovieShadow.class)
public class WelcomeTest {

    @Before
    public void host() {
        // Runs before every test, so each launch starts from the state Host.ready sets.
        Host.ready();
    }

    @Test
    public void splashEndsInTheMainMenuWithTenSubjects() throws Exception {
        Activity welcome = Host.launch();
        assertTrue(welcome instanceof Welcome);
        // The activity the welcome screen started is taken and run through Host.start.
        Activity main = Host.start(Host.nextStarted(welcome));
        assertTrue(main instanceof MainScreen);
        // The splash must finish itself rather than stay behind the menu.
        assertTrue(welcome.isFinishing());
        LinearLayout menu = main.findViewById(R.id.lin_scroll);
        // One child per subject, ten in all.
        assertEquals(10, menu.getChildCount());
        assertEquals(main.getString(R.string.gametitle1), ((TextView) main.findViewById(R.id.btn_menu1)).getText().toString());
        assertEquals(main.getString(R.string.gametitle10), ((TextView) main.findViewById(R.id.btn_menu10)).getText().toString());
        assertEquals(View.VISIBLE, menu.getVisibility());
    }
}
