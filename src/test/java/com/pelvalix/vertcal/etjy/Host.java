package com.pelvalix.vertcal.etjy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's parts that Robolectric lacks (media for MediaPlayer), and what a child does and
 * hears: starting screens, taps, drags, and the sounds set to play.
 */
final class Host {
    /** Every sound but the music is taken to last this long; the music, ten minutes. */
    static final int SOUND_MS = 500, MUSIC_MS = 600_000;
    static final List<DataSource> sounds = new ArrayList<>();
    static final List<MediaPlayer> players = new ArrayList<>();

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The host's settings: media for every sound, and frames only as the host's clock moves. */
    static void ready() {
        ShadowChoreographer.setPaused(true);
        sounds.clear();
        players.clear();
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            sounds.add(source);
            boolean music = source.equals(raw(R.raw.gamebg)) || source.equals(raw(R.raw.mainmenubg));
            return new ShadowMediaPlayer.MediaInfo(music ? MUSIC_MS : SOUND_MS, 0);
        });
    }

    static Activity launch() throws Exception {
        return start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(50);
        return activity;
    }

    static <T extends Activity> T start(Class<T> type, int studyid) throws Exception {
        SettingsValus.setValusInt(app(), "studyid", studyid);
        return start(new Intent(app(), type));
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Waits, on the host's clock and a worker thread's, for the activity to start another. */
    static Intent nextStarted(Activity from) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            idle(100);
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(20);
        }
        return null;
    }

    static DataSource raw(int id) {
        return DataSource.toDataSource("android.resource://" + app().getPackageName() + "/" + id);
    }

    static DataSource asset(String path) throws IOException {
        try (AssetFileDescriptor afd = app().getAssets().openFd(path)) {
            return DataSource.toDataSource("asset@" + afd.getStartOffset());
        }
    }

    static DataSource lastSound() {
        return sounds.get(sounds.size() - 1);
    }

    /** The card number N whose sound dir + "a" + N + ext was set to play last, or 0. */
    static int saidCard(String dir, String ext, int max) throws IOException {
        for (int i = sounds.size() - 1; i >= 0; i--) {
            for (int n = 1; n <= max; n++) {
                if (asset(dir + "a" + n + ext).equals(sounds.get(i))) return n;
            }
        }
        return 0;
    }

    static boolean playing(int rawId) {
        for (MediaPlayer player : players) {
            ShadowMediaPlayer shadow = shadowOf(player);
            if (raw(rawId).equals(shadow.getDataSource()) && shadow.getState() == ShadowMediaPlayer.State.STARTED) return true;
        }
        return false;
    }

    /** Players made and not yet released. */
    static int unreleased() {
        int count = 0;
        for (MediaPlayer player : players) {
            if (shadowOf(player).getState() != ShadowMediaPlayer.State.END) count++;
        }
        return count;
    }

    static Bitmap picture(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().copy(Bitmap.Config.ARGB_8888, false);
    }

    static Bitmap asset(String path, boolean rounded) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeStream(app().getAssets().open(path)).copy(Bitmap.Config.ARGB_8888, true);
        return rounded ? FindSamemode.toRoundCornerImage(bitmap, 10) : bitmap;
    }

    /** The card number N whose dir + "c" + N + ".png" the view shows, or 0. */
    static int shownCard(ImageView view, String dir, int max) throws IOException {
        for (int n = 1; n <= max; n++) {
            if (picture(view).sameAs(asset(dir + "c" + n + ".png", true))) return n;
        }
        return 0;
    }

    /**
     * The sound button toggles the music and its picture, and the music stays off when the screen
     * is paused and resumed; the players it replaces are released; close finishes the screen.
     */
    static void soundToggleThenClose(Activity screen, int soundId, int closeId) {
        int made = unreleased();
        ImageView sound = screen.findViewById(soundId);
        sound.performClick();
        assertEquals(R.drawable.sound_off, drawableOf(sound));
        assertFalse(playing(R.raw.gamebg));
        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        host.callActivityOnPause(screen);
        host.callActivityOnResume(screen);
        assertFalse(playing(R.raw.gamebg));
        sound.performClick();
        assertEquals(R.drawable.sound_on, drawableOf(sound));
        assertTrue(playing(R.raw.gamebg));
        assertEquals(made, unreleased());
        screen.findViewById(closeId).performClick();
        assertTrue(screen.isFinishing());
    }

    static int drawableOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static void tap(View view) {
        touch(view, MotionEvent.ACTION_DOWN, 1, 1);
        touch(view, MotionEvent.ACTION_UP, 1, 1);
        idle(0);
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
