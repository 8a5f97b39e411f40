/*
 * Runs the design screens end to end at each of the four heights against a local HTTP server
 * started once per JVM and emptied before each test. Tests seed designs with server.add and store
 * the player's name and email before building the game. They then drive it through Play's taps,
 * swipes and dialog presses, and compare what is drawn with what the server holds. Replies arrive
 * on another thread, so each step that needs one waits through until or untilDesignShown.
 */
package com.DalleVik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import designserver.DesignServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.RuntimeEnvironment;

/**
 * Submitting, viewing, searching and voting on designs, in each of the four views, against the
 * design server stand-in.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class DesignsTest {
    /**
     * Eighteen item numbers joined by '|', girl first, as the server stores a design's d, so the
     * record is complete enough for the viewer to show.
     */
    private static final String OUTFIT = "1|-1|-1|2|-1|-1|-1|-1|-1|-1|-1|-1|3|-1|-1|-1|-1|-1";

    @Parameters(name = "h{0}")
    public static Collection<Object[]> heights() {
        // Each Object[] holds one height, so every test runs four times, named h854, h800, h480
        // and h320.
        return Arrays.asList(Play.HEIGHTS);
    }

    private final int height;
    private DesignServer server;

    public DesignsTest(int height) {
        this.height = height;
    }

    @Before
    public void serverStarts() throws Exception {
        server = DesignServer.start();
        // start hands back the same server to every test in the JVM, so without clearing, earlier
        // tests' designs would appear in these lists.
        server.clear();
    }

    /** The player of these tests, as a finished submit leaves the preferences. */
    private Play player(String name, String email) {
        // Written before the Activity is built, so the game reads them at start-up.
        SharedPreferences.Editor prefs = RuntimeEnvironment.getApplication().getSharedPreferences("DalleVik", 0).edit();
        prefs.putString("strname", name).putString("stremail", email).commit();
        Play play = new Play(height);
        // true answers Yes at the sound prompt.
        play.toMenu(true);
        return play;
    }

    /** The names of the designs as the player swipes through them, leftward, once round. */
    private List<String> browse(Play play) {
        List<String> names = new ArrayList<>();
        // ctotal is read once; swiping leftward ctotal times visits each design once and ends back
        // on the first, which popularLatestAndMine relies on.
        int total = play.get("ctotal");
        for (int i = 0; i < total; i++) {
            assertTrue(play.name(), play.shown(play.name()));
            // The name must be drawn above bbtny, where the bottom buttons are tapped, so those
            // buttons don't cover it.
            assertTrue(play.shownAt(play.name()) < play.get("bbtny"));
            names.add(play.name());
            play.nextDesign(-1);
        }
        return names;
    }

    @Test
    public void submitAfterAGame() {
        // Empty name and email, so the first submit is refused.
        Play play = player("", "");
        play.startGame();
        play.finish();
        // From the reveal, the right button opens the submit dialog.
        play.right();
        play.press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Please fill all the fields", play.title());
        // A refused submit sends nothing.
        assertTrue(server.designs().isEmpty());

        // The warning's negative button returns to the submit dialog instead of closing it.
        play.press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Submit My Design", play.title());
        play.type(R.id.name_edit, "Ann Lee");
        play.type(R.id.email_edit, "ann@example.com");
        play.press(AlertDialog.BUTTON_POSITIVE);
        // The submit reply comes on its own thread; screen 2 is the main menu it leads back to.
        play.until(() -> play.game.screen == 2);

        DesignServer.Design design = server.designs().get(0);
        assertEquals("Ann Lee", design.name);
        assertEquals("ann@example.com", design.email);
        // Nothing was worn, so each half keeps only its starting slot 3 at item 0, every other
        // slot at -1.
        assertEquals("-1|-1|-1|0|-1|-1|-1|-1|-1|-1|-1|-1|0|-1|-1|-1|-1|-1", design.d);
        // The submitted rate is the reveal's star count, and with a single vote the rating equals
        // it.
        assertEquals(play.get("stari"), design.rating());
        SharedPreferences prefs = play.game.getSharedPreferences("DalleVik", 0);
        // Name and email are kept after a successful submit.
        assertEquals("Ann Lee", prefs.getString("strname", null));
        assertEquals("ann@example.com", prefs.getString("stremail", null));
        play.frame();
        assertTrue(play.shown("Start Game"));
    }

    @Test
    public void popularLatestAndMine() {
        // Designs get ids 1, 2, 3 in the order added.
        server.add("Ann", "ann@example.com", 3, OUTFIT);
        server.add("Bob", "bob@example.com", 8, OUTFIT);
        server.add("Ann", "ann@example.com", 5, OUTFIT);
        Play play = player("Ann", "ann@example.com");

        play.designs(0);
        // Popular sorts by rating, highest first, then newest: Bob 8, Ann 5 (id 3), Ann 3 (id 1).
        assertEquals(Arrays.asList("Bob", "Ann", "Ann"), browse(play));
        // After one full round the viewer is back on the first design.
        assertEquals("Bob", play.name());
        assertEquals(8, play.get("drate"));
        // Swiping the other way from the first wraps to the last, Ann's 3.
        play.nextDesign(1);
        assertEquals(3, play.get("drate"));

        // Back from the viewer returns to the list menu, where row 1 is Latest.
        play.left();
        play.frame();
        play.row(1);
        play.untilDesignShown();
        List<Integer> latest = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            latest.add(Integer.parseInt((String) play.field("did")));
            play.nextDesign(-1);
        }
        // Latest is newest first by id.
        assertEquals(Arrays.asList(3, 2, 1), latest);

        play.left();
        play.frame();
        play.row(2);
        play.untilDesignShown();
        // My Designs matches on both name and email, so Bob's design is left out.
        assertEquals(Arrays.asList("Ann", "Ann"), browse(play));
    }

    @Test
    public void anEmptyListShowsOnlyBack() {
        Play play = player("Nobody", "nobody@example.com");
        // List 2 is My Designs, and no design belongs to Nobody.
        play.designs(2);
        assertEquals(0, play.get("ctotal"));
        assertTrue(play.shown("Back"));
        assertFalse(play.shown("Vote"));
        play.left();
        play.frame();
        // 23 is the list menu that Back leads to.
        assertEquals(23, play.game.screen);
    }

    @Test
    public void searchFindsByName() {
        server.add("Ann", "ann@example.com", 3, OUTFIT);
        server.add("Bob", "bob@example.com", 8, OUTFIT);
        Play play = player("Ann", "ann@example.com");
        // The first row 3 opens View Designs; row 3 of that menu opens the search dialog.
        play.row(3);
        play.row(3);
        assertEquals("Search Designs", play.title());
        // The server matches any part of the name, ignoring case, so "bo" finds only Bob.
        play.type(R.id.sname_edit, "bo");
        play.press(AlertDialog.BUTTON_POSITIVE);
        play.untilDesignShown();
        assertEquals(Arrays.asList("Bob"), browse(play));

        play.left();
        play.frame();
        play.row(3);
        // Searching again without typing lists both designs, so the second query does not filter
        // by "bo".
        play.press(AlertDialog.BUTTON_POSITIVE);
        play.untilDesignShown();
        assertEquals(2, play.get("ctotal"));
    }

    @Test
    public void voteSendsTheStarsAndShowsTheNewRating() {
        server.add("Ann", "ann@example.com", 3, OUTFIT);
        server.add("Bob", "bob@example.com", 8, OUTFIT);
        Play play = player("Ann", "ann@example.com");
        play.designs(0);
        // Bob's 8 puts him first in Popular.
        assertEquals("Bob", play.name());

        // The right button opens the voting stars with their Submit; left closes them without a
        // vote, votest back at 0.
        play.right();
        assertTrue(play.shown("Submit"));
        play.left();
        assertEquals(0, play.get("votest"));
        assertTrue(play.shown("Vote"));

        play.right();
        int starx = play.get("starx"), stary = play.get("stary"), starh = play.get("starh");
        // Taps the middle of the star nine star heights above stary, which the test expects to be
        // a vote of 10.
        play.tap(starx + starh / 2, stary - starh * 9 + starh / 2);
        assertEquals(10, play.get("vrate"));
        play.right();
        // votest drops back to 0 once the vote reply has been handled.
        play.until(() -> play.get("votest") == 0);
        // The rating is the rounded mean of the votes: (8 + 10) / 2 = 9.
        assertEquals(9, play.get("drate"));
        // Index 1 is Bob, the second design added.
        assertEquals(9, server.designs().get(1).rating());

        // Swiping away and back still shows 9, so the new rating stays with the design.
        play.nextDesign(-1);
        play.nextDesign(1);
        assertEquals("Bob", play.name());
        assertEquals(9, play.get("drate"));
    }
}
