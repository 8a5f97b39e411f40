package com.DalleVik;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import designserver.DesignServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, not a test: builds the game under Robolectric at the screen height given with
 * -Dheight (854, 800, 480 or 320), with the design server stand-in running, draws frames as the
 * device would until the sound prompt waits for the player, and saves that frame under target/.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
    @Test
    public void start() throws Exception {
        // Defaults to 854 when -Dheight is not given.
        int height = Integer.getInteger("height", 854);
        DesignServer.start();
        Play play = new Play(height);
        // Frames are drawn until the sound prompt, so the saved picture shows Yes and No.
        play.until(() -> play.game.screen == 101);
        play.frame();
        // Relative to the working directory. The target folder must exist, or FileOutputStream
        // throws.
        File png = new File("target/start-" + height + ".png");
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 is ignored.
            play.screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("The game waits at its sound prompt: " + png.getAbsolutePath());
    }
}
