/*
 * Drives the main-menu entries and one full dressing round at each of the four heights, each test
 * on a fresh game that the constructor brings to the main menu with sound on. Main-menu rows are
 * tapped by index: 1 Instructions, 2 the sound toggle, 4 About, 5 Exit; the pause menu reached
 * while dressing has rows of its own. Outfits are read from the view's gst and bst arrays, one
 * slot per category in order 0 to 8, -1 for nothing worn.
 */
package com.DalleVik;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.KeyEvent;

import java.util.Arrays;
import java.util.Collection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;

/** Instructions, sound, About, dressing, the pause menu and exit, in each of the four views. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class GameTest {
    @Parameters(name = "h{0}")
    public static Collection<Object[]> heights() {
        return Arrays.asList(Play.HEIGHTS);
    }

    private final Play play;

    public GameTest(int height) {
        play = new Play(height);
        // Every test starts on the main menu, screen 2, with the music playing.
        play.toMenu(true);
    }

    @Test
    public void instructionsTurnPagesAndGoBack() {
        play.row(1);
        assertEquals(21, play.game.screen);
        assertTrue(play.shown("Dress up the 'Star Couple'"));
        // An upward swipe of a third of the width turns to the next page; a second one leaves page
        // at 2, so turning stops at the last page.
        play.swipe(play.game.w / 2, play.game.h / 2, 0, -1);
        assertTrue(play.shown("to vote for your designs,"));
        assertFalse(play.shown("Dress up the 'Star Couple'"));
        play.swipe(play.game.w / 2, play.game.h / 2, 0, -1);
        assertEquals(2, play.get("page"));
        play.swipe(play.game.w / 2, play.game.h / 3, 0, 1);
        assertTrue(play.shown("Dress up the 'Star Couple'"));
        // Downward swipes turn back and stop at page 1.
        play.swipe(play.game.w / 2, play.game.h / 3, 0, 1);
        assertEquals(1, play.get("page"));
        play.left();
        assertEquals(2, play.game.screen);
    }

    @Test
    public void soundPausesAndRestartsTheMusic() {
        assertTrue(play.game.sound1.isPlaying());
        play.row(2);
        assertTrue(play.shown("Sound Off"));
        assertFalse(play.game.sound1.isPlaying());
        // Row 2 toggles the music, and its label follows the current state.
        play.row(2);
        assertTrue(play.shown("Sound On"));
        assertTrue(play.game.sound1.isPlaying());
        // A tap near the top edge hits no row, so neither the label nor the music changes.
        play.tap(play.game.w / 2, 2);
        assertTrue(play.shown("Sound On"));
        assertTrue(play.game.sound1.isPlaying());
    }

    @Test
    public void aboutAndBack() {
        play.row(4);
        assertEquals(24, play.game.screen);
        assertTrue(play.shown("for? Get Hooked!"));
        play.left();
        assertEquals(2, play.game.screen);
    }

    @Test
    public void aGameOfGirlAndBoyEndsInStars() {
        play.startGame();
        // A new game starts with slot 3 at item 0 and every other slot empty.
        assertArrayEquals(new int[]{-1, -1, -1, 0, -1, -1, -1, -1, -1}, play.ints("gst"));
        // Stepping back from the first category wraps to the last, slot 8, shown as Tops.
        play.category(1);
        assertTrue(play.shown("Tops"));
        play.item(1);
        play.wear();
        // Stepping back from item 0 wraps to the last item; row 8 has 60 images, so that is 59.
        assertEquals(59, play.ints("gst")[8]);
        play.category(-1);
        play.category(-1);
        // Two steps on is slot 1; wearing its item 0 empties slot 8, so the two are not worn
        // together.
        play.wear();
        assertArrayEquals(new int[]{-1, 0, -1, 0, -1, -1, -1, -1, -1}, play.ints("gst"));
        for (int i = 0; i < 4; i++) {
            play.category(-1);
        }
        assertTrue(play.shown("Pants"));
        // Slot 5, Pants, replaces slot 1 in turn.
        play.wear();
        assertArrayEquals(new int[]{-1, -1, -1, 0, -1, 0, -1, -1, -1}, play.ints("gst"));
        play.category(-1);
        play.category(-1);
        // Slot 7 empties slot 5.
        play.wear();
        assertArrayEquals(new int[]{-1, -1, -1, 0, -1, -1, -1, 0, -1}, play.ints("gst"));
        play.category(-1);
        play.item(1);
        play.wear();
        // Slot 8 stays beside slot 7, unlike beside slot 1.
        assertArrayEquals(new int[]{-1, -1, -1, 0, -1, -1, -1, 0, 59}, play.ints("gst"));

        // Done ends the girl's turn; levelgame 2 is the boy's, once levelchange settles at 0.
        play.right();
        play.until(() -> play.get("levelgame") == 2 && play.get("levelchange") == 0);
        play.category(1);
        assertTrue(play.shown("Tshirts"));
        play.item(1);
        play.wear();
        play.category(1);
        play.category(1);
        assertTrue(play.shown("Shirts"));
        // The boy's shirt in slot 6 empties the T-shirt in slot 8.
        play.wear();
        assertArrayEquals(new int[]{-1, -1, -1, 0, -1, -1, 0, -1, -1}, play.ints("bst"));
        play.category(-1);
        play.category(-1);
        play.item(1);
        play.wear();
        // Wearing the T-shirt again empties the shirt.
        assertArrayEquals(new int[]{-1, -1, -1, 0, -1, -1, -1, -1, 52}, play.ints("bst"));

        // The boy's Done runs the reveal until levelchange reaches 4.
        play.right();
        play.until(() -> play.get("levelchange") == 4);
        play.frame();
        // This outfit scores 289 and earns 2 stars.
        assertEquals(289, play.get("dscore"));
        assertEquals(2, play.get("stari"));
        assertTrue(play.shown("Submit"));
        // The reveal's left button goes back to the main menu.
        play.left();
        play.frame();
        assertEquals(2, play.game.screen);
        assertTrue(play.shown("Start Game"));
    }

    @Test
    public void menuWhileDressingPausesTheGame() {
        play.startGame();
        play.category(1);
        play.wear();
        // While dressing, the bottom-left button opens the pause menu, screen 100.
        play.left();
        play.frame();
        assertEquals(100, play.game.screen);
        for (String entry : Arrays.asList("Continue", "New Game", "Main Menu", "Exit")) {
            assertTrue(entry, play.shown(entry));
        }
        // Continue resumes with the outfit kept.
        play.row(0);
        assertEquals(1, play.get("ingame"));
        assertEquals(0, play.ints("gst")[8]);

        play.left();
        play.frame();
        // Main Menu leaves the game resumable, so the main menu's first row reads Continue.
        play.row(2);
        assertEquals(2, play.game.screen);
        assertTrue(play.shown("Continue"));
        play.row(0);
        assertEquals(0, play.ints("gst")[8]);

        play.left();
        play.frame();
        // New Game restarts with the outfit reset to the starting one.
        play.row(1);
        play.until(() -> play.get("ingame") == 1 && play.get("levelchange") == 0);
        assertArrayEquals(new int[]{-1, -1, -1, 0, -1, -1, -1, -1, -1}, play.ints("gst"));

        // Waits until the new round takes swipes, as startGame does, before pausing again.
        play.until(() -> play.get("go") == 1);
        play.left();
        play.frame();
        // Row 3 of the pause menu is Exit, which finishes the Activity.
        play.row(3);
        assertTrue(play.game.isFinishing());
    }

    @Test
    public void exitFromTheMenu() {
        play.row(5);
        assertTrue(play.game.isFinishing());
    }

    @Test
    public void backKeyAsksBeforeExit() {
        // Keys other than Back are not consumed.
        assertFalse(play.game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        play.back();
        assertEquals("Do you want to exit?", play.dialogMessage());
        // Answering no keeps the game running; answering yes finishes it.
        play.press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(play.game.isFinishing());
        play.back();
        play.press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(play.game.isFinishing());
    }
}
