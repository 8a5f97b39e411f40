/*
 * Runs the whole game as one custom Android View: the loading and menu screens, a dress-up round
 * for a girl figure and then a boy figure, a scoring scene, and browsing and voting on designs
 * fetched from a web service. Drawing is a state machine keyed on midlet.screen while ingame is 0
 * and on levelchange while ingame is 1. A Timer asks for a redraw every 60 ms, and each onDraw
 * pass both draws and advances counters; several states load bitmaps and jump to the next state
 * within a single frame. onTouchEvent stores the down point, turns a drag of more than 60 px into
 * the swipe code emv, and acts on release. Network calls run on their own thread through
 * GetDesgins, fill the shared design arrays, then set midlet.screen so the next frame shows the
 * result.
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

public class IntroView480 extends View{
	/**
	 * Static, so every instance shares one Paint, created lazily in onDraw. The static helpers
	 * doSetColorRgb, fillRect and drawRect write its colour and style, so they must not run before
	 * the first onDraw, and each text or shape call uses whatever colour was set last.
	 */
	public static Paint paint = null;
	int fontsize=20;//ゲーム用フォントのサイズ
	/**
	 * Anchor codes for drawBitmap. TOP, VCENTER and BOTTOM go in its vertical argument and LEFT,
	 * HCENTER and RIGHT in its horizontal one; any other pairing matches no case and draws
	 * nothing.
	 */
	public static final int TOP = 1;//上
	public static final int VCENTER = 2;//中
	public static final int BOTTOM = 3;//下
	public static final int LEFT = 4;//左
	public static final int HCENTER = 5;//中
	public static final int RIGHT = 6;//右
	
	/**
	 * Padding around the text of a drawBtn button. With fontsize 20 a button is 2*10+20 = 40 px
	 * tall, which is why bbtny sits 40 px above h.
	 */
	int btnsp=10;

	/**
	 * Main-menu art. menuhide drops these and menushow reloads all but sound; menubtn's height
	 * also sets the text baseline and the touch rectangle of each menu row.
	 */
	Bitmap menubg,	menubtn,		menubtn0,		sound;
	Bitmap bselect,	ar,		al,		aru,		ard;
	
	Bitmap loading;
	
	Bitmap gbg1;
	Bitmap gbg2;
	Bitmap gamebg;
	Bitmap shadow;
	
	/**
	 * Nine category buttons for the current figure, in slot order. drawSLBtns uses btn only for
	 * the centre button when selected is nonzero and btn1 for every other button.
	 */
	Bitmap[] btn;
	Bitmap[] btn1;
	/**
	 * One decoded item bitmap per outfit slot, indexed like gst and bst. drawgirl and drawboy read
	 * an entry only when that slot's index is 0 or more, so stale bitmaps in empty slots are never
	 * drawn.
	 */
	Bitmap[] imggshow;
	Bitmap[] imgbshow;
	/**
	 * imgitem[slot][0] is the item shown at rest and the incoming item during a slide; [1] holds
	 * the outgoing item during a slide. The dressing screen also draws [0] of a partner category
	 * as a preview in the other box.
	 */
	Bitmap[][] imgitem;
	
	Bitmap instbg1,	instbg2,		gbg1a;
	Bitmap mask,arr,arl;
	Bitmap[] fl;
	Bitmap endbgtxt,lite;
	Bitmap[] endn,star;
	
	Bitmap imgintro;
	Paint.FontMetrics fm;
	boolean checkPause;
	/** java.util.Randomオブジェクト */
	Random mRandom = new Random();
	
	// 0 load || 1 game
	int ingame,count;
	/**
	 * One-based text page for drawstr. Swipes change it without limits, and drawstr clamps it into
	 * 1..strPages each time it draws.
	 */
	public int page;
	int quitt;
	
	// 1 girl, 2 boy
	int levelgame;
	
	/**
	 * levelchange is the in-game sub-state (20 load, 0 dressing, 200 score setup, 2 spotlight, 3
	 * count-up, 4 result). emv is the swipe code (0 none, 2 drag down, 8 drag up, 4 and 6
	 * horizontal, whose meaning is mirrored between screens). selectWay1 is 0 at rest or 1 and 2
	 * while an item slides, and selectCount1 runs 0..spacew. slbtnst is 0, or 4 and 6 while the
	 * category strip slides by slbtnmv px per frame. gc is a frame counter cycling 1..100, and
	 * loadst is 1 while a network call is running.
	 */
	int flasht,
	levelchange,menuSelectIndex,menu2SelectIndex,tmpmenuSelectIndex,
	strPages,selectWay1,selectCount1,selected,
	btnselect,itemselect1,tempx,tempy,slbtnslt,
	tempitemselect1,
	showscore,showscorest,showtime,showscorec,
	slbtnx,slbtnst,loadst,
	emv,slbtnmv=23,
	dselect,
	score,dscore,totalstar,
	ascore=20,
	slp,
	stari,go,gc,
	itime,gover,
	litest,litet,start,
	gametime,gamemode,time;
	/**
	 * cselect indexes the downloaded designs; ctotal is their count, or -1 after a failed fetch.
	 * flashtime cycles 0..2 to blink arrows. drate is the rating shown, vrate the vote being
	 * picked (1..10), and votest is 1 in vote mode. showst and showstt hold each design back for a
	 * few frames.
	 */
	public int cselect,ctotal,flashtime,drate,vrate,votest,showst,showstt;
	
	/**
	 * The array is final but its entries are replaced at run time: menu[0] toggles between "Start
	 * Game" and "Continue", and menu[2] between "Sound On" and "Sound Off". The release handler
	 * compares these exact strings, so any new text must match them there as well.
	 */
	final String[] menu = {"Start Game","Instructions","Sound On","View Designs","About Nimbus Games","Exit"};
	final String[] tmpmenu = {"Continue","New Game","Main Menu","Exit"};
	/**
	 * Rows 0-2 are passed as the request kind to doGetDesgins; row 3 opens the search dialog
	 * instead.
	 */
	final String[] menu2 = {"Popular Designs","Latest Designs","My Designs","Search"};
	/**
	 * Parallel arrays of length ctotal, rebuilt by getdata from each response. ingst and inbst
	 * hold nine slot indexes per design.
	 */
	String[] ids;
	String[] names;
	int[] rates;
	int[][] ingst;
	int[][] inbst;
	/**
	 * The Submit press fills this with the 18 slot indexes joined by '|', and doUrl5 URL-encodes
	 * it in place before sending.
	 */
	String subdata;
	String did;
	String dname;
	/**
	 * Query text for doUrl4, which overwrites the field with its URL-encoded form.
	 */
	String searchname = "";
	
	/**
	 * Ten star cells stacked upward from stary in steps of starh: the bottom cell's top is at y
	 * 360 and the tenth at 360-9*36 = 36. Drawing and vote hit-testing both use this grid.
	 */
	int starbgy=30,starh=36,starx=275,stary=360;
	/**
	 * Positions of the up and down hint arrows drawn in vote mode.
	 */
	int arx=285,aruy=11,ardy=410;
	/**
	 * Menu row i starts at menuy+menuh*i, so row 0 sits at y 175 and row 5 at 425. The touch
	 * handler tests the same rectangles.
	 */
	int menuy=175,menuh=50;
	int titley=175;
	/**
	 * Gap kept under the last line of bottom text and arrows, measured up from h.
	 */
	int bottomh=20,bottomw=5;
	
	/**
	 * drawstr shows this 8 lines per page, so the 16 lines make 2 pages.
	 */
	final String[] instext={"Dress up the 'Star Couple'",
							"with the latest fashion",
							"trends this season and set",
							"the fashion world ablaze",
							"with your creations. With",
							"millions of combinations",
							"to choose from and a",
							"'People's Choice' section",
							"that allows non fashionista's",
							"to vote for your designs,",
							"'Star Couple' throws you",
							"and your creations into",
							"the limelight. So rise up",
							"to the challenge and let",
							"the fashion designer in",
							"you come to the fore."};
	final String[] abouttext={"Did you know that Fugu",
							"is a fatal delicacy?",
							"Now experience the",
							"same heart pounding",
							"but yet deliciously",
							"prepared menu of games",
							"@ www.nimbusgames.example.",
							"What are you waiting",
							"for? Get Hooked!"};
	
	private String strr;
	private String urlstr;
	/**
	 * Highest valid item index for each slot of the figure being dressed, copied from itmen1 or
	 * itmen2 when a round loads. Item browsing wraps between 0 and this value.
	 */
	int[] itmen=new int[9];
	/**
	 * Category labels indexed [levelgame-1][slot], in the same slot order as gst and bst, so
	 * levelgame must be 1 or 2 when drawSLBtns draws a label.
	 */
	final String[][] strbtn={{"Bags","Dress","Glasses","Hairstyles","Hats","Pants","Shoes","Skirts","Tops"},
	{"Bags","Belts","Glasses","Hairstyles","Hats","Pants","Shirts","Shoes","Tshirts"}};
	/**
	 * Last item index per girl slot; each coordinate array has one more entry (gbagsx has 15 =
	 * 14+1). Also feeds the score divisor and getdata's range check.
	 */
	final int[] itmen1={14,44,2,29,9,34,44,22,59};
	final int[] itmen2={3,4,6,29,7,44,40,44,52};

	// data for both girl and boy
	//*** pick position ***/
	final int boxx=173,boxy=136,boxw=125,boxh=107,spaceh=123,spacew=144
	,spacemw=20;
	
	//*** girl item ***/
	final int[] gbagsx={60,69,62,62,60,63,59,66,59,60,67,57,65,59,62};
	final int[] gbagsy={113,96,104,104,113,113,105,105,113,87,104,113,105,113,88};
	final int[] gdressx={39,41,31,42,41,40,41,40,41,36,33,35,41,34,19,39,41,41,38,36,41,34,39,35,28,
			37,39,41,41,41,42,41,31,41,40,37,38,33,37,37,41,40,27,35,37};
	final int[] gdressy={87,87,86,86,85,86,85,86,86,83,92,87,84,86,87,88,86,86,87,85,87,86,86,85,85,
			85,94,86,86,85,86,86,87,85,88,86,85,84,85,92,92,93,85,82,91};
	final int[] gglassesx={47,47,47};
	final int[] gglassesy={68,67,67};
	final int[] ghairstylesx={43,45,42,39,43,47,45,47,46,46,44,47,42,39,47,46,31,47,48,47,46,43,44,
			46,47,47,47,48,47,44};
	final int[] ghairstylesy={50,49,51,52,50,52,49,52,47,51,50,54,52,54,53,50,51,53,53,52,53,53,54,
			53,54,53,53,53,52,53};
	final int[] ghatsx={44,39,43,41,43,45,44,42,42,42};
	final int[] ghatsy={43,50,52,48,51,53,53,45,47,52};
	final int[] gpantsx={41,41,41,41,41,41,41,41,41,41,41,42,42,41,41,41,41,41,41,42,40,41,41,41,41,
			41,41,41,41,41,41,41,41,41,41};
	final int[] gpantsy={113,113,113,113,113,113,111,111,88,111,109,111,137,110,111,113,108,111,112,113,
			112,110,111,112,110,110,111,111,111,110,112,112,110,110,123};
	final int[] gshoesx={50,51,45,46,46,46,50,45,50,50,49,50,50,48,50,50,50,45,50,50,50,50,50,50,50,
			50,50,50,50,50,50,50,50,50,50,50,50,50,50,50,51,51,50,50,50};
	final int[] gshoesy={179,179,152,154,157,155,171,153,177,178,168,181,183,177,181,177,178,151,183,175,
			177,177,185,186,185,184,182,184,183,179,179,183,186,179,185,177,185,175,184,185,188,
			176,180,183,176};
	final int[] gskirtsx={39,35,38,41,37,40,40,38,41,41,39,41,37,35,39,41,36,38,41,29,41,32,39};
	final int[] gskirtsy={112,109,110,111,111,111,111,109,111,109,111,111,113,110,112,111,111,108,109,
			110,110,109,110};
	final int[] gtopsx={43,43,37,45,45,46,42,43,47,48,47,41,44,46,44,45,39,46,43,43,40,40,43,48,43,
			40,48,45,45,42,48,39,44,41,40,46,44,48,48,48,45,44,44,44,44,45,41,40,45,41,47,45,
			43,45,44,46,41,47,44,42};
	final int[] gtopsy={86,83,82,84,85,87,80,85,82,92,84,87,83,87,85,85,85,86,87,89,86,82,83,86,87,
			83,87,85,83,86,89,86,85,86,93,85,84,86,85,87,85,83,86,86,85,87,86,87,87,89,93,84,
			86,86,85,86,86,86,87,87};
	
	//**** boy item  ***/
	final int[] bbagsx={15,7,6,6};
	final int[] bbagsy={77,78,77,77};
	final int[] bbeltsx={14,15,16,14,13};
	final int[] bbeltsy={114,113,106,113,113};
	final int[] bglassesx={13,15,15,14,14,14,15};
	final int[] bglassesy={57,57,57,56,56,57,56};
	final int[] bhairstylesx={10,12,10,12,11,11,13,13,12,9,11,10,11,12,12,12,10,10,10,11,12,9,
			11,10,8,13,11,12,12,13};
	final int[] bhairstylesy={32,36,38,42,40,40,40,42,39,35,39,38,40,40,41,41,39,39,40,39,39,40,
			40,38,38,39,41,41,41,42};
	final int[] bhatsx={7,3,8,9,13,14,8,8};
	final int[] bhatsy={45,35,31,29,38,41,39,42};
	final int[] bpantsx={13,11,12,12,11,9,10,7,13,8,13,13,9,11,7,12,12,11,13,9,12,12,14,13,
			13,13,13,13,12,12,8,12,13,12,11,13,10,13,12,8,12,12,12,13,12};
	final int[] bpantsy={109,109,109,109,112,112,113,115,112,112,112,111,113,112,113,109,108,107,
			111,113,112,112,111,107,108,110,109,110,112,112,112,110,112,112,114,112,111,113,111,
			112,112,107,113,111,112};
	final int[] bshirtsx={4,4,5,3,5,4,4,4,4,5,5,4,4,4,3,6,4,4,3,5,5,5,4,4,3,5,5,4,6,4,
			5,4,4,5,5,4,5,3,3,4,4};
	final int[] bshirtsy={77,77,77,77,74,77,75,75,76,71,76,71,74,75,73,77,77,77,75,75,74,75,78,
			77,77,74,76,77,75,74,76,73,70,75,77,77,74,72,74,73,72};
	final int[] bshoesx={14,14,14,14,14,14,14,14,13,13,14,15,14,14,14,12,14,14,14,14,14,14,14,
			14,14,14,14,13,13,14,13,13,14,14,14,14,14,14,14,14,14,14,12,14,14};
	final int[] bshoesy={181,181,181,181,175,180,184,184,180,180,162,165,166,153,169,181,181,181,
			181,175,182,181,179,182,179,179,187,184,183,180,180,180,180,183,176,179,181,181,175,
			176,180,159,170,165,166};
	
	final int[] btshirtsx={7,7,7,6,5,10,8,8,14,13,5,6,14,7,8,12,7,14,6,15,6,7,14,8,13,12,8,
			14,8,14,10,14,7,4,12,8,7,7,7,8,8,9,8,13,8,14,11,8,14,7,8,13,13};
	final int[] btshirtsy={77,77,77,75,75,77,77,74,76,77,76,74,78,76,77,78,74,77,74,78,75,74,
			77,77,78,71,76,78,77,78,77,78,76,78,78,75,75,77,77,74,77,68,75,77,77,77,75,77,
			77,77,77,78,77};
	
	/**
	 * Item index worn in each slot, or -1 when empty. Slot 3 (hair) starts at item 0, and case 20
	 * restores this same start for each new round.
	 */
	int[] gst={-1,-1,-1,0,-1,-1,-1,-1,-1};
	//bags,dress,glasses,hairstyles,hats,pants,shoes,skirts,tops
	int[] bst={-1,-1,-1,0,-1,-1,-1,-1,-1};
	//bags,belts,glasses,hairstyles,hats,pants,shirts,shoes,tshirts
	
	final int flxb[]={100,100,-2,16,66,-16,353,387,423,444,439};
	final int flyb[]={320,379,346,392,419,429,343,329,300,322,387};
	final int flx[]={100,100,-2,16,66,-16,353,387,423,444,439};
	final int fly[]={320,379,346,392,419,429,343,329,300,322,387};
	int flt[]=new int[11];
	int flst[]=new int[11];
	
	/**
	 * Copied once from midlet at construction, so the layout assumes the view size does not
	 * change.
	 */
	int w,h;
 	/**
 	 * Top of the bottom button row. Touches with y at or below this line are treated as button
 	 * presses.
 	 */
 	int bbtny;
 	final DalleVik midlet;
 	
	public IntroView480(Context context,DalleVik midlet) {
		super(context);
		this.midlet = midlet;
		w = midlet.w;
		h = midlet.h;
		try {
			// Decodes only what the first screens need; aru and ard are also used by drawstr and
			// the vote screen, so they are kept for the life of the view.
			aru = BitmapFactory.decodeResource(midlet.res, R.drawable.aru);
			ard = BitmapFactory.decodeResource(midlet.res, R.drawable.ard);
			loading = BitmapFactory.decodeResource(midlet.res, R.drawable.loading);
			imgintro = BitmapFactory.decodeResource(midlet.res, R.drawable.intro);
			sound = BitmapFactory.decodeResource(midlet.res, R.drawable.sound);
			bbtny = h-fontsize-(btnsp*2);
			// girl
			for(int i = 0;i<gbagsx.length;i++){
				gbagsx[i] = (gbagsx[i]-37)*71/43;
				gbagsy[i] = (gbagsy[i]-54)*71/43;
			}
			for(int i = 0;i<gdressx.length;i++){
				gdressx[i] = (gdressx[i]-37)*71/43;
				gdressy[i] = (gdressy[i]-54)*71/43;
			}
			for(int i = 0;i<gglassesx.length;i++){
				gglassesx[i] = (gglassesx[i]-37)*71/43;
				gglassesy[i] = (gglassesy[i]-54)*71/43;
			}
			for(int i = 0;i<ghairstylesx.length;i++){
				ghairstylesx[i] = (ghairstylesx[i]-37)*71/43;
				ghairstylesy[i] = (ghairstylesy[i]-54)*71/43;
			}
			for(int i = 0;i<ghatsx.length;i++){
				ghatsx[i] = (ghatsx[i]-37)*71/43;
				ghatsy[i] = (ghatsy[i]-54)*71/43;
			}
			for(int i = 0;i<gpantsx.length;i++){
				gpantsx[i] = (gpantsx[i]-37)*71/43;
				gpantsy[i] = (gpantsy[i]-54)*71/43;
			}
			for(int i = 0;i<gshoesx.length;i++){
				gshoesx[i] = (gshoesx[i]-37)*71/43;
				gshoesy[i] = (gshoesy[i]-54)*71/43;
			}
			for(int i = 0;i<gskirtsx.length;i++){
				gskirtsx[i] = (gskirtsx[i]-37)*71/43;
				gskirtsy[i] = (gskirtsy[i]-54)*71/43;
			}
			for(int i = 0;i<gtopsx.length;i++){
				gtopsx[i] = (gtopsx[i]-37)*71/43;
				gtopsy[i] = (gtopsy[i]-54)*71/43;
			}
			// boy
			for(int i = 0;i<bbagsx.length;i++){
				bbagsx[i] = (bbagsx[i]-5)*70/43;
				bbagsy[i] = (bbagsy[i]-42)*70/43;
			}
			for(int i = 0;i<bbeltsx.length;i++){
				bbeltsx[i] = (bbeltsx[i]-5)*70/43;
				bbeltsy[i] = (bbeltsy[i]-42)*70/43;
			}
			for(int i = 0;i<bglassesx.length;i++){
				bglassesx[i] = (bglassesx[i]-5)*70/43;
				bglassesy[i] = (bglassesy[i]-42)*70/43;
			}
			for(int i = 0;i<bhairstylesx.length;i++){
				bhairstylesx[i] = (bhairstylesx[i]-5)*70/43;
				bhairstylesy[i] = (bhairstylesy[i]-42)*70/43;
			}
			for(int i = 0;i<bhatsx.length;i++){
				bhatsx[i] = (bhatsx[i]-5)*70/43;
				bhatsy[i] = (bhatsy[i]-42)*70/43;
			}
			for(int i = 0;i<bpantsx.length;i++){
				bpantsx[i] = (bpantsx[i]-5)*70/43;
				bpantsy[i] = (bpantsy[i]-42)*70/43;
			}
			for(int i = 0;i<bshirtsx.length;i++){
				bshirtsx[i] = (bshirtsx[i]-5)*70/43;
				bshirtsy[i] = (bshirtsy[i]-42)*70/43;
			}
			for(int i = 0;i<bshoesx.length;i++){
				bshoesx[i] = (bshoesx[i]-5)*70/43;
				bshoesy[i] = (bshoesy[i]-42)*70/43;
			}
			for(int i = 0;i<btshirtsx.length;i++){
				btshirtsx[i] = (btshirtsx[i]-5)*70/43;
				btshirtsy[i] = (btshirtsy[i]-42)*70/43;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		setFocusable(true);
		// First repaint after 60 ms, then every 60 ms, from the timer thread; each onDraw pass
		// both draws and steps the animations.
		timer.schedule( new RepaintTask(), 60, 60 );
	}
	
	/**
	 * Builds the shared Paint on the first draw of any instance, with the asset typeface and the
	 * game font size, then hands off to paint.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (paint==null) {
			paint = new Paint();
			paint.setTypeface(Typeface.createFromAsset(
			DalleVik.manager, "olvr55w.ttf"));
			paint.setAntiAlias(true);
			paint.setTextSize(fontsize);
			fm = paint.getFontMetrics();
			setLongClickable(true);
		}
		paint(canvas);
	}
	
	/**
	 * Drops menu and intro bitmap references and asks for a collection so their memory can be
	 * reused before the game art is decoded.
	 */
	public void menuhide(){
		loading =null ;
		imgintro =null ;		
		menubg =null ;
		menubtn =null ;
		menubtn0 =null ;
		sound =null ;
		System.gc();
	}
	/**
	 * Frees the game bitmaps first and then loads the menu background and both button states. Menu
	 * screens and their touch tests read menubtn's height, so this must run before any of them is
	 * shown.
	 */
	public void menushow(){
		imgstop();		
		try {
			menubg = BitmapFactory.decodeResource(midlet.res, R.drawable.menubg);
			menubtn = BitmapFactory.decodeResource(midlet.res, R.drawable.mbtn);
			menubtn0 = BitmapFactory.decodeResource(midlet.res, R.drawable.mbtn0);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Resumes play from the pause menu. Bitmaps are reloaded only when levelchange is 0
	 * (dressing); for any other sub-state nothing is decoded after menuhide.
	 */
	public void imgcreate()
	{
		menuhide();
		try {
		if (levelchange == 0) {
			// reload the girl and boy's item image bitmap
			imgitem = new Bitmap[9][2];
			gamebg = BitmapFactory.decodeResource(midlet.res, R.drawable.gamebg);
			shadow = BitmapFactory.decodeResource(midlet.res, R.drawable.shadow);
			bselect = BitmapFactory.decodeResource(midlet.res, R.drawable.bselect);
			instbg1 = BitmapFactory.decodeResource(midlet.res, R.drawable.instbg1);
			instbg2 = BitmapFactory.decodeResource(midlet.res, R.drawable.instbg2);
			mask = BitmapFactory.decodeResource(midlet.res, R.drawable.mask);
			al = BitmapFactory.decodeResource(midlet.res,
					R.drawable.al);
			ar = BitmapFactory.decodeResource(midlet.res,
					R.drawable.ar);
			arr = BitmapFactory.decodeResource(midlet.res,
					R.drawable.arr);
			arl = BitmapFactory.decodeResource(midlet.res,
					R.drawable.arl);
			btn=new Bitmap[9];
			btn1=new Bitmap[9];

			imggshow=new Bitmap[9];
			imgbshow=new Bitmap[9];
			// Rebuilds the worn-item bitmaps of both figures from gst and bst, because browsing
			// designs replaces imggshow and imgbshow with fresh arrays.
			for (int j=0;j<gst.length;j++){
				if (gst[j]>=0) {
					imggshow[j] = BitmapFactory.decodeResource(midlet.res, midlet.gid[j][gst[j]]);	
				}
				if (bst[j]>=0) {
					imgbshow[j] = BitmapFactory.decodeResource(midlet.res, midlet.bid[j][bst[j]]);	
				}
			}
			gbg1a = BitmapFactory.decodeResource(midlet.res, R.drawable.gbg1a);
			// levelgame 1 loads the girl's body, buttons and first two items per slot; 2 loads the
			// boy's.
			switch (levelgame) {
				case 1: 
				gbg1 = BitmapFactory.decodeResource(midlet.res, R.drawable.gbg1);
				for (int i = 0;i<btn.length;i++){
					btn[i] = BitmapFactory.decodeResource(midlet.res, midlet.gbtni[i]);
					btn1[i] = BitmapFactory.decodeResource(midlet.res, midlet.gbtn1i[i]);
				}
				for (int i = 0;i<9;i++){
					for(int j = 0;j<2;j++){
						imgitem[i][j] = BitmapFactory.decodeResource(midlet.res, midlet.gid[i][j]);
			        }
				}
				break;
				case 2:	
					gbg2 = BitmapFactory.decodeResource(midlet.res, R.drawable.gbg2);
					for (int i = 0;i<btn.length;i++){
						btn[i] = BitmapFactory.decodeResource(midlet.res, midlet.bbtni[i]);
						btn1[i] = BitmapFactory.decodeResource(midlet.res, midlet.bbtn1i[i]);
					}
				for (int i = 0;i<9;i++){
					for(int j = 0;j<2;j++){
						imgitem[i][j] = BitmapFactory.decodeResource(midlet.res, midlet.bid[i][j]);
			        }
				}
				break;
			}
		}		
		} catch (Exception e) {
			System.out.println("Error in image loading" +e);
		}
		checkPause = false;
	}
    
    /**
     * Drops every game and result bitmap except imggshow and imgbshow, so the outfits worn survive
     * a reload of the other art.
     */
    public void imgstop()
	{
		try {
			btn =null;	
			btn1 =null;	
			arl =null;	
			arr =null;	
			gamebg =null;
			bselect =null;
			instbg1 =null;
			instbg2 =null;			
			mask =null;
			al =null;
			ar =null;
			imgitem =null;
			gbg1a =null;
			
			gbg1 =null;
			gbg2 =null;
			endbgtxt =null;
			endn =null;
			fl =null;
			lite =null;
			star =null;
			shadow =null;
			System.gc();
		} catch (Exception e) {
			System.out.println("Error in image loading" +e);
		}
	}
    
 // Game paint method
	public void paint (Canvas g) {
		// ingame 0 drives menus and browsing through midlet.screen; ingame 1 drives play through
		// levelchange. States 15, 16, 230, 2301, 7778, 11112, 20 and 200 do their loading inside
		// the draw pass and move on to the next state.
		switch (ingame) {
		case 0://load
			switch (midlet.screen) {
			// Progress bar: count grows 5 px per frame up to w/2. With w = 480 that is 240/5 = 48
			// frames, about 2.9 s at 60 ms, before the sound prompt.
			case 0:
				doSetColorRgb(255,255,255);
				fillRect(g, 0,0,w,h);
				drawBitmap(g,loading,w/2,h/2,VCENTER,HCENTER);
				doSetColorRgb(255,255,255);
				fillRect(g,w/2-w/4 , h-20, w/2, 10);
				doSetColorRgb(255,0,0);
				count+=5;
				fillRect(g, w/2-w/4 , h-20, count, 10);
				doSetColorRgb(0,0,0);
				drawRect(g,w/2-w/4 , h-20, w/2, 10);
				if (count>= w/2) {
					count =0;
					midlet.screen=101;
				}
				break;
			// Intro image; any release on this screen moves on to 11112.
			case 1:
				// Restarts the music every frame while sound is on (0), ignoring any exception
				// thrown.
				if (midlet.sound == 0) {
					try {
					 midlet.sound1.start();
					} catch (Exception e) {
									
					}
				}
				drawBitmap(g,imgintro,0,0,TOP,LEFT);
				break;
			// Highlighted row uses menubtn with black text, the others use menubtn0 with white
			// text; menuSelectIndex -1 highlights none.
			case 2:
				if (midlet.sound == 0) {
					try {
					 midlet.sound1.start();
					} catch (Exception e) {
									
					}
				}
				drawBitmap(g,menubg,0,0,TOP,LEFT);
				paint.setTextAlign(Paint.Align.CENTER);
				
				for(int i=0; i<menu.length; i++){
					if(i!=menuSelectIndex){
						drawBitmap(g,menubtn0, w/2, menuy+menuh*i,TOP,HCENTER);
						
						doSetColorRgb(255,255,255);
					}else{
						drawBitmap(g ,menubtn,w/2,menuy+menuh*i,TOP,HCENTER);
						
						doSetColorRgb(0,0,0);
					}
					// Baseline sits half a button height plus fontsize/2 below the row top, minus
					// 2 px, which centres the text in the button.
					g.drawText(menu[i], w/2, menuy+menuh*i+(menubtn.getHeight()/2+fontsize/2)-2, paint);
				}
				break;
			// One-frame hop from the dressing Menu button to the pause menu; Start Game becomes
			// Continue so the main menu can resume later.
			case 15:
				doSetColorRgb(255,255,255);
				paint.setTextAlign(Paint.Align.CENTER);
				g.drawText("Loading...", w/2, h/2+fontsize/2-2, paint);
				menushow();
				menu[0] = "Continue";
				
				tmpmenuSelectIndex = 0;
				// -1 matches no pause-menu case, so a release that did not start on a row does
				// nothing.
				tmpmenuSelectIndex = -1;
				
				midlet.screen = 100;
			break;
			// One-frame hop back to the main menu after a submit or leaving the result scene.
			case 16:
				doSetColorRgb(255,255,255);
				paint.setTextAlign(Paint.Align.CENTER);
				g.drawText("Loading...", w/2, h/2+fontsize/2-2, paint);
				menushow();
				menu[0] = "Start Game";
				
				menuSelectIndex = -1;
				
				midlet.screen = 2;
			break;
			// Instructions: drawstr pages 8 lines at a time, and vertical swipes change page.
			case 21:
			if (midlet.sound == 0) {
				try {
				 midlet.sound1.start();
				} catch (Exception e) {
								
				}
			}
			paint.setTextAlign(Paint.Align.CENTER);
			drawBitmap(g, menubg, 0, 0, TOP, LEFT);
			drawBitmap(g, menubtn, w/2, titley, TOP, HCENTER);
			doSetColorRgb(255,255,255);
			g.drawText(menu[1], w/2, titley+(menubtn.getHeight()/2+fontsize/2)-2, paint);
			
			doSetColorRgb(255,255,255);
			drawstr(g,instext,w/2,titley+menubtn.getHeight()+fontsize*2,8,fontsize+1);
			
			drawBtn(g,"Back",0,bbtny,btnsp,fontsize);
			break;
			// View-designs menu; while a fetch runs (loadst 1) only the loading text is drawn.
			case 23://view designs
				if (midlet.sound == 0) {
					try {
					 midlet.sound1.start();
					} catch (Exception e) {
									
					}
				}
				drawBitmap(g, menubg, 0, 0, TOP, LEFT);
				paint.setTextAlign(Paint.Align.CENTER);
				
				switch (loadst) {
					case 0:
						for(int i=0; i<menu2.length; i++){
							if(i!=menu2SelectIndex){
								drawBitmap(g,menubtn0, w/2, menuy+menuh*i,TOP,HCENTER);
								doSetColorRgb(255,255,255);
							}else{
								drawBitmap(g ,menubtn,w/2,menuy+menuh*i,TOP,HCENTER);
								doSetColorRgb(0,0,0);
							}
							g.drawText(menu2[i],w/2,menuy+menuh*i+(menubtn.getHeight()/2+fontsize/2)-2,paint);
						}
					drawBtn(g,"Back",0,bbtny,btnsp,fontsize);
					break;
					case 1:
					doSetColorRgb(255,255,255);
					g.drawText("Loading...",w/2,h/2+fontsize/2-2,paint);
					break;
				}
			break;
			// About screen: all lines on one page because the page length equals the line count.
			case 24://about
				drawBitmap(g, menubg, 0, 0, TOP, LEFT);
				drawBitmap(g, menubtn, w/2, titley, TOP, HCENTER);
				paint.setTextAlign(Paint.Align.CENTER);
				doSetColorRgb(255,255,255);
				g.drawText(menu[4], w/2, titley+(menubtn.getHeight()/2+fontsize/2)-2, paint);
				doSetColorRgb(255,255,255);
				drawstr(g,abouttext,w/2,titley+menubtn.getHeight()+fontsize*2,abouttext.length,fontsize+1);
				drawBtn(g,"Back",0,bbtny,btnsp,fontsize);
			break;
			// Pause menu with the same row layout and hit rectangles as the main menu.
			case 100://pause menu
				if (midlet.sound == 0) {
					try {
					 midlet.sound1.start();
					} catch (Exception e) {
									
					}
				}
				drawBitmap(g,menubg,0,0,TOP,LEFT);
				paint.setTextAlign(Paint.Align.CENTER);
				for(int i=0; i<tmpmenu.length; i++){
					if(i!=tmpmenuSelectIndex){
						drawBitmap(g ,menubtn0, w/2, menuy+menuh*i,TOP,HCENTER);
						doSetColorRgb(255,255,255);
					}else{
						drawBitmap(g ,menubtn,w/2,menuy+menuh*i,TOP,HCENTER);
						doSetColorRgb(0,0,0);
					}
					g.drawText(tmpmenu[i], w/2, menuy+menuh*i+(menubtn.getHeight()/2+fontsize/2)-2, paint);
				}
			break;
			// Sound prompt: Yes at the left edge and No placed so its right edge meets the screen
			// edge (w minus text width minus both paddings).
			case 101:
				doSetColorRgb(255,255,255);
				fillRect(g,0, 0, w, h);
				drawBitmap(g,sound ,w/2,h/2,VCENTER,HCENTER);
				drawBtn(g ,"Yes" ,0,bbtny,btnsp,fontsize);
				drawBtn(g,"No",w-(int)paint.measureText("No")-(btnsp*2),bbtny,btnsp,fontsize);
				break;
			// Entered from a fetch thread. Loads the browsing and result art once, shows the first
			// design, and moves to 2300; any exception goes to 2301 to unwind.
			case 230:
				menuhide();
				try {
					gamebg = BitmapFactory.decodeResource(midlet.res, R.drawable.endbg);
					// Header art depends on the list that was fetched: popular and search share
					// endbgtxt1.
					switch(menu2SelectIndex){
						case 0:
						case 3:
							endbgtxt = BitmapFactory.decodeResource(midlet.res, R.drawable.endbgtxt1);
						break;
						case 1:
							endbgtxt = BitmapFactory.decodeResource(midlet.res, R.drawable.endbgtxt2);
						break;
						case 2:
							endbgtxt = BitmapFactory.decodeResource(midlet.res, R.drawable.endbgtxt3);
						break;
					}
					mask = BitmapFactory.decodeResource(midlet.res, R.drawable.vote_mask);
					shadow = BitmapFactory.decodeResource(midlet.res, R.drawable.shadow);
						gbg1a = BitmapFactory.decodeResource(midlet.res, R.drawable.gbg1a);
						gbg1 = BitmapFactory.decodeResource(midlet.res,R.drawable.gbg1);
						gbg2 = BitmapFactory.decodeResource(midlet.res,R.drawable.gbg2);
							
					lite = BitmapFactory.decodeResource(midlet.res, R.drawable.lite);
					fl = new Bitmap[2];
					fl[0] = BitmapFactory.decodeResource(midlet.res, R.drawable.fl0);
					fl[1] = BitmapFactory.decodeResource(midlet.res, R.drawable.fl1);
					// Stores each sprite's centre, base plus half of fl[0]. Drawing later centres
					// at flx-84, so the top-left lands at flxb-84, and likewise fly-176 puts the
					// top at flyb-176.
					for(int i = 0;i<flxb.length;i++){
						flx[i] = flxb[i]+(fl[0].getWidth()/2);
						fly[i] = flyb[i]+(fl[0].getHeight()/2);
						flst[i] = 0;
					}
					// Ten digit images are enough here because browsing draws only drawint2; the
					// scoring scene loads an eleventh.
					endn = new Bitmap[10];
					endn[0] = BitmapFactory.decodeResource(midlet.res, R.drawable.endn0);
					endn[1] = BitmapFactory.decodeResource(midlet.res, R.drawable.endn1);
					endn[2] = BitmapFactory.decodeResource(midlet.res, R.drawable.endn2);
					endn[3] = BitmapFactory.decodeResource(midlet.res, R.drawable.endn3);
					endn[4] = BitmapFactory.decodeResource(midlet.res, R.drawable.endn4);
					endn[5] = BitmapFactory.decodeResource(midlet.res, R.drawable.endn5);
					endn[6] = BitmapFactory.decodeResource(midlet.res, R.drawable.endn6);
					endn[7] = BitmapFactory.decodeResource(midlet.res, R.drawable.endn7);
					endn[8] = BitmapFactory.decodeResource(midlet.res, R.drawable.endn8);
					endn[9] = BitmapFactory.decodeResource(midlet.res, R.drawable.endn9);
					star = new Bitmap[4];
					star[0] = BitmapFactory.decodeResource(midlet.res, R.drawable.star0);
					star[1] = BitmapFactory.decodeResource(midlet.res, R.drawable.star1);
					star[2] = BitmapFactory.decodeResource(midlet.res, R.drawable.star2);
					star[3] = BitmapFactory.decodeResource(midlet.res, R.drawable.star3);
					// Fresh arrays, so newsingle's decodes start from empty slots.
					imggshow = new Bitmap[9];
					imgbshow = new Bitmap[9];
					arr = BitmapFactory.decodeResource(midlet.res, R.drawable.arrr);
					arl = BitmapFactory.decodeResource(midlet.res, R.drawable.arrl);
					
						gbg1a = BitmapFactory.decodeResource(midlet.res, R.drawable.gbg1a);
						gbg1 = BitmapFactory.decodeResource(midlet.res,R.drawable.gbg1);
						gbg2 = BitmapFactory.decodeResource(midlet.res,R.drawable.gbg2);
				// litet is a random flash delay of 0..4 frames, since abs of nextInt()%5 keeps the
				// remainder's range.
				cselect = 0;
				newsingle();
				gc = 1;
				litest = 0;
				litet = Math.abs(mRandom.nextInt()%5);
				flasht = 0;
				votest = 0;
				midlet.screen = 2300;
				}catch (Exception e) {
	                midlet.screen = 2301;
					e.printStackTrace();
				}
			break;
			// Design browser: spotlight, counter, flashes, the current couple, the rating meter
			// and buttons, and the vote overlay when votest is 1.
			case 2300:
				if (midlet.sound == 0) {
				try {
				 midlet.sound1.start();
				} catch (Exception e) {
			               
				}
				}
				drawBitmap(g,gamebg,0,0,TOP,LEFT);
				// lite is drawn while litest is 0, and the flag flips on frames where gc is a
				// multiple of 3, which makes it blink.
				switch(litest){
					case 0:
					drawBitmap(g,lite,15,3,TOP,LEFT);
					break;
				}
				if(gc%3==0){
					switch(litest){
						case 0:
						litest = 1;
						break;
						case 1:
						litest = 0;
						break;
					}
				}
				
				drawBitmap(g,endbgtxt,63,34,TOP,LEFT);
				// Shows a one-based design number as two digits, or 00 when there are none;
				// drawint2 covers 0..99.
				if(ctotal>0){
					drawint2(g,endn,cselect+1,116,124,50);
				}else{
					drawint2(g,endn,0,116,124,50);
				}

				// Per-sprite cycle: 0 picks a delay of 0..19 frames, 1 counts it down, 2, 3 and 4
				// draw fl[0], fl[1], fl[0], then 4 either restarts the cycle or jumps back to 3
				// for another twinkle.
				for(int i = 0;i<flx.length;i++){
					switch(flst[i]){
						case 0:
						flt[i] = Math.abs(mRandom.nextInt()%20);
						flst[i] = 1;
						break;
						case 1:
						if(flt[i]>0){
							flt[i] --;
						}else{
							flst[i] = 2;
						}
						break;
						case 2:
						drawBitmap(g,fl[0],flx[i]-84,fly[i]-176,VCENTER,HCENTER);
						flst[i] = 3;
						break;
						case 3:
						drawBitmap(g,fl[1],flx[i]-84,fly[i]-176,VCENTER,HCENTER);
						flst[i] = 4;
						break;
						case 4:
						drawBitmap(g,fl[0],flx[i]-84,fly[i]-176,VCENTER,HCENTER);
						int c = Math.abs(mRandom.nextInt()%2);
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
				// The couple and name appear only once showst reaches 1, a few frames after
				// newsingle.
				if(ctotal>0){
					if(showst==1){
						drawboy(g,inbst[cselect],90,180);
						drawgirl(g,ingst[cselect],170,195);
						doSetColorRgb(255,255,255);
						paint.setTextAlign(Paint.Align.CENTER);
						g.drawText(dname,w/2,fontsize+400-1,paint);
					}
					// Vote mode covers the scene with mask; outside it, the left and right arrows
					// blink only when there is more than one design.
					if(votest==1){
						drawBitmap(g,mask,0,0,TOP,LEFT);
					}else if(ctotal>1&&showst==1){
						if(flashtime<=1){
							drawBitmap(g,arl,25,245,TOP,LEFT);
							drawBitmap(g,arr,w-25,245,TOP,RIGHT);
						}
					}
					// Meter back first, then filled stars offset 1 px, then ten outline stars
					// drawn over them.
					drawBitmap(g,star[3],w,starbgy,TOP,RIGHT);
					switch(votest){
						case 0:
							if(showst==1){
								for(int i = 0;i<drate;i++){
									drawBitmap(g,star[1],starx+1,stary+1-(starh*i),TOP,LEFT);
								}
							}
						break;
						case 1:
							// The up hint shows while the vote is below 10 and the down hint while
							// it is above 1, matching the 1..10 range set by star taps.
							for(int i = 0;i<vrate;i++){
								drawBitmap(g,star[1],starx+1,stary+1-(starh*i),TOP,LEFT);
							}
							if(flashtime<=1){
								if(vrate<10){
									drawBitmap(g,aru,arx,aruy,TOP,LEFT);
								}
								if(vrate>1){
									drawBitmap(g,ard,arx,ardy,TOP,LEFT);
								}
							}
						break;
					}
					for(int i = 0;i<10;i++){
						drawBitmap(g,star[0],starx,stary-(starh*i),TOP,LEFT);
					}
					switch(votest){
						case 0:
							drawBtn(g,"Menu",0,bbtny,btnsp,fontsize);
							drawBtn(g,"Vote",w-(int)paint.measureText("Vote")-(btnsp*2),bbtny,btnsp,fontsize);
						break;
						case 1:
							drawBtn(g,"Back",0,bbtny,btnsp,fontsize);
							drawBtn(g,"Submit",w-(int)paint.measureText("Submit")-(btnsp*2),bbtny,btnsp,fontsize);
						break;
					}
				}else if(ctotal==0){
					drawBtn(g,"Back",0,bbtny,btnsp,fontsize);
				}else if(ctotal==-1){
					drawBtn(g,"Back",0,bbtny,btnsp,fontsize);
				}
				if(loadst==1){
					doSetColorRgb(255,255,255);
					paint.setTextAlign(Paint.Align.CENTER);
					g.drawText("Voting...",w/2,h/2+fontsize/2-2,paint);
				}
				// flashtime steps 0, 1, 2 once every 10 frames; arrows are drawn at 0 and 1, so
				// they are visible two thirds of the time.
				if(gc%10==0){
					if(flashtime<2){
						flashtime++;
					}else{
						flashtime=0;
					}
				}
				// Delays a new design: showstt goes 1, 2, 3 on three frames and the fourth frame
				// sets showst, so the couple appears on the fifth frame.
				if(showst==0){
					if(showstt<3){
						showstt++;
					}else{
						flashtime = 0;
						showst = 1;
					}
				}
			break;
			// Drops the browsing art, reloads the menu and returns to the view-designs list with
			// nothing highlighted.
			case 2301:
				gamebg = null;
				endbgtxt = null;
				mask = null;
				shadow = null;
				gbg1a = null;
				gbg1 =null;
				gbg2 =null;
				lite = null;
				fl = null;
				endn = null;
				star = null;
				imggshow = null;
				imgbshow = null;
				arr = null;
				arl = null;
				gbg1a = null;
				gbg1 =null;
				gbg2 =null;
				System.gc();
				menushow();
				menu2SelectIndex = -1;
				midlet.screen = 23;
			break;
			// New game: draws the loading text, then the game branch's case 20 loads the girl
			// round on the next frame.
			case 7778:
				doSetColorRgb(255,255,255);
				paint.setTextAlign(Paint.Align.CENTER);
				g.drawText("Loading...", w/2, h/2+fontsize/2-2, paint);
				
				levelgame=1;
				levelchange =20;
				ingame =1;
			break;
			// Swaps the intro image for the menu art, then shows the first-run instructions.
			case 11112:
				count=0;
				menuhide();
				menushow();
				midlet.screen =11113;
			break;
			// First-run instructions with a Next button at the right that leads to the main menu.
			case 11113:
				if (midlet.sound == 0) {
					try {
					 midlet.sound1.start();
					} catch (Exception e) {
									
					}
				}
				drawBitmap(g,menubg,0,0,TOP,LEFT);
				paint.setTextAlign(Paint.Align.CENTER);
				doSetColorRgb(255,255,255);
				drawstr(g,instext,w/2,titley+fontsize,8,fontsize+1);
				drawBtn(g,"Next",w-(int)paint.measureText("Next")-(btnsp*2),bbtny,btnsp,fontsize);
			break;	
			}
		break;
		case 1://game
		switch (levelchange) {
			case 0:
				drawBitmap(g,gamebg,0,0,TOP,LEFT);
				// Category strip at x 129, y 10, with neighbours 80 px apart.
				drawSLBtns(g,129,10,80);
				
				switch (levelgame) {
					case 1:
					drawgirl(g,gst,30,180);
					break;
					case 2:
					drawboy(g,bst,30,180);
					break;
				}
				// Previews the first top and first pant, both covered by the dimming mask.
				if(start == 0){
					drawBitmap(g,imgitem[8][0],boxx+(boxw/2),boxy+(boxh/2), VCENTER,HCENTER);
					drawBitmap(g,imgitem[5][0],boxx+(boxw/2),boxy+spaceh+(boxh/2), VCENTER,HCENTER);
					setClip(g,boxx,boxy,boxw,boxh);
					// Tiles mask every 14 px over 196x196 px; the clip trims this to the 125x107
					// box.
					for (int i = 0;i<14;i++){
						for(int j = 0;j<14;j++){
							drawBitmap(g,mask,boxx+(i*14),boxy+(j*14),TOP,LEFT);
						}
					}
					restoreSetClip(g);
					setClip(g,boxx,boxy+spaceh,boxw,boxh);
					for (int i = 0;i<14;i++){
						for(int j = 0;j<14;j++){
							drawBitmap(g,mask,boxx+(i*14),boxy+spaceh+(j*14),TOP,LEFT);
						}
					}
					restoreSetClip(g);
				}else{
					// Each category has a fixed partner whose first item is drawn as a preview in
					// the other box, while drawselectitem animates the active box (position 0 top,
					// 1 bottom).
					switch(levelgame){
						case 1:
						switch(btnselect){
							case 0:
							drawBitmap(g,imgitem[4][0],boxx+(boxw/2),boxy+(boxh/2), VCENTER,HCENTER);
							drawselectitem(g,0,1);
							break;
							case 1:
							drawBitmap(g,imgitem[6][0],boxx+(boxw/2),boxy+spaceh+(boxh/2), VCENTER,HCENTER);
							drawselectitem(g,1,0);
							break;
							case 2:
							drawBitmap(g,imgitem[6][0],boxx+(boxw/2),boxy+spaceh+(boxh/2), VCENTER,HCENTER);
							drawselectitem(g,2,0);
							break;
							case 3:
							drawBitmap(g,imgitem[2][0],boxx+(boxw/2),boxy+spaceh+(boxh/2), VCENTER,HCENTER);
							drawselectitem(g,3,0);
							break;	
							case 4:
							drawBitmap(g,imgitem[0][0],boxx+(boxw/2),boxy+spaceh+(boxh/2), VCENTER,HCENTER);
							drawselectitem(g,4,0);
							break;	
							case 5:
							drawBitmap(g,imgitem[8][0],boxx+(boxw/2),boxy+(boxh/2), VCENTER,HCENTER);
							drawselectitem(g,5,1);
							break;	
							case 6:
							drawBitmap(g,imgitem[1][0],boxx+(boxw/2),boxy+(boxh/2), VCENTER,HCENTER);
							drawselectitem(g,6,1);
							break;
							case 7:
							drawBitmap(g,imgitem[2][0],boxx+(boxw/2),boxy+(boxh/2), VCENTER,HCENTER);
							drawselectitem(g,7,1);
							break;
							case 8:
							drawBitmap(g,imgitem[5][0],boxx+(boxw/2),boxy+spaceh+(boxh/2), VCENTER,HCENTER);
							drawselectitem(g,8,0);
							break;
						}
						break;
						case 2:
						switch(btnselect){
							case 0:
							drawBitmap(g,imgitem[4][0],boxx+(boxw/2),boxy+(boxh/2), VCENTER,HCENTER);
							drawselectitem(g,0,1);
							break;
							case 1:
							drawBitmap(g,imgitem[7][0],boxx+(boxw/2),boxy+spaceh+(boxh/2), VCENTER,HCENTER);
							drawselectitem(g,1,0);
							break;
							case 2:
							drawBitmap(g,imgitem[7][0],boxx+(boxw/2),boxy+spaceh+(boxh/2), VCENTER,HCENTER);
							drawselectitem(g,2,0);
							break;
							case 3:
							drawBitmap(g,imgitem[2][0],boxx+(boxw/2),boxy+spaceh+(boxh/2), VCENTER,HCENTER);
							drawselectitem(g,3,0);
							break;	
							case 4:
							drawBitmap(g,imgitem[0][0],boxx+(boxw/2),boxy+spaceh+(boxh/2), VCENTER,HCENTER);
							drawselectitem(g,4,0);
							break;	
							case 5:
							drawBitmap(g,imgitem[8][0],boxx+(boxw/2),boxy+(boxh/2), VCENTER,HCENTER);
							drawselectitem(g,5,1);
							break;	
							case 6:
							drawBitmap(g,imgitem[5][0],boxx+(boxw/2),boxy+spaceh+(boxh/2), VCENTER,HCENTER);
							drawselectitem(g,6,0);
							break;
							case 7:
							drawBitmap(g,imgitem[1][0],boxx+(boxw/2),boxy+(boxh/2), VCENTER,HCENTER);
							drawselectitem(g,7,1);
							break;
							case 8:
							drawBitmap(g,imgitem[5][0],boxx+(boxw/2),boxy+spaceh+(boxh/2), VCENTER,HCENTER);
							drawselectitem(g,8,0);
							break;
						}
						break;
					}
					
				}
			
				// Swipe hints play only while go is 0, which playagain sets for the girl round;
				// afterwards go 1 shows Menu and Done and enables the touch actions.
				switch (go) {
					case 0:
					// swipe instructions shown once at the start
					doSetColorRgb(255,255,255);
					paint.setTextAlign(Paint.Align.CENTER);
					// Frames 1-30 show the first hint and 31-60 the second; frame 0 shows neither,
					// and itime then resets.
					if(itime>=1&&itime<=30){
						
						drawBitmap(g,instbg1,w/2,70,TOP,HCENTER);
						g.drawText("Swipe here to", w/2, fontsize+100+70, paint);
						g.drawText("access wardrobe.", w/2, fontsize+100+105, paint);
					}else if(itime>=31&&itime<=60){
						drawBitmap(g,instbg2,w/2,91,TOP,HCENTER);
						g.drawText("Swipe here to", w/2, fontsize+75+70, paint);
						g.drawText("view clothes.", w/2, fontsize+75+105, paint);
						g.drawText("Tap to select.", w/2, fontsize+75+140, paint);
					}
					if(itime<60){
						itime++;
					}else{
						itime=0;
						go=1;
					}
					break;
					case 1:
						drawBtn(g,"Menu",0,bbtny,btnsp,fontsize);
					drawBtn(g,"Done",w-(int)paint.measureText("Done")-(btnsp*2),bbtny,btnsp,fontsize);
					break;
				}
			break;
			// Result scene shared by three sub-states: 2 spotlight, 3 score count-up, 4 final
			// buttons.
			case 2:
			case 3:
			case 4:
				drawBitmap(g,gamebg,0,0,TOP,LEFT);
				switch(litest){
					case 0:
					drawBitmap(g,lite,15,3,TOP,LEFT);
					break;
				}
				if(gc%3==0){
					switch(litest){
						case 0:
						litest = 1;
						break;
						case 1:
						litest = 0;
						break;
					}
				}
				// Sub-states 3 and 4 read endn[10] and drawint's three digits, so they need the
				// 11-entry digit array loaded in case 200.
				switch(levelchange){
					case 2:
					drawBitmap(g,endbgtxt,63,34,TOP,LEFT);
					break;
					case 3:
					case 4:
					drawBitmap(g,endn[10],121,64,TOP,LEFT);
					drawint(g,endn,dscore,91,104,50);
					break;
				}

				for(int i = 0;i<flx.length;i++){
					switch(flst[i]){
						case 0:
						flt[i] = Math.abs(mRandom.nextInt()%20);
						flst[i] = 1;
						break;
						case 1:
						if(flt[i]>0){
							flt[i] --;
						}else{
							flst[i] = 2;
						}
						break;
						case 2:
						drawBitmap(g,fl[0],flx[i]-84,fly[i]-176,VCENTER,HCENTER);
						flst[i] = 3;
						break;
						case 3:
						drawBitmap(g,fl[1],flx[i]-84,fly[i]-176,VCENTER,HCENTER);
						flst[i] = 4;
						break;
						case 4:
						drawBitmap(g,fl[0],flx[i]-84,fly[i]-176,VCENTER,HCENTER);
						int c = Math.abs(mRandom.nextInt()%2);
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
			
				// Draws both finished outfits from gst and bst; imggshow survives the reloads
				// because imgstop does not clear it.
				drawboy(g,bst,90,180);
				drawgirl(g,gst,170,195);
			switch(levelchange){
				case 3:
				case 4:
				drawBitmap(g,star[3],w,starbgy,TOP,RIGHT);
				for(int i = 0;i<stari;i++){
					drawBitmap(g,star[1],starx+1,stary+1-(starh*i),TOP,LEFT);
				}
				for(int i = 0;i<10;i++){
					drawBitmap(g,star[0],starx,stary-(starh*i),TOP,LEFT);
				}
				break;
			}
			switch(levelchange){
				case 2:
				// During the first 31 frames fl[2] flashes every litet+1 frames; with litet 2,
				// flasht goes 1, 2 and the third frame flashes. After 60 frames the scene moves to
				// the count-up.
				if(showtime<=30){
					if(flasht<litet){
						flasht++;
					}else{
						drawBitmap(g,fl[2],0,0,TOP,LEFT);
						flasht=0;
						litet = Math.abs(mRandom.nextInt()%5);
					}
				}
				if(showtime<60){
					showtime++;
				}else{
					levelchange = 3;
					showtime=0;
				}
				break;
				case 3:
				// showtime runs to 30 so the count-up lasts at least 30 frames. dscore rises 20
				// per frame and then snaps to score: for 199 it reads 20, 40 ... 180, then 199.
				if(showtime<30){
					showtime++;
				}
				if(dscore+ascore<=score){
					dscore = dscore + ascore;
				}else{
					dscore = score;
				}
				// Filled stars out of ten; a score of 199 gives 199*10/999 = 1.
				stari = dscore*10/999;
				doSetColorRgb(255,255,255);
				paint.setTextAlign(Paint.Align.CENTER);
				g.drawText("Please wait...", w/2, h-bottomh-((fontsize+1)*2), paint);			
				g.drawText("Calculating your", w/2, h-bottomh-(fontsize+1), paint);	
				g.drawText("style quotient", w/2, h-bottomh,paint);	
				// Leaves only when the count has reached the score and the minimum time has
				// passed.
				if(dscore==score&&showtime==30){
					loadst = 0;
					levelchange = 4;
				}
				break;
				case 4:
				// While a submit runs the buttons give way to fl[3] and the Submitting text.
				if(loadst==0){
					drawBtn(g,"Menu",0,bbtny,btnsp,fontsize);
					drawBtn(g,"Submit",w-(int)paint.measureText("Submit")-(btnsp*2),bbtny,btnsp,fontsize);
				}else{
					drawBitmap(g,fl[3],0,0,TOP,LEFT);
					paint.setTextAlign(Paint.Align.CENTER);
					doSetColorRgb(255,255,255);
					g.drawText("Submitting...",w/2,h/2+fontsize/2-2,paint);
				}
				break;
			}
			break;
			// Loads one round. imgstop first frees the old art; the outfit, item limits and
			// per-round flags are then reset for the current levelgame, and play begins at
			// levelchange 0.
			case 20://load
				doSetColorRgb(255,255,255);
				paint.setTextAlign(Paint.Align.CENTER);
				g.drawText("Loading...", w/2, h/2+fontsize/2-2, paint);
    			imgstop();
				try {
					imgitem = new Bitmap[9][2];
					gamebg = BitmapFactory.decodeResource(midlet.res, R.drawable.gamebg);
					shadow = BitmapFactory.decodeResource(midlet.res, R.drawable.shadow);
					arr = BitmapFactory.decodeResource(midlet.res, R.drawable.arr);
					arl = BitmapFactory.decodeResource(midlet.res, R.drawable.arl);
					bselect = BitmapFactory.decodeResource(midlet.res, R.drawable.bselect);
					instbg1 = BitmapFactory.decodeResource(midlet.res, R.drawable.instbg1);
					instbg2 = BitmapFactory.decodeResource(midlet.res, R.drawable.instbg2);
					mask = BitmapFactory.decodeResource(midlet.res, R.drawable.mask);
					al = BitmapFactory.decodeResource(midlet.res,R.drawable.al);
					ar = BitmapFactory.decodeResource(midlet.res,R.drawable.ar);
					
					btn = new Bitmap[9];
					btn1 = new Bitmap[9];
					gbg1a = BitmapFactory.decodeResource(midlet.res, R.drawable.gbg1a);
					switch(levelgame){
						case 1:
						gbg1 = BitmapFactory.decodeResource(midlet.res, R.drawable.gbg1);
						for (int i = 0;i<btn.length;i++){
							btn[i] = BitmapFactory.decodeResource(midlet.res, midlet.gbtni[i]);
							btn1[i] = BitmapFactory.decodeResource(midlet.res, midlet.gbtn1i[i]);
						}
						// Only the default hairstyle is decoded; the other slots start empty.
						imggshow = new Bitmap[9];
						imggshow[3] = BitmapFactory.decodeResource(midlet.res, midlet.gid[3][0]);
						for (int i = 0;i<9;i++){
							for(int j = 0;j<2;j++){
								imgitem[i][j] = BitmapFactory.decodeResource(midlet.res, midlet.gid[i][j]);
					        }
						}
						for (int j=0;j<itmen.length;j++){
							    itmen[j] = itmen1[j];
						}
						for (int j=0;j<gst.length;j++){
							if(j==3){
								gst[j] = 0;
							}else{
								gst[j] = -1;
							}
						}
						break;
						case 2:
						// Boy round: only bst and imgbshow are reset, so the girl's finished
						// outfit remains for the result scene.
						imgbshow = new Bitmap[9];
						imgbshow[3] = BitmapFactory.decodeResource(midlet.res, midlet.bid[3][0]);
						gbg2 = BitmapFactory.decodeResource(midlet.res, R.drawable.gbg2);
						for (int i = 0;i<btn.length;i++){
							btn[i] = BitmapFactory.decodeResource(midlet.res, midlet.bbtni[i]);
							btn1[i] = BitmapFactory.decodeResource(midlet.res, midlet.bbtn1i[i]);
						}
						for (int i = 0;i<9;i++){
							for(int j = 0;j<2;j++){
								imgitem[i][j] = BitmapFactory.decodeResource(midlet.res, midlet.bid[i][j]);
					        }
						}

						for (int j=0;j<itmen.length;j++){
							    itmen[j] = itmen2[j];
						}
						for (int j=0;j<bst.length;j++){
							if(j==3){
								bst[j] = 0;
							}else{
								bst[j] = -1;
							}
						}
						break;
					}
				} catch (Exception e) {
					System.out.println("Error in image loading" +e);
				}
				playagain();
				levelchange =0;
			break;
			// Builds the result scene and scores both outfits in one frame, then starts the
			// spotlight sub-state.
			case 200:
    			imgstop();
				try {
					gamebg = BitmapFactory.decodeResource(midlet.res, R.drawable.endbg);
					endbgtxt = BitmapFactory.decodeResource(midlet.res, R.drawable.endbgtxt0);
					shadow = BitmapFactory.decodeResource(midlet.res, R.drawable.shadow);
					gbg1a = BitmapFactory.decodeResource(midlet.res, R.drawable.gbg1a);
					gbg1 = BitmapFactory.decodeResource(midlet.res,R.drawable.gbg1);
					gbg2 = BitmapFactory.decodeResource(midlet.res,R.drawable.gbg2);
					
					lite = BitmapFactory.decodeResource(midlet.res, R.drawable.lite);
					fl = new Bitmap[4];
					fl[0] = BitmapFactory.decodeResource(midlet.res, R.drawable.fl0);
					fl[1] = BitmapFactory.decodeResource(midlet.res, R.drawable.fl1);
					fl[2] = BitmapFactory.decodeResource(midlet.res, R.drawable.fl2);
					fl[3] = BitmapFactory.decodeResource(midlet.res, R.drawable.vote_mask);
					for(int i = 0;i<flxb.length;i++){
						flx[i] = flxb[i]+(fl[0].getWidth()/2);
						fly[i] = flyb[i]+(fl[0].getHeight()/2);
						flst[i] = 0;
					}
					star = new Bitmap[4];
					star[0] = BitmapFactory.decodeResource(midlet.res, R.drawable.star0);
					star[1] = BitmapFactory.decodeResource(midlet.res, R.drawable.star1);
					star[2] = BitmapFactory.decodeResource(midlet.res, R.drawable.star2);
					star[3] = BitmapFactory.decodeResource(midlet.res, R.drawable.star3);
					endn = new Bitmap[11];
					endn[0] = BitmapFactory.decodeResource(midlet.res, R.drawable.endn0);
					endn[1] = BitmapFactory.decodeResource(midlet.res, R.drawable.endn1);
					endn[2] = BitmapFactory.decodeResource(midlet.res, R.drawable.endn2);
					endn[3] = BitmapFactory.decodeResource(midlet.res, R.drawable.endn3);
					endn[4] = BitmapFactory.decodeResource(midlet.res, R.drawable.endn4);
					endn[5] = BitmapFactory.decodeResource(midlet.res, R.drawable.endn5);
					endn[6] = BitmapFactory.decodeResource(midlet.res, R.drawable.endn6);
					endn[7] = BitmapFactory.decodeResource(midlet.res, R.drawable.endn7);
					endn[8] = BitmapFactory.decodeResource(midlet.res, R.drawable.endn8);
					endn[9] = BitmapFactory.decodeResource(midlet.res, R.drawable.endn9);
					endn[10] = BitmapFactory.decodeResource(midlet.res, R.drawable.endn10);
				} catch (Exception e) {
					System.out.println("Error in image loading" +e);
				}				
				// Each worn item adds its index plus 1, so item 0 still counts 1.
				int tpscore=0;
				for (int j=0;j<gst.length;j++){
					if (gst[j]>=0){
						tpscore += gst[j]+1;
					}
					if (bst[j]>=0){
						tpscore += bst[j]+1;
					}
				}
				// Item counts of 15 slots; girl dresses and skirts and boy shirts are left out.
				// Girl terms sum to 198 and boy terms to 197, so tpi is 395.
				int tpi = (itmen1[0]+1)+(itmen1[2]+1)+(itmen1[3]+1)+(itmen1[4]+1)+(itmen1[5]+1)+(itmen1[6]+1)+(itmen1[8]+1)+
						(itmen2[0]+1)+(itmen2[1]+1)+(itmen2[2]+1)+(itmen2[3]+1)+(itmen2[4]+1)+(itmen2[5]+1)+(itmen2[7]+1)+(itmen2[8]+1);
				// Percent of tpi, then scaled to 0..999. Example: tpscore 79 gives 7900/395 = 20
				// percent and score 20*999/100 = 199.
				showscore = tpscore*100/tpi;
				score = showscore*999/100;
				
				dscore = 0;
				totalstar = showscore/10;
								
				showscorec = 0;
				stari = 0;
				showscorest = 0;
				
				showtime = 0;
				litest =0;
				litet = Math.abs(mRandom.nextInt()%5);
				flasht = 0;
				levelchange =2;
			break;
		}
		break;
		}
		// Frame counter for the blink timings, wrapping from 100 back to 1.
		if(gc<100){
			gc++;
		}else{
			gc=1;
		}
		
	    // Fills a 54 px black band starting at y = h, below the layout area.
	    doSetColorRgb(0,0,0);
	    fillRect(g, 0, h,w,54);

		doSetColorRgb(0,0,0); 
		paint.setTextAlign(Paint.Align.LEFT);
	}
/**
 * Here w is the padding and fontsize the text size, both shadowing the fields. The box is text
 * width plus 2*w wide and 2*w+fontsize tall.
 */
void drawBtn(Canvas g,String str,int x,int y,int w,int fontsize){
		doSetColorRgb(204,0,153 ); 
		fillRect(g,x,y,(int)paint.measureText(str)+w*2 ,w*2+fontsize);

		paint.setTextAlign(Paint.Align.LEFT);
		doSetColorRgb(0,0,0);
		// Baseline at y + fontsize/2 + half the box height - 2; with padding 10 and size 20 that
		// is y+28 inside a 40 px box.
		g.drawText(str,x+w,fontsize/2+y+((w*2+fontsize)/2)-2,paint);

	    doSetColorRgb(0, 0, 0);
	    // three nested outlines make a thick border
	    drawRect(g,x,y,(int)paint.measureText(str)+w*2 ,w*2+fontsize);
	    drawRect(g,x+1,y+1,(int)paint.measureText(str)+w*2-2 ,w*2+fontsize-2);
	    drawRect(g,x+2,y+2,(int)paint.measureText(str)+w*2-4 ,w*2+fontsize-4);
	}
/**
 * Draws a three-digit number with digit images spaced w px apart, clamped to 999. Example: 199
 * splits into 1, 9, 9; 42 into 0, 4, 2.
 */
public void drawint(Canvas g,Bitmap[] n,int i,int x,int y,int w){
	if (i>999) {
		i = 999;
	}
	int n1 = i/100;
	int n2 = (i-(n1*100))/10;
	int n3 = i-(n1*100)-(n2*10);
	drawBitmap(g,n[n1],x,y,TOP,LEFT);
	drawBitmap(g,n[n2],x+w,y,TOP,LEFT);
	drawBitmap(g,n[n3],x+(w*2),y,TOP,LEFT);
}	
/**
 * Two digits from images n[0..9], so i must be 0..99. Example: 7 gives 0 and 7.
 */
public void drawint2(Canvas g,Bitmap[] n,int i,int x,int y,int w){
	int n1 = i/10;
	int n2 = i-(n1*10);
	drawBitmap(g,n[n1],x,y,TOP,LEFT);
	drawBitmap(g,n[n2],x+w,y,TOP,LEFT);
}
/**
 * Carousel of the nine categories centred on dselect, three neighbours each side wrapping mod 9,
 * shifted by slbtnx while sliding. slbtnst 4 slides left to the next category and 6 slides right
 * to the previous one.
 */
void drawSLBtns(Canvas g,int x,int y,int sw){
	// The clip spans from x-sw to the right edge of the right neighbour. With x 129 and sw 80 only
	// one neighbour shows on each side; the outer ones come into view during a slide.
	setClip(g,x-(sw*1),y,sw*2+btn1[0].getWidth(),h);
	switch(dselect){
		case 0:
			drawBitmap(g,btn1[6],slbtnx+x-(sw*3),y,TOP,LEFT);
			drawBitmap(g,btn1[7],slbtnx+x-(sw*2),y,TOP,LEFT);
			drawBitmap(g,btn1[8],slbtnx+x-(sw*1),y,TOP,LEFT);
			if(selected == 0){
				drawBitmap(g,btn1[0],x+slbtnx,y,TOP,LEFT);
			}else{
				drawBitmap(g,btn[0],x+slbtnx,y,TOP,LEFT);
			}
			drawBitmap(g,btn1[1],slbtnx+x+(sw*1),y,TOP,LEFT);
			drawBitmap(g,btn1[2],slbtnx+x+(sw*2),y,TOP,LEFT);
			drawBitmap(g,btn1[3],slbtnx+x+(sw*3),y,TOP,LEFT);
		break;
		case 1:
			drawBitmap(g,btn1[7],slbtnx+x-(sw*3),y,TOP,LEFT);
			drawBitmap(g,btn1[8],slbtnx+x-(sw*2),y,TOP,LEFT);
			drawBitmap(g,btn1[0],slbtnx+x-(sw*1),y,TOP,LEFT);
			if(selected == 0){
				drawBitmap(g,btn1[1],x+slbtnx,y,TOP,LEFT);
			}else{
				drawBitmap(g,btn[1],x+slbtnx,y,TOP,LEFT);
			}
			drawBitmap(g,btn1[2],slbtnx+x+(sw*1),y,TOP,LEFT);
			drawBitmap(g,btn1[3],slbtnx+x+(sw*2),y,TOP,LEFT);
			drawBitmap(g,btn1[4],slbtnx+x+(sw*3),y,TOP,LEFT);
		break;
		case 2:
			drawBitmap(g,btn1[8],slbtnx+x-(sw*3),y,TOP,LEFT);
			drawBitmap(g,btn1[0],slbtnx+x-(sw*2),y,TOP,LEFT);
			drawBitmap(g,btn1[1],slbtnx+x-(sw*1),y,TOP,LEFT);
			if(selected == 0){
				drawBitmap(g,btn1[2],x+slbtnx,y,TOP,LEFT);
			}else{
				drawBitmap(g,btn[2],x+slbtnx,y,TOP,LEFT);
			}
			drawBitmap(g,btn1[3],slbtnx+x+(sw*1),y,TOP,LEFT);
			drawBitmap(g,btn1[4],slbtnx+x+(sw*2),y,TOP,LEFT);
			drawBitmap(g,btn1[5],slbtnx+x+(sw*3),y,TOP,LEFT);
		break;
		case 3:
			drawBitmap(g,btn1[0],slbtnx+x-(sw*3),y,TOP,LEFT);
			drawBitmap(g,btn1[1],slbtnx+x-(sw*2),y,TOP,LEFT);
			drawBitmap(g,btn1[2],slbtnx+x-(sw*1),y,TOP,LEFT);
			if(selected == 0){
				drawBitmap(g,btn1[3],x+slbtnx,y,TOP,LEFT);
			}else{
				drawBitmap(g,btn[3],x+slbtnx,y,TOP,LEFT);
			}
			drawBitmap(g,btn1[4],slbtnx+x+(sw*1),y,TOP,LEFT);
			drawBitmap(g,btn1[5],slbtnx+x+(sw*2),y,TOP,LEFT);
			drawBitmap(g,btn1[6],slbtnx+x+(sw*3),y,TOP,LEFT);
		break;
		case 4:
			drawBitmap(g,btn1[1],slbtnx+x-(sw*3),y,TOP,LEFT);
			drawBitmap(g,btn1[2],slbtnx+x-(sw*2),y,TOP,LEFT);
			drawBitmap(g,btn1[3],slbtnx+x-(sw*1),y,TOP,LEFT);
			if(selected == 0){
				drawBitmap(g,btn1[4],x+slbtnx,y,TOP,LEFT);
			}else{
				drawBitmap(g,btn[4],x+slbtnx,y,TOP,LEFT);
			}
			drawBitmap(g,btn1[5],slbtnx+x+(sw*1),y,TOP,LEFT);
			drawBitmap(g,btn1[6],slbtnx+x+(sw*2),y,TOP,LEFT);
			drawBitmap(g,btn1[7],slbtnx+x+(sw*3),y,TOP,LEFT);
		break;
		case 5:
			drawBitmap(g,btn1[2],slbtnx+x-(sw*3),y,TOP,LEFT);
			drawBitmap(g,btn1[3],slbtnx+x-(sw*2),y,TOP,LEFT);
			drawBitmap(g,btn1[4],slbtnx+x-(sw*1),y,TOP,LEFT);
			if(selected == 0){
				drawBitmap(g,btn1[5],x+slbtnx,y,TOP,LEFT);
			}else{
				drawBitmap(g,btn[5],x+slbtnx,y,TOP,LEFT);
			}
			drawBitmap(g,btn1[6],slbtnx+x+(sw*1),y,TOP,LEFT);
			drawBitmap(g,btn1[7],slbtnx+x+(sw*2),y,TOP,LEFT);
			drawBitmap(g,btn1[8],slbtnx+x+(sw*3),y,TOP,LEFT);
		break;		
		case 6:
			drawBitmap(g,btn1[3],slbtnx+x-(sw*3),y,TOP,LEFT);
			drawBitmap(g,btn1[4],slbtnx+x-(sw*2),y,TOP,LEFT);
			drawBitmap(g,btn1[5],slbtnx+x-(sw*1),y,TOP,LEFT);
			if(selected == 0){
				drawBitmap(g,btn1[6],x+slbtnx,y,TOP,LEFT);
			}else{
				drawBitmap(g,btn[6],x+slbtnx,y,TOP,LEFT);
			}
			drawBitmap(g,btn1[7],slbtnx+x+(sw*1),y,TOP,LEFT);
			drawBitmap(g,btn1[8],slbtnx+x+(sw*2),y,TOP,LEFT);
			drawBitmap(g,btn1[0],slbtnx+x+(sw*3),y,TOP,LEFT);
		break;		
		case 7:
			drawBitmap(g,btn1[4],slbtnx+x-(sw*3),y,TOP,LEFT);
			drawBitmap(g,btn1[5],slbtnx+x-(sw*2),y,TOP,LEFT);
			drawBitmap(g,btn1[6],slbtnx+x-(sw*1),y,TOP,LEFT);
			if(selected == 0){
				drawBitmap(g,btn1[7],x+slbtnx,y,TOP,LEFT);
			}else{
				drawBitmap(g,btn[7],x+slbtnx,y,TOP,LEFT);
			}
			drawBitmap(g,btn1[8],slbtnx+x+(sw*1),y,TOP,LEFT);
			drawBitmap(g,btn1[0],slbtnx+x+(sw*2),y,TOP,LEFT);
			drawBitmap(g,btn1[1],slbtnx+x+(sw*3),y,TOP,LEFT);
		break;		
		case 8:
			drawBitmap(g,btn1[5],slbtnx+x-(sw*3),y,TOP,LEFT);
			drawBitmap(g,btn1[6],slbtnx+x-(sw*2),y,TOP,LEFT);
			drawBitmap(g,btn1[7],slbtnx+x-(sw*1),y,TOP,LEFT);
			if(selected == 0){
				drawBitmap(g,btn1[8],x+slbtnx,y,TOP,LEFT);
			}else{
				drawBitmap(g,btn[8],x+slbtnx,y,TOP,LEFT);
			}
			drawBitmap(g,btn1[0],slbtnx+x+(sw*1),y,TOP,LEFT);
			drawBitmap(g,btn1[1],slbtnx+x+(sw*2),y,TOP,LEFT);
			drawBitmap(g,btn1[2],slbtnx+x+(sw*3),y,TOP,LEFT);
		break;		
	}
	restoreSetClip(g);
	switch (slbtnst) {
	case 4:
		// On the first slide frame the leaving category's images are reset to item 0 and its held
		// item, and itemselect1 returns to 0 for the new category.
		if(slbtnx == 0){
			switch(levelgame){
				case 1:
				try {
					imgitem[btnselect][0] = BitmapFactory.decodeResource(midlet.res, midlet.gid[btnselect][0]);
					imgitem[btnselect][1] = BitmapFactory.decodeResource(midlet.res, midlet.gid[btnselect][itemselect1]);
				} catch (Exception e) {
					
				}
				break;
				case 2:
				try {
					imgitem[btnselect][0] = BitmapFactory.decodeResource(midlet.res, midlet.bid[btnselect][0]);
					imgitem[btnselect][1] = BitmapFactory.decodeResource(midlet.res, midlet.bid[btnselect][itemselect1]);
				} catch (Exception e) {
					
				}
				break;
			}
			itemselect1 = 0;
		}
		// Steps slbtnmv px until one more step would pass -sw. With sw 80: 0, -23, -46, -69, then
		// the snap, which advances dselect (8 wraps to 0) and ends the slide.
		if(slbtnx-slbtnmv>=-sw){
			slbtnx-=slbtnmv;
		}else{
			slbtnx = -sw;
			if(dselect<8){
				dselect++;
			}else{
				dselect=0;
			}
			btnselect = dselect;
			slbtnx = 0;
			slbtnst = 0;
		}
		break;
		case 6:
		if(slbtnx == 0){
			switch(levelgame){
			case 1:
			try {
				imgitem[btnselect][0] = BitmapFactory.decodeResource(midlet.res, midlet.gid[btnselect][0]);
				imgitem[btnselect][1] = BitmapFactory.decodeResource(midlet.res, midlet.gid[btnselect][itemselect1]);
			} catch (Exception e) {
				
			}
			break;
			case 2:
			try {
				imgitem[btnselect][0] = BitmapFactory.decodeResource(midlet.res, midlet.bid[btnselect][0]);
				imgitem[btnselect][1] = BitmapFactory.decodeResource(midlet.res, midlet.bid[btnselect][itemselect1]);
			} catch (Exception e) {
				
			}
			break;
			}
			itemselect1 = 0;
		}
		// Mirror of the left slide: dselect drops by one and 0 wraps to 8.
		if(slbtnx+slbtnmv<=sw){
			slbtnx+=slbtnmv;
		}else{
			slbtnx = sw;
			if(dselect>0){
				dselect--;
			}else{
				dselect=8;
			}
			btnselect = dselect;
			slbtnx = 0;
			slbtnst = 0;
		}
		break;
	}
	// When at rest, draws the selection frame, the category label under it and the side arrows.
	if(slbtnst==0){
	drawBitmap(g, bselect, x-1, y-1, TOP, LEFT);
	paint.setTextAlign(Paint.Align.CENTER);
	doSetColorRgb(255,255,255);
	 g.drawText(strbtn[levelgame-1][btnselect], x-1+(bselect.getWidth()/2), y-1+bselect.getHeight()+fontsize, paint);
	drawBitmap(g,arl,10,y+(bselect.getWidth()/2),VCENTER,LEFT);
	drawBitmap(g,arr,w-10,y+(bselect.getWidth()/2),VCENTER,RIGHT);
	}
}	
	
	/* position 0:top position 1:bottom */
	void drawselectitem(Canvas g,int select,int position){
		// Clips to the active box (top if position is 0, bottom if 1) and draws the current item,
		// or both items of an item slide moving 20 px per frame. It then masks the other box, and
		// also this one when selected is 0. The slide ends once selectCount1 reaches spacew.
		setClip(g,boxx,boxy+(spaceh*position),boxw,boxh);
		// Girl dresses in the listed index groups are top-aligned with fixed x shifts instead of
		// centred; the same groups are tested for the incoming item as itemselect1+1 or
		// itemselect1-1.
		if(levelgame==1&&btnselect==1){
			if(selectWay1==0){
				if(selected == 0){
					if(itemselect1 != 2 && itemselect1 != 3 && itemselect1 != 4 &&
						itemselect1 != 6 && itemselect1 != 8&&itemselect1 != 9&&
						itemselect1 != 10&&itemselect1 != 11&&
						(itemselect1<19||itemselect1>26)&&(itemselect1<28||itemselect1>33)&&
						itemselect1 != 35){
							drawBitmap(g,imgitem[select][1],boxx+(boxw/2),boxy+(boxh/2)+(spaceh*position), VCENTER,HCENTER);
						}else if(itemselect1 == 3 || itemselect1 == 8 || itemselect1 == 29){
							drawBitmap(g,imgitem[select][1],boxx+(boxw/2)+15,boxy+(boxh/2)+(spaceh*position)-boxh/2, TOP,HCENTER);
						}else if(itemselect1 == 19 || itemselect1 == 20 || itemselect1 == 31){
							drawBitmap(g,imgitem[select][1],boxx+(boxw/2)+10,boxy+(boxh/2)+(spaceh*position)-boxh/2, TOP,HCENTER);
						}else if(itemselect1 == 21 || itemselect1 == 30){
							drawBitmap(g,imgitem[select][1],boxx+(boxw/2)+25,boxy+(boxh/2)+(spaceh*position)-boxh/2, TOP,HCENTER);
						}else if(itemselect1 == 22){
							drawBitmap(g,imgitem[select][1],boxx+(boxw/2)+20,boxy+(boxh/2)+(spaceh*position)-boxh/2, TOP,HCENTER);
						}
				}else{
					if(itemselect1 != 2 && itemselect1 != 3 && itemselect1 != 4 &&
						itemselect1 != 6 && itemselect1 != 8&&itemselect1 != 9&&
						itemselect1 != 10&&itemselect1 != 11&&
						(itemselect1<19||itemselect1>26)&&(itemselect1<28||itemselect1>33)&&
						itemselect1 != 35){
							drawBitmap(g,imgitem[select][0],boxx+(boxw/2),boxy+(boxh/2)+(spaceh*position), VCENTER,HCENTER);
						}else if(itemselect1 == 3 || itemselect1 == 8 || itemselect1 == 19 || itemselect1 == 20 || itemselect1 == 21 
								||itemselect1 == 22 || itemselect1 == 29 || itemselect1 == 30 || itemselect1 == 31){
							if(itemselect1 == 3 || itemselect1 == 8 || itemselect1 == 29){
								drawBitmap(g,imgitem[select][0],boxx+(boxw/2)+15,boxy+(boxh/2)+(spaceh*position)-boxh/2, TOP,HCENTER);
							}else if(itemselect1 == 19 || itemselect1 == 20 || itemselect1 == 31){
								drawBitmap(g,imgitem[select][0],boxx+(boxw/2)+10,boxy+(boxh/2)+(spaceh*position)-boxh/2, TOP,HCENTER);
							}else if(itemselect1 == 21 || itemselect1 == 30){
								drawBitmap(g,imgitem[select][0],boxx+(boxw/2)+25,boxy+(boxh/2)+(spaceh*position)-boxh/2, TOP,HCENTER);
							}else if(itemselect1 == 22){
								drawBitmap(g,imgitem[select][0],boxx+(boxw/2)+20,boxy+(boxh/2)+(spaceh*position)-boxh/2, TOP,HCENTER);
							}
						}else{
							drawBitmap(g,imgitem[select][0],boxx+(boxw/2),boxy+(boxh/2)+(spaceh*position)-boxh/2, TOP,HCENTER);
						}
						drawBitmap(g,al,179,220+spaceh*position,TOP,LEFT);
						drawBitmap(g,ar,282,220+spaceh*position,TOP,LEFT);
				}
			}else if(selectWay1==1){
				// Example of one slide: selectCount1 goes 20, 40 ... 140, then 160 would pass 144
				// so it stops at 144, taking 8 frames.
				if(selectCount1<spacew){
					if(selectCount1+spacemw<=spacew){
						selectCount1 = selectCount1+spacemw;
					}else{
						selectCount1=spacew;
					}
					if(itemselect1+1 != 2 && itemselect1+1 != 3 && itemselect1+1 != 4 &&
						itemselect1+1 != 6 && itemselect1+1 != 8&&itemselect1+1 != 9&&
						itemselect1+1 != 10&&itemselect1+1 != 11&&
						(itemselect1+1<19||itemselect1+1>26)&&(itemselect1+1<28||itemselect1+1>33)&&
						itemselect1+1 != 35){
						// Way 1 moves the outgoing item right by selectCount1 while the incoming
						// one enters from spacew to its left.
						drawBitmap(g,imgitem[select][1],selectCount1+boxx+(boxw/2),boxy+(boxh/2)+(spaceh*position), VCENTER,HCENTER);
					}else if(  (itemselect1+1) == 3 || (itemselect1+1) == 8 || (itemselect1+1) == 19 
					|| (itemselect1+1) == 20 || (itemselect1+1) == 21 || (itemselect1+1) == 22 || (itemselect1+1) == 29 
					|| (itemselect1+1) == 30 || (itemselect1+1) == 31){
						if(itemselect1+1 == 3 || itemselect1+1 == 8 || itemselect1+1 == 29){
							drawBitmap(g,imgitem[select][1],selectCount1+boxx+(boxw/2)+15,boxy+(boxh/2)+(spaceh*position)-boxh/2, TOP,HCENTER);
						}else if(itemselect1+1 == 19 || itemselect1+1 == 20 || itemselect1+1 == 31){
							drawBitmap(g,imgitem[select][1],selectCount1+boxx+(boxw/2)+10,boxy+(boxh/2)+(spaceh*position)-boxh/2, TOP,HCENTER);
						}else if(itemselect1+1 == 21 || itemselect1+1 == 30){
							drawBitmap(g,imgitem[select][1],selectCount1+boxx+(boxw/2)+25,boxy+(boxh/2)+(spaceh*position)-boxh/2, TOP,HCENTER);
						}else if(itemselect1+1 == 22){
							drawBitmap(g,imgitem[select][1],selectCount1+boxx+(boxw/2)+20,boxy+(boxh/2)+(spaceh*position)-boxh/2, TOP,HCENTER);
						}
					}else{
						drawBitmap(g,imgitem[select][1],selectCount1+boxx+(boxw/2),boxy+(boxh/2)+(spaceh*position)-boxh/2, TOP,HCENTER);
					}
					
					if(itemselect1 != 2 && itemselect1 != 3 && itemselect1 != 4 &&
							itemselect1 != 6 && itemselect1 != 8&&itemselect1 != 9&&
							itemselect1 != 10&&itemselect1 != 11&&
							(itemselect1<19||itemselect1>26)&&(itemselect1<28||itemselect1>33)&&
							itemselect1 != 35){
					drawBitmap(g,imgitem[select][0],selectCount1+boxx+(boxw/2)-spacew,boxy+(boxh/2)+(spaceh*position), VCENTER,HCENTER);
					}else if(itemselect1 == 3 || itemselect1 == 8 || itemselect1 == 19 || itemselect1 == 20 || itemselect1 == 21 
							||itemselect1 == 22 || itemselect1 == 29 || itemselect1 == 30 || itemselect1 == 31){
						if(itemselect1 == 3 || itemselect1 == 8 || itemselect1 == 29){
							drawBitmap(g,imgitem[select][0],selectCount1+boxx+(boxw/2)-spacew+15,boxy+(boxh/2)+(spaceh*position)-boxh/2, TOP,HCENTER);
						}else if(itemselect1 == 19 || itemselect1 == 20 || itemselect1 == 31){
							drawBitmap(g,imgitem[select][0],selectCount1+boxx+(boxw/2)-spacew+10,boxy+(boxh/2)+(spaceh*position)-boxh/2, TOP,HCENTER);
						}else if(itemselect1 == 21 || itemselect1 == 30){
							drawBitmap(g,imgitem[select][0],selectCount1+boxx-spacew+(boxw/2)+25,boxy+(boxh/2)+(spaceh*position)-boxh/2, TOP,HCENTER);
						}else if(itemselect1 == 22){
							drawBitmap(g,imgitem[select][0],selectCount1+boxx-spacew+(boxw/2)+20,boxy+(boxh/2)+(spaceh*position)-boxh/2, TOP,HCENTER);
						}
					}else{
						drawBitmap(g,imgitem[select][0],selectCount1+boxx+(boxw/2)-spacew,boxy+(boxh/2)+(spaceh*position)-boxh/2, TOP,HCENTER);
					}	
					
				}
			}else if(selectWay1==2){
				if(selectCount1<spacew){
					if(selectCount1+spacemw<=spacew){
						selectCount1 = selectCount1+spacemw;
					}else{
						selectCount1=spacew;
					}
					if(itemselect1-1 != 2 && itemselect1-1 != 3 && itemselect1-1 != 4 &&
						itemselect1-1 != 6 && itemselect1-1 != 8&&(itemselect1-1) != 9&&
						itemselect1-1 != 10&&itemselect1-1 != 11&&
						(itemselect1-1<19||itemselect1-1>26)&&(itemselect1-1<28||itemselect1-1>33)&&
						itemselect1-1 != 35){
						// Way 2 moves the outgoing item left while the incoming one enters from
						// spacew to its right.
						drawBitmap(g,imgitem[select][1],boxx+(boxw/2)-selectCount1,boxy+(boxh/2)+(spaceh*position), VCENTER,HCENTER);
					}else if(  (itemselect1-1) == 3 || (itemselect1-1) == 8 || (itemselect1-1) == 19 
					|| (itemselect1-1) == 20 || (itemselect1-1) == 21 || (itemselect1-1) == 22 || (itemselect1-1) == 29 
					|| (itemselect1-1) == 30 || (itemselect1-1) == 31){
						if(itemselect1-1 == 3 || itemselect1-1 == 8 || itemselect1-1 == 29){
							drawBitmap(g,imgitem[select][1],boxx+(boxw/2)-selectCount1+15,boxy+(boxh/2)+(spaceh*position)-boxh/2, TOP,HCENTER);
						}else if(itemselect1-1 == 19 || itemselect1-1 == 20 || itemselect1-1 == 31){
							drawBitmap(g,imgitem[select][1],boxx+(boxw/2)-selectCount1+10,boxy+(boxh/2)+(spaceh*position)-boxh/2, TOP,HCENTER);
						}else if(itemselect1-1 == 21 || itemselect1-1 == 30){
							drawBitmap(g,imgitem[select][1],boxx+(boxw/2)-selectCount1+25,boxy+(boxh/2)+(spaceh*position)-boxh/2, TOP,HCENTER);
						}else if(itemselect1-1 == 22){
							drawBitmap(g,imgitem[select][1],boxx+(boxw/2)-selectCount1+20,boxy+(boxh/2)+(spaceh*position)-boxh/2, TOP,HCENTER);
						}
					}else{
						drawBitmap(g,imgitem[select][1],boxx+(boxw/2)-selectCount1,boxy+(boxh/2)+(spaceh*position)-boxh/2, TOP,HCENTER);
					}
					
					if(itemselect1 != 2 && itemselect1 != 3 && itemselect1 != 4 &&
							itemselect1 != 6 && itemselect1 != 8&&itemselect1 != 9&&
							itemselect1 != 10&&itemselect1 != 11&&
							(itemselect1<19||itemselect1>26)&&(itemselect1<28||itemselect1>33)&&
							itemselect1 != 35){
						drawBitmap(g,imgitem[select][0],boxx+(boxw/2)-selectCount1+spacew,boxy+(boxh/2)+(spaceh*position), VCENTER,HCENTER);
						}else if(itemselect1 == 3 || itemselect1 == 8 || itemselect1 == 19 || itemselect1 == 20 || itemselect1 == 21 
								||itemselect1 == 22 || itemselect1 == 29 || itemselect1 == 30 || itemselect1 == 31){
							if(itemselect1 == 3 || itemselect1 == 8 || itemselect1 == 29){
								drawBitmap(g,imgitem[select][0],boxx+(boxw/2)-selectCount1+spacew+15,boxy+(boxh/2)+(spaceh*position)-boxh/2, TOP,HCENTER);
							}else if(itemselect1 == 19 || itemselect1 == 20 || itemselect1 == 31){
								drawBitmap(g,imgitem[select][0],boxx+(boxw/2)-selectCount1+spacew+10,boxy+(boxh/2)+(spaceh*position)-boxh/2, TOP,HCENTER);
							}else if(itemselect1 == 21 || itemselect1 == 30){
								drawBitmap(g,imgitem[select][0],boxx-selectCount1+spacew+(boxw/2)+25,boxy+(boxh/2)+(spaceh*position)-boxh/2, TOP,HCENTER);
							}else if(itemselect1 == 22){
								drawBitmap(g,imgitem[select][0],boxx-selectCount1+spacew+(boxw/2)+20,boxy+(boxh/2)+(spaceh*position)-boxh/2, TOP,HCENTER);
							}
						}else{
							drawBitmap(g,imgitem[select][0],boxx+(boxw/2)-selectCount1+spacew,boxy+(boxh/2)+(spaceh*position)-boxh/2, TOP,HCENTER);
						}	
				}
			}
		}else{
			if(selectWay1==0){
				if(selected == 0){
				drawBitmap(g,imgitem[select][1],boxx+(boxw/2),boxy+(boxh/2)+(spaceh*position), VCENTER,HCENTER);
				}else{
					drawBitmap(g,imgitem[select][0],boxx+(boxw/2),boxy+(boxh/2)+(spaceh*position), VCENTER,HCENTER);
					drawBitmap(g,al,179,220+spaceh*position,TOP,LEFT);
					drawBitmap(g,ar,282,220+spaceh*position,TOP,LEFT);
				}
			}else if(selectWay1==1){
				if(selectCount1<spacew){
					if(selectCount1+spacemw<=spacew){
						selectCount1 = selectCount1+spacemw;
					}else{
						selectCount1=spacew;
					}
					drawBitmap(g,imgitem[select][1],selectCount1+boxx+(boxw/2),boxy+(boxh/2)+(spaceh*position), VCENTER,HCENTER);
					drawBitmap(g,imgitem[select][0],selectCount1+boxx+(boxw/2)-spacew,boxy+(boxh/2)+(spaceh*position), VCENTER,HCENTER);
				}
			}else if(selectWay1==2){
				if(selectCount1<spacew){
					if(selectCount1+spacemw<=spacew){
						selectCount1 = selectCount1+spacemw;
					}else{
						selectCount1=spacew;
					}
					drawBitmap(g,imgitem[select][1],boxx+(boxw/2)-selectCount1,boxy+(boxh/2)+(spaceh*position), VCENTER,HCENTER);
					drawBitmap(g,imgitem[select][0],boxx+(boxw/2)-selectCount1+spacew,boxy+(boxh/2)+(spaceh*position), VCENTER,HCENTER);
				}
			}
		}
		// Ends the slide. selectCount1 is reset only when the next slide starts.
		if(selectCount1 == spacew){
			selectWay1 = 0;
		}
		restoreSetClip(g);
		// Dims the inactive box, and when selected is 0 the active one too.
		switch(position){
			case 0:
			setClip(g,boxx,boxy+spaceh,boxw,boxh);
			for (int i = 0;i<14;i++){
				for(int j = 0;j<14;j++){
					drawBitmap(g,mask,boxx+(i*14),boxy+spaceh+(j*14),TOP,LEFT);
				}
			}
			restoreSetClip(g);
			if(selected == 0){
				setClip(g,boxx,boxy,boxw,boxh);
				for (int i = 0;i<14;i++){
					for(int j = 0;j<14;j++){
						drawBitmap(g,mask,boxx+(i*14),boxy+(j*14),TOP,LEFT);
					}
				}
				restoreSetClip(g);	
			}
			break;
			case 1:
			setClip(g,boxx,boxy,boxw,boxh);
			for (int i = 0;i<14;i++){
				for(int j = 0;j<14;j++){
					drawBitmap(g,mask,boxx+(i*14),boxy+(j*14),TOP,LEFT);
				}
			}
			restoreSetClip(g);
			if(selected == 0){
				setClip(g,boxx,boxy+spaceh,boxw,boxh);
				for (int i = 0;i<14;i++){
					for(int j = 0;j<14;j++){
						drawBitmap(g,mask,boxx+(i*14),boxy+spaceh+(j*14),TOP,LEFT);
					}
				}
				restoreSetClip(g);	
			}
			break;
		}
	}
	
	/**
	 * Layers the girl at (x,y): shadow, body, then the items in this order, so later ones cover
	 * earlier ones and the bag ends on top. Item positions come from the rescaled offset tables
	 * indexed by the item number worn.
	 */
	void drawgirl(Canvas g,int[] st,int x,int y){
		drawBitmap(g,shadow,x-3,y+206,TOP,LEFT);
		drawBitmap(g,gbg1,x,y,TOP,LEFT);
		// The gbg1a overlay is drawn only when neither a dress (slot 1) nor a top (slot 8) is
		// worn.
		if(st[1]<0&&st[8]<0){
			drawBitmap(g,gbg1a,x+19,y+65,TOP,LEFT);
		}
		//glasses
		if(st[2]>=0){	
			drawBitmap(g,imggshow[2],gglassesx[st[2]]+x,gglassesy[st[2]]+y,TOP,LEFT);	
		}
		//hair
		if(st[3]>=0){
			drawBitmap(g,imggshow[3],ghairstylesx[st[3]]+x,ghairstylesy[st[3]]+y,TOP,LEFT);
		}
		//hat
		if(st[4]>=0){
			drawBitmap(g,imggshow[4],ghatsx[st[4]]+x,ghatsy[st[4]]+y,TOP,LEFT);
		}
		//shoes
		if(st[6]>=0){
			drawBitmap(g,imggshow[6],gshoesx[st[6]]+x,gshoesy[st[6]]+y,TOP,LEFT);
		}
		//dress
		if(st[1]>=0){
			if(st[5]<0&&st[7]<0&&st[8]<0){
				drawBitmap(g,imggshow[1],gdressx[st[1]]+x,gdressy[st[1]]+y,TOP,LEFT);
			}	
		}
		//skirts
		if(st[7]>=0){
			if(st[1]<0&&st[5]<0){
				drawBitmap(g,imggshow[7],gskirtsx[st[7]]+x,gskirtsy[st[7]]+y,TOP,LEFT);
			}	
		}
		//tops
		if(st[8]>=0&&st[1]<0){
			drawBitmap(g,imggshow[8],gtopsx[st[8]]+x,gtopsy[st[8]]+y,TOP,LEFT);
		}
		//pants
		if(st[5]>=0&&st[1]<0&&st[7]<0){
			drawBitmap(g,imggshow[5],gpantsx[st[5]]+x,gpantsy[st[5]]+y,TOP,LEFT);
		}	
		//bags
		if(st[0]>=0){
			drawBitmap(g,imggshow[0],gbagsx[st[0]]+x,gbagsy[st[0]]+y,TOP,LEFT);
		}
	}
	
	/**
	 * The boy is layered the same way; shirts and t-shirts hide each other, and belts and bag are
	 * drawn last.
	 */
	void drawboy(Canvas g,int[] bst,int x,int y){
		//bags,belts,glasses,hairstyles,hats,pants,shirts,shoes,tshirts
		drawBitmap(g,shadow,x-16,y+224,TOP,LEFT);
		drawBitmap(g,gbg2,x,y,TOP,LEFT);
		//glasses
		if(bst[2]>=0){
			drawBitmap(g,imgbshow[2],bglassesx[bst[2]]+x,bglassesy[bst[2]]+y,TOP,LEFT);
		}
		//hairstyles
		if(bst[3]>=0){
			drawBitmap(g,imgbshow[3],bhairstylesx[bst[3]]+x,bhairstylesy[bst[3]]+y,TOP,LEFT);
		}
		//hats
		if(bst[4]>=0){
			drawBitmap(g,imgbshow[4],bhatsx[bst[4]]+x,bhatsy[bst[4]]+y,TOP,LEFT);
		}
		//shoes
		if(bst[7]>=0){
			drawBitmap(g,imgbshow[7],bshoesx[bst[7]]+x,bshoesy[bst[7]]+y,TOP,LEFT);
		}
		//tshirts
		if(bst[8]>=0&&bst[6]<0){
			drawBitmap(g,imgbshow[8],btshirtsx[bst[8]]+x,btshirtsy[bst[8]]+y,TOP,LEFT);
		}
		//pants
		if(bst[5]>=0){
			drawBitmap(g,imgbshow[5],bpantsx[bst[5]]+x,bpantsy[bst[5]]+y,TOP,LEFT);
		}
		//shirts
		if(bst[6]>=0&&bst[8]<0){
			drawBitmap(g,imgbshow[6],bshirtsx[bst[6]]+x,bshirtsy[bst[6]]+y,TOP,LEFT);
		}
		//belts
		if(bst[1]>=0){
			drawBitmap(g,imgbshow[1],bbeltsx[bst[1]]+x,bbeltsy[bst[1]]+y,TOP,LEFT);
		}
		//bags
		if(bst[0]>=0){
			drawBitmap(g,imgbshow[0],bbagsx[bst[0]]+x,bbagsy[bst[0]]+y,TOP,LEFT);
		}
		
	}
	
	/**
	 * Resets the per-round selection, slide and score state. go returns to 0 only in the girl
	 * round, so the swipe hints play once per game.
	 */
	public void playagain(){
		btnselect = 0;
		itime=0;
		selectCount1 = 0;
		selectWay1 = 0;

		dscore=0;
		
		if(levelgame==1){
			go = 0;
		}
		
		slbtnst = 0;
		slbtnx=0;
		slbtnslt=0;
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
		quitt=0;
	}
	
	/**
	 * Touch dispatch: DOWN stores the start point and the zone, MOVE sets the swipe code emv once
	 * the drag passes 60 px, and UP acts on emv, or on a tap when emv is still 0. Coordinates
	 * outside 0..w by 0..h, and all touches while loadst is 1, are ignored.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event){
		float x=event.getX();
		float y=event.getY();
		if(x>=0&&x<=w&&y>=0&&y<=h){	
			if(loadst==0){
				switch(event.getAction()){
				case MotionEvent.ACTION_MOVE:
					switch(ingame){
						case 0://load                                        
							switch(midlet.screen){
								case 21:
								case 11113:
									// A drag down of more than 60 px sets 2 (previous page) and a
									// drag up sets 8 (next page).
									if(y-tempy>60){
										emv = 2;
									}
									if(tempy-y>60){
										emv = 8;
									}
								break;
								case 2300:
								// Browsing accepts swipes only after the design has appeared; a
								// drag right sets 4 (previous design) and a drag left sets 6.
								if(showst==1){
									if(x-tempx>60){
										emv = 4;
									}
									if(tempx-x>60){
										emv = 6;
									}
								}
								break;
							}
							break;
						case 1://game
							switch(levelchange){	
								case 0:
									switch(go){
										case 1:
											// In play the mapping is mirrored: a drag right sets 6
											// and a drag left sets 4.
											if(x-tempx>60){
												emv = 6;
											}
											if(tempx-x>60){
												emv = 4;
											}
										break;
									}
								break;
							}
							break;
					}
				break;	
				case MotionEvent.ACTION_DOWN:
					switch(ingame){
						case 0://load   
							switch(midlet.screen){
							// Highlights the first row whose full-width rectangle
							// Rect.isPointInRect reports as containing the touch, or -1 for none;
							// the release then acts on that index.
							case 2:
								menuSelectIndex=-1;
								for(int i=0; i<menu.length; i++){
									if(Rect.isPointInRect(x, y, 0, menuy+menuh*i, w, menubtn.getHeight())){
										menuSelectIndex=i;
										
										break;
									}
								}
							break;
							case 23:
								menu2SelectIndex=-1;
								for(int i=0; i<menu2.length; i++){
									if(Rect.isPointInRect(x, y, 0, menuy+menuh*i, w, menubtn.getHeight())){
										menu2SelectIndex=i;
										
										break;
									}
								}
							break;
							case 21:
							case 11113:
								// The start point is stored only when no swipe is pending, so it
								// stays the reference for the MOVE comparison.
								if (emv==0) {
									tempy = (int)y;								
								}
							break;
							case 100:
								for(int i=0; i<tmpmenu.length; i++){
									if(Rect.isPointInRect(x, y, 0, menuy+menuh*i, w, menubtn.getHeight())){
										tmpmenuSelectIndex=i;
								
										break;
									}
								}
							break;
							case 2300:
								// In vote mode a tap on star cell i (counted from the bottom) sets
								// the vote to i+1 and returns at once.
								if(votest==1){
									for(int i = 0;i<10;i++){
										if(Rect.isPointInRect(x,y,starx,stary-(starh*i),starh,starh)){
											vrate = i+1;
											return true;
										}
									}
								}
								if (emv==0) {
									tempx = (int)x;								
								}
							break;
							}
							break;
						case 1://game
							switch(levelchange){
								case 0:
									switch(go){
										case 1:
											// Touches at or above the boxes' top set slp 1
											// (category strip) and record in slbtnslt which of
											// five rectangles 42 px apart was hit; touches between
											// the boxes and the button row set slp 2 (items).
											if (y<=boxy) {
												for (int i = 0;i<5;i++){
													if(Rect.isPointInRect(x, y, i*42+19, 5, btn1[0].getWidth(), btn1[0].getHeight())){
														slbtnslt = i+1;
													}
												}
												if (emv==0) {
													tempx = (int)x;
													slp = 1;
												}
											}else if(y>boxy&&y<bbtny) {
												if (emv==0) {
													tempx = (int)x;
													slp = 2;
												}
											}else {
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
					switch(ingame){
						case 0://load
				        	switch(midlet.screen){
							case 1:
							midlet.screen = 11112;
							break;
							case 2:
								// Row 0 starts or resumes, row 2 toggles the sound text and flag,
								// row 5 exits, and the other rows open their screens.
								if (menuSelectIndex>=0) {
									menu2SelectIndex = -1;
									if(menuSelectIndex>0){
										if(menuSelectIndex == 2){	
											if(menu[2].equals("Sound On")){
												menu[2] ="Sound Off";
												if(midlet.sound ==0){
													try {
														midlet.sound1.pause();
													} catch (Exception e) {

													}
												}
												midlet.sound =1;
											}else if(menu[2].equals("Sound Off")){
												menu[2] ="Sound On";
												if(midlet.sound ==0){
													try {
													 midlet.sound1.start();
													} catch (Exception e) {
													           
													}
												}
												midlet.sound =0;
											}
										}else if(menuSelectIndex == 5){
											midlet.finish();
										}else{
											// Row 1 goes to 21 (instructions), row 3 to 23 (view
											// designs), row 4 to 24 (about).
											midlet.screen = menuSelectIndex + 20;
										}
									}else{//menuSelectIndex ==0
										if(menu[0].equals("Start Game")){
											midlet.screen = 7778;
										}else if (menu[0].equals("Continue")) {
											imgcreate();
											ingame =1;
										}
									}
								}
								break;
							case 21:
								// A plain tap on the left half of the button row goes back; swipes
								// step the page, and drawstr clamps it on the next draw.
								switch(emv){
									case 0:
										if(y>=bbtny){
											if(x<w/2){//back
												menuSelectIndex = -1;
												midlet.screen =2;
											}
										}
									break;
									case 2:
													page--;
									break;
									case 8:
													page++;
									break;
								}
							break;
							case 23://view designs
							if(loadst==0){
								if(y>=bbtny){
									if(x<w/2){//back
										menuSelectIndex = -1;
										midlet.screen =2;
									}
								}else if(menu2SelectIndex>=0){
									// Fetches run on a new thread; rows 0-2 pass their index as
									// the request kind.
									if(menu2SelectIndex<3){
										doGetDesgins(menu2SelectIndex);
									}else{
										midlet.showDialog(midlet.DgSName);
									}
									
								}
								
							}
							break;
							case 24://about
									if(y>=bbtny){
										if(x<w/2){//back
											menuSelectIndex = -1;
											midlet.screen =2;
										}
									}
									break;
							case 100://pause menu
								// Acts on the row pressed on DOWN: Continue rebuilds the art
								// through imgcreate, New Game restarts at 7778.
								switch(tmpmenuSelectIndex){
									case 0:
									imgcreate();
									ingame =1;
								    break;
									case 1:
									midlet.screen =7778;
								    break;
									case 2:
									midlet.screen =2;
								    break;
									case 3:
								    midlet.finish();
								    break;
								 }
							break;
							case 101:
								// Left half turns sound on through midlet.playsound; right half
								// sets sound off and the menu text to match. Both then go to the
								// intro.
								if(y>=bbtny){
									if(x<=w/2){
										midlet.playsound();
										midlet.screen = 1;
									}else{
										menu[2] ="Sound Off";
										midlet.sound =1;

										midlet.screen = 1;
									}
								}
							break;
							case 2300:
							// Back leaves vote mode, or leaves browsing when not voting; the right
							// button enters vote mode or sends the vote; swipes cycle designs.
							switch(emv){
							case 0:
							if(y>=bbtny){
								if(x<w/2){//back
									switch(votest){
										case 0:
											midlet.screen = 2301;
										break;
										case 1:
										flashtime = 0;
										votest = 0;
										break;
									}
								}else if(ctotal>0){//next
									switch(votest){
										case 0:
										if(showst==1){
											// A design with rating 0 starts the vote at 1, keeping
											// it inside 1..10.
											if (drate==0) {
												vrate = 1;
											}else {
												vrate = drate;
											}
											flashtime = 0;
											votest = 1;
										}
										break;
										case 1:
										if(loadst==0){
											doGetDesgins(3);
										}
										break;
									}
									
								}
							}
							break;
							case 4:
							// Cycles with wrap: from design 0 of 5, previous goes to 4; from 4,
							// next goes to 0. Voting blocks cycling.
							if(ctotal>1&&votest==0){
								if (cselect>0) {
									cselect--;
								}else {
									cselect = ctotal-1;
								}
								newsingle();
							}
							break;
							case 6:
							if(ctotal>1&&votest==0){
								if (cselect<ctotal-1) {
									cselect++;
								}else {
									cselect = 0;
								}
								
								newsingle();
							}
							break;
							}
							break;			
							case 11113:
									switch(emv){
									case 0:
										if(y>=bbtny){
											// Next is the right half here, unlike the Back buttons
											// on the left.
											if(x>w/2){//next
												menuSelectIndex = -1;
												midlet.screen =2;
											}
										}
									break;
									case 2:
										page--;
									break;
									case 8:
										page++;
									break;
									}
									break;
							}
						break;
						case 1:
							switch(levelchange){
								// Menu on the left returns to the main menu; Submit builds the
								// outfit string and opens the submit dialog.
								case 4:
								if(loadst==0){
									if (y>=bbtny) {
										if(x<w/2){//back
										midlet.screen =16;
										ingame =0;
										}else{
											// Girl slots then boy slots, 18 values joined by '|'
											// with none trailing. Example: only both default
											// hairstyles gives
											// -1|-1|-1|0|-1|-1|-1|-1|-1|-1|-1|-1|0|-1|-1|-1|-1|-1.
											subdata = "";
											for (int i=0;i<2;i++){
												switch (i) {
													case 0:
													for(int j=0;j<gst.length;j++){
														subdata += gst[j]+"|";
													}
													break;
													case 1:
													for(int j=0;j<bst.length;j++){
														if (j<bst.length-1) {
															subdata += bst[j]+"|";
														}else {
															subdata += bst[j];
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
								case 0:
								switch(go){
									case 1:
									switch(emv){
									case 0:
										// Tap handling in play: Menu pauses, Done moves from the
										// girl round to the boy round or from the boy round to
										// scoring, and a tap in the box area puts on the item
										// shown.
										if(y>=bbtny){
											if(x<w/2){//back
												// Pausing is refused while an item or the category
												// strip is sliding.
												if(selectWay1==0&&slbtnst==0){
													midlet.screen =15;itemselect1 = 0;
													ingame =0;
												}
											}else{
												switch(levelgame){
													case 1:
													levelgame =2;
													levelchange =20;
													break;
													case 2:
													levelchange =200;
													break;
												}
											}
										}else if(y<bbtny&&y>=boxy){
											// Accepted only at rest. dselect names the slot and
											// btnselect the resource row; they match once the
											// strip has stopped.
											if(selectWay1==0&&slbtnst==0){
												switch(levelgame){
												case 1:
												try {
													imggshow[dselect] = BitmapFactory.decodeResource(
															midlet.res, midlet.gid[btnselect][itemselect1]);
												} catch (Exception e) {
													System.out.println("Error in image loading" +e);
												}
												// Girl slots stay exclusive: a dress clears pants,
												// skirt and top; pants clear dress and skirt; a
												// skirt clears dress and pants; a top clears a
												// dress.
												switch (dselect) {
													case 0:	
													case 2:
													case 3:
													case 4:
													case 6:
														gst[dselect]=itemselect1;
														break;
													case 1:		
														gst[5]=-1;
														gst[7]=-1;
														gst[8]=-1;
														gst[dselect]=itemselect1;
														break;
													case 5:		
														gst[1]=-1;
														gst[7]=-1;
														gst[dselect]=itemselect1;
														break;
													case 7:		
														gst[1]=-1;
														gst[5]=-1;
														gst[dselect]=itemselect1;
														break;
													case 8:		
														gst[1]=-1;
														gst[dselect]=itemselect1;
														break;
												}
												break;
												case 2:
												try {
													imgbshow[dselect] = BitmapFactory.decodeResource(
														midlet.res, midlet.bid[btnselect][itemselect1]);
												} catch (Exception e) {
													System.out.println("Error in image loading" +e);
												}
												// Boy shirts and t-shirts clear each other; every
												// other slot is set on its own.
												switch (dselect) {
													case 0:	
													case 1:
													case 2:
													case 3:
													case 4:
													case 5:
													case 7:
														bst[dselect]=itemselect1;
														break;
													case 6:
														bst[8]=-1;
														bst[dselect]=itemselect1;
														break;
													case 8:		
														bst[6]=-1;
														bst[dselect]=itemselect1;
														break;
												}
												break;
												}
											}
											
										}
									break;
									// Swipe left: on the strip it starts the slide to the next
									// category; on the items it shows the next item, wrapping
									// after itmen.
									case 4:
									switch(slp){
									case 1:
									if(slbtnst==0&&selectWay1==0){
										slbtnst=4;
									}
									break;
									case 2: 
									if(slbtnst==0&&selectWay1==0){
										selectWay1 = 2;
										selectCount1 = 0;
										tempitemselect1 = itemselect1;
										// Example with itmen 44: item 44 wraps to 0, otherwise it
										// adds 1. [1] is loaded with the old item and [0] with the
										// new one before the slide draws.
										itemselect1 = itemselect1>=itmen[btnselect]?0:itemselect1+1;
										switch(levelgame){
											case 1:
											try {
												imgitem[btnselect][1] = BitmapFactory.decodeResource(midlet.res, 
														midlet.gid[btnselect][tempitemselect1]);
												imgitem[btnselect][0] = BitmapFactory.decodeResource(midlet.res, 
														midlet.gid[btnselect][itemselect1]);
											} catch (Exception e) {
												
											}
											break;
											case 2:
											try {
												imgitem[btnselect][1] = BitmapFactory.decodeResource(midlet.res, 
														midlet.bid[btnselect][tempitemselect1]);
												imgitem[btnselect][0] = BitmapFactory.decodeResource(midlet.res, 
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
									switch(slp){
									case 1:
									if(slbtnst==0&&selectWay1==0){
										slbtnst=6;
									}
									break;
									case 2:
									if(slbtnst==0&&selectWay1==0){
										selectWay1 = 1;
										selectCount1 = 0;
										tempitemselect1 = itemselect1;
										// Example with itmen 44: item 0 wraps to 44, otherwise it
										// subtracts 1.
										itemselect1 = itemselect1<=0?itemselect1+itmen[btnselect]:itemselect1-1;
										switch(levelgame){
											case 1:
											try {
												imgitem[btnselect][1] = BitmapFactory.decodeResource(midlet.res, 
														midlet.gid[btnselect][tempitemselect1]);
												imgitem[btnselect][0] = BitmapFactory.decodeResource(midlet.res, 
														midlet.gid[btnselect][itemselect1]);
											} catch (Exception e) {
												
											}
											break;
											case 2:
											try {
												imgitem[btnselect][1] = BitmapFactory.decodeResource(midlet.res, 
														midlet.bid[btnselect][tempitemselect1]);
												imgitem[btnselect][0] = BitmapFactory.decodeResource(midlet.res, 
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
							}
							break;
						}
						   // After every release the zone and swipe code are cleared and the start
						   // point updated, so the next gesture starts fresh.
						   slp = 0;
						   emv =0;
							tempx = (int)x;
							tempy = (int)y;
					break;
				default:
					break;
			}
			}
		}
	return true;
	}
	/**
	 * Saves the canvas state before clipping; each call must be paired with restoreSetClip, or
	 * later drawing stays clipped.
	 */
	public static void setClip(Canvas c, int x, int y, int width, int height) {
		c.save();
		c.clipRect(x,y,x+width,y+height);
    }
	public static void restoreSetClip(Canvas c) {
		c.restore();
    }
	public static void doSetColorRgb(int r, int g, int b) {
		paint.setColor(Color.rgb(r, g, b));
	}
	public static void fillRect(Canvas c, int x, int y, int width, int height) {
		paint.setStyle(Paint.Style.FILL);
		c.drawRect(x,y,x+width,y+height, paint);
	}
	
	public static void drawRect(Canvas c, int x, int y, int width, int height) {
		paint.setStyle(Paint.Style.STROKE);
		c.drawRect(x,y,x+width,y+height, paint);
	}
	
	//bitmap
	void drawBitmap(Canvas g, Bitmap bm, int x, int y, int vertical, int horizontal) {
	// Converts the anchor point to a top-left corner. Example: a 100 px wide bitmap with HCENTER
	// at x 240 is drawn from x 190.
	switch (vertical) {
		case TOP:
		switch(horizontal) {
		case LEFT:
			g.drawBitmap(bm, x, y, paint);
		break;
		case HCENTER:
			g.drawBitmap(bm, x-bm.getWidth()/2, y, paint);
		break;
		case RIGHT:
			g.drawBitmap(bm, x-bm.getWidth(), y, paint);
		break;
		}
		break;
		case VCENTER:
		switch(horizontal) {
		case LEFT:
			g.drawBitmap(bm, x, y-bm.getHeight()/2, paint);
		break;
		case HCENTER:
			g.drawBitmap(bm, x-bm.getWidth()/2, y-bm.getHeight()/2, paint);
		break;
		case RIGHT:
			g.drawBitmap(bm, x-bm.getWidth() ,y-bm.getHeight()/2, paint);
		break;
		}
		break;
		case BOTTOM:
		switch(horizontal) {
		case LEFT:
			g.drawBitmap(bm, x, y-bm.getHeight(), paint);
		break;
		case HCENTER:
			g.drawBitmap(bm, x-bm.getWidth()/2, y-bm.getHeight(), paint);
		break;
		case RIGHT:
			g.drawBitmap(bm, x-bm.getWidth(), y-bm.getHeight(), paint);
		break;
		}
		break;
	}
	}
	  /**
	   * One timer per view, cancelled when the view leaves its window.
	   */
	  Timer timer = new Timer();

	  /** The repaint timer stops when the view leaves its window, with the Activity. */
	  @Override
	  protected void onDetachedFromWindow() {
	  	super.onDetachedFromWindow();
	  	timer.cancel();
	  }

	  /**
	   * Runs on the timer thread, so it uses postInvalidate instead of invalidate.
	   */
	  public class RepaintTask extends TimerTask {
		  @Override
		  public void run() {
		   postInvalidate();
		  }
	}
	  /**
	   * Runnable for one request: kinds 0-2 fetch lists, 3 sends a vote, 4 searches, 5 submits an
	   * outfit.
	   */
	  class GetDesgins implements Runnable {
			private int kd = 0;
			public GetDesgins(int kind) {
				this.kd = kind;
			}
			@Override
			public void run() {
				sendGetRequest();
			}
			
			public void sendGetRequest() {
				try{
					switch(kd){
					case 0://popular
						doUrl0(); 
					break;
					case 1://latest
						doUrl1();
					break;
					case 2://my
						doUrl2();
					break;
					case 3://rating
						doUrl3();
					break;	
					case 4://search
						doUrl4();
					break;	
					case 5://submit
						doUrl5();
					break;	
					}
				}catch(Exception e){
					// For any list, vote or search kind a failure shows the empty browser with
					// ctotal -1; every kind clears the busy flag.
					if (kd<5) {
						ctotal =-1; 
						votest = 0;
						midlet.screen = 230;
					}
					loadst=0;
				}
			}	
		}
	  /**
	   * Replaced by a new client on each request and shut down in that request's finally block.
	   */
	  private HttpClient httpClient;
	  public HttpParams httpParameters;
	  /**httpにアクセスオブジェクト*/
	  HttpGet httpGet;
	  String[] tpstr1,tpstr2,tpstr3;
	  /**
	   * Fetches the popular list (t=0). On status 200 the body is parsed and the browser shown;
	   * otherwise ctotal -1 shows an empty browser. Runs off the UI thread and writes fields that
	   * the next frame reads.
	   */
	  public void doUrl0(){
		  loadst =1;
			try {
				  httpParameters = new BasicHttpParams();
				  // Both connect and read time out after 30 s, which bounds how long Loading can
				  // show.
				  HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
				  HttpConnectionParams.setSoTimeout(httpParameters, 30000);
				  HttpClientParams.setRedirecting(httpParameters, true);
				  httpClient = new DefaultHttpClient(httpParameters);
				  httpGet = new HttpGet("http://designs.example/PerfectCouple2/record.aspx?t=0");
				  HttpResponse httpResponse = httpClient.execute(httpGet);
				  strr = "";
				  if (httpResponse.getStatusLine().getStatusCode() == 200) {
					  strr =  EntityUtils.toString(httpResponse.getEntity()); 
					  getdata();
					  midlet.screen = 230;
					  loadst =0;
				  }else{
					  ctotal =-1;  
					  midlet.screen = 230;
					  loadst =0;
				  }       
			} catch (Exception ex) {
				ctotal =-1;  
				midlet.screen = 230;
				loadst =0;
				ex.printStackTrace();

			}finally{
		    	// Frees the client's connections whether or not the request succeeded.
		    	try {
		    		httpClient.getConnectionManager().shutdown();
		    		System.gc();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
  }
	/**
	 * Same flow as doUrl0 for the latest list (t=1).
	 */
	public void doUrl1(){
		loadst =1;
		try {
			  httpParameters = new BasicHttpParams();
			  HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
			  HttpConnectionParams.setSoTimeout(httpParameters, 30000);
			  HttpClientParams.setRedirecting(httpParameters, true);
			  httpClient = new DefaultHttpClient(httpParameters);
			  httpGet = new HttpGet("http://designs.example/PerfectCouple2/record.aspx?t=1");
			  HttpResponse httpResponse = httpClient.execute(httpGet);
			  strr = "";
			  if (httpResponse.getStatusLine().getStatusCode() == 200) {
				  strr =  EntityUtils.toString(httpResponse.getEntity()); 
				  getdata();
				  midlet.screen = 230;
				  loadst =0;
			  }else{
				  ctotal =-1;  
				  midlet.screen = 230;
				  loadst =0;
			  }       
		} catch (Exception ex) {
			ctotal =-1;  
			midlet.screen = 230;
			loadst =0;
			ex.printStackTrace();
		}finally{
	    	try {
	    		httpClient.getConnectionManager().shutdown();
	    		System.gc();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Lists the user's own designs by name and email, encoded with the one-argument
	 * URLEncoder.encode, which uses the platform default charset.
	 */
	public void doUrl2(){
		loadst =1;
		try {
			  httpParameters = new BasicHttpParams();
			  HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
			  HttpConnectionParams.setSoTimeout(httpParameters, 30000);
			  HttpClientParams.setRedirecting(httpParameters, true);
			  httpClient = new DefaultHttpClient(httpParameters);
			  httpGet = new HttpGet("http://designs.example/PerfectCouple2/myrecord.aspx?name="+URLEncoder.encode(midlet.strname)+"&email="+URLEncoder.encode(midlet.stremail));
			  HttpResponse httpResponse = httpClient.execute(httpGet);
			  strr = "";
			  if (httpResponse.getStatusLine().getStatusCode() == 200) {
				  strr =  EntityUtils.toString(httpResponse.getEntity()); 
				  getdata();
				  midlet.screen = 230;
				  loadst =0;
			  }else{
				  ctotal =-1;  
				  midlet.screen = 230;
				  loadst =0;
			  }       
		} catch (Exception ex) {
			ctotal =-1;  
			midlet.screen = 230;
			loadst =0;
			ex.printStackTrace();
		}finally{
	    	try {
	    		httpClient.getConnectionManager().shutdown();
	    		System.gc();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Sends the chosen vote for the current design id. The response body is parsed as the new
	 * rating and stored for this design; vote mode ends whatever the outcome.
	 */
	public void doUrl3(){
		loadst =1;
		try {
			  httpParameters = new BasicHttpParams();
			  HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
			  HttpConnectionParams.setSoTimeout(httpParameters, 30000);
			  HttpClientParams.setRedirecting(httpParameters, true);
			  httpClient = new DefaultHttpClient(httpParameters);
			  httpGet = new HttpGet("http://designs.example/PerfectCouple2/rate.aspx?id="+did+"&rate="+vrate);
			  HttpResponse httpResponse = httpClient.execute(httpGet);
			  strr = "";
			  if (httpResponse.getStatusLine().getStatusCode() == 200) {
				  strr =  EntityUtils.toString(httpResponse.getEntity()); 
				  drate = Integer.parseInt(strr);
				  rates[cselect] = drate;
				  votest = 0;
				  loadst =0;
			  }else{
				  loadst =0;
				  votest = 0;
			  }       
		} catch (Exception ex) {
			loadst =0;
			votest = 0;
			ex.printStackTrace();
		}finally{
	    	try {
	    		httpClient.getConnectionManager().shutdown();
	    		System.gc();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Search by name; same parsing and routing as the list fetches.
	 */
	public void doUrl4(){
		loadst =1;
		try {
			  httpParameters = new BasicHttpParams();
			  HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
			  HttpConnectionParams.setSoTimeout(httpParameters, 30000);
			  HttpClientParams.setRedirecting(httpParameters, true);
			  httpClient = new DefaultHttpClient(httpParameters);
			  searchname = URLEncoder.encode(searchname);
			  httpGet = new HttpGet("http://designs.example/PerfectCouple2/search.aspx?name="+searchname);
			  HttpResponse httpResponse = httpClient.execute(httpGet);
			  strr = "";
			  if (httpResponse.getStatusLine().getStatusCode() == 200) {
				  strr =  EntityUtils.toString(httpResponse.getEntity()); 
				  getdata();
				  midlet.screen = 230;
				  loadst =0;
			  }else{
				  ctotal =-1;  
				  midlet.screen = 230;
				  loadst =0;
			  }       
		} catch (Exception ex) {
			ctotal =-1;  
			midlet.screen = 230;
			loadst =0;
			ex.printStackTrace();
		}finally{
	    	try {
	    		httpClient.getConnectionManager().shutdown();
	    		System.gc();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Submits name, email, the star count and the encoded outfit string. On status 200 it returns
	 * to the main menu; otherwise play stays on the result screen with the buttons back.
	 */
	public void doUrl5(){
		loadst =1;
		try {
			  httpParameters = new BasicHttpParams();
			  HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
			  HttpConnectionParams.setSoTimeout(httpParameters, 30000);
			  HttpClientParams.setRedirecting(httpParameters, true);
			  httpClient = new DefaultHttpClient(httpParameters);
			  subdata = URLEncoder.encode(subdata);
			  String name = URLEncoder.encode(midlet.strname);
			  String email = URLEncoder.encode(midlet.stremail);
			  String tpa = "http://designs.example/PerfectCouple2/sub.aspx?name="+name+"&email="+email+"&rate="+stari+"&d="+subdata;
			  httpGet = new HttpGet(tpa);
			  HttpResponse httpResponse = httpClient.execute(httpGet);
			  strr = "";
			  if (httpResponse.getStatusLine().getStatusCode() == 200) {
				  strr =  EntityUtils.toString(httpResponse.getEntity()); 
				  midlet.screen = 16;
				  loadst =0;
				  ingame = 0;
			  }else{
				  loadst =0;
			  }       
		} catch (Exception ex) {
			loadst =0;
			ex.printStackTrace();
		}finally{
	    	try {
	    		httpClient.getConnectionManager().shutdown();
	    		System.gc();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Parses strr into the design arrays: midlet.format2 splits records, format3 splits each into
	 * fields read as id, name, rating and outfit, and format splits the outfit into 18 numbers. An
	 * empty body gives ctotal 0, and no arrays are rebuilt in that case.
	 */
	void getdata(){
		ctotal = 0;
		if(strr.length() == 0){
			ctotal = 0;
		}else{
		tpstr1=midlet.format2(strr);
		ctotal=tpstr1.length;
		ids = new String[ctotal];
		names = new String[ctotal];
		rates = new int[ctotal];
		ingst = new int[ctotal][9];
		inbst = new int[ctotal][9];
		}
		
		for(int i=0;i<ctotal;i++){
			tpstr2=midlet.format3(tpstr1[i]);
			//0 id, 1 name, 2 rating, 3 record
			ids[i] = tpstr2[0];
			names[i] = tpstr2[1];
			rates[i] = Integer.parseInt(tpstr2[2]);
			tpstr3=midlet.format(tpstr2[3]);
			for(int j=0;j<9;j++){
				// Girl values come from the first nine numbers and boy values from the next nine,
				// each checked against that slot's last index.
				ingst[i][j] = itemIndex(Integer.parseInt(tpstr3[j]), itmen1[j]);
				inbst[i][j] = itemIndex(Integer.parseInt(tpstr3[j+9]), itmen2[j]);
			}
		}
	}
	/**
	 * Values above max become -1 (empty slot); others pass through, so -1 stays -1. Example: 50
	 * with max 44 gives -1, 3 gives 3.
	 */
	private static int itemIndex(int value, int max) {
		return (value > max) ? -1 : value;
	}
	/**
	 * Each call starts a new thread; the touch handler ignores input while loadst is 1, which
	 * keeps a second request from starting over the UI.
	 */
	void doGetDesgins(int kind) {
		GetDesgins task = new GetDesgins(kind);
		new Thread(task).start();
	}
	/**
	 * Selects design cselect: copies its id, rating and name and decodes its item bitmaps, then
	 * hides the couple for a few frames. A decode failure leaves for 2301.
	 */
	void newsingle(){
		showst = 0;
		showstt = 0;
		if(ctotal>0){
			did = ids[cselect];
			drate = rates[cselect];
			dname = names[cselect];
			for(int i=0;i<9;i++){
				try {
					// Only slots worn in this design are decoded; leftover bitmaps in other slots
					// are not drawn because drawgirl and drawboy skip negative indexes.
					if(ingst[cselect][i]>=0){
					imggshow[i] = BitmapFactory.decodeResource(midlet.res, midlet.gid[i][ingst[cselect][i]]);		
					}
					if(inbst[cselect][i]>=0){
						imgbshow[i] = BitmapFactory.decodeResource(midlet.res, midlet.bid[i][inbst[cselect][i]]);		
					}
				} catch (Exception e) {
					e.printStackTrace();
					midlet.screen = 2301;
					break;
				}
			}
		}
	}
	/**
	 * Draws page page of str1, l lines each, lanespace apart from y, then up and down hints
	 * depending on where the page sits.
	 */
	public void drawstr(Canvas g,String[] str1,int x,int y,int l,int lanespace){
		// Page count rounds up: 16 lines at 8 per page gives 2; 9 lines at 9 gives 1.
		if(str1.length%l==0){   		
			strPages=str1.length/l;
	  	}else{
	  		strPages=str1.length/l+1;
	  	}
		if(page<1){
			page = 1;
		}
		if(page>strPages){
			page = strPages;
		}
		// Setting i to 100 stops the loop after the last line, so a short final page does not read
		// past the array.
		for(int i=page*l-l;i<page*l;i++){
			g.drawText(str1[i],x,(i-page*l+l)*lanespace+y,paint);
			if(i==str1.length-1){
				i=100;
			}
		}
		
		// The first page shows only the down hint, the last only the up hint, middle pages both,
		// and a single page neither.
		if(page==1&& strPages!=1){
			drawBitmap(g,ard,w/2,h-bottomh-1,BOTTOM,HCENTER);
		}else if(page==strPages&& strPages!=1){
			drawBitmap(g,aru,w/2,h-bottomh-1-1-ard.getHeight(),BOTTOM,HCENTER);
		}else if(strPages>1){
			drawBitmap(g,aru,w/2,h-bottomh-1-1-ard.getHeight(),BOTTOM,HCENTER);
			drawBitmap(g,ard,w/2,h-bottomh-1,BOTTOM,HCENTER);
		}
	}
}
