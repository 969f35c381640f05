/*
 * Stands in for android.graphics.Movie under Robolectric. decodeStream reads every GIF frame with
 * javax.imageio into an ARGB pixel array and records the cumulative time in milliseconds at which
 * each frame ends. setTime only stores a time. draw picks the first frame whose end lies after
 * that time and paints it as a new bitmap, so every method reads the lists that decodeStream
 * filled.
 */
package com.pelvalix.vertcal.etjy;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.w3c.dom.Node;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadataNode;

/**
 * The host's part: Robolectric decodes no android.graphics.Movie, so this shadow decodes the GIF
 * with javax.imageio and gives the movie its real size, duration and frames.
 */
@Implements(Movie.class)
public class GifMovieShadow {
    /**
     * One int[] of ARGB pixels per frame, in rows of width pixels and in file order; ends holds
     * the matching end times.
     */
    private final List<int[]> frames = new ArrayList<>();
    private final List<Integer> ends = new ArrayList<>();
    /**
     * width and height come from the last frame read; time is the last value given to setTime.
     */
    private int width, height, time;

    @Implementation
    protected static Movie decodeStream(InputStream is) {
        try {
            ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
            reader.setInput(ImageIO.createImageInputStream(is));
            // The Movie is built through its long-argument constructor, and Shadow.extract then
            // yields the instance of this class to fill.
            Movie movie = Shadow.newInstance(Movie.class, new Class<?>[] {long.class}, new Object[] {1L});
            GifMovieShadow shadow = Shadow.extract(movie);
            int end = 0;
            // getNumImages(true) makes the reader scan the whole stream to count the frames.
            for (int i = 0; i < reader.getNumImages(true); i++) {
                BufferedImage image = reader.read(i);
                shadow.width = image.getWidth();
                shadow.height = image.getHeight();
                shadow.frames.add(image.getRGB(0, 0, shadow.width, shadow.height, null, 0, shadow.width));
                Node gce = ((IIOMetadataNode) reader.getImageMetadata(i).getAsTree("javax_imageio_gif_image_1.0"))
                        .getElementsByTagName("GraphicControlExtension").item(0);
                // delayTime is in hundredths of a second, so multiplying by 10 gives milliseconds;
                // delays of 5, 5 and 10 give ends of 50, 100 and 200.
                end += 10 * Integer.parseInt(((IIOMetadataNode) gce).getAttribute("delayTime"));
                shadow.ends.add(end);
            }
            return movie;
        } catch (Exception e) {
            // Any failure while reading, such as a frame with no GraphicControlExtension, makes
            // decodeStream return null instead of throwing.
            return null;
        }
    }

    @Implementation
    protected int width() {
        return width;
    }

    @Implementation
    protected int height() {
        return height;
    }

    @Implementation
    protected int duration() {
        // Total length is the end of the last frame, 200 for the ends above.
        return ends.get(ends.size() - 1);
    }

    @Implementation
    protected boolean setTime(int relativeMilliseconds) {
        time = relativeMilliseconds;
        return true;
    }

    @Implementation
    protected void draw(Canvas canvas, float x, float y) {
        // Steps past every frame that has ended by time but never past the last frame. With ends
        // 50, 100 and 200, time 60 draws frame index 1, and time 120 or any time from 200 on draws
        // index 2.
        int frame = 0;
        while (frame < ends.size() - 1 && ends.get(frame) <= time) frame++;
        canvas.drawBitmap(Bitmap.createBitmap(frames.get(frame), width, height, Bitmap.Config.ARGB_8888), x, y, null);
    }
}
