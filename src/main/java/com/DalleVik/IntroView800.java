/*
 * Runs a two-figure dress-up and design-voting game inside one view. Touch handling mostly sets
 * state codes such as midlet.screen, levelchange, emv and slp, and transitional branches of paint
 * then decode the next screen's bitmaps, reset counters and switch to the screen that draws them.
 * The chosen outfit lives in gst and bst, one worn item index per category or -1, and drawgirl and
 * drawboy place the matching bitmaps with per-item offset tables rescaled in the constructor.
 * Design lists and votes travel over HTTP on worker threads, which fill ids, names, rates, ingst
 * and inbst, clear loadst and set the next screen code for the following redraw.
 */
package com.DalleVik;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

import java.net.URLEncoder;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * Single custom view that draws every screen of the game and handles all touch input. Screen state
 * lives in ingame (0 = menus and voting, 1 = dress-up) together with midlet.screen or levelchange. A 60
 * ms timer redraws it continuously, so the paint branches also advance the animations.
 */
public class IntroView800 extends View {
	/**
	 * Anchor codes for drawBitmap: 1 to 3 pick the vertical reference point and 4 to 6 the
	 * horizontal one, so the two ranges never overlap and a swapped pair simply draws nothing.
	 */
	public static final int TOP = 1;
	public static final int VCENTER = 2;
	public static final int BOTTOM = 3;
	public static final int LEFT = 4;
	public static final int HCENTER = 5;
	public static final int RIGHT = 6;
	/**
	 * fontsize is the text size the shared Paint is created with, and btnsp the padding around a
	 * button label; with 30 and 15 every drawBtn button is 60 px tall.
	 */
	int fontsize = 30, btnsp = 15;
	/**
	 * Static and created lazily by onDraw, so every static drawing helper below needs one onDraw
	 * to have run first; its color, style and alignment stay as whichever helper set them last.
	 */
	public static Paint paint = null;
	Random mRandom = new Random();
	Paint.FontMetrics fm;
	/**
	 * Labels double as state: entry 0 switches between Start Game and Continue and entry 2 between
	 * Sound On and Sound Off, and the touch handler compares these exact strings to decide what a
	 * tap does, so renaming a label changes behavior.
	 */
	String[] menu = { "Start Game", "Instructions", "Sound On",
			"View Designs", "About Zentari", "Exit" };
	/**
	 * Pause menu on screen 100; each label's position is the case number the touch-up handler acts
	 * on.
	 */
	String[] tmpmenu = { "Continue", "New Game", "Main Menu", "Exit" };
	/**
	 * Design menu; positions 0 to 2 are passed straight to doGetDesgins as request kinds 0 to 2,
	 * while position 3 opens the search dialog instead.
	 */
	String[] menu2 = { "Popular Designs", "Latest Designs", "My Designs",
			"Search" };
	/**
	 * did and dname belong to the design on show in the vote browser; searchname is the search
	 * term and is overwritten by its URL-encoded form when the search request runs.
	 */
	String did, dname, searchname = "";
	/**
	 * Outfit string for submitting: the nine girl indices each followed by a bar, then the nine
	 * boy indices joined by bars, 18 values in all.
	 */
	String subdata;
	/**
	 * Scratch results of getdata's splitting: the records of a reply, the fields of one record and
	 * the 18 item indices of one design.
	 */
	String[] tpstr1, tpstr2, tpstr3;
	/**
	 * Parallel arrays with one slot per received design, allocated by getdata with ctotal slots.
	 */
	String[] names;
	String[] ids;
	/**
	 * strPages is the page count drawstr computed last; totalstar and stari are star counts out of
	 * ten on the result screen, where stari follows the counting-up dscore.
	 */
	int strPages, totalstar, stari;
	public int page;
	/**
	 * votest 1 means the star picker is open; showst stays 0 for a few frames after a design is
	 * picked while showstt counts them; cselect indexes the shown design; ctotal is -1 after a
	 * failed request, 0 for an empty list, otherwise the number of designs.
	 */
	public int votest, showst, showstt, cselect, ctotal;
	/**
	 * Outfits of the received designs as [design][category], in the same category order as gst and
	 * bst.
	 */
	int[][] ingst, inbst;
	/**
	 * Blink phase 0, 1 or 2, stepped every tenth frame; arrows are drawn only in phases 0 and 1,
	 * so they show for 20 frames and hide for 10.
	 */
	public int flashtime;
	int showscorec, showscorest;
	int showtime;
	int time;
	int itime;

	/**
	 * drate is the stored rating of the shown design and vrate the rating being picked; each is
	 * drawn as that many filled stars out of ten.
	 */
	public int drate;
	public int vrate;
	/**
	 * Ratings from the list reply, one per design; doUrl3 overwrites the shown design's entry with
	 * the rating the server returns.
	 */
	int[] rates;
	/**
	 * Result flash timing: flasht counts frames up to the random limit litet (0 to 4), and litest
	 * toggles the lite overlay every third frame.
	 */
	int flasht, litet, litest;
	/**
	 * Pixels the category strip moves per frame while sliding; with a slot width of 80 a slide
	 * takes three moves of 23 and then snaps on the fourth frame.
	 */
	int slbtnmv = 23;
	/**
	 * Worn item per category for the girl and the boy, -1 meaning none; index 3 (Hairstyles in
	 * both label rows) starts at 0, so each figure begins with a hairstyle.
	 */
	int[] gst = new int[] { -1, -1, -1, 0, -1, -1, -1, -1, -1 },
			bst = new int[] { -1, -1, -1, 0, -1, -1, -1, -1, -1 };
	/**
	 * btnselect and dselect both hold the category at the center of the strip and are set together
	 * when a slide ends; go is 0 while the opening hint plays and 1 after it; dscore is the score
	 * while it counts up.
	 */
	int btnselect, go, dselect, dscore;
	/**
	 * selectWay1 is the item slide direction (0 still, 1 toward the previous item, 2 toward the
	 * next), selectCount1 how far the slide has moved, itemselect1 the item in the active box and
	 * tempitemselect1 the one leaving it.
	 */
	int selectWay1, selectCount1, itemselect1, tempitemselect1, score;
	int showscore;
	/**
	 * emv records what the current gesture became: 2 or 8 for a vertical drag, 4 or 6 for a
	 * horizontal one, 0 for a tap; tempx and tempy hold the point drag distances are measured
	 * from.
	 */
	int emv, tempx, tempy;
	private String strr;
	int quitt;
	/**
	 * Logical screen size copied from midlet in the constructor; all layout and the touch bounds
	 * check use these.
	 */
	int h, w;
	/**
	 * Girl item offsets, one x and one y per item in each category, paired by index; the
	 * constructor rescales them in place into offsets from the figure's drawing origin, and the
	 * table lengths also bound the indices getdata accepts.
	 */
	int[] gbagsx = { 60, 69, 62, 62, 60, 63, 59, 66, 59, 60, 67, 57, 65, 59,
			62 };
	int[] gbagsy = { 113, 96, 104, 104, 113, 113, 105, 105, 113, 87, 104, 113,
			105, 113, 88 };

	int[] gdressx = { 39, 41, 31, 42, 41, 40, 41, 40, 41, 36, 33, 35, 41, 34,
			19, 39, 41, 41, 38, 36, 41, 34, 39, 35, 28, 37, 39, 41, 41, 41, 42,
			41, 31, 41, 40, 37, 38, 33, 37, 37, 41, 40, 27, 35, 37 };
	int[] gdressy = { 87, 87, 86, 86, 85, 86, 85, 86, 86, 83, 92, 87, 84, 86,
			87, 88, 86, 86, 87, 85, 87, 86, 86, 85, 85, 85, 94, 86, 86, 85, 86,
			86, 87, 85, 88, 86, 85, 84, 85, 92, 92, 93, 85, 82, 91 };

	int[] gglassesx = { 47, 47, 47 };
	int[] gglassesy = { 68, 67, 67 };

	int[] ghairstylesx = { 43, 45, 42, 39, 43, 47, 45, 47, 46, 46, 44, 47, 42,
			39, 47, 46, 31, 47, 48, 47, 46, 43, 44, 46, 47, 47, 47, 48, 47, 44 };
	int[] ghairstylesy = { 50, 49, 51, 52, 50, 52, 49, 52, 47, 51, 50, 54, 52,
			54, 53, 50, 51, 53, 53, 52, 53, 53, 54, 53, 54, 53, 53, 53, 52, 53 };

	int[] ghatsx = { 44, 39, 43, 41, 43, 45, 44, 42, 42, 42 };
	int[] ghatsy = { 43, 50, 52, 48, 51, 53, 53, 45, 47, 52 };

	int[] gpantsx = { 41, 41, 41, 41, 41, 41, 41, 41, 41, 41, 41, 42, 42, 41,
			41, 41, 41, 41, 41, 42, 40, 41, 41, 41, 41, 41, 41, 41, 41, 41, 41,
			41, 41, 41, 41 };

	int[] gpantsy = { 113, 113, 113, 113, 113, 113, 111, 111, 88, 111, 109,
			111, 137, 110, 111, 113, 108, 111, 112, 113, 112, 110, 111, 112,
			110, 110, 111, 111, 111, 110, 112, 112, 110, 110, 123 };

	int[] gshoesx = { 50, 51, 45, 46, 46, 46, 50, 45, 50, 50, 49, 50, 50, 48,
			50, 50, 50, 45, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50,
			50, 50, 50, 50, 50, 50, 50, 50, 50, 51, 51, 50, 50, 50 };
	int[] gshoesy = { 179, 179, 152, 154, 157, 155, 171, 153, 177, 178, 168,
			181, 183, 177, 181, 177, 178, 151, 183, 175, 177, 177, 185, 186,
			185, 184, 182, 184, 183, 179, 179, 183, 186, 179, 185, 177, 185,
			175, 184, 185, 188, 176, 180, 183, 176 };

	int[] gskirtsx = { 39, 35, 38, 41, 37, 40, 40, 38, 41, 41, 39, 41, 37, 35,
			39, 41, 36, 38, 41, 29, 41, 32, 39 };
	int[] gskirtsy = { 112, 109, 110, 111, 111, 111, 111, 109, 111, 109, 111,
			111, 113, 110, 112, 111, 111, 108, 109, 110, 110, 109, 110 };

	int[] gtopsx = { 43, 43, 37, 45, 45, 46, 42, 43, 47, 48, 47, 41, 44, 46,
			44, 45, 39, 46, 43, 43, 40, 40, 43, 48, 43, 40, 48, 45, 45, 42, 48,
			39, 44, 41, 40, 46, 44, 48, 48, 48, 45, 44, 44, 44, 44, 45, 41, 40,
			45, 41, 47, 45, 43, 45, 44, 46, 41, 47, 44, 42 };
	int[] gtopsy = { 86, 83, 82, 84, 85, 87, 80, 85, 82, 92, 84, 87, 83, 87,
			85, 85, 85, 86, 87, 89, 86, 82, 83, 86, 87, 83, 87, 85, 83, 86, 89,
			86, 85, 86, 93, 85, 84, 86, 85, 87, 85, 83, 86, 86, 85, 87, 86, 87,
			87, 89, 93, 84, 86, 86, 85, 86, 86, 86, 87, 87 };
	/**
	 * Boy item offsets, laid out like the girl tables but rescaled in the constructor with their
	 * own shift and factor.
	 */
	int[] bbagsx = { 15, 7, 6, 6 };
	int[] bbagsy = { 77, 78, 77, 77 };
	int[] bbeltsx = { 14, 15, 16, 14, 13 };
	int[] bbeltsy = { 114, 113, 106, 113, 113 };

	int[] bglassesx = { 13, 15, 15, 14, 14, 14, 15 };
	int[] bglassesy = { 57, 57, 57, 56, 56, 57, 56 };

	int[] bhairstylesx = { 10, 12, 10, 12, 11, 11, 13, 13, 12, 9, 11, 10, 11,
			12, 12, 12, 10, 10, 10, 11, 12, 9, 11, 10, 8, 13, 11, 12, 12, 13 };
	int[] bhairstylesy = { 32, 36, 38, 42, 40, 40, 40, 42, 39, 35, 39, 38, 40,
			40, 41, 41, 39, 39, 40, 39, 39, 40, 40, 38, 38, 39, 41, 41, 41, 42 };

	int[] bhatsx = { 7, 3, 8, 9, 13, 14, 8, 8 };
	int[] bhatsy = { 45, 35, 31, 29, 38, 41, 39, 42 };

	int[] bpantsx = { 13, 11, 12, 12, 11, 9, 10, 7, 13, 8, 13, 13, 9, 11, 7,
			12, 12, 11, 13, 9, 12, 12, 14, 13, 13, 13, 13, 13, 12, 12, 8, 12,
			13, 12, 11, 13, 10, 13, 12, 8, 12, 12, 12, 13, 12 };
	int[] bpantsy = { 109, 109, 109, 109, 112, 112, 113, 115, 112, 112, 112,
			111, 113, 112, 113, 109, 108, 107, 111, 113, 112, 112, 111, 107,
			108, 110, 109, 110, 112, 112, 112, 110, 112, 112, 114, 112, 111,
			113, 111, 112, 112, 107, 113, 111, 112 };

	int[] bshirtsx = { 4, 4, 5, 3, 5, 4, 4, 4, 4, 5, 5, 4, 4, 4, 3, 6, 4, 4, 3,
			5, 5, 5, 4, 4, 3, 5, 5, 4, 6, 4, 5, 4, 4, 5, 5, 4, 5, 3, 3, 4, 4 };
	int[] bshirtsy = { 77, 77, 77, 77, 74, 77, 75, 75, 76, 71, 76, 71, 74, 75,
			73, 77, 77, 77, 75, 75, 74, 75, 78, 77, 77, 74, 76, 77, 75, 74, 76,
			73, 70, 75, 77, 77, 74, 72, 74, 73, 72 };

	int[] bshoesx = { 14, 14, 14, 14, 14, 14, 14, 14, 13, 13, 14, 15, 14, 14,
			14, 12, 14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 13, 13, 14, 13,
			13, 14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 12, 14, 14 };
	int[] bshoesy = { 181, 181, 181, 181, 175, 180, 184, 184, 180, 180, 162,
			165, 166, 153, 169, 181, 181, 181, 181, 175, 182, 181, 179, 182,
			179, 179, 187, 184, 183, 180, 180, 180, 180, 183, 176, 179, 181,
			181, 175, 176, 180, 159, 170, 165, 166 };

	int[] btshirtsx = { 7, 7, 7, 6, 5, 10, 8, 8, 14, 13, 5, 6, 14, 7, 8, 12, 7,
			14, 6, 15, 6, 7, 14, 8, 13, 12, 8, 14, 8, 14, 10, 14, 7, 4, 12, 8,
			7, 7, 7, 8, 8, 9, 8, 13, 8, 14, 11, 8, 14, 7, 8, 13, 13 };
	int[] btshirtsy = { 77, 77, 77, 75, 75, 77, 77, 74, 76, 77, 76, 74, 78, 76,
			77, 78, 74, 77, 74, 78, 75, 74, 77, 77, 78, 71, 76, 78, 77, 78, 77,
			78, 76, 78, 78, 75, 75, 77, 77, 74, 77, 68, 75, 77, 77, 77, 75, 77,
			77, 77, 77, 78, 77 };

	/**
	 * Fixed top-left positions of the eleven twinkles; flx and fly are recomputed from these each
	 * time a result or vote screen loads, so these base copies must stay unchanged.
	 */
	int[] flxb = { 100, 100, -2, 16, 66, -16, 353, 387, 423, 444, 439 };
	int[] flyb = { 320, 379, 346, 392, 419, 429, 343, 329, 300, 322, 387 };

	/**
	 * Working twinkle centers, overwritten at load time with the base position plus half of
	 * fl[0]'s size because twinkles are drawn centered.
	 */
	int[] flx = { 100, 100, -2, 16, 66, -16, 353, 387, 423, 444, 439 };
	int[] fly = { 320, 379, 346, 392, 419, 429, 343, 329, 300, 322, 387 };
	/**
	 * Per-twinkle wait counter and state: 0 choose a wait, 1 count it down, 2 to 4 the flash
	 * frames.
	 */
	int[] flt = new int[11], flst = new int[11];

	/**
	 * slbtnst is 0 while the category strip is still, 4 while it slides to the next category and 6
	 * while it slides to the previous one; slp tells where the current touch began: 1 on the
	 * strip, 2 on the item boxes, 0 elsewhere.
	 */
	int slbtnst, slbtnslt, slp;
	/**
	 * Client of the request in progress, rebuilt by every doUrl method and shut down in that
	 * method's finally block.
	 */
	private HttpClient httpClient;
	/**
	 * selected decides which imgitem image drawselectitem shows when no slide runs and whether the
	 * active box is masked; playagain sets it to 1.
	 */
	int gamemode, selected;

	/**
	 * Item box layout: two 186 by 164 boxes, the second 183 px below the first; an item slide
	 * moves 200 px at 25 px per frame, so it lasts eight frames.
	 */
	int boxx = 275, boxy = 313, boxw = 186, boxh = 164, spaceh = 183,
			spacew = 200, spacemw = 25;

	public HttpParams httpParameters;
	HttpGet httpGet;
	/**
	 * Menu bitmaps, decoded by menushow and dropped by menuhide.
	 */
	Bitmap menubg, menubtn, menubtn0, sound;
	DalleVik midlet;
	/**
	 * Highest item index per category for the figure being dressed, copied from itmen1 or itmen2;
	 * each entry is its offset table's length minus one, for example 14 for the 15 girl bags.
	 */
	int[] itmen = new int[9];
	/**
	 * bbtny is the top of the bottom button row, h - 60 with the default sizes, and touches at or
	 * below it count as button presses; start becomes 1 in playagain, after which the boxes show
	 * the chosen category.
	 */
	int bbtny, start;
	/**
	 * Item limits per category for the girl and for the boy; phase 200 also sums most of them into
	 * the divisor of the score.
	 */
	int[] itmen1 = { 14, 44, 2, 29, 9, 34, 44, 22, 59 };
	int[] itmen2 = { 3, 4, 6, 29, 7, 44, 40, 44, 52 };
	/**
	 * Dress-up, hint and result bitmaps; imgstop drops most of them, and each loading branch of
	 * paint decodes the ones its screen draws.
	 */
	Bitmap gamebg, instbg1, instbg2, mask, shadow, bselect, al, ar, arr, arl, aru,
			ard, loading, imgintro;
	Bitmap lite, gbg1, gbg2, gbg1a, endbgtxt;
	/**
	 * fl holds twinkle frames (plus a flash and a mask on the result screen), endn digit images
	 * with a caption at index 10 on the result screen, star the meter images, btn1 the strip
	 * buttons and btn the center image used when selected is not 0, and imggshow and imgbshow the
	 * worn item bitmap per category.
	 */
	Bitmap[] fl, endn, star, btn, btn1, imggshow, imgbshow;
	/**
	 * [category][0] is the item shown or sliding in, [category][1] the item sliding out.
	 */
	Bitmap[][] imgitem;

