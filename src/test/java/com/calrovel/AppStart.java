/*
 * Starts the app from the splash screen and waits for the main screen to fill in, then prints its
 * visible texts and renders its window into a PNG.
 */
package com.calrovel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.calrovel.mvp.view.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (README): runs the app in Robolectric against the backend stand-in, prints what the
 * main screen shows and saves a screenshot to target/start.png. Not a test: surefire runs it only by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @BeforeClass
    public static void backend() {
        AppRun.startBackend();
    }

    @Test
    public void start() throws Exception {
        MainActivity main = AppRun.startApp();
        View root = main.getWindow().getDecorView();
        // Waits until more than eight non-empty visible texts are present and, through waitFor,
        // until no refresh view remains visible.
        AppRun.waitFor(() -> AppRun.texts(root).size() > 8);
        System.out.println("Screen texts: " + AppRun.texts(root));
        // The decor view is measured and laid out at exactly 1080 by 1920 px, the bitmap's size,
        // so the drawing fills the whole image.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }
}
