/*
 * Checks two of the Activity's own helpers on one game built at height 854: the three reply
 * splitters, each on its own separator, and the item image id tables, whose resource names must
 * follow row and position.
 */
package com.DalleVik;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Activity's own rules: the reply splitting and the item image tables. */
@RunWith(RobolectricTestRunner.class)
public class DalleVikTest {
    private final DalleVik game = new Play(854).game;

    @Test
    public void repliesSplitOnTheirSeparatorsAndDropEmptyPieces() {
        // Empty pieces from doubled or edge separators are dropped, so "|1||-1|2|" yields three
        // numbers.
        assertArrayEquals(new String[]{"1", "-1", "2"}, game.format("|1||-1|2|"));
        assertArrayEquals(new String[]{"a^b", "c"}, game.format2("a^b~~c"));
        assertArrayEquals(new String[]{"7", "Ann Lee", "5", "0|1"}, game.format3("7^Ann Lee^5^0|1"));
        assertArrayEquals(new String[]{"whole"}, game.format("whole"));
        assertArrayEquals(new String[0], game.format2(""));
    }

    @Test
    public void everyItemHasItsOwnImage() {
        for (int row = 0; row < 9; row++) {
            for (int i = 0; i < game.gid[row].length; i++) {
                // For example, row 8 item 59 must be the image named g859; rows stay single-digit,
                // so names never collide.
                assertEquals("g" + row + i, game.getResources().getResourceEntryName(game.gid[row][i]));
            }
            for (int i = 0; i < game.bid[row].length; i++) {
                assertEquals("b" + row + i, game.getResources().getResourceEntryName(game.bid[row][i]));
            }
        }
        // Only the girl's table has its row lengths checked.
        assertArrayEquals(new int[]{15, 45, 3, 30, 10, 35, 45, 23, 60},
                Arrays.stream(game.gid).mapToInt(r -> r.length).toArray());
    }
}