	/**
	 * Sixteen lines, shown eight per page on screen 21 and in one call with all lines on screen
	 * 11113.
	 */
	String[] instext = { "Dress up the 'Star Couple'",
			"with the latest fashion", "trends this season and set",
			"the fashion world ablaze", "with your creations. With",
			"millions of combinations", "to choose from and a",
			"'People's Choice' section", "that allows non fashionista's",
			"to vote for your designs,", "'Star Couple' throws you",
			"and your creations into", "the limelight. So rise up",
			"to the challenge and let", "the fashion designer in",
			"you come to the fore." };
	/**
	 * Nine lines, shown as a single page on screen 24.
	 */
	String[] abouttext = { "Did you know that Fugu",
			"is a fatal delicacy?", "Now experience the",
			"same heart pounding", "but yet deliciously",
			"prepared menu of games", "@ www.zentari.example.",
			"What are you waiting", "for? Get Hooked!" };

	/**
	 * Height left free above the bottom edge for drawstr's page arrows and the result messages.
	 */
	int bottomh = 30, bottomw = 5;

	/**
	 * Points added to dscore per frame while the result counts up.
	 */
	int ascore = 20;

	/**
	 * Category labels, row 0 for the girl and row 1 for the boy, indexed by levelgame - 1 and then
	 * by category; the order matches gst, bst and the offset tables.
	 */
	String[][] strbtn = {
			{ "Bags", "Dress", "Glasses", "Hairstyles", "Hats", "Pants",
					"Shoes", "Skirts", "Tops" },
			{ "Bags", "Belts", "Glasses", "Hairstyles", "Hats", "Pants",
					"Shirts", "Shoes", "Tshirts" } };

	/**
	 * 1 while the girl is dressed, 2 while the boy is dressed.
	 */
	int levelgame;
	/**
	 * Phase while ingame is 1: 0 dressing, 20 loading a figure, 200 preparing the result, 2
	 * flashing, 3 counting the score, 4 showing the final buttons.
	 */
	int levelchange;
	/**
	 * count is the loading bar's filled width in pixels.
	 */
	int ingame, count;
	/**
	 * Menu row hit by the last touch-down, -1 for none; the touch-up acts on this value.
	 */
	int menu2SelectIndex, menuSelectIndex;
	/**
	 * 1 while a request runs, which swaps buttons for a loading text and makes onTouchEvent ignore
	 * touches; every branch of every request method sets it back to 0.
	 */
	int loadst;
	/**
	 * Cleared by imgcreate when a paused game resumes.
	 */
	boolean checkPause;

	/**
	 * slbtnx is the strip's slide offset, between -80 and 80; the star meter's ten slots stack
	 * upward from stary in steps of starh, arx, aruy and ardy place the rating arrows, and menuy,
	 * menuh and titley place menu rows and the title bar.
	 */
	int slbtnx, starbgy = 60, stary = 570,
			starx = 413, starh = 55, arx = 432, aruy = 42, ardy = 639, menuy = 280,
			titley = 280, menuh = 85;
	/**
	 * Frame counter cycling 1 to 100; gc % 3 paces the lite toggle and gc % 10 the arrow blink.
	 */
	int gc;

	/**
	 * Pause-menu row hit by the last touch-down on screen 100.
	 */
	int tmpmenuSelectIndex;

