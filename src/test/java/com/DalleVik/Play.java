package com.DalleVik;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Runs DalleVik as Robolectric builds it at one of the four screen heights: frames are drawn as the
 * view's timer would have them drawn, and touches go to the view at its own coordinates.
 */
class Play {
    /**
     * Each height is wrapped as a one-value row for the parameterized runners.
     */
    static final Object[][] HEIGHTS = {{854}, {800}, {480}, {320}};

    final DalleVik game;
    final View view;
    final Bitmap screen;
    private final Frame canvas;
    private final int swipe;

    /** Records the text that a frame draws inside the screen, with its baseline. */
    static class Frame extends Canvas {
        final List<String> texts = new ArrayList<>();
        final List<Float> ys = new ArrayList<>();
        final int h;

        Frame(Bitmap bitmap) {
            super(bitmap);
            h = bitmap.getHeight();
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            // Only text whose baseline lies on the bitmap is recorded, so shown() means visible.
            // The text is still drawn either way, so saved frames show it.
            if (y > 0 && y <= h) {
                texts.add(text);
                ys.add(y);
            }
            super.drawText(text, x, y, paint);
        }
    }

    Play(int height) {
        // The music's media info, which MediaPlayer.create needs under Robolectric.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.DalleVik/" + R.raw.intro),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The width follows the height: 854 and 800 get 480, 480 gets 320, 320 gets 240.
        int width = height >= 800 ? 480 : height == 480 ? 320 : 240;
        // Set before the activity is built, so its w and h come from these qualifiers.
        RuntimeEnvironment.setQualifiers("w" + width + "dp-h" + height + "dp");
        game = Robolectric.buildActivity(DalleVik.class).setup().get();
        view = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        screen = Bitmap.createBitmap(game.w, game.h, Bitmap.Config.ARGB_8888);
        canvas = new Frame(screen);
        // A swipe moves a third of the width, for example 160 px at width 480.
        swipe = game.w / 3;
    }

    /** Draws one frame, as the 60 ms timer does on a device. */
    void frame() {
        // Runs the posted work, such as timers and dialogs, first. The lists are then cleared so
        // shown() sees only this frame.
        shadowOf(Looper.getMainLooper()).idle();
        canvas.texts.clear();
        canvas.ys.clear();
        view.draw(canvas);
    }

    /** Draws frames until the condition holds; network replies arrive on their own thread. */
    void until(BooleanSupplier condition) {
        // The deadline is wall time. A reply that never comes fails after 20 s and names the
        // state.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the game did not get there; state " + game.screen);
            }
            frame();
            SystemClock.sleep(5);
        }
    }

    boolean shown(String text) {
        return canvas.texts.contains(text);
    }

    float shownAt(String text) {
        // The text must have been shown, or indexOf gives -1 and this throws. With duplicates,
        // this is the first one's baseline.
        return canvas.ys.get(canvas.texts.indexOf(text));
    }

    // --- the view's own fields, which differ in class but not in name across the four views

    Object field(String name) {
        try {
            // Looked up on the view's own class, so each of the four views must declare a field of
            // this name. A missing one fails the test.
            Field f = view.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(view);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    int get(String name) {
        return (Integer) field(name);
    }

    int[] ints(String name) {
        // A copy, so later frames cannot change the array being asserted.
        return ((int[]) field(name)).clone();
    }

    // --- touches

    private void touch(int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        // Draws a frame so the touch's result is in shown() straight away.
        frame();
    }

    void swipe(float x, float y, int dx, int dy) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        // dx and dy are -1, 0 or 1, scaled to the swipe length. The up lands where the move ended.
        touch(MotionEvent.ACTION_MOVE, x + dx * swipe, y + dy * swipe);
        touch(MotionEvent.ACTION_UP, x + dx * swipe, y + dy * swipe);
        frame();
    }

    /** The left and right buttons of the bottom row. */
    void left() {
        // Ten pixels from each edge and 5 below the top of the bottom row.
        tap(10, get("bbtny") + 5);
    }

    void right() {
        tap(game.w - 10, get("bbtny") + 5);
    }

    /** Row i of the menu on screen (main, pause or View Designs). */
    void row(int i) {
        // Five pixels below row i's top, for example menuy 300, menuh 60, row 2 gives y 425.
        tap(game.w / 2, get("menuy") + get("menuh") * i + 5);
    }

    void back() {
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    // --- dialogs

    AlertDialog dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        // type, press and title always act on the newest dialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    void type(int id, String text) {
        ((EditText) dialog().findViewById(id)).setText(text);
    }

    void press(int button) {
        dialog().getButton(button).performClick();
        // Runs what the button's handler posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    String title() {
        return shadowOf(dialog()).getTitle().toString();
    }

    String dialogMessage() {
        return shadowOf(dialog()).getMessage().toString();
    }

    // --- ways through the game

    /** View Designs from the main menu, then list i (0 Popular, 1 Latest, 2 My Designs). */
    void designs(int list) {
        row(3);
        row(list);
        untilDesignShown();
    }

    /** Waits for the design viewer to show its design, or its Back alone. */
    void untilDesignShown() {
        // ctotal 0 (an empty list) or -1 (a bad record) shows only Back, and showst is never set
        // then.
        until(() -> game.screen == 2300 && (get("ctotal") <= 0 || get("showst") == 1));
        frame();
    }

    /** Swipes the design viewer: -1 to the next design, +1 to the previous. */
    void nextDesign(int way) {
        // Starting at two thirds for a leftward swipe keeps the whole third-width swipe on screen.
        swipe(way < 0 ? game.w * 2 / 3 : game.w / 3, game.h / 2, way, 0);
        untilDesignShown();
    }

    String name() {
        return (String) field("dname");
    }

    /** Loading bar, sound prompt (Yes or No), intro, instructions' Next: the main menu. */
    void toMenu(boolean sound) {
        // State 101 is the sound prompt, where left is Yes and right is No. The tap skips the
        // intro, and right at 11113 is Next.
        until(() -> game.screen == 101);
        if (sound) {
            left();
        } else {
            right();
        }
        tap(game.w / 2, game.h / 2);
        until(() -> game.screen == 11113);
        right();
        frame();
    }

    /** Start Game from the main menu, until the wardrobe takes swipes. */
    void startGame() {
        row(0);
        // All three must hold before the wardrobe takes swipes.
        until(() -> get("ingame") == 1 && get("levelchange") == 0 && get("go") == 1);
    }

    /** Swipes the category strip one step: -1 to the next category, +1 to the previous. */
    void category(int way) {
        // The category strip lies above boxy, and the item box lies between boxy and bbtny.
        swipe(game.w / 2, get("boxy") / 2, way, 0);
        until(() -> get("slbtnst") == 0);
    }

    /** Swipes the item box one step: -1 to the next item, +1 to the previous. */
    void item(int way) {
        swipe(game.w / 2, (get("boxy") + get("bbtny")) / 2, way, 0);
        until(() -> get("selectWay1") == 0);
    }

    /** Taps the item box: wears the item shown. */
    void wear() {
        tap(game.w / 2, (get("boxy") + get("bbtny")) / 2);
    }

    /** The girl's Done, the boy's Done, and the reveal up to its Menu and Submit buttons. */
    void finish() {
        right();
        until(() -> get("levelchange") == 0 && get("levelgame") == 2 && get("go") == 1);
        right();
        until(() -> get("levelchange") == 4);
    }
}
