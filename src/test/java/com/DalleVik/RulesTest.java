/*
 * Checks edge cases of the game's rules at each of the four heights: a design record with too few
 * item numbers, wrapping of the item choice, and a submit that has only a name. Each test starts
 * on the main menu with sound on. Tests that touch the server clear it first, because one running
 * server is shared by every test in the JVM.
 */
package com.DalleVik;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import java.util.Arrays;
import java.util.Collection;

import designserver.DesignServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;

/** The rules that the game rests on, in each of the four views' own copy of them. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class RulesTest {
    @Parameters(name = "h{0}")
    public static Collection<Object[]> heights() {
        return Arrays.asList(Play.HEIGHTS);
    }

    private final Play play;

    public RulesTest(int height) {
        play = new Play(height);
        play.toMenu(true);
    }

    @Test
    public void aRecordShortOfItsEighteenNumbersShowsOnlyBack() throws Exception {
        DesignServer server = DesignServer.start();
        server.clear();
        // Only three item numbers instead of eighteen.
        server.add("Ann", "ann@example.com", 3, "1|2|3");
        play.designs(1);
        // The Latest list is marked -1 rather than 0, and the viewer offers Back alone.
        assertEquals(-1, play.get("ctotal"));
        assertTrue(play.shown("Back"));
        assertFalse(play.shown("Vote"));
    }

    @Test
    public void itemChoiceWrapsBothWays() {
        play.startGame();
        play.category(-1);
        play.category(-1);
        assertTrue(play.shown("Glasses"));
        // Glasses has 3 items, so one step back from item 0 wraps to 2, and one step on from 2
        // wraps to 0.
        play.item(1);
        assertEquals(2, play.get("itemselect1"));
        play.item(-1);
        assertEquals(0, play.get("itemselect1"));
        play.item(-1);
        // Two more steps on reach item 2 again, which is worn into slot 2.
        play.item(-1);
        play.wear();
        assertArrayEquals(new int[]{-1, -1, 2, 0, -1, -1, -1, -1, -1}, play.ints("gst"));
    }

    @Test
    public void submitWantsTheEmailToo() throws Exception {
        DesignServer server = DesignServer.start();
        server.clear();
        play.startGame();
        play.finish();
        play.right();
        play.type(R.id.name_edit, "Ann");
        // With no email the submit is refused and nothing reaches the server.
        play.press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Please fill all the fields", play.title());
        assertTrue(server.designs().isEmpty());
        // The typed name is not stored when the submit is refused.
        assertEquals("", play.game.getSharedPreferences("DalleVik", 0).getString("strname", null));
    }
}