	/**
	 * Copies the screen size, decodes the bitmaps the first screens draw, rescales the offset
	 * tables, and starts the repaint timer.
	 */
	public IntroView800(Context context, DalleVik midlet) {
		super(context);
		this.midlet = midlet;
		w = midlet.w;
		h = midlet.h;

		try {
			aru = BitmapFactory.decodeResource(midlet.res, R.drawable.aru);
			ard = BitmapFactory.decodeResource(midlet.res, R.drawable.ard);
			loading = BitmapFactory
					.decodeResource(midlet.res, R.drawable.loading);
			imgintro = BitmapFactory.decodeResource(midlet.res, R.drawable.intro);
			sound = BitmapFactory.decodeResource(midlet.res, R.drawable.sound);
			// With h of 800 and the default sizes this is 800 - 30 - 30 = 740, so the 60 px
			// buttons end exactly at h.
			bbtny = h - fontsize - btnsp * 2;

			// Each girl offset is shifted by (-37, -54) and scaled by 99/43 with integer division,
			// which truncates toward zero: bag 0's x of 60 becomes 23 * 99 / 43 = 52, and
			// hairstyle 16's x of 31 becomes -6 * 99 / 43 = -13. Running this a second time would
			// scale again, so it belongs only here.
			for (int i = 0; i < gbagsx.length; i++) {
				gbagsx[i] = (gbagsx[i] - 37) * 99 / 43;
				gbagsy[i] = (gbagsy[i] - 54) * 99 / 43;
			}
			for (int i = 0; i < gdressx.length; i++) {
				gdressx[i] = (gdressx[i] - 37) * 99 / 43;
				gdressy[i] = (gdressy[i] - 54) * 99 / 43;
			}
			for (int i = 0; i < gglassesx.length; i++) {
				gglassesx[i] = (gglassesx[i] - 37) * 99 / 43;
				gglassesy[i] = (gglassesy[i] - 54) * 99 / 43;
			}
			for (int i = 0; i < ghairstylesx.length; i++) {
				ghairstylesx[i] = (ghairstylesx[i] - 37) * 99 / 43;
				ghairstylesy[i] = (ghairstylesy[i] - 54) * 99 / 43;
			}
			for (int i = 0; i < ghatsx.length; i++) {
				ghatsx[i] = (ghatsx[i] - 37) * 99 / 43;
				ghatsy[i] = (ghatsy[i] - 54) * 99 / 43;
			}
			for (int i = 0; i < gpantsx.length; i++) {
				gpantsx[i] = (gpantsx[i] - 37) * 99 / 43;
				gpantsy[i] = (gpantsy[i] - 54) * 99 / 43;
			}
			for (int i = 0; i < gshoesx.length; i++) {
				gshoesx[i] = (gshoesx[i] - 37) * 99 / 43;
				gshoesy[i] = (gshoesy[i] - 54) * 99 / 43;
			}
			for (int i = 0; i < gskirtsx.length; i++) {
				gskirtsx[i] = (gskirtsx[i] - 37) * 99 / 43;
				gskirtsy[i] = (gskirtsy[i] - 54) * 99 / 43;
			}
			for (int i = 0; i < gtopsx.length; i++) {
				gtopsx[i] = (gtopsx[i] - 37) * 99 / 43;
				gtopsy[i] = (gtopsy[i] - 54) * 99 / 43;
			}
			// Boy tables use a shift of (-5, -42) and a factor of 98/43 instead: bag 0's x of 15
			// becomes 10 * 98 / 43 = 22.
			for (int i = 0; i < bbagsx.length; i++) {
				bbagsx[i] = (bbagsx[i] - 5) * 98 / 43;
				bbagsy[i] = (bbagsy[i] - 42) * 98 / 43;
			}
			for (int i = 0; i < bbeltsx.length; i++) {
				bbeltsx[i] = (bbeltsx[i] - 5) * 98 / 43;
				bbeltsy[i] = (bbeltsy[i] - 42) * 98 / 43;
			}
			for (int i = 0; i < bglassesx.length; i++) {
				bglassesx[i] = (bglassesx[i] - 5) * 98 / 43;
				bglassesy[i] = (bglassesy[i] - 42) * 98 / 43;
			}
			for (int i = 0; i < bhairstylesx.length; i++) {
				bhairstylesx[i] = (bhairstylesx[i] - 5) * 98 / 43;
				bhairstylesy[i] = (bhairstylesy[i] - 42) * 98 / 43;
			}
			for (int i = 0; i < bhatsx.length; i++) {
				bhatsx[i] = (bhatsx[i] - 5) * 98 / 43;
				bhatsy[i] = (bhatsy[i] - 42) * 98 / 43;
			}
			for (int i = 0; i < bpantsx.length; i++) {
				bpantsx[i] = (bpantsx[i] - 5) * 98 / 43;
				bpantsy[i] = (bpantsy[i] - 42) * 98 / 43;
			}
			for (int i = 0; i < bshirtsx.length; i++) {
				bshirtsx[i] = (bshirtsx[i] - 5) * 98 / 43;
				bshirtsy[i] = (bshirtsy[i] - 42) * 98 / 43;
			}
			for (int i = 0; i < bshoesx.length; i++) {
				bshoesx[i] = (bshoesx[i] - 5) * 98 / 43;
				bshoesy[i] = (bshoesy[i] - 42) * 98 / 43;
			}
			for (int i = 0; i < btshirtsx.length; i++) {
				btshirtsx[i] = (btshirtsx[i] - 5) * 98 / 43;
				btshirtsy[i] = (btshirtsy[i] - 42) * 98 / 43;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		setFocusable(true);
		// First repaint 60 ms after construction and then every 60 ms; the task only posts an
		// invalidate, so drawing still happens on the UI thread at roughly 16 frames per second.
		timer.schedule(new RepaintTask(), 60, 60);
	}

	/**
	 * Creates the shared Paint on the first draw, with the typeface loaded from the app assets
	 * through DalleVik.manager, before any helper needs it, then hands the canvas to paint.
	 */
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (paint == null) {
			paint = new Paint();
			paint.setTypeface(Typeface.createFromAsset(DalleVik.manager, "olvr55w.ttf"));
			paint.setAntiAlias(true);
			paint.setTextSize(fontsize);
			fm = paint.getFontMetrics();
			setLongClickable(true);
		}

		paint(canvas);
	}

	/**
	 * Drops the loading, intro, menu and sound-prompt bitmaps and requests a collection; menushow
	 * reloads only the three menu bitmaps, so loading, intro and sound stay gone.
	 */
	public void menuhide() {
		loading = null;
		imgintro = null;
		menubg = null;
		menubtn = null;
		menubtn0 = null;
		sound = null;
		System.gc();
	}

	/**
	 * Releases the game bitmaps through imgstop before decoding the menu background and the two
	 * menu button images, so the game set is let go before the menu set is decoded.
	 */
	public void menushow() {
		imgstop();

		try {
			menubg = BitmapFactory.decodeResource(midlet.res, R.drawable.menubg);
			menubtn = BitmapFactory.decodeResource(midlet.res, R.drawable.mbtn);
			menubtn0 = BitmapFactory.decodeResource(midlet.res, R.drawable.mbtn0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Resumes a paused game: drops the menu bitmaps and, if the pause came from the dressing phase
	 * (levelchange 0), reloads that phase's bitmaps for the current figure. It re-decodes every
	 * worn item of both figures from gst and bst, so both outfits survive the pause. checkPause is
	 * cleared in every case.
	 */
	public void imgcreate() {
		menuhide();

		try {
			if (levelchange == 0) {
				imgitem = new Bitmap[9][2];
				gamebg = BitmapFactory.decodeResource(midlet.res, R.drawable.gamebg);
				shadow = BitmapFactory.decodeResource(midlet.res, R.drawable.shadow);
				bselect = BitmapFactory.decodeResource(midlet.res, R.drawable.bselect);
				instbg1 = BitmapFactory.decodeResource(midlet.res, R.drawable.instbg1);
				instbg2 = BitmapFactory.decodeResource(midlet.res, R.drawable.instbg2);
				mask = BitmapFactory.decodeResource(midlet.res, R.drawable.mask);
				al = BitmapFactory.decodeResource(midlet.res, R.drawable.al);
				ar = BitmapFactory.decodeResource(midlet.res, R.drawable.ar);
				arr = BitmapFactory.decodeResource(midlet.res, R.drawable.arr);
				arl = BitmapFactory.decodeResource(midlet.res, R.drawable.arl);
				btn = new Bitmap[9];
				btn1 = new Bitmap[9];
				imggshow = new Bitmap[9];
				imgbshow = new Bitmap[9];

				// Only categories with an index of 0 or more get a bitmap; the rest stay null, and
				// drawgirl and drawboy skip them by the same test.
				for (int j = 0; j < gst.length; j++) {
					if (gst[j] >= 0) {
						imggshow[j] = BitmapFactory.decodeResource(midlet.res,
								midlet.gid[j][gst[j]]);
					}
					if (bst[j] >= 0) {
						imgbshow[j] = BitmapFactory.decodeResource(midlet.res,
								midlet.bid[j][bst[j]]);
					}
				}
				gbg1a = BitmapFactory.decodeResource(midlet.res, R.drawable.gbg1a);
				switch (levelgame) {
				case 1:
					gbg1 = BitmapFactory.decodeResource(midlet.res, R.drawable.gbg1);
					for (int i = 0; i < btn.length; i++) {
						btn[i] = BitmapFactory.decodeResource(midlet.res,
								midlet.gbtni[i]);
						btn1[i] = BitmapFactory.decodeResource(midlet.res,
								midlet.gbtn1i[i]);
					}
					// Each category's two box images start as items 0 and 1; drawSLBtns and the
					// item swipes replace them as the player browses.
					for (int i = 0; i < 9; i++) {
						for (int j = 0; j < 2; j++) {
							imgitem[i][j] = BitmapFactory.decodeResource(
									midlet.res, midlet.gid[i][j]);
						}
					}
					break;
				case 2:
					gbg2 = BitmapFactory.decodeResource(midlet.res, R.drawable.gbg2);
					for (int i = 0; i < btn.length; i++) {
						btn[i] = BitmapFactory.decodeResource(midlet.res,
								midlet.bbtni[i]);
						btn1[i] = BitmapFactory.decodeResource(midlet.res,
								midlet.bbtn1i[i]);
					}
					for (int i = 0; i < 9; i++) {
						for (int j = 0; j < 2; j++) {
							imgitem[i][j] = BitmapFactory.decodeResource(
									midlet.res, midlet.bid[i][j]);
						}
					}
					break;
				}
			}

		} catch (Exception e) {
			System.out.println("Error in image loading" + e);
		}
		checkPause = false;
	}

	/**
	 * Releases the dress-up, result and vote bitmaps but keeps imggshow and imgbshow, so the worn
	 * items remain; the caller decodes whatever the next screen draws.
	 */
	public void imgstop() {
		try {
			btn = null;
			btn1 = null;
			arl = null;
			arr = null;
			gamebg = null;
			bselect = null;
			instbg1 = null;
			instbg2 = null;
			mask = null;
			al = null;
			ar = null;
			imgitem = null;
			gbg1a = null;
			gbg1 = null;
			gbg2 = null;
			endbgtxt = null;
			endn = null;
			fl = null;
			lite = null;
			star = null;
			shadow = null;

			System.gc();
		} catch (Exception e) {
			System.out.println("Error in image loading" + e);
		}
	}

	/**
	 * Dispatches on ingame and then on the screen or phase code. Loading branches run once and
	 * change the code themselves, so the next frame lands in the branch that draws their result;
	 * drawing branches also step their counters, so every call is one frame.
	 */
	public void paint(Canvas g) {

		switch (ingame) {
		case 0:

			switch (midlet.screen) {
			case 0:
				this.doSetColorRgb(255, 255, 255);
				fillRect(g, 0, 0, w, h);
				// The loading bar grows 5 px per frame; with w of 480 its 240 px track fills in 48
				// frames, about three seconds, and the sound prompt (101) follows.
				drawBitmap(g, loading, w / 2, h / 2, VCENTER, HCENTER);

				doSetColorRgb(255, 255, 255);
				fillRect(g, w / 2 - w / 4, h - 20, w / 2, 10);
				doSetColorRgb(255, 0, 0);
				count += 5;
				fillRect(g, w / 2 - w / 4, h - 20, count, 10);
				doSetColorRgb(0, 0, 0);
				drawRect(g, w / 2 - w / 4, h - 20, w / 2, 10);

				if (count >= w / 2) {
					count = 0;
					midlet.screen = 101;
				}
				break;
			case 1:
				// Music is started on every frame of these screens while sound is 0; the menu's
				// sound toggle pauses it and sets sound to 1 to keep it silent.
				if (midlet.sound == 0) {
					try {
						midlet.sound1.start();
					} catch (Exception e) {
					}
				}
				drawBitmap(g, imgintro, 0, 0, TOP, LEFT);
				break;
			case 2:
				if (midlet.sound == 0) {
					try {
						midlet.sound1.start();
					} catch (Exception e) {
					}
				}

				drawBitmap(g, menubg, 0, 0, TOP, LEFT);

				paint.setTextAlign(Paint.Align.CENTER);
				// Rows start at y 280 and are 85 px apart; the row hit last uses the other button
				// image and black text.
				for (int i = 0; i < menu.length; i++) {
					if (i != menuSelectIndex) {
						drawBitmap(g, menubtn0, w / 2, menuy + menuh * i, TOP,
								HCENTER);
						this.doSetColorRgb(255, 255, 255);
					} else {
						drawBitmap(g, menubtn, w / 2, menuy + menuh * i, TOP,
								HCENTER); // 选中
						this.doSetColorRgb(0, 0, 0);
					}
					g.drawText(menu[i], w / 2, menuy + menuh * i
							+ menubtn.getHeight() / 2 + fontsize / 2 - 2, paint);// 画中间文字
				}

				break;
			// Pause transition: swaps in the menu bitmaps, relabels the first main-menu entry
			// Continue so the main menu can resume the game, clears the pause-menu row and goes to
			// screen 100 in the same frame.
			case 15:
				this.doSetColorRgb(255, 255, 255);
				paint.setTextAlign(Paint.Align.CENTER);
				g.drawText("Loading...", w / 2, h / 2 + fontsize / 2 - 2, paint);// 画中间文字
				menushow();
				menu[0] = "Continue";
				tmpmenuSelectIndex = 0;

				tmpmenuSelectIndex = -1;
				midlet.screen = 100;
				break;
			// Return to the main menu after the result screen: the first entry reads Start Game
			// again and no row is marked.
			case 16:
				this.doSetColorRgb(255, 255, 255);
				paint.setTextAlign(Paint.Align.CENTER);
				g.drawText("Loading...", w / 2, h / 2 + fontsize / 2 - 2, paint);// 画中间文字
				menushow();
				menu[0] = "Start Game";

				menuSelectIndex = -1;
				midlet.screen = 2;
				break;
			// Instructions, eight lines per page; drawstr clamps the page field that the text
			// screens share.
			case 21:
				if (midlet.sound == 0) {
					try {
						midlet.sound1.start();
					} catch (Exception e) {
					}
				}
				paint.setTextAlign(Paint.Align.CENTER);
				drawBitmap(g, menubg, 0, 0, TOP, LEFT);
				drawBitmap(g, menubtn, w / 2, titley, TOP, HCENTER);
				this.doSetColorRgb(255, 255, 255);
				g.drawText(menu[1], w / 2, titley + menubtn.getHeight() / 2
						+ fontsize / 2 - 2, paint);// 画中间文字

				this.doSetColorRgb(255, 255, 255);
				drawstr(g, instext, w / 2, titley + menubtn.getHeight()
						+ fontsize * 2, 8, fontsize + 1);

				drawBtn(g, "Back", 0, bbtny, btnsp, fontsize);

				break;
			case 23:
				if (midlet.sound == 0) {
					try {
						midlet.sound1.start();
					} catch (Exception e) {
					}
				}

				drawBitmap(g, menubg, 0, 0, TOP, LEFT);

				paint.setTextAlign(Paint.Align.CENTER);
				// While a list request runs (loadst 1) only the loading text shows; the worker
				// thread then moves the screen on to 230.
				switch (loadst) {
				case 0:
					for (int i = 0; i < menu2.length; i++) {

						if (i != menu2SelectIndex) {
							drawBitmap(g, menubtn0, w / 2, menuy + menuh * i,
									TOP, HCENTER);
							this.doSetColorRgb(255, 255, 255);
						} else {
							drawBitmap(g, menubtn, w / 2, menuy + menuh * i,
									TOP, HCENTER);
							this.doSetColorRgb(0, 0, 0);
						}

						g.drawText(menu2[i], w / 2, menuy + menuh * i
								+ menubtn.getHeight() / 2 + fontsize / 2 - 2,
								paint);// 画中间文字
					}

					drawBtn(g, "Back", 0, bbtny, btnsp, fontsize);
					break;
				case 1:
					this.doSetColorRgb(255, 255, 255);
					g.drawText("Loading...", w / 2, h / 2 + fontsize / 2 - 2,
							paint);// 画中间文字

					break;
				default:
					break;
				}
				break;
			// About screen: title bar plus all nine lines on one page and a Back button.
			case 24:
				drawBitmap(g, menubg, 0, 0, TOP, LEFT);
				drawBitmap(g, menubtn, w / 2, titley, TOP, HCENTER);
				paint.setTextAlign(Paint.Align.CENTER);
				this.doSetColorRgb(255, 255, 255);
				g.drawText(menu[4], w / 2, titley + menubtn.getHeight() / 2
						+ fontsize / 2 - 2, paint);// 画中间文字
				this.doSetColorRgb(255, 255, 255);
				drawstr(g, abouttext, w / 2, titley + menubtn.getHeight()
						+ fontsize * 2, abouttext.length, fontsize + 1);// 画中间文字
				drawBtn(g, "Back", 0, bbtny, btnsp, fontsize);
				break;
			case 100:
				if (midlet.sound == 0) {
					try {
						midlet.sound1.start();
					} catch (Exception e) {
					}
				}

				drawBitmap(g, menubg, 0, 0, TOP, LEFT);

				paint.setTextAlign(Paint.Align.CENTER);
				for (int i = 0; i < tmpmenu.length; i++) {
					if (i != tmpmenuSelectIndex) {
						drawBitmap(g, menubtn0, w / 2, menuy + menuh * i, TOP,
								HCENTER);
						this.doSetColorRgb(255, 255, 255);
					} else {
						drawBitmap(g, menubtn, w / 2, menuy + menuh * i, TOP,
								HCENTER);
						this.doSetColorRgb(0, 0, 0);
					}
					g.drawText(tmpmenu[i], w / 2, menuy + menuh * i
							+ menubtn.getHeight() / 2 + fontsize / 2 - 2, paint);// 画中间文字
				}

				break;
			// Sound prompt: Yes sits at the left edge, and No is placed at w minus its text width
			// minus 30 so its right edge meets the screen edge.
			case 101:

				this.doSetColorRgb(255, 255, 255);
				fillRect(g, 0, 0, w, h);

				drawBitmap(g, sound, w / 2, h / 2, VCENTER, HCENTER);

				drawBtn(g, "Yes", 0, bbtny, btnsp, fontsize);
				drawBtn(g, "No", w - (int) paint.measureText("No") - btnsp * 2,
						bbtny, btnsp, fontsize);

				break;
			// Runs once after a list request: loads the vote-screen bitmaps, resets the twinkles,
			// shows design 0 through newsingle and moves to 2300. Anything thrown while loading
			// sends it to 2301, which frees everything and returns to the design menu.
			case 230:
				menuhide();
				try {
					gamebg = BitmapFactory.decodeResource(midlet.res,
							R.drawable.endbg);

					// The caption depends on which list was asked for; the search entry (3) shares
					// the caption of entry 0.
					switch (menu2SelectIndex) {
					case 0:
					case 3:
						endbgtxt = BitmapFactory.decodeResource(midlet.res,
								R.drawable.endbgtxt1);
						break;
					case 1:
						endbgtxt = BitmapFactory.decodeResource(midlet.res,
								R.drawable.endbgtxt2);
						break;
					case 2:
						endbgtxt = BitmapFactory.decodeResource(midlet.res,
								R.drawable.endbgtxt3);
						break;
					}
					mask = BitmapFactory.decodeResource(midlet.res,
							R.drawable.vote_mask);
					shadow = BitmapFactory.decodeResource(midlet.res,
							R.drawable.shadow);
					gbg1a = BitmapFactory.decodeResource(midlet.res,
							R.drawable.gbg1a);
					gbg1 = BitmapFactory.decodeResource(midlet.res,
							R.drawable.gbg1);
					gbg2 = BitmapFactory.decodeResource(midlet.res,
							R.drawable.gbg2);
					lite = BitmapFactory.decodeResource(midlet.res,
							R.drawable.lite);
					fl = new Bitmap[2];
					fl[0] = BitmapFactory.decodeResource(midlet.res,
							R.drawable.fl0);
					fl[1] = BitmapFactory.decodeResource(midlet.res,
							R.drawable.fl1);

					// Twinkles are drawn centered, so half of fl[0]'s size turns each base corner
					// into a center; clearing flst restarts every twinkle from choosing a wait.
					for (int i = 0; i < flxb.length; i++) {
						flx[i] = flxb[i] + fl[0].getWidth() / 2;
						fly[i] = flyb[i] + fl[0].getHeight() / 2;
						flst[i] = 0;
					}

					endn = new Bitmap[10];
					endn[0] = BitmapFactory
							.decodeResource(midlet.res, R.drawable.endn0);
					endn[1] = BitmapFactory
							.decodeResource(midlet.res, R.drawable.endn1);
					endn[2] = BitmapFactory
							.decodeResource(midlet.res, R.drawable.endn2);
					endn[3] = BitmapFactory
							.decodeResource(midlet.res, R.drawable.endn3);
					endn[4] = BitmapFactory
							.decodeResource(midlet.res, R.drawable.endn4);
					endn[5] = BitmapFactory
							.decodeResource(midlet.res, R.drawable.endn5);
					endn[6] = BitmapFactory
							.decodeResource(midlet.res, R.drawable.endn6);
					endn[7] = BitmapFactory
							.decodeResource(midlet.res, R.drawable.endn7);
					endn[8] = BitmapFactory
							.decodeResource(midlet.res, R.drawable.endn8);
					endn[9] = BitmapFactory
							.decodeResource(midlet.res, R.drawable.endn9);

					star = new Bitmap[4];
					star[0] = BitmapFactory
							.decodeResource(midlet.res, R.drawable.star0);
					star[1] = BitmapFactory
							.decodeResource(midlet.res, R.drawable.star1);
					star[2] = BitmapFactory
							.decodeResource(midlet.res, R.drawable.star2);
					star[3] = BitmapFactory
							.decodeResource(midlet.res, R.drawable.star3);
					imggshow = new Bitmap[9];
					imgbshow = new Bitmap[9];

					arr = BitmapFactory.decodeResource(midlet.res,
							R.drawable.arrr);
					arl = BitmapFactory.decodeResource(midlet.res,
							R.drawable.arrl);

					gbg1a = BitmapFactory.decodeResource(midlet.res,
							R.drawable.gbg1a);
					gbg1 = BitmapFactory
							.decodeResource(midlet.res, R.drawable.gbg1);
					gbg2 = BitmapFactory
							.decodeResource(midlet.res, R.drawable.gbg2);

					cselect = 0;

					newsingle();

					gc = 1;
					litest = 0;
					// Math.abs of a remainder by 5 gives a limit of 0 to 4 frames.
					litet = Math.abs(mRandom.nextInt() % 5);
					flasht = 0;
					votest = 0;

					midlet.screen = 2300;
				} catch (Exception e) {
					midlet.screen = 2301;
					e.printStackTrace();
				}
				break;
			// Vote browser: each frame draws the background, the blinking lite, the shown design's
			// position and the twinkles, then the couple and the rating meter when designs were
			// received, or only Back when ctotal is 0 or -1.
			case 2300:

				if (midlet.sound == 0) {
					try {
						midlet.sound1.start();
					} catch (Exception e) {
					}
				}

				drawBitmap(g, gamebg, 0, 0, TOP, LEFT);

				switch (litest) {
				case 0:
					drawBitmap(g, lite, 99, 179, TOP, LEFT);
					break;
				default:
					break;
				}
				// lite is drawn only while litest is 0, and litest flips every third frame, so the
				// light blinks.
				if (gc % 3 == 0) {
					switch (litest) {
					case 0:
						litest = 1;
						break;
					case 1:
						litest = 0;
						break;
					}
				}

				drawBitmap(g, endbgtxt, 147, 210, TOP, LEFT);

				// Shows the 1-based position of the shown design as two digits, for example index
				// 6 as 07; with no designs it shows 00.
				if (ctotal > 0) {
					drawint2(g, endn, cselect + 1, 200, 300, 50);// 画数字
				} else {
					drawint2(g, endn, 0, 200, 300, 50);// 画数字
				}

				// Twinkle state machine: 0 picks a wait of 0 to 19 frames (Math.abs of a remainder
				// by 20), 1 counts it down, 2 to 4 show frames 0, 1 and 0, and then each twinkle
				// either restarts with a new wait or flashes again from state 3, at even odds.
				for (int i = 0; i < flx.length; i++) {
					switch (flst[i]) {
					case 0:
						flt[i] = Math.abs(mRandom.nextInt() % 20);
						flst[i] = 1;
						break;
					case 1:

						if (flt[i] > 0) {
							flt[i]--;
						} else {
							flst[i] = 2;
						}
						break;
					case 2:
						drawBitmap(g, fl[0], flx[i], fly[i], VCENTER, HCENTER);
						flst[i] = 3;
						break;
					case 3:
						drawBitmap(g, fl[1], flx[i], fly[i], VCENTER, HCENTER);
						flst[i] = 4;
						break;
					case 4:
						drawBitmap(g, fl[0], flx[i], fly[i], VCENTER, HCENTER);
						int c = Math.abs(mRandom.nextInt() % 2);
						switch (c) {
						case 0:
							flst[i] = 0;
							break;
						case 1:
							flst[i] = 3;
							break;
						}
						break;
					}
				}

				if (ctotal > 0) {

					// The couple and name appear only once showst is 1, which newsingle delays by
					// a few frames after every change of design.
					if (showst == 1) {
						drawboy(g, inbst[cselect], 150, 355);
						drawgirl(g, ingst[cselect], 258, 377);
						this.doSetColorRgb(255, 255, 255);
						paint.setTextAlign(Paint.Align.CENTER);
						g.drawText(dname, w / 2, fontsize + 699, paint);// 画中间文字
					}
					// In vote mode the mask covers the scene and the side arrows are hidden;
					// otherwise the arrows blink when there is more than one design.
					if (votest == 1) {
						drawBitmap(g, mask, 0, 0, TOP, LEFT);
					} else {
						if (ctotal > 1 && showst == 1 && flashtime <= 1) {
							drawBitmap(g, arl, 40, 480, TOP, LEFT);
							drawBitmap(g, arr, w - 40, 480, TOP, RIGHT);
						}
					}
					drawBitmap(g, star[3], w, starbgy, TOP, RIGHT);

					// Filled stars go in first and the ten star[0] slots are drawn over them; slot
					// i has its top at stary - starh * i, so with 570 and 55 the tenth slot starts
					// at 75. Browsing shows the stored rating, voting the picked one.
					switch (votest) {
					case 0:
						if (showst == 1) {
							for (int i = 0; i < drate; i++) {
								drawBitmap(g, star[1], starx + 1, stary + 1
										- starh * i, TOP, LEFT);
							}
						}
						break;
					case 1:
						for (int i = 0; i < vrate; i++) {
							drawBitmap(g, star[1], starx + 1, stary + 1
									- starh * i, TOP, LEFT);
						}
						// The up and down arrows blink with flashtime and hide at the ends of the
						// 1 to 10 range.
						if (flashtime <= 1) {
							if (vrate < 10) {
								drawBitmap(g, aru, arx, aruy, TOP, LEFT);
							}

							if (vrate > 1) {
								drawBitmap(g, ard, arx, ardy, TOP, LEFT);
							}
						}
						break;
					}

					for (int i = 0; i < 10; i++) {
						drawBitmap(g, star[0], starx, stary - starh * i, TOP,
								LEFT);
					}

					switch (votest) {
					case 0:
						drawBtn(g, "Menu", 0, bbtny, btnsp, fontsize);
						drawBtn(g, "Vote", w - (int) paint.measureText("Vote")
								- btnsp * 2, bbtny, btnsp, fontsize);
						break;
					case 1:
						drawBtn(g, "Back", 0, bbtny, btnsp, fontsize);
						drawBtn(g, "Submit",
								w - (int) paint.measureText("Submit") - btnsp
										* 2, bbtny, btnsp, fontsize);
						break;
					}
				} else if (ctotal == 0) {
					drawBtn(g, "Back", 0, bbtny, btnsp, fontsize);
				} else if (ctotal == -1) {
					drawBtn(g, "Back", 0, bbtny, btnsp, fontsize);
				}

				// loadst 1 here means the rating request is running.
				if (loadst == 1) {
					this.doSetColorRgb(255, 255, 255);
					paint.setTextAlign(Paint.Align.CENTER);
					g.drawText("Voting...", w / 2, h / 2 + fontsize / 2 - 2,
							paint);// 画中间文字
				}

				// flashtime steps 0, 1, 2, 0 on every tenth frame.
				if (gc % 10 == 0) {
					if (flashtime < 2) {
						flashtime++;
					} else {
						flashtime = 0;
					}
				}

				// After newsingle clears showst and showstt, showstt climbs 1, 2, 3 over three
				// frames and on the fourth showst becomes 1, so the couple shows from the fifth
				// frame with flashtime reset so the arrows start visible.
				if (showst == 0) {
					if (showstt < 3) {
						showstt++;
					} else {
						flashtime = 0;
						showst = 1;
					}
				}

				break;
			// Leaves the vote browser: drops its bitmaps, the worn-item arrays included, restores
			// the menu bitmaps and returns to the design menu with no row marked.
			case 2301:
				gamebg = null;
				endbgtxt = null;
				mask = null;
				shadow = null;
				gbg1a = null;
				gbg1 = null;
				gbg2 = null;
				lite = null;
				fl = null;
				endn = null;
				star = null;
				imggshow = null;
				imgbshow = null;
				arr = null;
				arl = null;
				gbg1a = null;
				gbg1 = null;
				gbg2 = null;
				System.gc();
				menushow();
				menu2SelectIndex = -1;
				midlet.screen = 23;
				break;
			// New game: shows the loading text for one frame and hands over to ingame 1, whose
			// phase 20 loads the girl's wardrobe on the next frame.
			case 7778:// level game
				this.doSetColorRgb(255, 255, 255);
				paint.setTextAlign(Paint.Align.CENTER);
				g.drawText("Loading...", w / 2, h / 2 + fontsize / 2 - 2, paint);// 画中间文字
				levelgame = 1;
				levelchange = 20;
				ingame = 1;
				break;
			// Runs once after the intro tap: resets the loading counter, swaps the intro bitmaps
			// for the menu set and shows the first-run instructions (11113), which end with Next
			// to the main menu.
			case 11112:
				count = 0;
				menuhide();
				menushow();
				midlet.screen = 11113;
				break;
			case 11113:

				if (midlet.sound == 0) {
					try {
						midlet.sound1.start();
					} catch (Exception e) {
					}
				}

				drawBitmap(g, menubg, 0, 0, TOP, LEFT);
				paint.setTextAlign(Paint.Align.CENTER);
				this.doSetColorRgb(255, 255, 255);
				drawstr(g, instext, w / 2, titley - 10, instext.length,
						fontsize + 1);

				drawBtn(g, "Next", w - (int) paint.measureText("Next") - btnsp
						* 2, bbtny, btnsp, fontsize);
				break;
			}
			break;
		case 1:
			switch (levelchange) {
			// Dressing phase: category strip, the figure being dressed, then the two item boxes
			// and the buttons or hint.
			case 0:
				drawBitmap(g, gamebg, 0, 0, TOP, LEFT);
				drawSLBtns(g, 209, 20, 80);

				switch (levelgame) {
				case 1:
					drawgirl(g, gst, 55, 415);
					break;
				case 2:
					drawboy(g, bst, 55, 400);
					break;
				}

				// While start is 0 both boxes show a fixed item covered by the mask grid.
				if (start == 0) {
					drawBitmap(g, imgitem[8][0], boxx + boxw / 2, boxy + boxh
							/ 2, VCENTER, HCENTER);
					drawBitmap(g, imgitem[5][0], boxx + boxw / 2, boxy
							+ spaceh + boxh / 2, VCENTER, HCENTER);

					// 14 by 14 mask tiles at 14 px steps cover a 196 px square; the clip trims
					// them to the 186 by 164 box.
					setClip(g, boxx, boxy, boxw, boxh);
					for (int i = 0; i < 14; i++) {
						for (int j = 0; j < 14; j++) {
							drawBitmap(g, mask, boxx + i * 14, boxy + j * 14,
									TOP, LEFT);// 画select框
						}
					}
					restoreSetClip(g);
					setClip(g, boxx, boxy + spaceh, boxw, boxh);
					for (int i = 0; i < 14; i++) {
						for (int j = 0; j < 14; j++) {
							drawBitmap(g, mask, boxx + i * 14, boxy + spaceh
									+ j * 14, TOP, LEFT);// 画select框
						}
					}
					restoreSetClip(g);
				} else {
					// The active category goes into the box given as drawselectitem's position (0
					// upper, 1 lower), and a fixed preview of another category fills the other
					// box.
					switch (levelgame) {
					case 1:
						switch (btnselect) {
						case 0:
							drawBitmap(g, imgitem[4][0], boxx + boxw / 2, boxy
									+ boxh / 2, VCENTER, HCENTER);
							drawselectitem(g, 0, 1);
							break;
						case 1:
							drawBitmap(g, imgitem[6][0], boxx + boxw / 2, boxy
									+ spaceh + boxh / 2, VCENTER, HCENTER);
							drawselectitem(g, 1, 0);
							break;
						case 2:
							drawBitmap(g, imgitem[6][0], boxx + boxw / 2, boxy
									+ spaceh + boxh / 2, VCENTER, HCENTER);
							drawselectitem(g, 2, 0);
							break;
						case 3:
							drawBitmap(g, imgitem[2][0], boxx + boxw / 2, boxy
									+ spaceh + boxh / 2, VCENTER, HCENTER);
							drawselectitem(g, 3, 0);
							break;
						case 4:
							drawBitmap(g, imgitem[0][0], boxx + boxw / 2, boxy
									+ spaceh + boxh / 2, VCENTER, HCENTER);
							drawselectitem(g, 4, 0);
							break;
						case 5:
							drawBitmap(g, imgitem[8][0], boxx + boxw / 2, boxy
									+ boxh / 2, VCENTER, HCENTER);
							drawselectitem(g, 5, 1);
							break;
						case 6:
							drawBitmap(g, imgitem[1][0], boxx + boxw / 2, boxy
									+ boxh / 2, VCENTER, HCENTER);
							drawselectitem(g, 6, 1);
							break;
						case 7:
							drawBitmap(g, imgitem[2][0], boxx + boxw / 2, boxy
									+ boxh / 2, VCENTER, HCENTER);
							drawselectitem(g, 7, 1);
							break;
						case 8:
							drawBitmap(g, imgitem[5][0], boxx + boxw / 2, boxy
									+ spaceh + boxh / 2, VCENTER, HCENTER);
							drawselectitem(g, 8, 0);
							break;
						}
						break;
					case 2:
						switch (btnselect) {
						case 0:
							drawBitmap(g, imgitem[4][0], boxx + boxw / 2, boxy
									+ boxh / 2, VCENTER, HCENTER);
							drawselectitem(g, 0, 1);
							break;
						case 1:
							drawBitmap(g, imgitem[7][0], boxx + boxw / 2, boxy
									+ spaceh + boxh / 2, VCENTER, HCENTER);
							drawselectitem(g, 1, 0);
							break;
						case 2:
							drawBitmap(g, imgitem[7][0], boxx + boxw / 2, boxy
									+ spaceh + boxh / 2, VCENTER, HCENTER);
							drawselectitem(g, 2, 0);
							break;
						case 3:
							drawBitmap(g, imgitem[2][0], boxx + boxw / 2, boxy
									+ spaceh + boxh / 2, VCENTER, HCENTER);
							drawselectitem(g, 3, 0);
							break;
						case 4:
							drawBitmap(g, imgitem[0][0], boxx + boxw / 2, boxy
									+ spaceh + boxh / 2, VCENTER, HCENTER);
							drawselectitem(g, 4, 0);
							break;
						case 5:
							drawBitmap(g, imgitem[8][0], boxx + boxw / 2, boxy
									+ boxh / 2, VCENTER, HCENTER);
							drawselectitem(g, 5, 1);
							break;
						case 6:
							drawBitmap(g, imgitem[5][0], boxx + boxw / 2, boxy
									+ spaceh + boxh / 2, VCENTER, HCENTER);
							drawselectitem(g, 6, 0);
							break;
						case 7:
							drawBitmap(g, imgitem[1][0], boxx + boxw / 2, boxy
									+ boxh / 2, VCENTER, HCENTER);
							drawselectitem(g, 7, 1);
							break;
						case 8:
							drawBitmap(g, imgitem[5][0], boxx + boxw / 2, boxy
									+ spaceh + boxh / 2, VCENTER, HCENTER);
							drawselectitem(g, 8, 0);
							break;
						}
						break;
					}

				}

				// Opening hint, played while go is 0: frames 1 to 30 point at the category strip,
				// frames 31 to 60 at the item boxes, then go becomes 1 and the Menu and Done
				// buttons appear. Touches on this phase are handled only once go is 1.
				switch (go) {
				case 0:
					this.doSetColorRgb(255, 255, 255);
					paint.setTextAlign(Paint.Align.CENTER);
					if (itime >= 1 && itime <= 30) {
						drawBitmap(g, instbg1, w / 2, 70, TOP, HCENTER);
						g.drawText("Swipe here to", w / 2,
								fontsize + 100 + 70, paint);
						g.drawText("access wardrobe.", w / 2, fontsize + 100
								+ 105, paint);
					} else if (itime >= 31 && itime <= 60) {
						drawBitmap(g, instbg2, w / 2, 91, TOP, HCENTER);
						g.drawText("Swipe here to", w / 2,
								fontsize + 75 + 70, paint);
						g.drawText("view clothes.", w / 2, fontsize + 75 + 105,
								paint);
						g.drawText("Tap to select.", w / 2, fontsize + 75 + 140,
								paint);
					}
					if (itime < 60) {
						itime++;
					} else {
						itime = 0;
						go = 1;
					}
					break;
				case 1:
					drawBtn(g, "Menu", 0, bbtny, btnsp, fontsize);
					drawBtn(g, "Done", w - (int) paint.measureText("Done")
							- btnsp * 2, bbtny, btnsp, fontsize);
					break;
				}
				break;
			// The three result phases share the background, lite, twinkles and couple; caption,
			// meter and messages differ by phase.
			case 2:
			case 3:
			case 4:

				drawBitmap(g, gamebg, 0, 0, TOP, LEFT);

				switch (litest) {
				case 0:
					drawBitmap(g, lite, 99, 179, TOP, LEFT);
					break;
				default:
					break;
				}
				if (gc % 3 == 0) {
					switch (litest) {
					case 0:
						litest = 1;
						break;
					case 1:
						litest = 0;
						break;
					}
				}

				switch (levelchange) {
				case 2:
					drawBitmap(g, endbgtxt, 147, 210, TOP, LEFT);
					break;
				case 3:
				case 4:
					// endn[10] exists only in the eleven-image array that phase 200 loads.
					drawBitmap(g, endn[10], 205, 240, TOP, LEFT); // 文字
					// drawint splits the score into three digit images, for example 249 into 2, 4
					// and 9.
					drawint(g, endn, dscore, 175, 280, 50);
					break;
				}

				for (int i = 0; i < flx.length; i++) {
					// Same twinkle state machine as the vote browser.
					switch (flst[i]) {
					case 0:
						flt[i] = Math.abs(mRandom.nextInt() % 20);
						flst[i] = 1;
						break;
					case 1:

						if (flt[i] > 0) {
							flt[i]--;
						} else {
							flst[i] = 2;
						}
						break;
					case 2:
						drawBitmap(g, fl[0], flx[i], fly[i], VCENTER, HCENTER);
						flst[i] = 3;
						break;
					case 3:
						drawBitmap(g, fl[1], flx[i], fly[i], VCENTER, HCENTER);
						flst[i] = 4;
						break;
					case 4:
						drawBitmap(g, fl[0], flx[i], fly[i], VCENTER, HCENTER);
						int c = Math.abs(mRandom.nextInt() % 2);
						switch (c) {
						case 0:
							flst[i] = 0;
							break;
						case 1:
							flst[i] = 3;
							break;
						}
						break;
					}
				}
				// The girl is drawn after the boy, each from the outfit left behind by its
				// dressing phase.
				drawboy(g, bst, 150, 355);
				drawgirl(g, gst, 258, 377);

				switch (levelchange) {
				case 3:
				case 4:
					// The meter fills stari of its ten slots as dscore counts up.
					drawBitmap(g, star[3], w, starbgy, TOP, RIGHT);
					for (int i = 0; i < stari; i++) {
						drawBitmap(g, star[1], starx + 1, stary + 1 - starh * i,
								TOP, LEFT);
					}
					for (int i = 0; i < 10; i++) {
						drawBitmap(g, star[0], starx, stary - starh * i, TOP,
								LEFT);
					}
					break;
				}

				// For 60 frames: during the first 30 the fl[2] flash is drawn for one frame
				// whenever flasht reaches the random limit litet of 0 to 4; afterwards phase 3
				// starts with showtime reset.
				switch (levelchange) {
				case 2:
					if (showtime <= 30) {
						if (flasht < litet) {
							flasht++;
						} else {
							drawBitmap(g, fl[2], 0, 0, TOP, LEFT);
							flasht = 0;
							litet = Math.abs(mRandom.nextInt() % 5);
						}
					}

					if (showtime < 60) {
						showtime++;
					} else {
						levelchange = 3;
						showtime = 0;
					}
					break;
				// dscore climbs by ascore (20) per frame and stops exactly at score; stari is its
				// share of ten stars, so 249 gives 2490 / 999 = 2. Phase 4 starts once the count
				// is done and showtime has reached 30.
				case 3:

					if (showtime < 30) {
						showtime++;
					}

					if (dscore + ascore <= score) {
						dscore = dscore + ascore;
					} else {
						dscore = score;
					}

					stari = dscore * 10 / 999;

					this.doSetColorRgb(255, 255, 255);
					paint.setTextAlign(Paint.Align.CENTER);
					g.drawText("Please wait...", w / 2, h - bottomh
							- (fontsize + 1) * 2, paint);
					g.drawText("Calculating your", w / 2, h - bottomh
							- (fontsize + 1), paint);
					g.drawText("style quotient", w / 2, h - bottomh, paint);

					if (dscore == score && showtime == 30) {
						loadst = 0;
						levelchange = 4;
					}
					break;
				case 4:
					// With loadst 0 Menu and Submit are shown; while the submit request runs the
					// mask and a Submitting text replace them.
					if (loadst == 0) {
						drawBtn(g, "Menu", 0, bbtny, btnsp, fontsize);
						drawBtn(g, "Submit",
								w - (int) paint.measureText("Submit") - btnsp
										* 2, bbtny, btnsp, fontsize);

					} else {
						drawBitmap(g, fl[3], 0, 0, TOP, LEFT);
						paint.setTextAlign(Paint.Align.CENTER);
						this.doSetColorRgb(255, 255, 255);
						g.drawText("Submitting...", w / 2, h / 2 + fontsize / 2
								- 2, paint);// 画中间文字
					}

					break;
				}
				break;
			// Loads one figure's wardrobe: drops the previous game bitmaps, decodes the category
			// buttons and the first two items of every category, starts that figure with only
			// hairstyle 0, copies its item limits into itmen and resets the dressing state, all
			// before switching to phase 0 in the same frame.
			case 20:
				this.doSetColorRgb(255, 255, 255);
				paint.setTextAlign(Paint.Align.CENTER);
				g.drawText("Loading...", w / 2, h / 2 + fontsize / 2 - 2, paint);// 画中间文字
				imgstop();
				try {
					imgitem = new Bitmap[9][2];
					gamebg = BitmapFactory.decodeResource(midlet.res, R.drawable.gamebg);
					shadow = BitmapFactory.decodeResource(midlet.res, R.drawable.shadow);
					arr = BitmapFactory.decodeResource(midlet.res, R.drawable.arr);
					arl = BitmapFactory.decodeResource(midlet.res, R.drawable.arl);
					bselect = BitmapFactory
							.decodeResource(midlet.res, R.drawable.bselect);
					instbg1 = BitmapFactory.decodeResource(midlet.res, R.drawable.instbg1);
					instbg2 = BitmapFactory.decodeResource(midlet.res, R.drawable.instbg2);
					mask = BitmapFactory.decodeResource(midlet.res, R.drawable.mask);
					al = BitmapFactory.decodeResource(midlet.res, R.drawable.al);
					ar = BitmapFactory.decodeResource(midlet.res, R.drawable.ar);
					btn = new Bitmap[9];
					btn1 = new Bitmap[9];
					gbg1a = BitmapFactory.decodeResource(midlet.res, R.drawable.gbg1a);
					switch (levelgame) {
					case 1:
						gbg1 = BitmapFactory.decodeResource(midlet.res, R.drawable.gbg1);
						for (int i = 0; i < btn.length; i++) {
							btn[i] = BitmapFactory.decodeResource(midlet.res,
									midlet.gbtni[i]);
							btn1[i] = BitmapFactory.decodeResource(midlet.res,
									midlet.gbtn1i[i]);
						}
						// Only the girl branch recreates imggshow and only the boy branch
						// imgbshow, so the girl's chosen bitmaps carry over into the boy's phase
						// and the result.
						imggshow = new Bitmap[9];
						imggshow[3] = BitmapFactory.decodeResource(midlet.res,
								midlet.gid[3][0]);
						for (int i = 0; i < 9; i++) {
							for (int j = 0; j < 2; j++) {
								imgitem[i][j] = BitmapFactory.decodeResource(
										midlet.res, midlet.gid[i][j]);
							}
						}

						for (int j = 0; j < itmen.length; j++) {
							itmen[j] = itmen1[j];
						}

						for (int j = 0; j < gst.length; j++) {
							if (j == 3) {
								gst[j] = 0;
							} else {
								gst[j] = -1;
							}
						}
						break;
					case 2:
						imgbshow = new Bitmap[9];
						imgbshow[3] = BitmapFactory.decodeResource(midlet.res,
								midlet.bid[3][0]);
						gbg2 = BitmapFactory.decodeResource(midlet.res, R.drawable.gbg2);
						for (int i = 0; i < btn.length; i++) {
							btn[i] = BitmapFactory.decodeResource(midlet.res,
									midlet.bbtni[i]);
							btn1[i] = BitmapFactory.decodeResource(midlet.res,
									midlet.bbtn1i[i]);
						}

						for (int i = 0; i < 9; i++) {
							for (int j = 0; j < 2; j++) {
								imgitem[i][j] = BitmapFactory.decodeResource(
										midlet.res, midlet.bid[i][j]);
							}
						}
						for (int j = 0; j < itmen.length; j++) {
							itmen[j] = itmen2[j];
						}
						for (int j = 0; j < bst.length; j++) {
							if (j == 3) {
								bst[j] = 0;
							} else {
								bst[j] = -1;
							}
						}
						break;
					}
				} catch (Exception e) {
					System.out.println("Error in image loading" + e);
				}
				// playagain must run before phase 0 draws, since it sets start, selected and the
				// slide state that phase reads.
				playagain();
				levelchange = 0;
				break;
			// Prepares the result: loads the result bitmaps, among them the caption at endn[10]
			// and the submit mask at fl[3], then scores both outfits.
			case 200:
				imgstop();
				try {
					gamebg = BitmapFactory.decodeResource(midlet.res,
							R.drawable.endbg);
					endbgtxt = BitmapFactory.decodeResource(midlet.res,
							R.drawable.endbgtxt0);
					shadow = BitmapFactory.decodeResource(midlet.res,
							R.drawable.shadow);
					gbg1a = BitmapFactory.decodeResource(midlet.res,
							R.drawable.gbg1a);
					gbg1 = BitmapFactory.decodeResource(midlet.res,
							R.drawable.gbg1);
					gbg2 = BitmapFactory.decodeResource(midlet.res,
							R.drawable.gbg2);
					lite = BitmapFactory.decodeResource(midlet.res,
							R.drawable.lite);
					fl = new Bitmap[4];
					fl[0] = BitmapFactory.decodeResource(midlet.res,
							R.drawable.fl0);
					fl[1] = BitmapFactory.decodeResource(midlet.res,
							R.drawable.fl1);
					fl[2] = BitmapFactory.decodeResource(midlet.res,
							R.drawable.fl2);
					fl[3] = BitmapFactory.decodeResource(midlet.res,
							R.drawable.vote_mask);
					for (int i = 0; i < flxb.length; i++) {
						flx[i] = flxb[i] + fl[0].getWidth() / 2;
						fly[i] = flyb[i] + fl[0].getHeight() / 2;
						flst[i] = 0;
					}

					star = new Bitmap[4];
					star[0] = BitmapFactory
							.decodeResource(midlet.res, R.drawable.star0);
					star[1] = BitmapFactory
							.decodeResource(midlet.res, R.drawable.star1);
					star[2] = BitmapFactory
							.decodeResource(midlet.res, R.drawable.star2);
					star[3] = BitmapFactory
							.decodeResource(midlet.res, R.drawable.star3);

					endn = new Bitmap[11];
					endn[0] = BitmapFactory
							.decodeResource(midlet.res, R.drawable.endn0);
					endn[1] = BitmapFactory
							.decodeResource(midlet.res, R.drawable.endn1);
					endn[2] = BitmapFactory
							.decodeResource(midlet.res, R.drawable.endn2);
					endn[3] = BitmapFactory
							.decodeResource(midlet.res, R.drawable.endn3);
					endn[4] = BitmapFactory
							.decodeResource(midlet.res, R.drawable.endn4);
					endn[5] = BitmapFactory
							.decodeResource(midlet.res, R.drawable.endn5);
					endn[6] = BitmapFactory
							.decodeResource(midlet.res, R.drawable.endn6);
					endn[7] = BitmapFactory
							.decodeResource(midlet.res, R.drawable.endn7);
					endn[8] = BitmapFactory
							.decodeResource(midlet.res, R.drawable.endn8);
					endn[9] = BitmapFactory
							.decodeResource(midlet.res, R.drawable.endn9);
					endn[10] = BitmapFactory
							.decodeResource(midlet.res, R.drawable.endn10);

				} catch (Exception e) {
					System.out.println("Error in image loading" + e);
				}
				// Every worn item adds its index plus one, so later items in a category count more
				// and empty categories add nothing; the two starting hairstyles alone give 2.
				int tpscore = 0;
				for (int j = 0; j < gst.length; j++) {
					if (gst[j] >= 0) {
						tpscore = tpscore + gst[j] + 1;
					}
					if (bst[j] >= 0) {
						tpscore = tpscore + bst[j] + 1;
					}
				}

				// The divisor counts the items of every category except the girl's dress and
				// skirts and the boy's shirts: 198 for the girl and 197 for the boy, 395 in all.
				int tpi = (itmen1[0] + 1)
						+ (itmen1[2] + 1)
						+ (itmen1[3] + 1)
						+ (itmen1[4] + 1)
						+ (itmen1[5] + 1)
						+ (itmen1[6] + 1)
						+ (itmen1[8] + 1)
						+ (itmen2[0] + 1)
						+ (itmen2[1] + 1)
						+ (itmen2[2] + 1)
						+ (itmen2[3] + 1)
						+ (itmen2[4] + 1)
						+ (itmen2[5] + 1)
						+ (itmen2[7] + 1)
						+ (itmen2[8] + 1);

				// Percentage first, then points out of 999: a tpscore of 100 gives 10000 / 395 =
				// 25, and 25 * 999 / 100 = 249.
				showscore = tpscore * 100 / tpi;
				score = showscore * 999 / 100;
				dscore = 0;
				totalstar = showscore / 10;
				showscorec = 0;
				stari = 0;
				showscorest = 0;
				showtime = 0;

				litest = 0;
				litet = Math.abs(mRandom.nextInt() % 5);
				flasht = 0;

				levelchange = 2;
				break;
			}
			break;
		}

		// Frame counter wraps from 100 back to 1.
		if (gc < 100) {
			gc++;
		} else {
			gc = 1;
		}

		// Blacks out the 54 px band just below the logical height h, then resets color and left
		// alignment for the next frame's drawing.
		this.doSetColorRgb(0, 0, 0);
		fillRect(g, 0, h, w, 54);

		this.doSetColorRgb(0, 0, 0);
		paint.setTextAlign(Paint.Align.LEFT);
	}

	/**
	 * Draws a button with its top-left corner at (x, y): width is the label's measured width plus
	 * w on each side, height the font size plus 2w, and three nested 1 px outlines form the
	 * border. The w and fontsize parameters hide the fields of the same names; with 15 and 30 the
	 * label baseline lies 43 px below y.
	 */
	void drawBtn(Canvas g, String str, int x, int y, int w, int fontsize) {
		this.doSetColorRgb(204, 0, 153);
		fillRect(g, x, y, (int) paint.measureText(str) + w * 2, w * 2 + fontsize);
		paint.setTextAlign(Paint.Align.LEFT);
		this.doSetColorRgb(0, 0, 0);
		g.drawText(str, x + w, fontsize / 2 + y + (w * 2 + fontsize) / 2 - 2,
				paint);
		this.doSetColorRgb(0, 0, 0);

		drawRect(g, x, y, (int) paint.measureText(str) + w * 2, w * 2
				+ fontsize);
		drawRect(g, x + 1, y + 1, (int) paint.measureText(str) + w * 2 - 2, w
				* 2 + fontsize - 2);// 画select框
		drawRect(g, x + 2, y + 2, (int) paint.measureText(str) + w * 2 - 4, w
				* 2 + fontsize - 4);// 画select框
	}

	/**
	 * Draws i as three digit images w px apart, values above 999 capped; i must be 0 or more and n
	 * must hold at least ten digit images.
	 */
	public void drawint(Canvas g, Bitmap[] n, int i, int x, int y, int w) {
		if (i > 999) {
			i = 999;
		}
		int n1 = i / 100;
		int n2 = (i - n1 * 100) / 10;
		int n3 = i - n1 * 100 - n2 * 10;
		drawBitmap(g, n[n1], x, y, TOP, LEFT);
		drawBitmap(g, n[n2], x + w, y, TOP, LEFT);
		drawBitmap(g, n[n3], x + w * 2, y, TOP, LEFT);
	}

	/**
	 * Two-digit counterpart of drawint, capped at 99: 7 draws n[0] then n[7].
	 */
	public void drawint2(Canvas g, Bitmap[] n, int i, int x, int y, int w) {
		if (i > 99) {
			i = 99;
		}
		int n1 = i / 10;
		int n2 = i - n1 * 10;
		drawBitmap(g, n[n1], x, y, TOP, LEFT);
		drawBitmap(g, n[n2], x + w, y, TOP, LEFT);
	}

	/**
	 * Draws the category strip: category dselect sits at x plus slbtnx with three neighbors on
	 * each side sw px apart, indices wrapping around the nine categories. A running slide moves
	 * slbtnx by slbtnmv per frame until it passes one slot, then commits the new category and
	 * snaps back; while still, the selection frame, the category label and the side arrows are
	 * drawn.
	 */
	void drawSLBtns(Canvas g, int x, int y, int sw) {
		// With x 209 and sw 80 the window starts at 49 and spans 320 px plus one button width,
		// hiding the outermost neighbors as they slide in.
		setClip(g, x - sw * 2, y, sw * 4 + btn1[0].getWidth(), h);
		switch (dselect) {
		case 0:
			drawBitmap(g, btn1[6], slbtnx + x - sw * 3, y, TOP, LEFT);
			drawBitmap(g, btn1[7], slbtnx + x - sw * 2, y, TOP, LEFT);
			drawBitmap(g, btn1[8], slbtnx + x - sw, y, TOP, LEFT);
			// The center slot uses btn instead of btn1 only when selected is not 0.
			if (selected == 0) {
				drawBitmap(g, btn1[0], x + slbtnx, y, TOP, LEFT);
			} else {
				drawBitmap(g, btn[0], x + slbtnx, y, TOP, LEFT);
			}

			drawBitmap(g, btn1[1], slbtnx + x + sw, y, TOP, LEFT);
			drawBitmap(g, btn1[2], slbtnx + x + sw * 2, y, TOP, LEFT);
			drawBitmap(g, btn1[3], slbtnx + x + sw * 3, y, TOP, LEFT);
			break;
		case 1:
			drawBitmap(g, btn1[7], slbtnx + x - sw * 3, y, TOP, LEFT);
			drawBitmap(g, btn1[8], slbtnx + x - sw * 2, y, TOP, LEFT);
			drawBitmap(g, btn1[0], slbtnx + x - sw, y, TOP, LEFT);
			if (selected == 0) {
				drawBitmap(g, btn1[1], x + slbtnx, y, TOP, LEFT);
			} else {
				drawBitmap(g, btn[1], x + slbtnx, y, TOP, LEFT);
			}
			drawBitmap(g, btn1[2], slbtnx + x + sw, y, TOP, LEFT);
			drawBitmap(g, btn1[3], slbtnx + x + sw * 2, y, TOP, LEFT);
			drawBitmap(g, btn1[4], slbtnx + x + sw * 3, y, TOP, LEFT);
			break;
		case 2:
			drawBitmap(g, btn1[8], slbtnx + x - sw * 3, y, TOP, LEFT);
			drawBitmap(g, btn1[0], slbtnx + x - sw * 2, y, TOP, LEFT);
			drawBitmap(g, btn1[1], slbtnx + x - sw, y, TOP, LEFT);
			if (selected == 0) {
				drawBitmap(g, btn1[2], x + slbtnx, y, TOP, LEFT);
			} else {
				drawBitmap(g, btn[2], x + slbtnx, y, TOP, LEFT);
			}
			drawBitmap(g, btn1[3], slbtnx + x + sw, y, TOP, LEFT);
			drawBitmap(g, btn1[4], slbtnx + x + sw * 2, y, TOP, LEFT);
			drawBitmap(g, btn1[5], slbtnx + x + sw * 3, y, TOP, LEFT);
			break;
		case 3:
			drawBitmap(g, btn1[0], slbtnx + x - sw * 3, y, TOP, LEFT);
			drawBitmap(g, btn1[1], slbtnx + x - sw * 2, y, TOP, LEFT);
			drawBitmap(g, btn1[2], slbtnx + x - sw, y, TOP, LEFT);
			if (selected == 0) {
				drawBitmap(g, btn1[3], x + slbtnx, y, TOP, LEFT);
			} else {
				drawBitmap(g, btn[3], x + slbtnx, y, TOP, LEFT);
			}
			drawBitmap(g, btn1[4], slbtnx + x + sw, y, TOP, LEFT);
			drawBitmap(g, btn1[5], slbtnx + x + sw * 2, y, TOP, LEFT);
			drawBitmap(g, btn1[6], slbtnx + x + sw * 3, y, TOP, LEFT);
			break;
		case 4:
			drawBitmap(g, btn1[1], slbtnx + x - sw * 3, y, TOP, LEFT);
			drawBitmap(g, btn1[2], slbtnx + x - sw * 2, y, TOP, LEFT);
			drawBitmap(g, btn1[3], slbtnx + x - sw, y, TOP, LEFT);
			if (selected == 0) {
				drawBitmap(g, btn1[4], x + slbtnx, y, TOP, LEFT);
			} else {
				drawBitmap(g, btn[4], x + slbtnx, y, TOP, LEFT);
			}
			drawBitmap(g, btn1[5], slbtnx + x + sw, y, TOP, LEFT);
			drawBitmap(g, btn1[6], slbtnx + x + sw * 2, y, TOP, LEFT);
			drawBitmap(g, btn1[7], slbtnx + x + sw * 3, y, TOP, LEFT);
			break;
		case 5:
			drawBitmap(g, btn1[2], slbtnx + x - sw * 3, y, TOP, LEFT);
			drawBitmap(g, btn1[3], slbtnx + x - sw * 2, y, TOP, LEFT);
			drawBitmap(g, btn1[4], slbtnx + x - sw, y, TOP, LEFT);
			if (selected == 0) {
				drawBitmap(g, btn1[5], x + slbtnx, y, TOP, LEFT);
			} else {
				drawBitmap(g, btn[5], x + slbtnx, y, TOP, LEFT);
			}
			drawBitmap(g, btn1[6], slbtnx + x + sw, y, TOP, LEFT);
			drawBitmap(g, btn1[7], slbtnx + x + sw * 2, y, TOP, LEFT);
			drawBitmap(g, btn1[8], slbtnx + x + sw * 3, y, TOP, LEFT);
			break;
		case 6:
			drawBitmap(g, btn1[3], slbtnx + x - sw * 3, y, TOP, LEFT);
			drawBitmap(g, btn1[4], slbtnx + x - sw * 2, y, TOP, LEFT);
			drawBitmap(g, btn1[5], slbtnx + x - sw, y, TOP, LEFT);
			if (selected == 0) {
				drawBitmap(g, btn1[6], x + slbtnx, y, TOP, LEFT);
			} else {
				drawBitmap(g, btn[6], x + slbtnx, y, TOP, LEFT);
			}
			drawBitmap(g, btn1[7], slbtnx + x + sw, y, TOP, LEFT);
			drawBitmap(g, btn1[8], slbtnx + x + sw * 2, y, TOP, LEFT);
			drawBitmap(g, btn1[0], slbtnx + x + sw * 3, y, TOP, LEFT);
			break;
		case 7:
			drawBitmap(g, btn1[4], slbtnx + x - sw * 3, y, TOP, LEFT);
			drawBitmap(g, btn1[5], slbtnx + x - sw * 2, y, TOP, LEFT);
			drawBitmap(g, btn1[6], slbtnx + x - sw, y, TOP, LEFT);
			if (selected == 0) {
				drawBitmap(g, btn1[7], x + slbtnx, y, TOP, LEFT);
			} else {
				drawBitmap(g, btn[7], x + slbtnx, y, TOP, LEFT);
			}
			drawBitmap(g, btn1[8], slbtnx + x + sw, y, TOP, LEFT);
			drawBitmap(g, btn1[0], slbtnx + x + sw * 2, y, TOP, LEFT);
			drawBitmap(g, btn1[1], slbtnx + x + sw * 3, y, TOP, LEFT);
			break;
		case 8:
			drawBitmap(g, btn1[5], slbtnx + x - sw * 3, y, TOP, LEFT);
			drawBitmap(g, btn1[6], slbtnx + x - sw * 2, y, TOP, LEFT);
			drawBitmap(g, btn1[7], slbtnx + x - sw, y, TOP, LEFT);
			if (selected == 0) {
				drawBitmap(g, btn1[8], x + slbtnx, y, TOP, LEFT);
			} else {
				drawBitmap(g, btn[8], x + slbtnx, y, TOP, LEFT);
			}
			drawBitmap(g, btn1[0], slbtnx + x + sw, y, TOP, LEFT);
			drawBitmap(g, btn1[1], slbtnx + x + sw * 2, y, TOP, LEFT);
			drawBitmap(g, btn1[2], slbtnx + x + sw * 3, y, TOP, LEFT);
			break;

		}
		restoreSetClip(g);

		// On a slide's first frame (slbtnx still 0) the leaving category's box images are reset to
		// item 0 and the current itemselect1, and itemselect1 returns to 0 for the next category.
		switch (slbtnst) {
		case 4:
			if (slbtnx == 0) {
				switch (levelgame) {
				case 1:
					try {
						imgitem[btnselect][0] = BitmapFactory.decodeResource(
								midlet.res, midlet.gid[btnselect][0]);
						imgitem[btnselect][1] = BitmapFactory.decodeResource(
								midlet.res,
								midlet.gid[btnselect][itemselect1]);

					} catch (Exception e) {
					}
					break;
				case 2:
					try {
						imgitem[btnselect][0] = BitmapFactory.decodeResource(
								midlet.res, midlet.bid[btnselect][0]);
						imgitem[btnselect][1] = BitmapFactory.decodeResource(
								midlet.res,
								midlet.bid[btnselect][itemselect1]);
					} catch (Exception e) {
					}
					break;
				}
				itemselect1 = 0;

			}
			// Left slide: slbtnx goes 0, -23, -46, -69; the next step would pass -80, so the strip
			// commits dselect + 1 (8 wraps to 0), copies it into btnselect and resets, four frames
			// in all.
			if (slbtnx - slbtnmv >= -sw) {
				slbtnx = slbtnx - slbtnmv;
			} else {
				slbtnx = -sw;
				if (dselect < 8) {
					dselect++;
				} else {
					dselect = 0;
				}
				btnselect = dselect;
				slbtnx = 0;
				slbtnst = 0;
			}
			break;
		case 6:
			if (slbtnx == 0) {
				switch (levelgame) {
				case 1:
					try {
						imgitem[btnselect][0] = BitmapFactory.decodeResource(
								midlet.res, midlet.gid[btnselect][0]);
						imgitem[btnselect][1] = BitmapFactory.decodeResource(
								midlet.res,
								midlet.gid[btnselect][itemselect1]);

					} catch (Exception e) {
					}
					break;
				case 2:
					try {
						imgitem[btnselect][0] = BitmapFactory.decodeResource(
								midlet.res, midlet.bid[btnselect][0]);
						imgitem[btnselect][1] = BitmapFactory.decodeResource(
								midlet.res,
								midlet.bid[btnselect][itemselect1]);
					} catch (Exception e) {
					}
					break;
				}
				itemselect1 = 0;
			}
			// Right slide mirrors it, committing dselect - 1 with 0 wrapping to 8.
			if (slbtnx + slbtnmv <= sw) {
				slbtnx = slbtnx + slbtnmv;
			} else {
				slbtnx = sw;
				if (dselect > 0) {
					dselect--;
				} else {
					dselect = 8;
				}
				btnselect = dselect;
				slbtnx = 0;
				slbtnst = 0;
			}
			break;
		}

		// Frame, label and arrows appear only while still; the label row comes from levelgame,
		// which must be 1 or 2 here.
		if (slbtnst == 0) {
			drawBitmap(g, bselect, x - 1, y - 1, TOP, LEFT);
			paint.setTextAlign(Paint.Align.CENTER);
			this.doSetColorRgb(255, 255, 255);
			g.drawText(strbtn[levelgame - 1][btnselect],
					x - 1 + bselect.getWidth() / 2, y - 1 + bselect.getHeight()
							+ fontsize, paint);
			drawBitmap(g, arl, 10, y + bselect.getWidth() / 2, VCENTER, LEFT);
			drawBitmap(g, arr, w - 10, y + bselect.getWidth() / 2, VCENTER,
					RIGHT);
		}
	}

	/**
	 * Draws the active category's item in box position 0 (upper) or 1 (lower) and runs one frame
	 * of an item slide: selectCount1 grows by 25 up to 200, the outgoing image imgitem[select][1]
	 * moves that far and the incoming [0] follows 200 px behind. Afterwards the other box, and
	 * this one too when selected is 0, is covered by the mask grid.
	 */
	void drawselectitem(Canvas g, int select, int position) {
		setClip(g, boxx, boxy + spaceh * position, boxw, boxh);
		// Girl dresses (levelgame 1, category 1) get their own placement: for the listed item
		// indices the image is anchored at the box top instead of centered, and a subset is also
		// shifted right by 15, 10, 25 or 20 px.
		if (levelgame == 1 && btnselect == 1) {
			if (selectWay1 == 0) {
				if (selected == 0) {
					if (itemselect1 == 2 || itemselect1 == 3
							|| itemselect1 == 4 || itemselect1 == 6
							|| itemselect1 == 8 || itemselect1 == 9
							|| itemselect1 == 10 || itemselect1 == 11
							|| (itemselect1 >= 19 && itemselect1 <= 26)
							|| (itemselect1 >= 28 && itemselect1 <= 33)
							|| itemselect1 == 35) {
						if (itemselect1 == 3 || itemselect1 == 8
								|| itemselect1 == 29) {
							drawBitmap(g, imgitem[select][1], boxx + boxw / 2
									+ 15, boxy + boxh / 2 + spaceh * position
									- boxh / 2, TOP, HCENTER);
						} else if (itemselect1 == 19 || itemselect1 == 20
								|| itemselect1 == 31) {
							drawBitmap(g, imgitem[select][1], boxx + boxw / 2
									+ 10, boxy + boxh / 2 + spaceh * position
									- boxh / 2, TOP, HCENTER);
						} else if (itemselect1 == 21 || itemselect1 == 30) {
							drawBitmap(g, imgitem[select][1], boxx + boxw / 2
									+ 25, boxy + boxh / 2 + spaceh * position
									- boxh / 2, TOP, HCENTER);
						} else if (itemselect1 == 22) {
							drawBitmap(g, imgitem[select][1], boxx + boxw / 2
									+ 20, boxy + boxh / 2 + spaceh * position
									- boxh / 2, TOP, HCENTER);
						}
					} else {
						drawBitmap(g, imgitem[select][1], boxx + boxw / 2, boxy
								+ boxh / 2 + spaceh * position, VCENTER, HCENTER);
					}
				} else {
					if (itemselect1 == 2 || itemselect1 == 3
							|| itemselect1 == 4 || itemselect1 == 6
							|| itemselect1 == 8 || itemselect1 == 9
							|| itemselect1 == 10 || itemselect1 == 11
							|| (itemselect1 >= 19 && itemselect1 <= 26)
							|| (itemselect1 >= 28 && itemselect1 <= 33)
							|| itemselect1 == 35) {
						if (itemselect1 == 3 || itemselect1 == 8
								|| itemselect1 == 19 || itemselect1 == 20
								|| itemselect1 == 21 || itemselect1 == 22
								|| itemselect1 == 29 || itemselect1 == 30
								|| itemselect1 == 31) {
							if (itemselect1 == 3 || itemselect1 == 8
									|| itemselect1 == 29) {
								drawBitmap(g, imgitem[select][0], boxx + boxw
										/ 2 + 15, boxy + boxh / 2 + spaceh
										* position - boxh / 2, TOP, HCENTER);
							} else if (itemselect1 == 19 || itemselect1 == 20
									|| itemselect1 == 31) {
								drawBitmap(g, imgitem[select][0], boxx + boxw
										/ 2 + 10, boxy + boxh / 2 + spaceh
										* position - boxh / 2, TOP, HCENTER);
							} else if (itemselect1 == 21 || itemselect1 == 30) {
								drawBitmap(g, imgitem[select][0], boxx + boxw
										/ 2 + 25, boxy + boxh / 2 + spaceh
										* position - boxh / 2, TOP, HCENTER);
							} else if (itemselect1 == 22) {
								drawBitmap(g, imgitem[select][0], boxx + boxw
										/ 2 + 20, boxy + boxh / 2 + spaceh
										* position - boxh / 2, TOP, HCENTER);
							}
						} else {
							drawBitmap(g, imgitem[select][0], boxx + boxw / 2,
									boxy + boxh / 2 + spaceh * position
											- boxh / 2, TOP, HCENTER);
						}
					} else {
						drawBitmap(g, imgitem[select][0], boxx + boxw / 2, boxy
								+ boxh / 2 + spaceh * position, VCENTER, HCENTER);
					}
					// al and ar are drawn under the active box, at a y of 440 plus the box offset.
					drawBitmap(g, al, 285, spaceh * position + 440, TOP, LEFT);
					drawBitmap(g, ar, 430, spaceh * position + 440, TOP, LEFT);
				}
			} else if (selectWay1 == 1 && selectCount1 < spacew) {
				if (selectCount1 + spacemw <= spacew) {
					selectCount1 = selectCount1 + spacemw;
				} else {
					selectCount1 = spacew;
				}

				if (itemselect1 + 1 == 2 || itemselect1 + 1 == 3
						|| itemselect1 + 1 == 4 || itemselect1 + 1 == 6
						|| itemselect1 + 1 == 8 || itemselect1 + 1 == 9
						|| itemselect1 + 1 == 10 || itemselect1 + 1 == 11
						|| (itemselect1 + 1 >= 19 && itemselect1 + 1 <= 26)
						|| (itemselect1 + 1 >= 28 && itemselect1 + 1 <= 33)
						|| itemselect1 + 1 == 35) {
					if (itemselect1 + 1 == 3 || itemselect1 + 1 == 8
							|| itemselect1 + 1 == 19
							|| itemselect1 + 1 == 20 || itemselect1 + 1 == 21
							|| itemselect1 + 1 == 22 || itemselect1 + 1 == 29
							|| itemselect1 + 1 == 30 || itemselect1 + 1 == 31) {
						if (itemselect1 + 1 == 3 || itemselect1 + 1 == 8
								|| itemselect1 + 1 == 29) {
							drawBitmap(g, imgitem[select][1], selectCount1
									+ boxx + boxw / 2 + 15, boxy + boxh / 2
									+ spaceh * position - boxh / 2, TOP,
									HCENTER);
						} else if (itemselect1 + 1 == 19
								|| itemselect1 + 1 == 20
								|| itemselect1 + 1 == 31) {
							drawBitmap(g, imgitem[select][1], selectCount1
									+ boxx + boxw / 2 + 10, boxy + boxh / 2
									+ spaceh * position - boxh / 2, TOP,
									HCENTER);
						} else if (itemselect1 + 1 == 21
								|| itemselect1 + 1 == 30) {
							drawBitmap(g, imgitem[select][1], selectCount1
									+ boxx + boxw / 2 + 25, boxy + boxh / 2
									+ spaceh * position - boxh / 2, TOP,
									HCENTER);
						} else if (itemselect1 + 1 == 22) {
							drawBitmap(g, imgitem[select][1], selectCount1
									+ boxx + boxw / 2 + 20, boxy + boxh / 2
									+ spaceh * position - boxh / 2, TOP,
									HCENTER);
						}
					} else {
						drawBitmap(g, imgitem[select][1], selectCount1 + boxx
								+ boxw / 2, boxy + boxh / 2 + spaceh * position
								- boxh / 2, TOP, HCENTER);
					}
				} else {
					drawBitmap(g, imgitem[select][1], selectCount1 + boxx + boxw
							/ 2, boxy + boxh / 2 + spaceh * position, VCENTER,
							HCENTER);
				}

				if (itemselect1 == 2 || itemselect1 == 3 || itemselect1 == 4
						|| itemselect1 == 6 || itemselect1 == 8
						|| itemselect1 == 9 || itemselect1 == 10
						|| itemselect1 == 11
						|| (itemselect1 >= 19 && itemselect1 <= 26)
						|| (itemselect1 >= 28 && itemselect1 <= 33)
						|| itemselect1 == 35) {
					if (itemselect1 == 3 || itemselect1 == 8
							|| itemselect1 == 19 || itemselect1 == 20
							|| itemselect1 == 21 || itemselect1 == 22
							|| itemselect1 == 29 || itemselect1 == 30
							|| itemselect1 == 31) {
						if (itemselect1 == 3 || itemselect1 == 8
								|| itemselect1 == 29) {
							drawBitmap(g, imgitem[select][0], selectCount1
									+ boxx + boxw / 2 - spacew + 15, boxy
									+ boxh / 2 + spaceh * position - boxh / 2,
									TOP, HCENTER);
						} else if (itemselect1 == 19 || itemselect1 == 20
								|| itemselect1 == 31) {
							drawBitmap(g, imgitem[select][0], selectCount1
									+ boxx + boxw / 2 - spacew + 10, boxy
									+ boxh / 2 + spaceh * position - boxh / 2,
									TOP, HCENTER);
						} else if (itemselect1 == 21 || itemselect1 == 30) {
							drawBitmap(g, imgitem[select][0], selectCount1
									+ boxx + boxw / 2 - spacew + 25, boxy
									+ boxh / 2 + spaceh * position - boxh / 2,
									TOP, HCENTER);
						} else if (itemselect1 == 22) {
							drawBitmap(g, imgitem[select][0], selectCount1
									+ boxx - spacew + boxw / 2 + 20, boxy
									+ boxh / 2 + spaceh * position - boxh / 2,
									TOP, HCENTER);
						}
					} else {
						drawBitmap(g, imgitem[select][0], selectCount1 + boxx
								+ boxw / 2 - spacew, boxy + boxh / 2 + spaceh
								* position - boxh / 2, TOP, HCENTER);
					}
				} else {
					drawBitmap(g, imgitem[select][0], selectCount1 + boxx + boxw
							/ 2 - spacew, boxy + boxh / 2 + spaceh * position,
							VCENTER, HCENTER);
				}

			} else if (selectWay1 == 2 && selectCount1 < spacew) {
				if (selectCount1 + spacemw <= spacew) {
					selectCount1 = selectCount1 + spacemw;
				} else {
					selectCount1 = spacew;
				}
				if (itemselect1 - 1 == 2 || itemselect1 - 1 == 3
						|| itemselect1 - 1 == 4 || itemselect1 - 1 == 6
						|| itemselect1 - 1 == 8 || itemselect1 - 1 == 9
						|| itemselect1 - 1 == 10 || itemselect1 - 1 == 11
						|| (itemselect1 - 1 >= 19 && itemselect1 - 1 <= 26)
						|| (itemselect1 - 1 >= 28 && itemselect1 - 1 <= 33)
						|| itemselect1 - 1 == 35) {
					if (itemselect1 - 1 == 3 || itemselect1 - 1 == 8
							|| itemselect1 - 1 == 19
							|| itemselect1 - 1 == 20 || itemselect1 - 1 == 21
							|| itemselect1 - 1 == 22 || itemselect1 - 1 == 29
							|| itemselect1 - 1 == 30 || itemselect1 - 1 == 31) {
						if (itemselect1 - 1 == 3 || itemselect1 - 1 == 8
								|| itemselect1 - 1 == 29) {
							drawBitmap(g, imgitem[select][1], boxx + boxw / 2
									- selectCount1 + 15, boxy + boxh / 2
									+ spaceh * position - boxh / 2, TOP,
									HCENTER);
						} else if (itemselect1 - 1 == 19
								|| itemselect1 - 1 == 20
								|| itemselect1 - 1 == 31) {
							drawBitmap(g, imgitem[select][1], boxx + boxw / 2
									- selectCount1 + 10, boxy + boxh / 2
									+ spaceh * position - boxh / 2, TOP,
									HCENTER);
						} else if (itemselect1 - 1 == 21
								|| itemselect1 - 1 == 30) {
							drawBitmap(g, imgitem[select][1], boxx + boxw / 2
									- selectCount1 + 25, boxy + boxh / 2
									+ spaceh * position - boxh / 2, TOP,
									HCENTER);
						} else if (itemselect1 - 1 == 22) {
							drawBitmap(g, imgitem[select][1], boxx - selectCount1
									+ boxw / 2 + 20, boxy + boxh / 2 + spaceh
									* position - boxh / 2, TOP, HCENTER);
						}
					} else {
						drawBitmap(g, imgitem[select][1], boxx + boxw / 2
								- selectCount1, boxy + boxh / 2 + spaceh
								* position - boxh / 2, TOP, HCENTER);
					}
				} else {
					drawBitmap(g, imgitem[select][1], boxx + boxw / 2
							- selectCount1, boxy + boxh / 2 + spaceh * position,
							VCENTER, HCENTER);
				}
				if (itemselect1 == 2 || itemselect1 == 3 || itemselect1 == 4
						|| itemselect1 == 6 || itemselect1 == 8
						|| itemselect1 == 9 || itemselect1 == 10
						|| itemselect1 == 11
						|| (itemselect1 >= 19 && itemselect1 <= 26)
						|| (itemselect1 >= 28 && itemselect1 <= 33)
						|| itemselect1 == 35) {
					if (itemselect1 == 3 || itemselect1 == 8
							|| itemselect1 == 19 || itemselect1 == 20
							|| itemselect1 == 21 || itemselect1 == 22
							|| itemselect1 == 29 || itemselect1 == 30
							|| itemselect1 == 31) {
						if (itemselect1 == 3 || itemselect1 == 8
								|| itemselect1 == 29) {
							drawBitmap(g, imgitem[select][0], boxx + boxw / 2
									- selectCount1 + spacew + 15, boxy + boxh
									/ 2 + spaceh * position - boxh / 2, TOP,
									HCENTER);
						} else if (itemselect1 == 19 || itemselect1 == 20
								|| itemselect1 == 31) {
							drawBitmap(g, imgitem[select][0], boxx + boxw / 2
									- selectCount1 + spacew + 10, boxy + boxh
									/ 2 + spaceh * position - boxh / 2, TOP,
									HCENTER);
						} else if (itemselect1 == 21 || itemselect1 == 30) {
							drawBitmap(g, imgitem[select][0], boxx + boxw / 2
									- selectCount1 + spacew + 25, boxy + boxh
									/ 2 + spaceh * position - boxh / 2, TOP,
									HCENTER);
						} else if (itemselect1 == 22) {
							drawBitmap(g, imgitem[select][0], boxx
									- selectCount1 + spacew + boxw / 2 + 20,
									boxy + boxh / 2 + spaceh * position - boxh
											/ 2, TOP, HCENTER);
						}
					} else {
						drawBitmap(g, imgitem[select][0], boxx + boxw / 2
								- selectCount1 + spacew, boxy + boxh / 2 + spaceh * position
								- boxh / 2, TOP, HCENTER);
					}
				} else {
					drawBitmap(g, imgitem[select][0], boxx + boxw / 2
							- selectCount1 + spacew, boxy + boxh / 2 + spaceh
							* position, VCENTER, HCENTER);
				}

			}
		} else if (selectWay1 == 0) {
			if (selected == 0) {
				drawBitmap(g, imgitem[select][1], boxx + boxw / 2, boxy + boxh
						/ 2 + spaceh * position, VCENTER, HCENTER);
			} else {
				drawBitmap(g, imgitem[select][0], boxx + boxw / 2, boxy + boxh
						/ 2 + spaceh * position, VCENTER, HCENTER);
				drawBitmap(g, al, 285, spaceh * position + 440, TOP, LEFT);
				drawBitmap(g, ar, 430, spaceh * position + 440, TOP, LEFT);
			}
		} else if (selectWay1 == 1 && selectCount1 < spacew) {
			if (selectCount1 + spacemw <= spacew) {
				selectCount1 = selectCount1 + spacemw;
			} else {
				selectCount1 = spacew;
			}
			drawBitmap(g, imgitem[select][1], selectCount1 + boxx + boxw / 2,
					boxy + boxh / 2 + spaceh * position, VCENTER, HCENTER);
			drawBitmap(g, imgitem[select][0], selectCount1 + boxx + boxw / 2
					- spacew, boxy + boxh / 2 + spaceh * position, VCENTER,
					HCENTER);
		} else if (selectWay1 == 2 && selectCount1 < spacew) {
			if (selectCount1 + spacemw <= spacew) {
				selectCount1 = selectCount1 + spacemw;
			} else {
				selectCount1 = spacew;
			}
			drawBitmap(g, imgitem[select][1], boxx + boxw / 2 - selectCount1,
					boxy + boxh / 2 + spaceh * position, VCENTER, HCENTER);
			drawBitmap(g, imgitem[select][0], boxx + boxw / 2 - selectCount1
					+ spacew, boxy + boxh / 2 + spaceh * position, VCENTER,
					HCENTER);
		}
		// A finished slide sets selectWay1 back to 0, which the touch handler requires before it
		// accepts further taps and swipes.
		if (selectCount1 == spacew) {
			selectWay1 = 0;
		}
		restoreSetClip(g);
		// Masks the box not used by the active category, and the active one as well when selected
		// is 0.
		switch (position) {
		case 0:
			setClip(g, boxx, boxy + spaceh, boxw, boxh);
			for (int i = 0; i < 14; i++) {
				for (int j = 0; j < 14; j++) {
					drawBitmap(g, mask, boxx + i * 14, boxy + spaceh + j * 14, TOP, LEFT);// 画select框
				}
			}
			restoreSetClip(g);

			if (selected == 0) {
				setClip(g, boxx, boxy, boxw, boxh);
				for (int i = 0; i < 14; i++) {
					for (int j = 0; j < 14; j++) {
						drawBitmap(g, mask, boxx + i * 14, boxy + j * 14, TOP, LEFT);
					}
				}
				restoreSetClip(g);
			}
			break;
		case 1:
			setClip(g, boxx, boxy, boxw, boxh);
			for (int i = 0; i < 14; i++) {
				for (int j = 0; j < 14; j++) {
					drawBitmap(g, mask, boxx + i * 14, boxy + j * 14, TOP, LEFT);// 画select框
				}
			}
			restoreSetClip(g);

			if (selected == 0) {
				setClip(g, boxx, boxy + spaceh, boxw, boxh);
				for (int i = 0; i < 14; i++) {
					for (int j = 0; j < 14; j++) {
						drawBitmap(g, mask, boxx + i * 14, boxy + spaceh + j * 14, TOP, LEFT);
					}
				}
				restoreSetClip(g);
			}
			break;
		}
	}

	/**
	 * Draws the girl at (x, y) from a category-index array: shadow and body first, then each worn
	 * item at its rescaled offset in a fixed layer order. Dress, skirt, pants and top exclude each
	 * other through the tests below, so an index left in an excluded category is simply not drawn.
	 */
	void drawgirl(Canvas g, int[] st, int x, int y) {
		drawBitmap(g, shadow, x - 4, y + 289, TOP, LEFT);
		drawBitmap(g, gbg1, x, y, TOP, LEFT);

		// gbg1a is drawn only when neither a dress nor a top is worn, and before every item so
		// they cover it.
		if (st[1] < 0 && st[8] < 0) {
			drawBitmap(g, gbg1a, x + 27, y + 91, TOP, LEFT);
		}

		if (st[2] >= 0) {
			drawBitmap(g, imggshow[2], gglassesx[st[2]] + x,
					gglassesy[st[2]] + y, TOP, LEFT);
		}
		if (st[3] >= 0) {
			drawBitmap(g, imggshow[3], ghairstylesx[st[3]] + x,
					ghairstylesy[st[3]] + y, TOP, LEFT);
		}
		if (st[4] >= 0) {
			drawBitmap(g, imggshow[4], ghatsx[st[4]] + x, ghatsy[st[4]] + y,
					TOP, LEFT);
		}
		if (st[6] >= 0) {
			drawBitmap(g, imggshow[6], gshoesx[st[6]] + x, gshoesy[st[6]] + y,
					TOP, LEFT);
		}
		if (st[1] >= 0 && st[5] < 0 && st[7] < 0 && st[8] < 0) {
			drawBitmap(g, imggshow[1], gdressx[st[1]] + x, gdressy[st[1]] + y,
					TOP, LEFT);
		}
		if (st[7] >= 0 && st[1] < 0 && st[5] < 0) {
			drawBitmap(g, imggshow[7], gskirtsx[st[7]] + x, gskirtsy[st[7]] + y,
					TOP, LEFT);
		}
		if (st[8] >= 0 && st[1] < 0) {
			drawBitmap(g, imggshow[8], gtopsx[st[8]] + x, gtopsy[st[8]] + y,
					TOP, LEFT);
		}
		if (st[5] >= 0 && st[1] < 0 && st[7] < 0) {
			drawBitmap(g, imggshow[5], gpantsx[st[5]] + x, gpantsy[st[5]] + y,
					TOP, LEFT);
		}
		if (st[0] >= 0) {
			drawBitmap(g, imggshow[0], gbagsx[st[0]] + x, gbagsy[st[0]] + y,
					TOP, LEFT);
		}

	}

	/**
	 * Boy counterpart of drawgirl: shirt (6) and T-shirt (8) exclude each other, and pants go over
	 * the T-shirt but under the shirt, belt and bag, which are drawn last.
	 */
	void drawboy(Canvas g, int[] st, int x, int y) {

		drawBitmap(g, shadow, x - 22, y + 314, TOP, LEFT);
		drawBitmap(g, gbg2, x, y, TOP, LEFT);

		if (st[2] >= 0) {
			drawBitmap(g, imgbshow[2], bglassesx[st[2]] + x,
					bglassesy[st[2]] + y, TOP, LEFT);
		}
		if (st[3] >= 0) {
			drawBitmap(g, imgbshow[3], bhairstylesx[st[3]] + x,
					bhairstylesy[st[3]] + y, TOP, LEFT);
		}
		if (st[4] >= 0) {
			drawBitmap(g, imgbshow[4], bhatsx[st[4]] + x, bhatsy[st[4]] + y,
					TOP, LEFT);
		}
		if (st[7] >= 0) {
			drawBitmap(g, imgbshow[7], bshoesx[st[7]] + x, bshoesy[st[7]] + y,
					TOP, LEFT);
		}

		if (st[8] >= 0 && st[6] < 0) {
			drawBitmap(g, imgbshow[8], btshirtsx[st[8]] + x,
					btshirtsy[st[8]] + y, TOP, LEFT);
		}

		if (st[5] >= 0) {
			drawBitmap(g, imgbshow[5], bpantsx[st[5]] + x, bpantsy[st[5]] + y,
					TOP, LEFT);
		}
		if (st[6] >= 0 && st[8] < 0) {
			drawBitmap(g, imgbshow[6], bshirtsx[st[6]] + x,
					bshirtsy[st[6]] + y, TOP, LEFT);
		}
		if (st[1] >= 0) {
			drawBitmap(g, imgbshow[1], bbeltsx[st[1]] + x, bbeltsy[st[1]] + y,
					TOP, LEFT);
		}

		if (st[0] >= 0) {
			drawBitmap(g, imgbshow[0], bbagsx[st[0]] + x, bbagsy[st[0]] + y,
					TOP, LEFT);
		}
	}

	/**
	 * Resets the dressing state before phase 0: category 0 centered, no slide running, item 0
	 * shown, start and selected at 1. go returns to 0 only for the girl, so the opening hint plays
	 * once per new game and the boy's phase keeps go at 1.
	 */
	public void playagain() {
		btnselect = 0;
		itime = 0;
		selectCount1 = 0;
		selectWay1 = 0;
		dscore = 0;

		if (levelgame == 1) {
			go = 0;
		}

		slbtnst = 0;
		slbtnx = 0;
		slbtnslt = 0;
		slp = 0;

		selected = 1;

		start = 1;

		dselect = 0;

		showscore = 0;
		showscorest = 0;
		showscorec = 0;

		tempitemselect1 = 0;
		itemselect1 = 0;
		score = 0;

		quitt = 0;
	}

	/**
	 * Turns touches into state changes. Touch-down records the start point and which menu row,
	 * star or strip button was hit; a move over 60 px sets an emv gesture code; touch-up acts on
	 * the recorded row or gesture and then clears emv and slp. Touches outside the w by h area or
	 * while loadst is 1 are ignored, and the event is always consumed.
	 */
	public boolean onTouchEvent(MotionEvent event) {

		float x = event.getX(); // 触屏点x坐标
		float y = event.getY(); // 触屏点y坐标

		if (x >= 0 && x <= w && y >= 0 && y <= h) {
			if (loadst == 0) {
				// The label lets a star tap leave the whole switch at once, skipping the
				// start-point update at its end.
				touch: switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: // 触屏开始
					switch (ingame) {
					case 0:
						switch (midlet.screen) {
						case 2:
							menuSelectIndex = -1;
							// Rows span the full width and one button height from menuy + menuh *
							// i, so with 280 and 85 row 2 starts at 450; a miss leaves -1 and the
							// touch-up then does nothing.
							for (int i = 0; i < menu.length; i++) {
								if (Rect.isPointInRect(x, y, 0, menuy + menuh
										* i, w, menubtn.getHeight())) {
									menuSelectIndex = i;
									break;
								}
							}
							break;
						case 21:
						case 11113:
							// Only a gesture that has not yet become a drag (emv 0) resets the
							// point vertical drags are measured from.
							if (emv == 0) {
								tempy = (int) y;
							}
							break;
						case 23:
							menu2SelectIndex = -1;
							for (int i = 0; i < menu2.length; i++) {
								if (Rect.isPointInRect(x, y, 0, menuy + menuh
										* i, w, menubtn.getHeight())) {
									menu2SelectIndex = i;
									break;
								}
							}
							break;
						case 100:
							for (int i = 0; i < tmpmenu.length; i++) {
								if (Rect.isPointInRect(x, y, 0, menuy + menuh
										* i, w, menubtn.getHeight())) {
									tmpmenuSelectIndex = i;
									break;
								}
							}
							break;
						case 2300:
							if (votest == 1) {
								// Star slot i covers a starh square at (starx, stary - starh * i);
								// hitting it sets vrate to i + 1, so the slot starting at 405 (i =
								// 3) gives 4.
								for (int i = 0; i < 10; i++) {
									if (Rect.isPointInRect(x, y, starx, stary
											- starh * i, starh, starh)) {
										vrate = i + 1;
										break touch;
									}
								}
							}
							if (emv == 0) {
								tempx = (int) x;
							}
							break;
						}
						break;
					case 1:
						switch (levelchange) {
						case 0:
							switch (go) {
							case 1:
								// Above the boxes the touch counts as a strip drag (slp 1),
								// between the box top and the button row as an item drag (slp 2),
								// and on the buttons as neither.
								if (y <= boxy) {
									// slbtnslt keeps which of five positions 42 px apart was hit,
									// counted from 1.
									for (int i = 0; i < 5; i++) {
										if (Rect.isPointInRect(x, y, i * 42
												+ 19, 5, btn1[0].getWidth(),
												btn1[0].getHeight())) {
											slbtnslt = i + 1;
										}
									}

									if (emv == 0) {
										tempx = (int) x;
										slp = 1;
									}

								} else if (y > boxy && y < bbtny) {
									if (emv == 0) {
										tempx = (int) x;
										slp = 2;
									}
								} else {
									slp = 0;
								}
								break;
							}
							break;
						}
						break;
					}
					break;
				case MotionEvent.ACTION_UP:
					switch (ingame) {
					case 0:
						switch (midlet.screen) {
						case 1:
							// Any tap on the intro moves on to the first-run instructions.
							midlet.screen = 11112;
							break;
						case 2: // Menu
							if (menuSelectIndex >= 0) {
								menu2SelectIndex = -1;
								// Entry 0 starts or resumes according to its label, 2 toggles
								// sound, 5 exits, and 1, 3 and 4 open screens 21, 23 and 24 by
								// adding 20.
								if (menuSelectIndex > 0) {
									if (menuSelectIndex == 2) {
										if (menu[2].equals("Sound On")) {
											menu[2] = "Sound Off";
											if (midlet.sound == 0) {
												try {
													midlet.sound1.pause();
												} catch (Exception e) {
												}
											}
											midlet.sound = 1;
										} else
											if (menu[2]
														.equals("Sound Off")) {
											// sound was 1 until now, so start is not called here;
											// playback resumes on the next frame because the menu
											// redraw starts it while sound is 0.
											menu[2] = "Sound On";
											if (midlet.sound == 0) {
												try {
													midlet.sound1.start();
												} catch (Exception e) {
												}
											}
											midlet.sound = 0;
										}
									} else if (menuSelectIndex == 5) {
										midlet.finish();
									} else {
										midlet.screen = menuSelectIndex + 20;
									}
								} else {
									if (menu[0].equals("Start Game")) {
										midlet.screen = 7778;
									} else
										if (menu[0].equals("Continue")) {
										imgcreate();
										ingame = 1;
									}
								}
							}
							break;
						case 21:
							switch (emv) {
							case 0:
								// Back is the left half of the bottom row; vertical drags page the
								// text instead, and drawstr clamps the page afterwards.
								if (y >= bbtny) {
									if (x < w / 2) {
										menuSelectIndex = -1;
										midlet.screen = 2;
									}
								}
								break;
							case 2:
								page -= 1;
								break;
							case 8:
								page += 1;
								break;
							}
							break;
						case 23:// select menu2
							if (loadst == 0) {
								if (y >= bbtny && x < w / 2) {
									menuSelectIndex = -1;
									midlet.screen = 2;
								} else {
									if (menu2SelectIndex >= 0) {
										// Entries 0 to 2 start request kinds 0 to 2 on a worker
										// thread; entry 3 opens the activity's search dialog.
										if (menu2SelectIndex < 3) {
											doGetDesgins(menu2SelectIndex);
										} else {
											midlet.showDialog(midlet.DgSName);
										}
									}
								}
							}
							break;
						case 24:
							if (y >= bbtny) {
								if (x < w / 2) {
									menuSelectIndex = -1;
									midlet.screen = 2;
								}
							}
							break;
						case 100: // 点击主菜单continue,start
							switch (tmpmenuSelectIndex) {
							case 0:
								// Continue: imgcreate reloads the dressing bitmaps and ingame 1
								// resumes the saved phase.
								imgcreate();
								ingame = 1;
								break;
							case 1:
								midlet.screen = 7778;
								break;
							case 2:
								midlet.screen = 2;
								break;
							case 3:
								midlet.finish();
								break;
							}
							break;
						case 101:
							if (y >= bbtny) {
								if (x <= w / 2) {
									// Yes plays music and No marks sound off in the menu label;
									// either way the intro follows.
									midlet.playsound();
									midlet.screen = 1;// sound ON
								} else {
									menu[2] = "Sound Off";
									midlet.sound = 1;
									midlet.screen = 1;
								}
							}
							break;
						case 2300:
							switch (emv) {
							case 0:
								if (y >= bbtny) {
									if (x < w / 2) {
										// Left button: Menu leaves the browser through 2301, Back
										// closes the star picker.
										switch (votest) {
										case 0:
											midlet.screen = 2301;
											break;
										case 1:
											flashtime = 0;
											votest = 0;
											break;
										}
									} else {
										// Right button: Vote opens the picker preset to the stored
										// rating, or 1 when that is 0, once the couple is showing;
										// Submit sends the pick as request kind 3.
										if (ctotal > 0) {
											switch (votest) {
											case 0:
												if (showst == 1) {
													if (drate == 0) {
														vrate = 1;
													} else {
														vrate = drate;
													}
													flashtime = 0;
													votest = 1;
												}
												break;
											case 1:
												if (loadst == 0) {
													doGetDesgins(3);
												}
												break;
											}

										}
									}
								}
								break;
							// A right drag (emv 4) steps to the previous design and a left drag
							// (emv 6) to the next, both wrapping, only when there is more than one
							// design and no vote is open.
							case 4:
								if (ctotal > 1 && votest == 0) {
									if (cselect > 0) {
										cselect--;
									} else {
										cselect = ctotal - 1;
									}
									newsingle();
								}
								break;
							case 6:
								if (ctotal > 1 && votest == 0) {
									if (cselect < ctotal - 1) {
										cselect++;
									} else {
										cselect = 0;
									}
									newsingle();
								}
								break;
							}
							break;
						case 11113:
							switch (emv) {
							case 0:
								if (y >= bbtny) {
									// Next sits on the right half, unlike Back on the other text
									// screens.
									if (x > w / 2) {
										menuSelectIndex = -1;
										midlet.screen = 2;
									}
								}
								break;
							case 2:
								page -= 1;
								break;
							case 8:
								page += 1;
								break;
							}
							break;
						}
						break;
					case 1:
						switch (levelchange) {
						case 0:
							switch (go) {
							case 1:
								switch (emv) {
								case 0:
									// Menu (left) pauses only while nothing slides; Done (right)
									// moves from the girl to loading the boy (phase 20) or from
									// the boy to the result (phase 200).
									if (y >= bbtny) {
										if (x < w / 2) {
											if (selectWay1 == 0
													&& slbtnst == 0) {
												midlet.screen = 15;
												itemselect1 = 0;
												ingame = 0;
											}
										} else {
											switch (levelgame) {
											case 1:
												levelgame = 2;
												levelchange = 20;
												break;
											case 2:
												levelchange = 200;
												break;
											}
										}
									} else if (y < bbtny && y >= boxy) {
										// A tap on the boxes puts the shown item on the figure:
										// its bitmap goes into the worn-item slot and its index
										// into gst or bst; btnselect and dselect are equal
										// whenever slbtnst is 0.
										if (selectWay1 == 0 && slbtnst == 0) {
											switch (levelgame) {
											case 1:

												try {
													imggshow[dselect] = BitmapFactory
															.decodeResource(
																	midlet.res,
																	midlet.gid[btnselect][itemselect1]);
												} catch (Exception e) {
													System.out
															.println("Error in image loading"
																	+ e);
												}
												// Girl rules: a dress clears pants, skirt and top;
												// pants or a skirt clear the dress and each other; a
												// top clears only the dress.
												switch (dselect) {
												case 0:
												case 2:
												case 3:
												case 4:
												case 6:
													gst[dselect] = itemselect1;
													break;
												case 1:
													gst[5] = -1;
													gst[7] = -1;
													gst[8] = -1;
													gst[dselect] = itemselect1;
													break;
												case 5:
													gst[1] = -1;
													gst[7] = -1;
													gst[dselect] = itemselect1;
													break;
												case 7:
													gst[1] = -1;
													gst[5] = -1;
													gst[dselect] = itemselect1;
													break;
												case 8:
													gst[1] = -1;
													gst[dselect] = itemselect1;
													break;
												}
												break;
											case 2:
												try {
													imgbshow[dselect] = BitmapFactory
															.decodeResource(
																	midlet.res,
																	midlet.bid[btnselect][itemselect1]);

												} catch (Exception e) {
													System.out
															.println("Error in image loading"
																	+ e);
												}

												// Boy rules: shirt and T-shirt clear each other;
												// every other category is independent.
												switch (dselect) {
												case 0:
												case 1:
												case 2:
												case 3:
												case 4:
												case 5:
												case 7:
													bst[dselect] = itemselect1;
													break;
												case 6:
													bst[8] = -1;
													bst[dselect] = itemselect1;
													break;
												case 8:
													bst[6] = -1;
													bst[dselect] = itemselect1;
													break;
												}
												break;
											}
										}
									}
									break;
								case 4:
									// A left drag (emv 4) on the strip starts the slide to the
									// next category; on the boxes it shows the next item, wrapping
									// from itmen[btnselect] to 0, with the outgoing image in slot
									// 1 and the incoming one in slot 0.
									switch (slp) {
									case 1: // 向左移

										if (slbtnst == 0 && selectWay1 == 0) {
											slbtnst = 4;
										}
										break;
									case 2:
										if (slbtnst == 0 && selectWay1 == 0) {
											selectWay1 = 2;
											selectCount1 = 0;

											tempitemselect1 = itemselect1;
											itemselect1 = itemselect1 >= itmen[btnselect] ? 0
													: itemselect1 + 1;

											switch (levelgame) {
											case 1:
												try {
													imgitem[btnselect][1] = BitmapFactory
															.decodeResource(
																	midlet.res,
																	midlet.gid[btnselect][tempitemselect1]);
													imgitem[btnselect][0] = BitmapFactory
															.decodeResource(
																	midlet.res,
																	midlet.gid[btnselect][itemselect1]);
												} catch (Exception e) {
												}

												break;
											case 2:
												try {
													imgitem[btnselect][1] = BitmapFactory
															.decodeResource(
																	midlet.res,
																	midlet.bid[btnselect][tempitemselect1]);
													imgitem[btnselect][0] = BitmapFactory
															.decodeResource(
																	midlet.res,
																	midlet.bid[btnselect][itemselect1]);
												} catch (Exception e) {
												}
												break;
											}
										}

										break;
									}
									break;
								case 6:
									switch (slp) {
									case 1: // 向右移
										if (slbtnst == 0 && selectWay1 == 0) {
											slbtnst = 6;
										}
										break;
									case 2:
										if (slbtnst == 0 && selectWay1 == 0) {

											selectWay1 = 1;
											selectCount1 = 0;

											tempitemselect1 = itemselect1;
											// Previous item: from 0 it wraps to itmen[btnselect],
											// for example 14 for the girl's bags.
											itemselect1 = itemselect1 <= 0 ? itemselect1 + itmen[btnselect]
													: itemselect1 - 1;

											switch (levelgame) {
											case 1:
												try {
													imgitem[btnselect][1] = BitmapFactory
															.decodeResource(
																	midlet.res,
																	midlet.gid[btnselect][tempitemselect1]);
													imgitem[btnselect][0] = BitmapFactory
															.decodeResource(
																	midlet.res,
																	midlet.gid[btnselect][itemselect1]);
												} catch (Exception e) {
												}
												break;
											case 2:
												try {
													imgitem[btnselect][1] = BitmapFactory
															.decodeResource(
																	midlet.res,
																	midlet.bid[btnselect][tempitemselect1]);
													imgitem[btnselect][0] = BitmapFactory
															.decodeResource(
																	midlet.res,
																	midlet.bid[btnselect][itemselect1]);

												} catch (Exception e) {
												}
												break;
											}

										}
										break;
									}
									break;
								}
								break;
							}
							break;
						case 4:
							// Menu returns to the main menu through screen 16. Submit builds
							// subdata, so with only the starting hairstyles it reads
							// -1|-1|-1|0|-1|-1|-1|-1|-1|-1|-1|-1|0|-1|-1|-1|-1|-1, and opens the
							// activity's submit dialog.
							if (loadst == 0) {
								if (y >= bbtny) {
									if (x < w / 2) {
										midlet.screen = 16;
										ingame = 0;
									} else {
										subdata = "";
										for (int i = 0; i < 2; i++) {
											switch (i) {
											case 0:
												for (int j = 0; j < gst.length; j++) {
													subdata = subdata + gst[j]
															+ "|";
												}
												break;
											case 1:
												for (int j = 0; j < bst.length; j++) {
													if (j < bst.length - 1) {
														subdata = subdata
																+ bst[j] + "|";
													} else {
														subdata = subdata
																+ bst[j];
													}
												}
												break;
											}
										}
										midlet.showDialog(midlet.DgSubmit);
									}
								}
							}

							break;
						}
						break;
					}
					// Every touch-up ends the gesture: emv and slp return to 0 and the end point
					// becomes the next reference.
					slp = 0;
					emv = 0;

					tempx = (int) x;
					tempy = (int) y;
					break;
				case MotionEvent.ACTION_MOVE: // 触屏移动
					switch (ingame) {
					case 0:
						switch (midlet.screen) {
						case 21:
						case 11113:
							// A vertical drag over 60 px sets 2 (down) or 8 (up); the last
							// threshold crossed wins, and touch-up turns it into a page change.
							if (y - tempy > 60) {
								emv = 2;
							}
							if (tempy - y > 60) {
								emv = 8;
							}
							break;
						case 2300:
							// Horizontal drags count only once the couple is showing.
							if (showst == 1) {
								if (x - tempx > 60) {
									emv = 4;
								}
								if (tempx - x > 60) {
									emv = 6;
								}
							}
							break;
						}
						break;
					case 1:
						switch (levelchange) {
						case 0:
							switch (go) {
							case 1:
								// Here a right drag is 6 and a left drag 4, the reverse of the
								// vote browser, so a left drag moves forward through categories
								// and items.
								if (x - tempx > 60) {
									emv = 6;
								}
								if (tempx - x > 60) {
									emv = 4;
								}
								break;
							}
							break;
						}
						break;
					}
					break;
				}
			}
		}
		return true;
	}

	/**
	 * Saves the canvas state before clipping, so each call needs a matching restoreSetClip or the
	 * clip and the save depth carry into later drawing.
	 */
	public static void setClip(Canvas c, int x, int y, int width, int height) {
		c.save();
		c.clipRect(x, y, x + width, y + height);
	}

	public static void restoreSetClip(Canvas c) {
		c.restore();
	}

	/**
	 * Uses the shared Paint, so it needs onDraw to have created it.
	 */
	public static void doSetColorRgb(int r, int g, int b) {
		paint.setColor(Color.rgb(r, g, b));
	}

	/**
	 * Takes a width and height rather than a right and bottom edge; the FILL style stays set on
	 * the shared Paint after the call.
	 */
	public static void fillRect(Canvas c, int x, int y, int width, int height) {
		paint.setStyle(Paint.Style.FILL);
		c.drawRect(x, y, x + width, y + height, paint);
	}

	/**
	 * Outline counterpart of fillRect; the STROKE style also stays set after the call.
	 */
	public static void drawRect(Canvas c, int x, int y, int width, int height) {
		paint.setStyle(Paint.Style.STROKE);
		c.drawRect(x, y, x + width, y + height, paint);
	}

	/**
	 * vertical is TOP, VCENTER or BOTTOM, and horizontal is LEFT, HCENTER or RIGHT. Any other pair
	 * draws nothing.
	 */
	void drawBitmap(Canvas g, Bitmap bm, int x, int y, int vertical, int horizontal) {
		// The anchor is subtracted from the given point: a 100 px wide bitmap drawn HCENTER at x
		// 240 starts at 190.
		switch (vertical) {
		case TOP:
			switch (horizontal) {
			case LEFT:
				g.drawBitmap(bm, x, y, paint);
				break;// left
			case HCENTER:
				g.drawBitmap(bm, x - bm.getWidth() / 2, y, paint);
				break;// hor-center
			case RIGHT:
				g.drawBitmap(bm, x - bm.getWidth(), y, paint);
				break;// right
			}
			break;
		case VCENTER:
			switch (horizontal) {
			case LEFT:
				g.drawBitmap(bm, x, y - bm.getHeight() / 2, paint);
				break;// left
			case HCENTER:
				g.drawBitmap(bm, x - bm.getWidth() / 2, y - bm.getHeight() / 2,
						paint);
				break;// hor-center
			case RIGHT:
				g.drawBitmap(bm, x - bm.getWidth(), y - bm.getHeight() / 2,
						paint);
				break;// right
			}
			break;
		case BOTTOM:
			switch (horizontal) {
			case LEFT:
				g.drawBitmap(bm, x, y - bm.getHeight(), paint);
				break;// left
			case HCENTER:
				g.drawBitmap(bm, x - bm.getWidth() / 2, y - bm.getHeight(),
						paint);
				break;// hor-center
			case RIGHT:
				g.drawBitmap(bm, x - bm.getWidth(), y - bm.getHeight(), paint);
				break;// right
			}
			break;
		}
	}

	/**
	 * Network requests run on a new thread per call. Results reach the screen only through the
	 * shared fields and midlet.screen, which the next redraw picks up.
	 */
	void doGetDesgins(int kind) {
		GetDesgins task = new GetDesgins(kind);
		new Thread(task).start();
	}

	/**
	 * Maps request kinds 0 to 5 to doUrl0 to doUrl5 and runs one on the worker thread. The doUrl
	 * methods catch their own errors, so this fallback covers only what escapes them: kinds below
	 * 5 then fall back to a failed list on screen 230, and every kind clears loadst so touches
	 * work again.
	 */
	class GetDesgins implements Runnable {
		private int kind;

		public GetDesgins(int kind) {
			this.kind = kind;
		}

		public void run() {
			sendGetRequest();
		}

		public void sendGetRequest() {
			try {
				switch (kind) {
				case 0:
					doUrl0();
					break;
				case 1:
					doUrl1();
					break;
				case 2:
					doUrl2();
					break;
				case 3:
					doUrl3();
					break;
				case 4:
					doUrl4();
					break;
				case 5:
					doUrl5();
					break;
				}
			} catch (Exception e) {
				if (kind < 5) {
					ctotal = -1;
					votest = 0;
					midlet.screen = 230;
				}
				loadst = 0;
			}
		}
	}

	/**
	 * Fetches list 0 with 30 s connect and read timeouts, following redirects. A 200 reply goes
	 * through getdata; any other status or any exception, parse failures included, leaves ctotal
	 * at -1. Either way screen 230 is set and loadst cleared, and the client is shut down in
	 * finally.
	 */
	public void doUrl0() {
		loadst = 1;
		try {
			// Parameters
			httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
			HttpConnectionParams.setSoTimeout(httpParameters, 30000);
			HttpClientParams.setRedirecting(httpParameters, true);
			httpClient = new DefaultHttpClient(httpParameters);
			httpGet = new HttpGet(
					"http://zentari.example/PerfectCouple2/record.aspx?t=0");

			HttpResponse httpResponse = httpClient.execute(httpGet);
			strr = "";
			int stat = httpResponse.getStatusLine().getStatusCode();
			if (stat == 200) {
				strr = EntityUtils.toString(httpResponse.getEntity());
				getdata();
				midlet.screen = 230;
				loadst = 0;
			} else {
				ctotal = -1;
				midlet.screen = 230;
				loadst = 0;
			}
		} catch (Exception e) {
			ctotal = -1;
			midlet.screen = 230;
			loadst = 0;
			e.printStackTrace();
		} finally {
			try {
				httpClient.getConnectionManager().shutdown();
				System.gc();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Same flow as doUrl0 for list 1.
	 */
	public void doUrl1() {
		loadst = 1;
		try {

			// Parameters
			httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
			HttpConnectionParams.setSoTimeout(httpParameters, 30000);
			HttpClientParams.setRedirecting(httpParameters, true);
			httpClient = new DefaultHttpClient(httpParameters);
			httpGet = new HttpGet(
					"http://zentari.example/PerfectCouple2/record.aspx?t=1");

			HttpResponse httpResponse = httpClient.execute(httpGet);
			strr = "";
			int stat = httpResponse.getStatusLine().getStatusCode();
			if (stat == 200) {
				strr = EntityUtils.toString(httpResponse.getEntity());
				getdata();
				midlet.screen = 230;
				loadst = 0;
			} else {
				ctotal = -1;
				midlet.screen = 230;
				loadst = 0;
			}
		} catch (Exception e) {
			ctotal = -1;
			midlet.screen = 230;
			loadst = 0;
			e.printStackTrace();
		} finally {
			try {
				httpClient.getConnectionManager().shutdown();
				System.gc();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Asks for the designs saved under the player's name and email, both URL-encoded; handling
	 * matches doUrl0.
	 */
	public void doUrl2() {
		loadst = 1;

		try {
			// Parameters
			httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
			HttpConnectionParams.setSoTimeout(httpParameters, 30000);
			HttpClientParams.setRedirecting(httpParameters, true);
			httpClient = new DefaultHttpClient(httpParameters);
			httpGet = new HttpGet(
					"http://zentari.example/PerfectCouple2/myrecord.aspx?name="
							+ URLEncoder.encode(midlet.strname) + "&email="
							+ URLEncoder.encode(midlet.stremail));

			HttpResponse httpResponse = httpClient.execute(httpGet);
			strr = "";
			int stat = httpResponse.getStatusLine().getStatusCode();
			if (stat == 200) {
				strr = EntityUtils.toString(httpResponse.getEntity());
				getdata();
				midlet.screen = 230;
				loadst = 0;
			} else {
				ctotal = -1;
				midlet.screen = 230;
				loadst = 0;
			}
		} catch (Exception e) {
			ctotal = -1;
			midlet.screen = 230;
			loadst = 0;
			e.printStackTrace();
		} finally {
			try {
				httpClient.getConnectionManager().shutdown();
				System.gc();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Sends rating vrate for design did. The reply body must be a bare integer, which becomes the
	 * shown design's stored rating. Success or failure, the picker closes and loadst clears; the
	 * screen code is left alone, so the browser stays.
	 */
	public void doUrl3() {
		loadst = 1;

		try {

			// Parameters
			httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
			HttpConnectionParams.setSoTimeout(httpParameters, 30000);
			HttpClientParams.setRedirecting(httpParameters, true);
			httpClient = new DefaultHttpClient(httpParameters);
			httpGet = new HttpGet("http://zentari.example/PerfectCouple2/rate.aspx?id="
					+ did + "&rate=" + vrate);
			HttpResponse httpResponse = httpClient.execute(httpGet);
			strr = "";
			int stat = httpResponse.getStatusLine().getStatusCode();
			if (stat == 200) {
				strr = EntityUtils.toString(httpResponse.getEntity());
				// A non-numeric body throws here and takes the same path as a failed request.
				drate = Integer.parseInt(strr);
				rates[cselect] = drate;
				votest = 0;
				loadst = 0;
			} else {
				loadst = 0;
				votest = 0;
			}
		} catch (Exception e) {
			loadst = 0;
			votest = 0;
			e.printStackTrace();
		} finally {
			try {
				httpClient.getConnectionManager().shutdown();
				System.gc();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Searches by searchname, which is replaced by its encoded form before use; results go through
	 * getdata like the lists.
	 */
	public void doUrl4() {
		loadst = 1;
		try {
			// Parameters
			httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
			HttpConnectionParams.setSoTimeout(httpParameters, 30000);
			HttpClientParams.setRedirecting(httpParameters, true);
			httpClient = new DefaultHttpClient(httpParameters);
			searchname = URLEncoder.encode(searchname);
			httpGet = new HttpGet(
					"http://zentari.example/PerfectCouple2/search.aspx?name="
							+ searchname);

			HttpResponse httpResponse = httpClient.execute(httpGet);
			strr = "";
			int stat = httpResponse.getStatusLine().getStatusCode();
			if (stat == 200) {
				strr = EntityUtils.toString(httpResponse.getEntity());
				getdata();
				midlet.screen = 230;
				loadst = 0;
			} else {
				ctotal = -1;
				midlet.screen = 230;
				loadst = 0;
			}
		} catch (Exception e) {
			ctotal = -1;
			midlet.screen = 230;
			loadst = 0;
			e.printStackTrace();
		} finally {
			try {
				httpClient.getConnectionManager().shutdown();
				System.gc();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Submits subdata with the encoded name and email and the star count stari. On 200 it returns
	 * to the main menu through screen 16; otherwise only loadst clears, so the result screen shows
	 * its buttons again.
	 */
	public void doUrl5() {
		loadst = 1;
		try {
			// Parameters
			httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
			HttpConnectionParams.setSoTimeout(httpParameters, 30000);
			HttpClientParams.setRedirecting(httpParameters, true);
			httpClient = new DefaultHttpClient(httpParameters);

			// subdata is rebuilt from gst and bst on every Submit tap before it is encoded here.
			subdata = URLEncoder.encode(subdata);

			String name = URLEncoder.encode(midlet.strname);
			String email = URLEncoder.encode(midlet.stremail);
			String tpa = "http://zentari.example/PerfectCouple2/sub.aspx"
					+ "?name=" + name + "&email=" + email + "&rate=" + stari
					+ "&d=" + subdata;

			httpGet = new HttpGet(tpa);

			HttpResponse httpResponse = httpClient.execute(httpGet);
			strr = "";
			int stat = httpResponse.getStatusLine().getStatusCode();
			if (stat == 200) {
				strr = EntityUtils.toString(httpResponse.getEntity());
				midlet.screen = 16;
				loadst = 0;
				ingame = 0;
			} else {
				loadst = 0;
			}
		} catch (Exception e) {
			loadst = 0;
			e.printStackTrace();
		} finally {
			try {
				httpClient.getConnectionManager().shutdown();
				System.gc();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Parses strr into the design arrays: midlet.format2 splits it into records, format3 a record
	 * into id, name, rating and design, and format the design into 18 indices, nine girl then nine
	 * boy. An empty body gives ctotal 0. An index too large for its offset table or resource list
	 * throws, as does a non-numeric field, so the calling request treats the whole reply as
	 * failed.
	 */
	void getdata() {
		ctotal = 0;
		if (strr.length() == 0) {
			ctotal = 0;
		} else {
			tpstr1 = midlet.format2(strr);
			ctotal = tpstr1.length;
			ids = new String[ctotal];
			names = new String[ctotal];
			rates = new int[ctotal];
			ingst = new int[ctotal][9];
			inbst = new int[ctotal][9];

		}
		// goff and boff list the offset tables in category order, so each index is checked against
		// the table drawgirl or drawboy will read it from.
		int[][] goff = { gbagsx, gdressx, gglassesx, ghairstylesx, ghatsx,
				gpantsx, gshoesx, gskirtsx, gtopsx };
		int[][] boff = { bbagsx, bbeltsx, bglassesx, bhairstylesx, bhatsx,
				bpantsx, bshirtsx, bshoesx, btshirtsx };
		for (int i = 0; i < ctotal; i++) {
			tpstr2 = midlet.format3(tpstr1[i]);
			ids[i] = tpstr2[0];
			names[i] = tpstr2[1];
			rates[i] = Integer.parseInt(tpstr2[2]);
			tpstr3 = midlet.format(tpstr2[3]);
			for (int j = 0; j < 9; j++) {
				ingst[i][j] = Integer.parseInt(tpstr3[j]);
				inbst[i][j] = Integer.parseInt(tpstr3[j + 9]);
				// Negative indices pass because -1 means an empty category; only the upper bound
				// is checked.
				if (ingst[i][j] >= goff[j].length
						|| ingst[i][j] >= midlet.gid[j].length
						|| inbst[i][j] >= boff[j].length
						|| inbst[i][j] >= midlet.bid[j].length) {
					throw new IllegalArgumentException("Invalid design item");
				}
			}
		}
	}

	/**
	 * Switches the browser to design cselect: hides the couple for a few frames, copies id, rating
	 * and name, and decodes the bitmap of every worn item. Categories at -1 keep whatever bitmap
	 * the slot held, which drawgirl and drawboy never draw for a -1 index. A decode failure sets
	 * screen 2301 and stops.
	 */
	void newsingle() {

		showst = 0;
		showstt = 0;
		if (ctotal > 0) {
			did = ids[cselect];
			drate = rates[cselect];
			dname = names[cselect];
			for (int j = 0; j < 9; j++) {
				try {

					if (ingst[cselect][j] >= 0) {
						imggshow[j] = BitmapFactory.decodeResource(midlet.res,
								midlet.gid[j][ingst[cselect][j]]);
					}
					if (inbst[cselect][j] >= 0) {
						imgbshow[j] = BitmapFactory.decodeResource(midlet.res,
								midlet.bid[j][inbst[cselect][j]]);
					}

				} catch (Exception e) {
					e.printStackTrace();
					midlet.screen = 2301;
					return;
				}
			}
		}
	}

	public void drawstr(Canvas g, String[] str1, int x, int y, int l,
			int lanespace) {
		if (str1.length % l == 0) {
			strPages = str1.length / l;
		} else {
			strPages = str1.length / l + 1;
		}

		if (page < 1) {
			page = 1;
		}
		if (page > strPages) {
			page = strPages;
		}
		for (int i = page * l - l; i < page * l; i++) {
			g.drawText(str1[i], x, (i - (page * l) + l) * lanespace + y, paint);
			// Setting i to 100 ends the loop after the last string, so a short final page never
			// reads past the array.
			if (i == str1.length - 1) {
				i = 100;
			}
		}

		// The first of several pages shows only the down arrow, the last only the up arrow, a
		// middle page both, and a single page none.
		if (page == 1 && strPages != 1) {
			drawBitmap(g, ard, w / 2, h - bottomh - 1, BOTTOM, HCENTER);
		} else if (page == strPages && strPages != 1) {
			drawBitmap(g, aru, w / 2, h - bottomh - 1 - 1 - ard.getHeight(),
					BOTTOM, HCENTER);
		} else {
			if (strPages > 1) {
				drawBitmap(g, aru, w / 2, h - bottomh - 1 - 1 - ard.getHeight(),
						BOTTOM, HCENTER);
				drawBitmap(g, ard, w / 2, h - bottomh - 1, BOTTOM, HCENTER);
			}
		}

	}

	/**
	 * Field initializers run before the constructor body, so this timer exists when the
	 * constructor schedules RepaintTask on it.
	 */
	Timer timer = new Timer();

	/** The repaint timer stops when the view leaves its window, with the Activity. */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		timer.cancel();
	}

	/**
	 * Runs on the timer's thread, so it calls postInvalidate, which queues onDraw on the UI thread
	 * instead of drawing here.
	 */
	public class RepaintTask extends TimerTask {

		public void run() {
			postInvalidate();
		}
	}

}
