/*
 * Walks the start-up screens at each of the four heights, on a fresh game per test, and checks
 * which answer at the sound prompt leaves the music playing. It waits on screen 101 for the sound
 * prompt, sees 1 after Yes, waits on 11113 for the instructions page with Next, and ends on 2, the
 * main menu.
 */
package com.DalleVik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;

/** Start-up, in each of the four views: loading bar, sound prompt, intro, instructions, main menu. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class StartUpTest {
    @Parameters(name = "h{0}")
    public static Collection<Object[]> heights() {
        return Arrays.asList(Play.HEIGHTS);
    }

    private final int height;

    public StartUpTest(int height) {
        this.height = height;
    }

    @Test
    public void yesPlaysTheMusicAndTheMenuFollows() {
        Play play = new Play(height);
        // The game's height equals the height the view was built for.
        assertEquals(height, play.game.h);
        play.until(() -> play.game.screen == 101);
        play.frame();
        assertTrue(play.shown("Yes"));
        assertTrue(play.shown("No"));
        // The left button is Yes.
        play.left();
        assertTrue(play.game.sound1.isPlaying());
        assertEquals(1, play.game.screen);
        // A tap in the middle moves on from the intro.
        play.tap(play.game.w / 2, play.game.h / 2);
        play.until(() -> play.game.screen == 11113);
        play.frame();
        assertTrue(play.shown("Next"));
        play.right();
        assertEquals(2, play.game.screen);
        for (String entry : Arrays.asList("Start Game", "Instructions", "Sound On", "View Designs", "Exit")) {
            assertTrue(entry, play.shown(entry));
        }
        // The menu holds six entries though only five labels are checked; row 4 opens About.
        assertEquals(6, ((String[]) play.field("menu")).length);
    }

    @Test
    public void noLeavesTheMusicOff() {
        Play play = new Play(height);
        // false answers No at the sound prompt.
        play.toMenu(false);
        assertEquals(2, play.game.screen);
        assertTrue(play.shown("Sound Off"));
        assertFalse(play.game.sound1.isPlaying());
    }
}
