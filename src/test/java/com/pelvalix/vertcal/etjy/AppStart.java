package com.pelvalix.vertcal.etjy;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start (mvn test -Dtest=AppStart): runs the app in Robolectric, its host here, as Android
 * would, from the manifest's launcher, lets the splash hand on to the main menu and writes
 * target/welcome.png and target/mainscreen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GifMovieShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    static void shoot(Activity activity, String file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void start() throws Exception {
        Host.ready();
        Activity welcome = Host.launch();
        Host.idle(500);
        shoot(welcome, "target/welcome.png");
        Activity main = Host.start(Host.nextStarted(welcome));
        Host.idle(1000);
        shoot(main, "target/mainscreen.png");
        System.out.println("started " + main.getClass().getSimpleName() + "; screens in target/welcome.png and target/mainscreen.png");
    }
}
