/*
 * Runs every screen of a dress-up game on one Android View: a loading bar, a sound prompt, the
 * intro and menus, a wardrobe where a girl and then a boy are dressed, a scored result, and a
 * browser for designs fetched over HTTP with voting. A Timer calls postInvalidate every 60 ms.
 * Each onDraw pass both paints and advances state, choosing the screen by ingame (0 for menus,
 * keyed by midlet.screen; 1 for play, keyed by levelchange). onTouchEvent only changes those same
 * fields, and the next frame acts on them. Bitmaps are decoded when a screen is entered and
 * released by menuhide and imgstop, while requests run on their own thread and report back through
 * ctotal, loadst and midlet.screen.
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

public class IntroView854 extends View{
	/**
	 * Anchor codes for drawBitmap. TOP, VCENTER and BOTTOM pick the vertical reference point and
	 * LEFT, HCENTER and RIGHT the horizontal one. drawBitmap switches on each argument separately,
	 * so the values only have to be distinct within their own group.
	 */
	public static final int BOTTOM=3;
	public static final int HCENTER=5;
	public static final int LEFT=4;
	public static final int RIGHT=6;
	public static final int TOP=1;
	public static final int VCENTER=2;
	
	DalleVik midlet;
	int w,h;
	Bitmap aru,ard,loading,imgintro,sound;
	Bitmap menubg,menubtn,menubtn0;
	
	/**
	 * Text size in pixels for the shared paint. drawBtn also uses it as the text part of a
	 * button's height, and paged text uses fontsize+1 as its line step.
	 */
	int fontsize=30;
	Paint.FontMetrics fm;
	/**
	 * Padding around button text. The constructor sets bbtny = h - fontsize - 2*btnsp, so a button
	 * of height 2*btnsp+fontsize ends exactly at h. For example, h=800 gives bbtny=740 and buttons
	 * 60 px tall.
	 */
	int btnsp=15;
	/**
	 * Static and built once in onDraw. The static helpers doSetColorRgb, fillRect and drawRect all
	 * use it, so none of them can run before the first draw.
	 */
	public static Paint paint= null;
	
	Random mRandom = new Random();	
	
	/**
	 * Main menu labels. Entries 0 and 2 are rewritten at run time ("Continue"/"Start Game" and
	 * "Sound On"/"Sound Off"), and onTouchEvent compares these strings to decide what a tap does,
	 * so the text doubles as state.
	 */
	String menu[]={"Start Game", "Instructions", "Sound On", "View Designs", "About Acmeplay", "Exit"};
	/**
	 * Pause menu shown on screen 100. onTouchEvent maps index 0 to resume, 1 to a new game, 2 to
	 * the main menu and 3 to exit.
	 */
	String tmpmenu[]={"Continue","New Game","Main Menu","Exit"};
	/**
	 * Design-browser choices on screen 23. Indices 0 to 2 are passed straight to doGetDesgins as
	 * the request kind, and index 3 opens a name dialog instead.
	 */
	String menu2[]={"Popular Designs", "Latest Designs" , "My Designs", "Search"};
	String searchname="";
	
	/**
	 * Gesture code for the touch in progress, where 0 means a plain tap. ACTION_MOVE sets it once
	 * the finger travels more than 60 px: 2 for down and 8 for up, and 4 or 6 for horizontal
	 * drags, with the horizontal codes assigned differently on screen 2300 and during play.
	 * ACTION_UP acts on it and then resets it to 0.
	 */
	int emv;
	/**
	 * 0 while a menu or design screen is up, dispatched on midlet.screen. 1 while dressing or
	 * showing results, dispatched on levelchange.
	 */
	int ingame;	
	int count;
	int menuSelectIndex;	int tmpmenuSelectIndex;
	
	int menu2SelectIndex;	
	
	/**
	 * Top y of the bottom button row. Touch handlers treat any y at or below it as a button press
	 * and split left from right at w/2.
	 */
	int bbtny;
	String[]names,tpstr1,tpstr2,tpstr3;
	String[]instext={"Dress up the 'Star Couple'","with the latest fashion","trends this season and set",
			"the fashion world ablaze","with your creations. With","millions of combinations","to choose from and a",
			"'People's Choice' section","that allows non fashionista's","to vote for your designs,","'Star Couple' throws you",
			"and your creations into","the limelight. So rise up","to the challenge and let",
			"the fashion designer in","you come to the fore."};
	String[]abouttext={"Did you know that Fugu","is a fatal delicacy?","Now experience the",
			"same heart pounding","but yet deliciously","prepared menu of games","@ www.acmeplay.example.",
			"What are you waiting","for? Get Hooked!"};
	int bottomh=30;
	int bottomw=5;
	String [][]strbtn={{"Bags","Dress","Glasses","Hairstyles","Hats","Pants","Shoes","Skirts","Tops"},
			{"Bags","Belts","Glasses","Hairstyles","Hats","Pants","Shirts","Shoes","Tshirts"}};
	
	/**
	 * Current page of paged text, counted from 1. Swipes change it without limits, and drawstr
	 * clamps it into 1..strPages on every draw.
	 */
	public int page;
	int strPages;
	/**
	 * Pixels the category strip moves per frame during a slide. With sw=80 a slide takes four
	 * frames: the offset goes 0, -23, -46, -69, and the next step would pass -80, so the slide
	 * ends there.
	 */
	int slbtnmv=23;
	/**
	 * Current slide offset of the category strip, kept between -sw and sw and equal to 0 at rest.
	 */
	int slbtnx;
	/**
	 * Slide state of the category strip: 0 at rest, 4 sliding toward the next category, 6 toward
	 * the previous one. A horizontal drag over the strip sets it, and drawSLBtns clears it when
	 * the slide ends.
	 */
	int slbtnst;		
	int btnselect;		//select part
	int slbtnslt;
	/**
	 * Positions of the up and down arrows beside the star column while voting. slp records where a
	 * play touch began: 1 for the category strip above boxy, 2 for the item boxes and 0 elsewhere.
	 * It is reset on every ACTION_UP.
	 */
	int arx=432,aruy=42,ardy=639,slp;
	
	/**
	 * Highest valid item index per category for the character being dressed. It is copied from
	 * itmen1 or itmen2 when a round loads, and item swipes wrap between 0 and this value.
	 */
	int itmen[]=new int[9];
	/**
	 * Highest item index per category for the girl. Each value matches its offset table; for
	 * example, category 2 holds 2, and gglassesx has three entries (0..2). The score also sums
	 * these values plus one.
	 */
	int itmen1[]={14,44,2,29,9,34,44,22,59};
	/**
	 * Same for the boy. For example, 3 for bags matches the four bbagsx entries.
	 */
	int itmen2[]={3,4,6,29,7,44,40,44,52};
	/**
	 * Frame counter for the opening hints. Values 1-30 show the wardrobe hint and 31-60 the item
	 * hint, after which go becomes 1.
	 */
	int itime;
	int tempitemselect1,tempx,tempy;	
	/**
	 * Menu rows start at y=280 and are 85 px apart. Row i is both drawn and hit-tested at
	 * menuy+menuh*i, so these two values serve both tasks together.
	 */
	int menuy=280,menuh=85;
	int levelgame;		//game kind
	int levelchange;	//change page
	int dselect;		//select part
	int selected;		//on/off
	int selectWay1;	//2:left 1:right
	/**
	 * Pixels the item slide has moved so far. It steps by spacemw up to spacew, and reaching
	 * spacew ends the slide.
	 */
	int selectCount1;
	int itemselect1;	//select item 
	int start;
	String did,dname;
	
	/**
	 * Girl item offsets per category and item index. The constructor rescales each x in place to
	 * (x-37)*99/43 and each y to (y-54)*99/43, and drawgirl then adds them to the figure's
	 * position.
	 */
	int gbagsx[] ={60,69,62,62,60,63,59,66,59,60,67,57,65,59,62};
	int gbagsy[] ={113,96,104,104,113,113,105,105,113,87,104,113,105,113,88};
	int gdressx[] ={39,41,31,42,41,40,41,40,41,36,33,35,41,34,19,39,41,41,38,36,41,34,39,35,28,37,39,41,41,41,42,41,31,41,40,37,38,33,37,37,41,40,27,35,37};
	int gdressy[] ={87,87,86,86,85,86,85,86,86,83,92,87,84,86,87,88,86,86,87,85,87,86,86,85,85,85,94,86,86,85,86,86,87,85,88,86,85,84,85,92,92,93,85,82,91};
	int gglassesx[] ={47,47,47};
	int gglassesy[] ={68,67,67};
	int ghairstylesx[] ={43,45,42,39,43,47,45,47,46,46,44,47,42,39,47,46,31,47,48,47,46,43,44,46,47,47,47,48,47,44};
	int ghairstylesy[] ={50,49,51,52,50,52,49,52,47,51,50,54,52,54,53,50,51,53,53,52,53,53,54,53,54,53,53,53,52,53};
	int ghatsx[] ={44,39,43,41,43,45,44,42,42,42};
	int ghatsy[] ={43,50,52,48,51,53,53,45,47,52};
	int gpantsx[] ={41,41,41,41,41,41,41,41,41,41,41,42,42,41,41,41,41,41,41,42,40,41,41,41,41,41,41,41,41,41,41,41,41,41,41};
	int gpantsy[] ={113,113,113,113,113,113,111,111,88,111,109,111,137,110,111,113,108,111,112,113,112,110,111,112,110,110,111,111,111,110,112,112,110,110,123};
	int gshoesx[] ={50,51,45,46,46,46,50,45,50,50,49,50,50,48,50,50,50,45,50,50,50,50,50,50,50,50,50,50,50,50,50,50,50,50,50,50,50,50,50,50,51,51,50,50,50};
	int gshoesy[] ={179,179,152,154,157,155,171,153,177,178,168,181,183,177,181,177,178,151,183,175,177,177,185,186,185,184,182,184,183,179,179,183,186,179,185,177,185,175,184,185,188,176,180,183,176};
	int gskirtsx[] ={39,35,38,41,37,40,40,38,41,41,39,41,37,35,39,41,36,38,41,29,41,32,39};
	int gskirtsy[] ={112,109,110,111,111,111,111,109,111,109,111,111,113,110,112,111,111,108,109,110,110,109,110};
	int gtopsx[] ={43,43,37,45,45,46,42,43,47,48,47,41,44,46,44,45,39,46,43,43,40,40,43,48,43,40,48,45,45,42,48,39,44,41,40,46,44,48,48,48,45,44,44,44,44,45,41,40,45,41,47,45,43,45,44,46,41,47,44,42};
	int gtopsy[] ={86,83,82,84,85,87,80,85,82,92,84,87,83,87,85,85,85,86,87,89,86,82,83,86,87,83,87,85,83,86,89,86,85,86,93,85,84,86,85,87,85,83,86,86,85,87,86,87,87,89,93,84,86,86,85,86,86,86,87,87};
	
	/**
	 * Girl outfit: for each category, the chosen item index, or -1 when nothing is worn. Category
	 * 3 starts at 0, so a hairstyle is worn from the start. The index order follows strbtn[0].
	 */
	int []gst={-1,-1,-1,0,-1,-1,-1,-1,-1};
	/**
	 * Boy item offsets, rescaled in the constructor to (x-5)*98/43 and (y-42)*98/43.
	 */
	int []bbagsx={15,7,6,6};
	int []bbagsy={77,78,77,77};
	int []bbeltsx={14,15,16,14,13};
	int []bbeltsy={114,113,106,113,113};
	int []bglassesx={13,15,15,14,14,14,15};
	int []bglassesy={57,57,57,56,56,57,56};
	int []bhairstylesx={10,12,10,12,11,11,13,13,12,9,11,10,11,12,12,12,10,10,10,11,12,9,11,10,8,13,11,12,12,13};
	int []bhairstylesy={32,36,38,42,40,40,40,42,39,35,39,38,40,40,41,41,39,39,40,39,39,40,40,38,38,39,41,41,41,42};
	int []bhatsx={7,3,8,9,13,14,8,8};
	int []bhatsy={45,35,31,29,38,41,39,42};
	int []bpantsx={13,11,12,12,11,9,10,7,13,8,13,13,9,11,7,12,12,11,13,9,12,12,14,13,13,13,13,13,12,12,8,12,13,12,11,13,10,13,12,8,12,12,12,13,12};
	int []bpantsy={109,109,109,109,112,112,113,115,112,112,112,111,113,112,113,109,108,107,111,113,112,112,111,107,108,110,109,110,112,112,112,110,112,112,114,112,111,113,111,112,112,107,113,111,112};
	int []bshirtsx={4,4,5,3,5,4,4,4,4,5,5,4,4,4,3,6,4,4,3,5,5,5,4,4,3,5,5,4,6,4,5,4,4,5,5,4,5,3,3,4,4};
	int []bshirtsy={77,77,77,77,74,77,75,75,76,71,76,71,74,75,73,77,77,77,75,75,74,75,78,77,77,74,76,77,75,74,76,73,70,75,77,77,74,72,74,73,72};
	int []bshoesx={14,14,14,14,14,14,14,14,13,13,14,15,14,14,14,12,14,14,14,14,14,14,14,14,14,14,14,13,13,14,13,13,14,14,14,14,14,14,14,14,14,14,12,14,14};
	int []bshoesy={181,181,181,181,175,180,184,184,180,180,162,165,166,153,169,181,181,181,181,175,182,181,179,182,179,179,187,184,183,180,180,180,180,183,176,179,181,181,175,176,180,159,170,165,166};
	int []btshirtsx={7,7,7,6,5,10,8,8,14,13,5,6,14,7,8,12,7,14,6,15,6,7,14,8,13,12,8,14,8,14,10,14,7,4,12,8,7,7,7,8,8,9,8,13,8,14,11,8,14,7,8,13,13};
	int []btshirtsy={77,77,77,75,75,77,77,74,76,77,76,74,78,76,77,78,74,77,74,78,75,74,77,77,78,71,76,78,77,78,77,78,76,78,78,75,75,77,77,74,77,68,75,77,77,77,75,77,77,77,77,78,77};
	/**
	 * Boy outfit, laid out like gst but in strbtn[1] order.
	 */
	int []bst={-1,-1,-1,0,-1,-1,-1,-1,-1};
	
	/**
	 * Top-left points of the eleven flash sprites on the result screens. flx and fly hold the same
	 * points moved to the sprite centre once fl[0] is decoded, because the sprites are drawn
	 * centred.
	 */
	int []flxb={100,100,-2,16,66,-16,353,387,423,444,439};
	int []flyb={320,379,346,392,419,429,343,329,300,322,387};
	int []flx=flxb.clone();
	int []fly=flyb.clone();
	/**
	 * For each flash, a countdown of frames (flt) and an animation state (flst), both advanced by
	 * the flash loops in paint.
	 */
	int [] flt=new int[11];
	int [] flst=new int[11];
	
	Bitmap shadow;
	Bitmap bselect;
	Bitmap instbg1;
	Bitmap instbg2;
	Bitmap mask,arl,arr,al,ar;
	Bitmap gbg1,gbg1a,gamebg,gbg2,endbgtxt,lite;
	
	Bitmap [] fl;
	Bitmap [] endn;
	Bitmap [] star;
	
	/**
	 * Geometry of the two item preview boxes. The first sits at (boxx, boxy) and the second spaceh
	 * lower, each boxw by boxh. spacew is how far an item slides when cycling and spacemw its step
	 * per frame, so a slide lasts 8 frames (200/25).
	 */
	int boxx=275,boxy=313;
	int boxw=186,boxh=164;
	int spaceh=183;
	int spacew=200,spacemw=25;
	/**
	 * Per category, [0] and [1] are the two images a preview slide moves between. On a swipe, [1]
	 * receives the outgoing item and [0] the incoming one.
	 */
	Bitmap imgitem[][];
	/**
	 * Bitmaps of the items each figure currently wears, one per category, indexed like gst and
	 * bst.
	 */
	Bitmap [] imggshow,imgbshow;
	Bitmap [] btn,btn1;
	
	String subdata;
	/**
	 * Design list filled by getdata, one entry per design: server id, name, rating, and the girl
	 * and boy outfits as nine indices each.
	 */
	String[] ids;
	int [] rates;
	int [][] ingst,inbst;
	
	/**
	 * 0 while browsing designs and 1 while the vote overlay is open and stars can be tapped.
	 */
	public int votest;
	public int vrate;
	/**
	 * Blink phase 0, 1, 2, advanced every ten frames. Arrows show while it is 0 or 1, so they are
	 * visible two thirds of the time, for example 20 frames on and 10 off.
	 */
	public int flashtime;
	int go,gc;
	/**
	 * Rating of the design on show. It comes from the list or is refreshed by the reply to a vote.
	 */
	public int drate;
	/**
	 * cselect is the index of the design on show. showst turns 1 after showstt counts three frames
	 * following newsingle. ctotal is the number of designs, 0 for none and -1 after a failed
	 * request.
	 */
	public int cselect,showst,showstt,ctotal;
	int showtime,showscore,showscorest,showscorec,ascore=20;	
	/**
	 * score is the final rating on a 0..999 scale, dscore the value counting up toward it by
	 * ascore per frame, and stari the number of filled stars derived from dscore.
	 */
	int score,dscore,stari,stary=570,starx=413,starbgy=60,starh=55;	
	int gover;
	int totalstar;
	int quitt;
	/**
	 * 1 while a request is running. onTouchEvent ignores every touch and the screens show a busy
	 * text until the request method sets it back to 0.
	 */
	int loadst;
	boolean checkPause;
	int gamemode,gametime,time;
	
	int litest,litet,flasht;
	
	/**
	 * A new client is built inside each doUrl method and shut down in that method's finally block.
	 */
	private HttpClient httpClient;
	public HttpParams httpParameters;
	HttpGet httpGet;
	
	private String strr,urlstr;
	
	/**
	 * Decodes the bitmaps needed before the menus, computes the button row, rescales every offset
	 * table in place, then starts the 60 ms repaint timer. The tables are instance fields, so each
	 * new view rescales fresh copies. Worked example: the first girl bag x of 60 becomes
	 * (60-37)*99/43 = 2277/43 = 52 under integer division, its y of 113 becomes 59*99/43 = 135,
	 * and the first boy bag x of 15 becomes 10*98/43 = 22.
	 */
	public IntroView854(Context context,DalleVik midlet) {
		super(context);			
		this.midlet=midlet;
		w=midlet.w;
		h=midlet.h;
		try
		{
			aru=BitmapFactory.decodeResource(midlet.res, R.drawable.aru);
			ard=BitmapFactory.decodeResource(midlet.res, R.drawable.ard);
			loading=BitmapFactory.decodeResource(midlet.res, R.drawable.loading);
			imgintro=BitmapFactory.decodeResource(midlet.res, R.drawable.intro);			
			sound=BitmapFactory.decodeResource(midlet.res, R.drawable.sound);	
			
			bbtny=h-fontsize-(btnsp*2);
			
			for(int i=0;i<gbagsx.length;i++)
			{
				// Integer division truncates toward zero, so values below the origin round toward
				// it. For example, a dress x of 36 gives -99/43 = -2.
				gbagsx[i]=((gbagsx[i]-37)*99)/43;
				gbagsy[i]=((gbagsy[i]-54)*99)/43;
			}
			
			for(int i=0;i<gdressx.length;i++)
			{
				gdressx[i]=((gdressx[i]-37)*99)/43;
				gdressy[i]=((gdressy[i]-54)*99)/43;
			}
			
			for(int i=0;i<gglassesx.length;i++)
			{
				gglassesx[i]=((gglassesx[i]-37)*99)/43;
				gglassesy[i]=((gglassesy[i]-54)*99)/43;
			}
			
			for(int i=0;i<ghairstylesx.length;i++)
			{
				ghairstylesx[i]=((ghairstylesx[i]-37)*99)/43;
				ghairstylesy[i]=((ghairstylesy[i]-54)*99)/43;
			}
			
			for(int i=0;i<ghatsx.length;i++)
			{
				ghatsx[i]=((ghatsx[i]-37)*99)/43;
				ghatsy[i]=((ghatsy[i]-54)*99)/43;
			}
			
			for(int i=0;i<gpantsx.length;i++)
			{
				gpantsx[i]=((gpantsx[i]-37)*99)/43;
				gpantsy[i]=((gpantsy[i]-54)*99)/43;
			}
			
			for(int i=0;i<gshoesx.length;i++)
			{
				gshoesx[i]=((gshoesx[i]-37)*99)/43;
				gshoesy[i]=((gshoesy[i]-54)*99)/43;
			}
			
			for(int i=0;i<gskirtsx.length;i++)
			{
				gskirtsx[i]=((gskirtsx[i]-37)*99)/43;
				gskirtsy[i]=((gskirtsy[i]-54)*99)/43;
			}
			
			for(int i=0;i<gtopsx.length;i++)
			{
				gtopsx[i]=((gtopsx[i]-37)*99)/43;
				gtopsy[i]=((gtopsy[i]-54)*99)/43;
			}
			
			// Same rescale for the boy, with origin (5, 42) and factor 98/43. For example, bbeltsy
			// 114 becomes 72*98/43 = 7056/43 = 164.
			for(int i=0;i<bbagsx.length;i++)
			{
				bbagsx[i]=((bbagsx[i]-5)*98)/43;
				bbagsy[i]=((bbagsy[i]-42)*98)/43;
			}
			
			for(int i=0;i<bbeltsx.length;i++)
			{
				bbeltsx[i]=((bbeltsx[i]-5)*98)/43;
				bbeltsy[i]=((bbeltsy[i]-42)*98)/43;
			}
			
			for(int i=0;i<bglassesx.length;i++)
			{
				bglassesx[i]=((bglassesx[i]-5)*98)/43;
				bglassesy[i]=((bglassesy[i]-42)*98)/43;
			}
			
			for(int i=0;i<bhairstylesx.length;i++)
			{
				bhairstylesx[i]=((bhairstylesx[i]-5)*98)/43;
				bhairstylesy[i]=((bhairstylesy[i]-42)*98)/43;
			}
			
			for(int i=0;i<bhatsx.length;i++)
			{
				bhatsx[i]=((bhatsx[i]-5)*98)/43;
				bhatsy[i]=((bhatsy[i]-42)*98)/43;
			}
			
			for(int i=0;i<bpantsx.length;i++)
			{
				bpantsx[i]=((bpantsx[i]-5)*98)/43;
				bpantsy[i]=((bpantsy[i]-42)*98)/43;
			}
			
			for(int i=0;i<bshirtsx.length;i++)
			{
				bshirtsx[i]=((bshirtsx[i]-5)*98)/43;
				bshirtsy[i]=((bshirtsy[i]-42)*98)/43;
			}
			
			for(int i=0;i<bshoesx.length;i++)
			{
				bshoesx[i]=((bshoesx[i]-5)*98)/43;
				bshoesy[i]=((bshoesy[i]-42)*98)/43;
			}
			
			for(int i=0;i<btshirtsx.length;i++)
			{
				btshirtsx[i]=((btshirtsx[i]-5)*98)/43;
				btshirtsy[i]=((btshirtsy[i]-42)*98)/43;
			}
			
		}
		catch (Exception e){
			// A failed decode is only printed. Construction still completes and the timer still
			// starts.
			e.printStackTrace();			
		}
		
        setFocusable(true);
        // First repaint after 60 ms, then every 60 ms. Every animation counter in paint moves once
        // per tick, so the frame counts in this class are in these ticks (60 frames is about 3.6
        // s).
        timer.schedule(new RepaintTask(), 60, 60); 
	}
			
	/**
	 * Draws one frame. The paint is built on the first call because it needs the font from the
	 * assets; since it is static, every instance shares the one built first.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(paint==null)
		{
			paint=new Paint();
			paint.setTypeface(Typeface.createFromAsset(DalleVik.manager, "olvr55w.ttf"));
			paint.setAntiAlias(true);
			paint.setTextSize(fontsize);
			fm=paint.getFontMetrics();
			setLongClickable(true);
		}
		paint(canvas);
	}

	public void paint(Canvas g)
	{
		// Top-level split: 0 for menus and the design browser, 1 for dressing and results.
		switch(ingame) 
		{
			case 0:	
					
				// Several cases here, such as 15, 16, 230, 2301, 7778 and 11112, draw at most a
				// loading text and then switch midlet.screen in the same frame, acting as
				// one-frame load steps.
				switch(midlet.screen) 
				{ 
					// The progress bar grows 5 px per frame up to half the width. For w=480 that
					// is 48 frames, about 2.9 s, before the sound prompt on screen 101.
					case 0:
						doSetColorRgb(255,255,255);
						fillRect(g,0,0,w,h);
						
						drawBitmap(g,loading, w/2, h/2,VCENTER,HCENTER);
						doSetColorRgb(255,255,255);
						fillRect(g,(w/2)-(w/4), h-20,w/2,10);
						doSetColorRgb(255,0,0);
						count+=5;
						fillRect(g,(w/2)-(w/4), h-20,count,10);
						doSetColorRgb(0,0,0);
						drawRect(g,(w/2)-(w/4), h-20,w/2,10);

						if(count>=w/2){count=0;midlet.screen=101;}
						break; 
						
					// midlet.sound 0 means music is on: sound1.start is called on every frame
					// while it is 0, and the menu toggle sets it to 1 after pausing. Any error
					// from the player is ignored.
					case 1:						
						if(midlet.sound==0) {try{midlet.sound1.start();}catch (Exception e) {}}
						drawBitmap(g,imgintro, 0, 0, TOP, LEFT);	
						break;
					
					case 2:
						if(midlet.sound==0) {try{midlet.sound1.start();}catch (Exception e) {}}
						drawBitmap(g,menubg, 0, 0, TOP, LEFT); 
						
						// The row at menuSelectIndex gets the highlighted image and black text,
						// and every other row the plain image and white text. The baseline is the
						// row top plus half the button height plus fontsize/2 - 2, which puts the
						// text about mid-button.
						paint.setTextAlign(Paint.Align.CENTER);
						for(int i=0;i<menu.length;i++)
						{
							if(i!=menuSelectIndex)
							{
								drawBitmap(g,menubtn0, w/2, menuy+menuh*i,TOP,HCENTER);
								doSetColorRgb(255,255,255);
							}
							else
							{
								drawBitmap(g,menubtn, w/2, menuy+menuh*i,TOP,HCENTER);
								doSetColorRgb(0,0,0);
							}			
							g.drawText(menu[i], w/2, menuy+menuh*i+menubtn.getHeight()/2+fontsize/2-2,paint);
						}
					    break; 
					   	
					// Pause entry: reloads the menu bitmaps, relabels item 0 as Continue and opens
					// the pause menu with no row highlighted.
					case 15:
						doSetColorRgb(255, 255, 255);
						paint.setTextAlign(Paint.Align.CENTER);
						g.drawText("Loading...",w/2, h/2+fontsize/2-2,paint);	
						menushow();
						menu[0]="Continue";
						tmpmenuSelectIndex=0;
						tmpmenuSelectIndex=-1;
						midlet.screen=100;
					    break; 
					    
					// Return to the main menu after a round ends or is left: reloads the menu
					// bitmaps, restores the Start Game label and clears the highlight.
					case 16:
						doSetColorRgb(255, 255, 255);
						paint.setTextAlign(Paint.Align.CENTER);
						g.drawText("Loading...",w/2, h/2+fontsize/2-2,paint);	
						menushow();
						menu[0]="Start Game";
						menuSelectIndex=-1;
						midlet.screen=2;
					    break; 
					    
					// Instructions page: a title button holding menu[1], then instext at eight
					// lines per page below it, then a Back button. drawstr adds the paging arrows.
					case 21:
						if(midlet.sound==0) {try{midlet.sound1.start();}catch (Exception e) {}}
																		
						paint.setTextAlign(Paint.Align.CENTER);
						drawBitmap(g, menubg, 0, 0, TOP, LEFT);
						drawBitmap(g, menubtn, w/2, titley, TOP, HCENTER);
						doSetColorRgb(255, 255, 255);
						g.drawText(menu[1], w/2, titley+menubtn.getHeight()/2+fontsize/2-2, paint);																					 
						doSetColorRgb(255, 255, 255);
						drawstr(g, instext, w/2, titley+menubtn.getHeight()+fontsize*2, 8, fontsize+1);		
						
						drawBtn(g,"Back",0,bbtny,btnsp,fontsize);
						break; 
					    

					// Design browser. With loadst 0 the four choices and Back are drawn, and while
					// a request runs only Loading... is shown.
					case 23:
						if(midlet.sound==0) {try{midlet.sound1.start();}catch (Exception e) {}}
						
						drawBitmap(g, menubg, 0, 0, TOP, LEFT);
						
						paint.setTextAlign(Paint.Align.CENTER);
						switch(loadst)
						{
							case 0:
								for(int i=0;i<menu2.length;i++)
								{
									if(i!=menu2SelectIndex)
									{
										drawBitmap(g,menubtn0, w/2, menuy+menuh*i,TOP,HCENTER);
										doSetColorRgb(255,255,255);
									}
									else
									{
										drawBitmap(g,menubtn, w/2, menuy+menuh*i,TOP,HCENTER);
										doSetColorRgb(0,0,0);
									}			
									g.drawText(menu2[i], w/2, menuy+menuh*i+menubtn.getHeight()/2+fontsize/2-2,paint);
								}
								drawBtn(g,"Back",0,bbtny,btnsp,fontsize);
								break;
								
							case 1:
								doSetColorRgb(255, 255, 255);
								g.drawText("Loading...",w/2, h/2+fontsize/2-2,paint);
								break;
						}
						break;
						
					// About page. Every abouttext line fits on one page because l equals the line
					// count, so no arrows appear.
					case 24:
						drawBitmap(g, menubg, 0, 0, TOP, LEFT);
						drawBitmap(g, menubtn, w/2, titley, TOP, HCENTER);
						
						paint.setTextAlign(Paint.Align.CENTER);
						doSetColorRgb(255, 255, 255);
						g.drawText(menu[4], w/2, titley+menubtn.getHeight()/2+fontsize/2-2,paint);						
												
						doSetColorRgb(255, 255, 255);
						drawstr(g, abouttext, w/2, titley+menubtn.getHeight()+fontsize*2, abouttext.length, fontsize+1);		
						
						drawBtn(g,"Back",0,bbtny,btnsp,fontsize);
						break; 
					
					// Pause menu, drawn like the main menu but highlighted by tmpmenuSelectIndex.
					case 100:
						if(midlet.sound==0) {try{midlet.sound1.start();}catch (Exception e) {}}
						drawBitmap(g, menubg, 0, 0, TOP, LEFT);
						paint.setTextAlign(Paint.Align.CENTER);
																								
						for (int i = 0; i < tmpmenu.length; i++) 
						{					
							if (i != tmpmenuSelectIndex) 
							{					
								drawBitmap(g,menubtn0, w / 2, menuy + menuh * i, TOP, HCENTER);					
								doSetColorRgb(255, 255, 255);				
							} 
							else 
							{					
								drawBitmap(g,menubtn, w / 2, menuy + menuh * i, TOP, HCENTER);					
								doSetColorRgb(0, 0, 0);				
							}							
							g.drawText(tmpmenu[i], w / 2, menuy + menuh * i+ menubtn.getHeight() / 2 + fontsize / 2 - 2,paint);				
						}
						break; 
										
					// Sound prompt, with Yes at the bottom left.
					case 101:						
						doSetColorRgb(255, 255, 255);
						fillRect(g,0,0,w,h);
						
						drawBitmap(g,sound,w/2,h/2,VCENTER,HCENTER);			
						drawBtn(g, "Yes", 0, bbtny, btnsp, fontsize);
						// x = w - text width - 2*btnsp makes the No button, which is that much
						// wider than its text, end exactly at the right edge.
						drawBtn(g, "No", w- (int) paint.measureText("No") - btnsp * 2,bbtny, btnsp, fontsize);		
						break; 	
					
					// One-frame setup after a design request. It drops the menu bitmaps, loads the
					// result-screen art and the caption picked by which list was asked for,
					// prepares the flashes, shows the first design through newsingle, and opens
					// screen 2300. Any exception while loading goes to 2301, which frees
					// everything and returns to the list.
					case 230:
						menuhide();
						try
						{
							gamebg=BitmapFactory.decodeResource(midlet.res, R.drawable.endbg);
							
							switch(menu2SelectIndex)
							{
							case 0:
							case 3:
							endbgtxt=BitmapFactory.decodeResource(midlet.res, R.drawable.endbgtxt1);
							break;
							
							case 1:
							endbgtxt=BitmapFactory.decodeResource(midlet.res, R.drawable.endbgtxt2);
							break;
							
							case 2:
							endbgtxt=BitmapFactory.decodeResource(midlet.res, R.drawable.endbgtxt3);
							break;
							}				

							
							mask=BitmapFactory.decodeResource(midlet.res, R.drawable.vote_mask);
							shadow=BitmapFactory.decodeResource(midlet.res, R.drawable.shadow);
							gbg1a=BitmapFactory.decodeResource(midlet.res, R.drawable.gbg1a);
							gbg1=BitmapFactory.decodeResource(midlet.res, R.drawable.gbg1);
							gbg2=BitmapFactory.decodeResource(midlet.res, R.drawable.gbg2);
							lite=BitmapFactory.decodeResource(midlet.res, R.drawable.lite);
							
							fl=new Bitmap[2];
							fl[0]=BitmapFactory.decodeResource(midlet.res, R.drawable.fl0);
							fl[1]=BitmapFactory.decodeResource(midlet.res, R.drawable.fl1);
							
							// Converts the stored top-left points to centres because the flashes
							// are drawn centred. For example, if fl0 were 40 px wide, an x of 100
							// would become 120.
							for(int i=0;i<flxb.length;i++)
							{
								flx[i]=flxb[i]+fl[0].getWidth()/2;
								fly[i]=flyb[i]+fl[0].getHeight()/2;
								flst[i]=0;
							}								
							
							// Digit images 0-9, enough for the two-digit design number drawn on
							// this screen.
							endn=new Bitmap[10];
							endn[0]=BitmapFactory.decodeResource(midlet.res, R.drawable.endn0);
							endn[1]=BitmapFactory.decodeResource(midlet.res, R.drawable.endn1);
							endn[2]=BitmapFactory.decodeResource(midlet.res, R.drawable.endn2);
							endn[3]=BitmapFactory.decodeResource(midlet.res, R.drawable.endn3);
							endn[4]=BitmapFactory.decodeResource(midlet.res, R.drawable.endn4);
							endn[5]=BitmapFactory.decodeResource(midlet.res, R.drawable.endn5);
							endn[6]=BitmapFactory.decodeResource(midlet.res, R.drawable.endn6);
							endn[7]=BitmapFactory.decodeResource(midlet.res, R.drawable.endn7);
							endn[8]=BitmapFactory.decodeResource(midlet.res, R.drawable.endn8);
							endn[9]=BitmapFactory.decodeResource(midlet.res, R.drawable.endn9);
							
							star=new Bitmap[4];
							star[0]=BitmapFactory.decodeResource(midlet.res, R.drawable.star0);
							star[1]=BitmapFactory.decodeResource(midlet.res, R.drawable.star1);
							star[2]=BitmapFactory.decodeResource(midlet.res, R.drawable.star2);
							star[3]=BitmapFactory.decodeResource(midlet.res, R.drawable.star3);																
							
							imggshow= new Bitmap[9];
							imgbshow= new Bitmap[9];
									
							arr=BitmapFactory.decodeResource(midlet.res, R.drawable.arrr);
							arl=BitmapFactory.decodeResource(midlet.res, R.drawable.arrl);
							gbg1a=BitmapFactory.decodeResource(midlet.res, R.drawable.gbg1a);
							gbg1=BitmapFactory.decodeResource(midlet.res, R.drawable.gbg1);
							gbg2=BitmapFactory.decodeResource(midlet.res, R.drawable.gbg2);
							// Shows the first design. Setting gc to 1 restarts the frame counter,
							// so the blink timings start fresh.
							cselect=0;
							newsingle();
							gc=1;
							litest=0;
							// The absolute value of a remainder by 5 gives a delay of 0..4 frames.
							litet=Math.abs(mRandom.nextInt()%5);
							flasht=0;
							votest=0;
							
							midlet.screen=2300;
						}
						catch (Exception e) 
						{
							midlet.screen=2301;
							e.printStackTrace();
						}
						
						
					    break; 
				
					// Design viewer: background, blinking light, list caption, and a two-digit
					// number for the design on show (1-based, or 00 when there is none). Then come
					// the flashes, the couple, the name, the rating column and the buttons. The
					// blink, arrow and reveal counters advance at the end of the case.
					case 2300:
						if(midlet.sound==0) {try{midlet.sound1.start();}catch (Exception e) {}}
						drawBitmap(g, gamebg, 0, 0, TOP, LEFT);
						
						// The light is drawn only while litest is 0. It flips on every frame where
						// gc is a multiple of 3, so it alternates about every three frames.
						switch(litest)
						{
						case 0:drawBitmap(g, lite, 99, 179, TOP, LEFT);
							break;
						}
						
						if(gc%3==0)
						{
							switch(litest)
							{
							case 0:litest=1;break;
							case 1:litest=0;break;
							}
						}		
						
						drawBitmap(g, endbgtxt, 147, 210, TOP, LEFT);
						
						// drawint2 draws cselect+1, so the first design reads 01, and an empty or
						// failed list reads 00.
						if(ctotal>0)
							drawint2(g, endn,cselect+1, 200, 300, 50);
						else
							drawint2(g, endn,0, 200, 300, 50);
						
						// Each flash runs its own state machine. State 0 picks a random wait of
						// 0..19 frames and state 1 counts it down. States 2 and 3 draw the two
						// flash images, and state 4 draws the first image again, then at random
						// either restarts the wait or repeats from state 3. States 0 and 1 draw
						// nothing, so the flashes appear at staggered times.
						for(int i=0;i<flx.length;i++)
						{
							switch(flst[i])
							{
							case 0:flt[i]=Math.abs(mRandom.nextInt()%20);flst[i]=1;break;
							case 1:if(flt[i]>0){flt[i]--;}else{flst[i]=2;}break;
							case 2:drawBitmap(g, fl[0], flx[i], fly[i], VCENTER, HCENTER);flst[i]=3;break;
							case 3:drawBitmap(g, fl[1], flx[i], fly[i], VCENTER, HCENTER);flst[i]=4;break;
							case 4:drawBitmap(g, fl[0], flx[i], fly[i], VCENTER, HCENTER);
							int c=Math.abs(mRandom.nextInt()%2);
							switch(c)
							{
							case 0:flst[i]=0;break;
							case 1:flst[i]=3;break;
							}
							break;
							}
						}
							
						
						// When ctotal is above 0 a design is shown after the reveal delay. When
						// ctotal is 0 or -1, only Back is drawn.
						if(ctotal>0)
						{
							if(showst==1)
							{
								drawboy(g,inbst[cselect],150,355);					
								drawgirl(g,ingst[cselect],258,377); 
								
								doSetColorRgb(255,255,255);
								paint.setTextAlign(Paint.Align.CENTER);
								
								g.drawText(dname, w/2, fontsize+700-1, paint);																
							}
							// While voting, the mask dims the scene. Otherwise the previous and
							// next arrows blink when there is more than one design.
							if(votest==1)
							{
								drawBitmap(g, mask, 0, 0, TOP, LEFT);
							}
							else
							{
								if(ctotal>1)
								{
									if(showst==1&&flashtime<=1)
									{
										drawBitmap(g, arl, 40, 480, TOP, LEFT);
										drawBitmap(g, arr, w-40, 480, TOP, RIGHT);
									}
								}
							}
							
							drawBitmap(g, star[3], w, starbgy, TOP, RIGHT);
						
							// Filled stars stack from the bottom, with star i drawn at
							// stary+1-starh*i; for example, rating 3 fills rows at y 571, 516 and
							// 461. The browse view shows drate and the vote view shows the chosen
							// vrate.
							switch(votest)
							{
							case 0:
								if(showst==1)
								{
									for(int i=0;i<drate;i++)
									{
										drawBitmap(g, star[1], starx+1, stary+1-starh*i, TOP, LEFT);
									}
								}
								break;
								
							case 1:
								for(int i=0;i<vrate;i++)
								{
									drawBitmap(g, star[1], starx+1, stary+1-starh*i, TOP, LEFT);
								}
								if(flashtime<=1)
								{
									// The up arrow shows while the vote can still rise (below 10)
									// and the down arrow while it can fall (above 1). Both blink
									// with flashtime.
									if(vrate<10)drawBitmap(g, aru, arx, aruy, TOP, LEFT);
									if(vrate>1)drawBitmap(g, ard, arx, ardy, TOP, LEFT);
								}
								break;
							}							
							
							// Ten empty star frames are drawn over the filled stars, on the same
							// rows and one pixel up and to the left.
							for(int i=0;i<10;i++)
							{
								drawBitmap(g, star[0], starx, stary-starh*i, TOP, LEFT);
							}
							
							switch(votest)
							{
							case 0:
								drawBtn(g,"Menu",0,bbtny,btnsp,fontsize);
								drawBtn(g, "Vote", w- (int) paint.measureText("Vote") - btnsp * 2,bbtny, btnsp, fontsize);		
								break;
								
							case 1:
								drawBtn(g,"Back",0,bbtny,btnsp,fontsize);
								drawBtn(g, "Submit", w- (int) paint.measureText("Submit") - btnsp * 2,bbtny, btnsp, fontsize);		
								break;
							}
						}
						else if(ctotal==0)
						{
							drawBtn(g,"Back",0,bbtny,btnsp,fontsize);
						}
						else if(ctotal==-1)
						{
							drawBtn(g,"Back",0,bbtny,btnsp,fontsize);
						}
						
						// Busy text while the vote request runs. loadst is set and cleared from
						// the worker thread.
						if(loadst==1)
						{
							doSetColorRgb(255, 255, 255);
							paint.setTextAlign(Paint.Align.CENTER);
							g.drawText("Voting...",w/2, h/2+fontsize/2-2,paint);
						}			
						
						// Advances the blink phase 0, 1, 2, 0 once every ten frames, since gc
						// cycles through 1..100.
						if(gc%10==0)
						{
							if(flashtime<2)
							{
								flashtime++;
							}
							else
							{
								flashtime=0;
							}
						}	
						
						// Reveal delay after newsingle. showstt counts 1, 2, 3, and on the fourth
						// frame showst becomes 1 and the blink resets, so the arrows start
						// visible.
						if(showst==0)
						{
							if(showstt<3)
							{
								showstt++;
							}
							else
							{
								flashtime=0;
								showst=1;
							}
						}
						
					    break; 
					    
					// Releases the result-screen bitmaps so they can be collected, reloads the
					// menu art, and returns to the design list with no choice highlighted.
					case 2301:
						gamebg=null;
						endbgtxt=null;
						mask=null;
						shadow=null;
						gbg1a=null;
						gbg1=null;
						gbg2=null;
						lite=null;						
						fl=null;
						endn=null;
						star=null;																
						imggshow= null;
						imgbshow= null;
								
						arr=null;
						arl=null;
						gbg1a=null;
						gbg1=null;
						gbg2=null;
						System.gc();
						
						menushow();						
						menu2SelectIndex=-1;
						midlet.screen=23;
					    break; 
					    
					// A new game always starts with the girl (levelgame 1) and goes through the
					// loading step (levelchange 20) on the next frame.
					case 7778:
						doSetColorRgb(255, 255, 255);
						paint.setTextAlign(Paint.Align.CENTER);
						g.drawText("Loading...",w/2, h/2+fontsize/2-2,paint);		
						
						levelgame=1;
						levelchange=20;
						ingame=1; 
					    break;
					    
					// Swaps the intro art for the menu art (menuhide, then menushow) and resets
					// count before the first instructions page.
					case 11112:
						count=0;
						menuhide();
						menushow();
						midlet.screen=11113;
					    break;
					
					// First-run instructions. Every instext line is passed as one page, and the
					// only way out is Next on the right, which opens the main menu.
					case 11113:
						if(midlet.sound==0) {try{midlet.sound1.start();}catch (Exception e) {}}
						drawBitmap(g,menubg, 0, 0, TOP, LEFT);
						paint.setTextAlign(Paint.Align.CENTER);
						
						doSetColorRgb(255, 255, 255);
						drawstr(g, instext, w/2, titley+10, instext.length, fontsize+1);		
						
						drawBtn(g,"Next",w- (int) paint.measureText("Next") - btnsp * 2,bbtny, btnsp, fontsize);
					    break;
				}
			break;
			
			case 1:
		
				// During play, levelchange selects the step. 20 loads a character's wardrobe, 0 is
				// dressing, 200 loads the result art and computes the score, and 2 to 4 show the
				// result, the count-up and the submit buttons.
				switch(levelchange) 
				{	
					case 0:
						drawBitmap(g,gamebg, 0, 0, TOP, LEFT);
						// Category strip at x=209, y=20, with 80 px between neighbours.
						drawSLBtns(g,209, 20,80);
												
						switch(levelgame)
						{
						case 1:drawgirl(g,gst,55,415);break;
						case 2:drawboy(g,bst,55,400);break;
						}	
						
							
						// Before a round is set up, both boxes show a preview item covered by the
						// mask grid. The 14 by 14 tiles, 14 px apart, reach 196 px, and the clip
						// trims them to the box.
						if(start==0)
						{
							drawBitmap(g, imgitem[8][0], boxx + boxw / 2, boxy + boxh / 2, VCENTER, HCENTER);
							drawBitmap(g, imgitem[5][0], boxx + boxw / 2, boxy + spaceh + boxh / 2, VCENTER, HCENTER);

							setClip(g,boxx,boxy,boxw,boxh);								
							for(int i=0;i<14;i++)
							{
								for(int j=0;j<14;j++)
								{
									drawBitmap(g,mask, boxx+i*14, boxy+j*14,TOP,LEFT);	
								}
							}
							restoreSetClip(g);
							
							setClip(g,boxx,boxy+spaceh,boxw,boxh);								
							for(int i=0;i<14;i++)
							{
								for(int j=0;j<14;j++)
								{
									drawBitmap(g,mask, boxx+i*14, boxy+spaceh+j*14,TOP,LEFT);					
								}
							}
							restoreSetClip(g);
						}
						else
						{
							// For each category, one box shows the first item of another category
							// chosen by this table, and drawselectitem draws the live selection in
							// the other box (position 0 is the top box, 1 the bottom).
							// drawselectitem then masks the reference box. The table differs
							// between girl and boy.
							switch(levelgame)
							{
							case 1:
								switch(btnselect)
								{
								case 0:drawBitmap(g, imgitem[4][0], boxx + boxw / 2, boxy + boxh / 2, VCENTER, HCENTER);drawselectitem(g, 0, 1);break;
								case 1:drawBitmap(g, imgitem[6][0], boxx + boxw / 2, boxy + spaceh + boxh / 2, VCENTER, HCENTER);drawselectitem(g, 1, 0);break;
								case 2:drawBitmap(g, imgitem[6][0], boxx + boxw / 2, boxy + spaceh + boxh / 2, VCENTER, HCENTER);drawselectitem(g, 2, 0);break;
								case 3:drawBitmap(g, imgitem[2][0], boxx + boxw / 2, boxy + spaceh + boxh / 2, VCENTER, HCENTER);drawselectitem(g, 3, 0);break;
								case 4:drawBitmap(g, imgitem[0][0], boxx + boxw / 2, boxy + spaceh + boxh / 2, VCENTER, HCENTER);drawselectitem(g, 4, 0);break;
								case 5:drawBitmap(g, imgitem[8][0], boxx + boxw / 2, boxy + boxh / 2, VCENTER, HCENTER);drawselectitem(g, 5, 1);break;
								case 6:drawBitmap(g, imgitem[1][0], boxx + boxw / 2, boxy + boxh / 2, VCENTER, HCENTER);drawselectitem(g, 6, 1);break;
								case 7:drawBitmap(g, imgitem[2][0], boxx + boxw / 2, boxy + boxh / 2, VCENTER, HCENTER);drawselectitem(g, 7, 1);break;
								case 8:drawBitmap(g, imgitem[5][0], boxx + boxw / 2, boxy + spaceh + boxh / 2, VCENTER, HCENTER);drawselectitem(g, 8, 0);break;
								}
								break;
							
							case 2:
								switch(btnselect)
								{
								case 0:drawBitmap(g, imgitem[4][0], boxx + boxw / 2, boxy + boxh / 2, VCENTER, HCENTER);drawselectitem(g, 0, 1);break;
								case 1:drawBitmap(g, imgitem[7][0], boxx + boxw / 2, boxy + spaceh + boxh / 2, VCENTER, HCENTER);drawselectitem(g, 1, 0);break;
								case 2:drawBitmap(g, imgitem[7][0], boxx + boxw / 2, boxy + spaceh + boxh / 2, VCENTER, HCENTER);drawselectitem(g, 2, 0);break;
								case 3:drawBitmap(g, imgitem[2][0], boxx + boxw / 2, boxy + spaceh + boxh / 2, VCENTER, HCENTER);drawselectitem(g, 3, 0);break;
								case 4:drawBitmap(g, imgitem[0][0], boxx + boxw / 2, boxy + spaceh + boxh / 2, VCENTER, HCENTER);drawselectitem(g, 4, 0);break;
								case 5:drawBitmap(g, imgitem[8][0], boxx + boxw / 2, boxy + boxh / 2, VCENTER, HCENTER);drawselectitem(g, 5, 1);break;
								case 6:drawBitmap(g, imgitem[5][0], boxx + boxw / 2, boxy + spaceh + boxh / 2, VCENTER, HCENTER);drawselectitem(g, 6, 0);break;
								case 7:drawBitmap(g, imgitem[1][0], boxx + boxw / 2, boxy + boxh / 2, VCENTER, HCENTER);drawselectitem(g, 7, 1);break;
								case 8:drawBitmap(g, imgitem[5][0], boxx + boxw / 2, boxy + spaceh + boxh / 2, VCENTER, HCENTER);drawselectitem(g, 8, 0);break;
								}
								break;
							}
						}
						
						// While go is 0, the two hints play for 60 frames before the controls
						// appear, and the touch handlers act only when go is 1.
						switch(go)
						{
							case 0:
							doSetColorRgb(255, 255, 255);
							paint.setTextAlign(Paint.Align.CENTER);
							
							// itime 0 draws nothing, 1..30 shows hint one and 31..60 hint two. The
							// frame where itime is 60 still shows hint two and then sets go to 1.
							if(itime>=1&&itime<=30)
							{
								drawBitmap(g,instbg1,w/2,70,TOP,HCENTER);
								g.drawText("Swipe here to",w/2, fontsize+100+70,paint);
								g.drawText("access wardrobe.",w/2, fontsize+100+105,paint);
							}
							else if(itime>=31&&itime<=60)
							{
								drawBitmap(g,instbg2,w/2,91,TOP,HCENTER);
								g.drawText("Swipe here to",w/2, fontsize+75+70,paint);
								g.drawText("view clothes.",w/2, fontsize+75+105,paint);
								g.drawText("Tap to select.",w/2, fontsize+75+140,paint);
							}
							if(itime<60)
							{
								itime++;
							}
							else
							{
								itime=0;
								go=1;
							}
							break;
							
							case 1:
								drawBtn(g,"Menu",0,bbtny,btnsp,fontsize);
								drawBtn(g,"Done",w-(int)paint.measureText("Done")-btnsp*2,bbtny,btnsp,fontsize);
								break;
						}
					    break;
					    
					// Result screens: 2 shows the dressed couple with random camera flashes, 3
					// counts the score up, and 4 offers Menu and Submit.
					case 2:
					case 3:    
					case 4:
						drawBitmap(g,gamebg, 0, 0, TOP, LEFT);
						
						switch(litest)
						{
						case 0:drawBitmap(g, lite, 99, 179, TOP, LEFT);
							break;
						}
						
						if(gc%3==0)
						{
							switch(litest)
							{
							case 0:litest=1;break;
							case 1:litest=0;break;
							}
						}
						
						switch(levelchange)
						{
							case 2:
							drawBitmap(g, endbgtxt, 147, 210, TOP, LEFT);
							break;
							
							case 3:
							case 4:
							drawBitmap(g, endn[10], 205, 240, TOP, LEFT);
							// Three digits at x 175, 225 and 275, with the score label above them.
							drawint(g, endn,dscore, 175, 280, 50);
							break;
						}
						
						for(int i=0;i<flx.length;i++)
						{
							switch(flst[i])
							{
							case 0:flt[i]=Math.abs(mRandom.nextInt()%20);flst[i]=1;break;
							case 1:if(flt[i]>0){flt[i]--;}else{flst[i]=2;}break;
							case 2:drawBitmap(g, fl[0], flx[i], fly[i], VCENTER, HCENTER);flst[i]=3;break;
							case 3:drawBitmap(g, fl[1], flx[i], fly[i], VCENTER, HCENTER);flst[i]=4;break;
							case 4:drawBitmap(g, fl[0], flx[i], fly[i], VCENTER, HCENTER);
							int c=Math.abs(mRandom.nextInt()%2);
							switch(c)
							{
							case 0:flst[i]=0;break;
							case 1:flst[i]=3;break;
							}
							break;
							}
						}
						
						
						
						// Both figures wear the outfits just chosen (gst and bst), not a
						// downloaded design.
						drawboy(g,bst,150,355);					
						drawgirl(g,gst,258,377); 
						
						switch(levelchange)
						{
							case 3:
							case 4:
							drawBitmap(g, star[3], w, starbgy, TOP, RIGHT);
							// Draws stari filled stars from the bottom; stari is recomputed on
							// each counting frame as dscore*10/999.
							for(int i=0;i<stari;i++)
							{
								drawBitmap(g, star[1], starx+1, stary+1-starh*i, TOP, LEFT);
							}												
							for(int i=0;i<10;i++)
							{
								drawBitmap(g, star[0], starx, stary-starh*i, TOP, LEFT);					
							}
							break;
						}
						
						switch(levelchange)
						{
						// For the first 30 frames, a full-screen flash (fl[2]) fires whenever
						// flasht reaches the random litet (0..4), so flashes come 1 to 5 frames
						// apart. After 60 frames the counting step starts.
						case 2:
							if(showtime<=30)
							{
								if(flasht<litet)
								{
									flasht++;
								}
								else
								{
									drawBitmap(g, fl[2], 0, 0, TOP, LEFT);
									flasht=0;
									litet=Math.abs(mRandom.nextInt()%5);
								}
							}
							if(showtime<60)
							{
								showtime++;
							}
							else
							{
								levelchange=3;
								showtime=0;
							}
							break;
							
						// dscore climbs by ascore (20) per frame and lands exactly on score; a
						// score of 249 takes 13 frames, 12 steps to 240 and then a clamp, because
						// 260 would overshoot. The step ends once dscore equals score and 30
						// frames have passed, whichever comes later.
						case 3:
							if(showtime<30){showtime++;}
							if(dscore+ascore<=score)
							{
								dscore+=ascore;
							}
							else
							{
								dscore=score;
							}
							// For example, 249*10/999 gives 2 stars, and the maximum of 999 gives
							// 10.
							stari=dscore*10/999;						
							doSetColorRgb(255,255,255); 
							paint.setTextAlign(Paint.Align.CENTER);
							g.drawText("Please wait...", w/2, h-bottomh-(fontsize+1)*2, paint);	
							g.drawText("Calculating your", w/2, h-bottomh-(fontsize+1), paint);
							g.drawText("style quotient", w/2, h-bottomh, paint);	
							
							if(dscore==score)
							{
								if(showtime==30)
								{
									loadst=0;
									levelchange=4;
								}
							}
							
							break;
							
						// While loadst is nonzero, the fl[3] overlay and Submitting... replace the
						// buttons. The submit request clears loadst on every outcome.
						case 4:
							if(loadst==0)
							{
								drawBtn(g,"Menu",0,bbtny,btnsp,fontsize);
								drawBtn(g, "Submit", w- (int) paint.measureText("Submit") - btnsp * 2,bbtny, btnsp, fontsize);
							}
							else
							{
								drawBitmap(g,fl[3],0,0,TOP,LEFT);
								paint.setTextAlign(Paint.Align.CENTER);
								doSetColorRgb(255, 255, 255);
								g.drawText("Submitting...",w/2, h/2+fontsize/2-2,paint);
							}
							
							break;
						}
					    break;
						
					// Wardrobe load for the character in levelgame. It frees the previous art,
					// then loads the shared art, the category buttons and both preview images of
					// every category, copies the item limits, and resets that character's outfit
					// to hairstyle 0 only. It finishes by resetting round state through playagain
					// and switching to dressing. A decode failure is printed and the switch still
					// happens.
					case 20:
						doSetColorRgb(255, 255, 255);
						paint.setTextAlign(Paint.Align.CENTER);
						g.drawText("Loading...",w/2, h/2+fontsize/2-2,paint);	
						
						imgstop();
									
						try
						{
							imgitem= new Bitmap[9][2];
							gamebg=BitmapFactory.decodeResource(midlet.res, R.drawable.gamebg);
							shadow=BitmapFactory.decodeResource(midlet.res, R.drawable.shadow);							
							arr=BitmapFactory.decodeResource(midlet.res, R.drawable.arr);
							arl=BitmapFactory.decodeResource(midlet.res, R.drawable.arl);							
							bselect=BitmapFactory.decodeResource(midlet.res, R.drawable.bselect);
							instbg1=BitmapFactory.decodeResource(midlet.res, R.drawable.instbg1);
							instbg2=BitmapFactory.decodeResource(midlet.res, R.drawable.instbg2);
							mask=BitmapFactory.decodeResource(midlet.res, R.drawable.mask);
							
							al=BitmapFactory.decodeResource(midlet.res, R.drawable.al);
							ar=BitmapFactory.decodeResource(midlet.res, R.drawable.ar);
							btn=new Bitmap[9];
							btn1=new Bitmap[9];
							gbg1a=BitmapFactory.decodeResource(midlet.res, R.drawable.gbg1a);
							switch(levelgame)
							{
							case 1:
								gbg1=BitmapFactory.decodeResource(midlet.res, R.drawable.gbg1);	
								
								// btn holds each category's highlighted button and btn1 the plain
								// one. drawSLBtns uses btn only for the centre slot, and only when
								// selected is nonzero.
								for(int i=0;i<btn.length;i++)
								{
									btn[i]=BitmapFactory.decodeResource(midlet.res, midlet.gbtni[i]);
									btn1[i]=BitmapFactory.decodeResource(midlet.res, midlet.gbtn1i[i]);
								}
								
								// Only the hairstyle image is preloaded, because the fresh outfit
								// has only category 3 set.
								imggshow= new Bitmap[9];	
								imggshow[3]=BitmapFactory.decodeResource(midlet.res, midlet.gid[3][0]);
								for(int i=0;i<9;i++)
								{
									for(int j=0;j<2;j++)
									{
										imgitem[i][j]=BitmapFactory.decodeResource(midlet.res, midlet.gid[i][j]);
									}
								}
									
								for(int i=0;i<itmen.length;i++)
								{
									itmen[i]=itmen1[i];
								} 
								
								for(int i=0;i<gst.length;i++)
								{
									if(i==3)gst[i]=0;
									else gst[i]=-1;
								}
								break;
								
							case 2:
								imgbshow= new Bitmap[9];
								imgbshow[3]=BitmapFactory.decodeResource(midlet.res, midlet.bid[3][0]);
								gbg2=BitmapFactory.decodeResource(midlet.res, R.drawable.gbg2);
								
								for(int i=0;i<btn.length;i++)
								{
									btn[i]=BitmapFactory.decodeResource(midlet.res, midlet.bbtni[i]);
									btn1[i]=BitmapFactory.decodeResource(midlet.res, midlet.bbtn1i[i]);
								}
																
								for(int i=0;i<9;i++)
								{
									for(int j=0;j<2;j++)
									{
										imgitem[i][j]=BitmapFactory.decodeResource(midlet.res, midlet.bid[i][j]);
									}
								}
								
								for(int i=0;i<itmen.length;i++)
								{
									itmen[i]=itmen2[i];
								} 
								
								for(int i=0;i<bst.length;i++)
								{
									if(i==3)bst[i]=0;
									else bst[i]=-1;
								}
								break;
							}								
							
						}
						catch (Exception e){
							System.out.println("Error in image loading"+e);
						}
	 
						// playagain must run before levelchange becomes 0, because it puts the
						// strip, selection and slide counters at rest.
						playagain();
						levelchange=0;
						break; 
						
					// Score step. It loads the result art, including eleven digit images and four
					// flash images (the full-screen flash and the submit overlay among them), then
					// scores the outfits and moves to the reveal at levelchange 2.
					case 200: 	
						imgstop();
						
						try
						{
							gamebg=BitmapFactory.decodeResource(midlet.res, R.drawable.endbg);
							endbgtxt=BitmapFactory.decodeResource(midlet.res, R.drawable.endbgtxt0);
							shadow=BitmapFactory.decodeResource(midlet.res, R.drawable.shadow);
							gbg1a=BitmapFactory.decodeResource(midlet.res, R.drawable.gbg1a);
							gbg1=BitmapFactory.decodeResource(midlet.res, R.drawable.gbg1);
							gbg2=BitmapFactory.decodeResource(midlet.res, R.drawable.gbg2);
							lite=BitmapFactory.decodeResource(midlet.res, R.drawable.lite);
							
							fl=new Bitmap[4];
							fl[0]=BitmapFactory.decodeResource(midlet.res, R.drawable.fl0);
							fl[1]=BitmapFactory.decodeResource(midlet.res, R.drawable.fl1);
							fl[2]=BitmapFactory.decodeResource(midlet.res, R.drawable.fl2);
							fl[3]=BitmapFactory.decodeResource(midlet.res, R.drawable.vote_mask);
							
							for(int i=0;i<flxb.length;i++)
							{
								flx[i]=flxb[i]+fl[0].getWidth()/2;
								fly[i]=flyb[i]+fl[0].getHeight()/2;
								flst[i]=0;
							}								

							star=new Bitmap[4];
							star[0]=BitmapFactory.decodeResource(midlet.res, R.drawable.star0);
							star[1]=BitmapFactory.decodeResource(midlet.res, R.drawable.star1);
							star[2]=BitmapFactory.decodeResource(midlet.res, R.drawable.star2);
							star[3]=BitmapFactory.decodeResource(midlet.res, R.drawable.star3);		
							
							endn=new Bitmap[11];
							endn[0]=BitmapFactory.decodeResource(midlet.res, R.drawable.endn0);
							endn[1]=BitmapFactory.decodeResource(midlet.res, R.drawable.endn1);
							endn[2]=BitmapFactory.decodeResource(midlet.res, R.drawable.endn2);
							endn[3]=BitmapFactory.decodeResource(midlet.res, R.drawable.endn3);
							endn[4]=BitmapFactory.decodeResource(midlet.res, R.drawable.endn4);
							endn[5]=BitmapFactory.decodeResource(midlet.res, R.drawable.endn5);
							endn[6]=BitmapFactory.decodeResource(midlet.res, R.drawable.endn6);
							endn[7]=BitmapFactory.decodeResource(midlet.res, R.drawable.endn7);
							endn[8]=BitmapFactory.decodeResource(midlet.res, R.drawable.endn8);
							endn[9]=BitmapFactory.decodeResource(midlet.res, R.drawable.endn9);
							endn[10]=BitmapFactory.decodeResource(midlet.res, R.drawable.endn10);
						}
						catch (Exception e){						
							System.out.println("Error in image loading"+e);
						}
										
						// tpscore adds item index + 1 for every worn item of both figures, so
						// higher-numbered items count for more. tpi sums the listed itmen1 and
						// itmen2 entries plus one each: 198 + 197 = 395. showscore is tpscore as a
						// percentage of tpi and score its 0..999 form. For example, tpscore 100
						// gives 10000/395 = 25 and 25*999/100 = 249, while the starting outfits
						// (two hairstyles) give 200/395 = 0.
						int tpscore=0,tpi;										
						for(int j=0;j<gst.length;j++)
						{							
							if(gst[j]>=0)
							{
								tpscore+=gst[j]+1;
							}
							
							if(bst[j]>=0)
							{
								tpscore+=bst[j]+1;
							}
						}			
						
						tpi=itmen1[0]+1+itmen1[2]+1+itmen1[3]+1+itmen1[4]+1+itmen1[5]+1+itmen1[6]+1+itmen1[8]+1+
								itmen2[0]+1+itmen2[1]+1+itmen2[2]+1+itmen2[3]+1+itmen2[4]+1+itmen2[5]+1+itmen2[7]+1+itmen2[8]+1;
						
						showscore=tpscore*100/tpi;
						score=showscore*999/100;
						

						dscore=0;
						
						totalstar=showscore/10;
						
						showscorec=0;
						stari=0;
						showscorest=0;
						
						showtime=0;
						
						litest=0;
						litet=Math.abs(mRandom.nextInt()%5);
						flasht=0;
						
						levelchange=2;
						break; 
					    
		
					default:break;
				}
	
			break;
		}	
		
		// gc cycles through 1..100, one step per frame, and the gc%3 and gc%10 blink tests depend
		// on that cycle.
		if(gc<100)
		{
			gc++;
		}
		else
		{
			gc=1;
		}
	}
	/**
	 * Draws a box filled with (204,0,153) that is the text width plus w of padding on each side,
	 * with black text and a three-pixel black frame made of three nested rectangles. With w=15 and
	 * fontsize 30 the box is 60 px tall and the baseline sits 43 px below y. The parameter w hides
	 * the view width here. The paint is left left-aligned and black, so callers set alignment
	 * before drawing their own text.
	 */
	void drawBtn(Canvas g,String str,int x,int y,int w,int fontsize)
	{
		doSetColorRgb(204,0,153);
		fillRect(g,x,y,(int)paint.measureText(str)+w*2,w*2+fontsize);
		
		paint.setTextAlign(Paint.Align.LEFT);
		doSetColorRgb(0,0,0);			
		g.drawText(str,x+w,fontsize/2+y+(w*2+fontsize)/2-2,paint);
		
		doSetColorRgb(0,0,0);	
		drawRect(g,x,y,(int)paint.measureText(str)+w*2,w*2+fontsize);
		drawRect(g,x+1,y+1,(int)paint.measureText(str)+w*2-2,w*2+fontsize-2);
		drawRect(g,x+2,y+2,(int)paint.measureText(str)+w*2-4,w*2+fontsize-4);
	}
	
	/**
	 * Draws i as three digit bitmaps spaced w apart, capping values above 999. For example, 249
	 * splits into n1=2, n2=(249-200)/10=4 and n3=9.
	 */
	public void drawint(Canvas g,Bitmap[] n,int i,int x,int y,int w)
	{
		if(i>999)i=999;
		
		int n1=i/100;
		int n2=(i-n1*100)/10;
		int n3=i-n1*100-n2*10;
		
		drawBitmap(g,n[n1], x, y, TOP, LEFT);
		drawBitmap(g,n[n2], x+w, y, TOP, LEFT);
		drawBitmap(g,n[n3], x+w*2, y, TOP, LEFT);
	}
	
	/**
	 * Two digits: 12 draws 1 then 2, and 7 draws 0 then 7.
	 */
	public void drawint2(Canvas g,Bitmap[] n,int i,int x,int y,int w)
	{
		int n1=i/10;
		int n2=i-n1*10;
		
		drawBitmap(g,n[n1], x, y, TOP, LEFT);
		drawBitmap(g,n[n2], x+w, y, TOP, LEFT);
	}
	
	
	/**
	 * Category strip. It draws seven buttons centred on dselect, three on each side with indices
	 * wrapping through 0..8, shifted by slbtnx and clipped. It then runs the slide set by slbtnst,
	 * and at rest draws the selection frame, the category name and the side arrows. When a slide
	 * completes, dselect and btnselect step with wraparound (8 to 0, or 0 to 8).
	 */
	void drawSLBtns (Canvas g,final int x, final int y,int sw)
	{					
		// The clip runs from two slots left of x to two slots right of it plus one button width.
		setClip(g,x-sw*2,y,sw*4+btn1[0].getWidth(),h);
		
		// Each case lists the same ring of nine buttons rotated so dselect sits at x. For example,
		// dselect 0 puts 6, 7, 8 on the left and 1, 2, 3 on the right.
		switch(dselect)
		{
		case 0:
			drawBitmap(g,btn1[6], slbtnx+x- sw*3, y, TOP, LEFT);
			drawBitmap(g,btn1[7], slbtnx+x- sw*2, y, TOP, LEFT);
			drawBitmap(g,btn1[8], slbtnx+x- sw, y, TOP, LEFT);	
					
			if(selected==0)
				drawBitmap(g,btn1[0], x + slbtnx, y, TOP, LEFT);
			else
				drawBitmap(g,btn[0], x + slbtnx, y, TOP, LEFT);
			
			drawBitmap(g,btn1[1], slbtnx+x+sw, y, TOP, LEFT);
			drawBitmap(g,btn1[2], slbtnx+x+sw*2, y, TOP, LEFT);
			drawBitmap(g,btn1[3], slbtnx+x+sw*3, y, TOP, LEFT);
		break;
			
		case 1:
			drawBitmap(g,btn1[7], slbtnx+x- sw*3, y, TOP, LEFT);
			drawBitmap(g,btn1[8], slbtnx+x- sw*2, y, TOP, LEFT);
			drawBitmap(g,btn1[0], slbtnx+x- sw, y, TOP, LEFT);	
			
			if(selected==0)
				drawBitmap(g,btn1[1], x + slbtnx, y, TOP, LEFT);
			else
				drawBitmap(g,btn[1], x + slbtnx, y, TOP, LEFT);
		
			drawBitmap(g,btn1[2], slbtnx+x+sw, y, TOP, LEFT);
			drawBitmap(g,btn1[3], slbtnx+x+sw*2, y, TOP, LEFT);
			drawBitmap(g,btn1[4], slbtnx+x+sw*3, y, TOP, LEFT);
		break;
			
		case 2:
			drawBitmap(g,btn1[8], slbtnx+x- sw*3, y, TOP, LEFT);
			drawBitmap(g,btn1[0], slbtnx+x- sw*2, y, TOP, LEFT);
			drawBitmap(g,btn1[1], slbtnx+x- sw, y, TOP, LEFT);	
					
			if(selected==0)
				drawBitmap(g,btn1[2], x + slbtnx, y, TOP, LEFT);
			else
				drawBitmap(g,btn[2], x + slbtnx, y, TOP, LEFT);
		
			drawBitmap(g,btn1[3], slbtnx+x+sw, y, TOP, LEFT);
			drawBitmap(g,btn1[4], slbtnx+x+sw*2, y, TOP, LEFT);
			drawBitmap(g,btn1[5], slbtnx+x+sw*3, y, TOP, LEFT);
		break;
			
		case 3:
			drawBitmap(g,btn1[0], slbtnx+x- sw*3, y, TOP, LEFT);
			drawBitmap(g,btn1[1], slbtnx+x- sw*2, y, TOP, LEFT);
			drawBitmap(g,btn1[2], slbtnx+x- sw, y, TOP, LEFT);
			
			if(selected==0)
				drawBitmap(g,btn1[3], x + slbtnx, y, TOP, LEFT);
			else
				drawBitmap(g,btn[3], x + slbtnx, y, TOP, LEFT);
		
			drawBitmap(g,btn1[4], slbtnx+x+sw, y, TOP, LEFT);
			drawBitmap(g,btn1[5], slbtnx+x+sw*2, y, TOP, LEFT);
			drawBitmap(g,btn1[6], slbtnx+x+sw*3, y, TOP, LEFT);
		break;
			
		case 4:
			drawBitmap(g,btn1[1], slbtnx+x- sw*3, y, TOP, LEFT);
			drawBitmap(g,btn1[2], slbtnx+x- sw*2, y, TOP, LEFT);
			drawBitmap(g,btn1[3], slbtnx+x- sw, y, TOP, LEFT);

			if(selected==0)
				drawBitmap(g,btn1[4], x + slbtnx, y, TOP, LEFT);
			else
				drawBitmap(g,btn[4], x + slbtnx, y, TOP, LEFT);
		
			drawBitmap(g,btn1[5], slbtnx+x+sw, y, TOP, LEFT);
			drawBitmap(g,btn1[6], slbtnx+x+sw*2, y, TOP, LEFT);
			drawBitmap(g,btn1[7], slbtnx+x+sw*3, y, TOP, LEFT);
		break;
			
		case 5:
			drawBitmap(g,btn1[2], slbtnx+x- sw*3, y, TOP, LEFT);
			drawBitmap(g,btn1[3], slbtnx+x- sw*2, y, TOP, LEFT);
			drawBitmap(g,btn1[4], slbtnx+x- sw, y, TOP, LEFT);	
			
			if(selected==0)
				drawBitmap(g,btn1[5], x + slbtnx, y, TOP, LEFT);
			else
				drawBitmap(g,btn[5], x + slbtnx, y, TOP, LEFT);
			
			drawBitmap(g,btn1[6], slbtnx+x+sw, y, TOP, LEFT);
			drawBitmap(g,btn1[7], slbtnx+x+sw*2, y, TOP, LEFT);
			drawBitmap(g,btn1[8], slbtnx+x+sw*3, y, TOP, LEFT);
		break;
			
		case 6:
			drawBitmap(g,btn1[3], slbtnx+x- sw*3, y, TOP, LEFT);
			drawBitmap(g,btn1[4], slbtnx+x- sw*2, y, TOP, LEFT);
			drawBitmap(g,btn1[5], slbtnx+x- sw, y, TOP, LEFT);	
					
			if(selected==0)
				drawBitmap(g,btn1[6], x + slbtnx, y, TOP, LEFT);
			else
				drawBitmap(g,btn[6], x + slbtnx, y, TOP, LEFT);
			
			drawBitmap(g,btn1[7], slbtnx+x+sw, y, TOP, LEFT);
			drawBitmap(g,btn1[8], slbtnx+x+sw*2, y, TOP, LEFT);
			drawBitmap(g,btn1[0], slbtnx+x+sw*3, y, TOP, LEFT);
		break;
			
		case 7:
			drawBitmap(g,btn1[4], slbtnx+x- sw*3, y, TOP, LEFT);
			drawBitmap(g,btn1[5], slbtnx+x- sw*2, y, TOP, LEFT);
			drawBitmap(g,btn1[6], slbtnx+x- sw, y, TOP, LEFT);	
					
			if(selected==0)
				drawBitmap(g,btn1[7], x + slbtnx, y, TOP, LEFT);
			else
				drawBitmap(g,btn[7], x + slbtnx, y, TOP, LEFT);
			
			drawBitmap(g,btn1[8], slbtnx+x+sw, y, TOP, LEFT);
			drawBitmap(g,btn1[0], slbtnx+x+sw*2, y, TOP, LEFT);
			drawBitmap(g,btn1[1], slbtnx+x+sw*3, y, TOP, LEFT);
		break;
			
		case 8:
			drawBitmap(g,btn1[5], slbtnx+x- sw*3, y, TOP, LEFT);
			drawBitmap(g,btn1[6], slbtnx+x- sw*2, y, TOP, LEFT);
			drawBitmap(g,btn1[7], slbtnx+x- sw, y, TOP, LEFT);
			
			if(selected==0)
				drawBitmap(g,btn1[8], x + slbtnx, y, TOP, LEFT);
			else
				drawBitmap(g,btn[8], x + slbtnx, y, TOP, LEFT);
		
			drawBitmap(g,btn1[0], slbtnx+x+sw, y, TOP, LEFT);
			drawBitmap(g,btn1[1], slbtnx+x+sw*2, y, TOP, LEFT);
			drawBitmap(g,btn1[2], slbtnx+x+sw*3, y, TOP, LEFT);	
		break;
		}
		
		restoreSetClip(g);
		
		switch(slbtnst)
		{	
			// On the first frame of a slide (slbtnx still 0), the current category's preview
			// images are reloaded to items 0 and itemselect1, and itemselect1 resets to 0, so the
			// next category opens at its first item.
			case 4:
				if(slbtnx==0)
				{			
					switch(levelgame)
					{
					case 1:
						try
						{
							imgitem[btnselect][0]=BitmapFactory.decodeResource(midlet.res, midlet.gid[btnselect][0]);
							imgitem[btnselect][1]=BitmapFactory.decodeResource(midlet.res, midlet.gid[btnselect][itemselect1]);
						}
						catch (Exception e){}
						break;
						
					case 2:
						try
						{
							imgitem[btnselect][0]=BitmapFactory.decodeResource(midlet.res, midlet.bid[btnselect][0]);
							imgitem[btnselect][1]=BitmapFactory.decodeResource(midlet.res, midlet.bid[btnselect][itemselect1]);
						}
						catch (Exception e){}
						break;
					}
									
					itemselect1=0;
				}
				
				// Moves 23 px per frame. When the next step would pass -sw, the slide ends:
				// dselect goes to the next category (8 wraps to 0) and the strip returns to rest.
				if(slbtnx-slbtnmv >= -sw)
				{
					slbtnx-=slbtnmv;
				}
				else
				{
					slbtnx=-sw;
					if(dselect < 8)
					{
						dselect++;		
					}												
					else
					{
						dselect=0;
					}
					btnselect=dselect;
					slbtnx=0;
					slbtnst=0;
				}
				break;
	             
			case 6:
				if(slbtnx==0)
				{
					switch(levelgame)
					{
					case 1:
						try
						{
							imgitem[btnselect][0]=BitmapFactory.decodeResource(midlet.res, midlet.gid[btnselect][0]);
							imgitem[btnselect][1]=BitmapFactory.decodeResource(midlet.res, midlet.gid[btnselect][itemselect1]);
						}
						catch (Exception e){}
						break;
						
					case 2:
						try
						{
							imgitem[btnselect][0]=BitmapFactory.decodeResource(midlet.res, midlet.bid[btnselect][0]);
							imgitem[btnselect][1]=BitmapFactory.decodeResource(midlet.res, midlet.bid[btnselect][itemselect1]);
						}
						catch (Exception e){}
						break;
					}
					itemselect1=0;
				}
				
				// Mirror of the left slide: moves right until passing sw, then goes to the
				// previous category (0 wraps to 8).
				if(slbtnx+slbtnmv<=sw)
				{
					slbtnx+=slbtnmv;
				}
				else
				{
					slbtnx=sw;
					if(dselect>0)
					{
						dselect--;		
					}
					else
					{
						dselect=8;
					}
					btnselect=dselect;
					slbtnx=0;
					slbtnst=0;
				}
				break;
		}

		// At rest, draws the selection frame one pixel up and left of the centre slot, the
		// category name from strbtn[levelgame-1] below it, and arrows at both screen edges.
		if(slbtnst==0)
		{
			drawBitmap(g, bselect, x-1, y-1, TOP, LEFT);
			paint.setTextAlign(Paint.Align.CENTER);
			doSetColorRgb(255,255,255);
			g.drawText(strbtn[levelgame-1][btnselect],x-1+bselect.getWidth()/2,y-1+bselect.getHeight()+fontsize, paint);

			drawBitmap(g,arl, 10, y+bselect.getWidth()/2,VCENTER,LEFT);
			drawBitmap(g,arr, w-10, y+bselect.getWidth()/2,VCENTER,RIGHT);
		}
	}
	
	/**
	 * Draws the live item box at position (0 top, 1 bottom), using select as the imgitem row. At
	 * rest it shows the current image, with the al and ar arrows when selected is nonzero. During
	 * a slide the outgoing image [1] moves out while the incoming [0] follows spacew behind,
	 * stepping selectCount1 by 25 up to 200. Afterwards it covers the other box with the mask
	 * grid, and this box too when selected is 0.
	 */
	void drawselectitem(Canvas g,int select,int position)
	{
		setClip(g,boxx, boxy+spaceh*position, boxw, boxh);								
		
		// For the girl's dresses, a listed set of item numbers is drawn top-aligned at the box's
		// upper edge, some shifted right by 10 to 25 px, instead of centred. During a slide, the
		// same lists are checked for the incoming item (itemselect1) and the outgoing one:
		// itemselect1+1 when sliding right after a decrement, and itemselect1-1 when sliding left.
		if(levelgame==1)
		{
			if(btnselect==1)
			{
				if(selectWay1==0)
				{
					if(selected==0)
					{
						if(itemselect1==2||itemselect1==3 ||itemselect1==4||itemselect1==6 ||itemselect1==8||itemselect1==9||itemselect1==10||itemselect1==11 ||(itemselect1>=19&&itemselect1<=26) ||(itemselect1>=28&&itemselect1<=33) ||itemselect1==35)
						{
							if(itemselect1==3||itemselect1==8||itemselect1==29)drawBitmap(g, imgitem[select][1], boxx + boxw / 2+15, boxy + boxh / 2+spaceh*position-boxh/2, TOP, HCENTER);
							else if(itemselect1==19||itemselect1==20||itemselect1==31)drawBitmap(g, imgitem[select][1], boxx + boxw / 2+10, boxy + boxh / 2+spaceh*position-boxh/2, TOP, HCENTER);
							else if(itemselect1==21||itemselect1==30)drawBitmap(g, imgitem[select][1], boxx + boxw / 2+25, boxy + boxh / 2+spaceh*position-boxh/2, TOP, HCENTER);
							else if(itemselect1==22)drawBitmap(g, imgitem[select][1], boxx + boxw / 2+20, boxy + boxh / 2+spaceh*position-boxh/2, TOP, HCENTER);
						}
						else
						{
							drawBitmap(g, imgitem[select][1], boxx + boxw / 2, boxy + boxh / 2+spaceh*position, VCENTER, HCENTER);
						}					
					}
					else
					{
						if(itemselect1==2||itemselect1==3 ||itemselect1==4||itemselect1==6 ||itemselect1==8||itemselect1==9||itemselect1==10||itemselect1==11 ||(itemselect1>=19&&itemselect1<=26) ||(itemselect1>=28&&itemselect1<=33) ||itemselect1==35)
						{
							if(itemselect1==3||itemselect1==8||itemselect1==29)drawBitmap(g, imgitem[select][0], boxx + boxw / 2+15, boxy + boxh / 2+spaceh*position-boxh/2, TOP, HCENTER);
							else if(itemselect1==19||itemselect1==20||itemselect1==31)drawBitmap(g, imgitem[select][0], boxx + boxw / 2+10, boxy + boxh / 2+spaceh*position-boxh/2, TOP, HCENTER);
							else if(itemselect1==21||itemselect1==30)drawBitmap(g, imgitem[select][0], boxx + boxw / 2+25, boxy + boxh / 2+spaceh*position-boxh/2, TOP, HCENTER);
							else if(itemselect1==22)drawBitmap(g, imgitem[select][0], boxx + boxw / 2+20, boxy + boxh / 2+spaceh*position-boxh/2, TOP, HCENTER);
							else drawBitmap(g, imgitem[select][0], boxx + boxw / 2, boxy + boxh / 2+spaceh*position-boxh/2, TOP, HCENTER);
						}
						else
						{
							drawBitmap(g, imgitem[select][0], boxx + boxw / 2, boxy + boxh / 2+spaceh*position, VCENTER, HCENTER);
						}
						
						drawBitmap(g,al,285,440+spaceh*position, TOP, LEFT);
						drawBitmap(g,ar,430,440+spaceh*position, TOP, LEFT);
					}
				}
				else if(selectWay1==1)
				{
					// Slide right: the outgoing item sits at +selectCount1 and the incoming one
					// spacew to its left. After three steps selectCount1 is 75, so the old item is
					// 75 px right of centre and the new one 125 px left.
					if(selectCount1<spacew)
					{
						if(selectCount1+spacemw<=spacew)
						{
							selectCount1+=spacemw;
						}
						else
						{
							selectCount1=spacew;
						}
						
						if(itemselect1+1==2||itemselect1+1==3 ||itemselect1+1==4||itemselect1+1==6 ||itemselect1+1==8||itemselect1+1==9||itemselect1+1==10||itemselect1+1==11 ||(itemselect1+1>=19&&itemselect1+1<=26) ||(itemselect1+1>=28&&itemselect1+1<=33) ||itemselect1+1==35)
						{
							if(itemselect1+1==3||itemselect1+1==8||itemselect1+1==29)drawBitmap(g, imgitem[select][1], boxx + boxw / 2+15+selectCount1, boxy + boxh / 2+spaceh*position-boxh/2, TOP, HCENTER);
							else if(itemselect1+1==19||itemselect1+1==20||itemselect1+1==31)drawBitmap(g, imgitem[select][1], boxx + boxw / 2+10+selectCount1, boxy + boxh / 2+spaceh*position-boxh/2, TOP, HCENTER);
							else if(itemselect1+1==21||itemselect1+1==30)drawBitmap(g, imgitem[select][1], boxx + boxw / 2+25+selectCount1, boxy + boxh / 2+spaceh*position-boxh/2, TOP, HCENTER);
							else if(itemselect1+1==22)drawBitmap(g, imgitem[select][1], boxx + boxw / 2+20+selectCount1, boxy + boxh / 2+spaceh*position-boxh/2, TOP, HCENTER);
							else drawBitmap(g, imgitem[select][1], boxx + boxw / 2+selectCount1, boxy + boxh / 2+spaceh*position-boxh/2, TOP, HCENTER);
						}
						else
						{
							drawBitmap(g, imgitem[select][1], boxx + boxw / 2+selectCount1, boxy + boxh / 2+spaceh*position, VCENTER, HCENTER);
						}
						
						if(itemselect1==2||itemselect1==3 ||itemselect1==4||itemselect1==6 ||itemselect1==8||itemselect1==9||itemselect1==10||itemselect1==11 ||(itemselect1>=19&&itemselect1<=26) ||(itemselect1>=28&&itemselect1<=33) || itemselect1==35)
						{
							if(itemselect1==3||itemselect1==8||itemselect1==29)drawBitmap(g, imgitem[select][0], boxx + boxw / 2+15-spacew+selectCount1, boxy + boxh / 2+spaceh*position-boxh/2, TOP, HCENTER);
							else if(itemselect1==19||itemselect1==20||itemselect1==31)drawBitmap(g, imgitem[select][0], boxx + boxw / 2+10-spacew+selectCount1, boxy + boxh / 2+spaceh*position-boxh/2, TOP, HCENTER);
							else if(itemselect1==21||itemselect1==30)drawBitmap(g, imgitem[select][0], boxx + boxw / 2+25-spacew+selectCount1, boxy + boxh / 2+spaceh*position-boxh/2, TOP, HCENTER);
							else if(itemselect1==22)drawBitmap(g, imgitem[select][0], boxx + boxw / 2+20-spacew+selectCount1, boxy + boxh / 2+spaceh*position-boxh/2, TOP, HCENTER);
							else drawBitmap(g, imgitem[select][0], boxx + boxw / 2-spacew+selectCount1, boxy + boxh / 2+spaceh*position-boxh/2, TOP, HCENTER);
						}
						else
						{
							drawBitmap(g, imgitem[select][0], boxx + boxw / 2-spacew+selectCount1, boxy + boxh / 2+spaceh*position, VCENTER, HCENTER);
						}
					}
				}
				else if(selectWay1==2)
				{
					// Slide left, the mirror case: the outgoing item moves left by selectCount1
					// and the incoming one enters from spacew to the right.
					if(selectCount1<spacew)
					{
						if(selectCount1+spacemw<=spacew)
						{
							selectCount1+=spacemw;
						}
						else
						{
							selectCount1=spacew;
						}

						if(itemselect1-1==2||itemselect1-1==3 ||itemselect1-1==4||itemselect1-1==6 ||itemselect1-1==8||itemselect1-1==9||itemselect1-1==10||itemselect1-1==11 ||(itemselect1-1>=19&&itemselect1-1<=26) ||(itemselect1-1>=28&&itemselect1-1<=33)||itemselect1-1==35)
						{
							if(itemselect1-1==3||itemselect1-1==8||itemselect1-1==29)drawBitmap(g, imgitem[select][1], boxx + boxw / 2+15-selectCount1, boxy + boxh / 2+spaceh*position-boxh/2, TOP, HCENTER);
							else if(itemselect1-1==19||itemselect1-1==20||itemselect1-1==31)drawBitmap(g, imgitem[select][1], boxx + boxw / 2+10-selectCount1, boxy + boxh / 2+spaceh*position-boxh/2, TOP, HCENTER);
							else if(itemselect1-1==21||itemselect1-1==30)drawBitmap(g, imgitem[select][1], boxx + boxw / 2+25-selectCount1, boxy + boxh / 2+spaceh*position-boxh/2, TOP, HCENTER);
							else if(itemselect1-1==22)drawBitmap(g, imgitem[select][1], boxx + boxw / 2+20-selectCount1, boxy + boxh / 2+spaceh*position-boxh/2, TOP, HCENTER);
							else drawBitmap(g, imgitem[select][1], boxx + boxw / 2-selectCount1, boxy + boxh / 2+spaceh*position-boxh/2, TOP, HCENTER);
						}
						else
						{
							drawBitmap(g, imgitem[select][1], boxx + boxw / 2-selectCount1, boxy + boxh / 2+spaceh*position, VCENTER, HCENTER);
						}
						
						if(itemselect1==2||itemselect1==3 ||itemselect1==4||itemselect1==6 ||itemselect1==8||itemselect1==9||itemselect1==10||itemselect1==11 ||(itemselect1>=19&&itemselect1<=26) ||(itemselect1>=28&&itemselect1<=33) || itemselect1==35)
						{
							if(itemselect1==3||itemselect1==8||itemselect1==29)drawBitmap(g, imgitem[select][0], boxx-selectCount1+spacew + boxw / 2+15, boxy + boxh / 2+spaceh*position-boxh/2, TOP, HCENTER);
							else if(itemselect1==19||itemselect1==20||itemselect1==31)drawBitmap(g, imgitem[select][0], boxx-selectCount1+spacew + boxw / 2+10, boxy + boxh / 2+spaceh*position-boxh/2, TOP, HCENTER);
							else if(itemselect1==21||itemselect1==30)drawBitmap(g, imgitem[select][0], boxx-selectCount1+spacew + boxw / 2+25, boxy + boxh / 2+spaceh*position-boxh/2, TOP, HCENTER);
							else if(itemselect1==22)drawBitmap(g, imgitem[select][0], boxx-selectCount1+spacew + boxw / 2+20, boxy + boxh / 2+spaceh*position-boxh/2, TOP, HCENTER);
							else drawBitmap(g, imgitem[select][0], boxx+spacew + boxw / 2-selectCount1, boxy + boxh / 2+spaceh*position-boxh/2, TOP, HCENTER);
						}
						else
						{
							drawBitmap(g, imgitem[select][0], boxx-selectCount1+spacew + boxw / 2, boxy + boxh / 2+spaceh*position, VCENTER, HCENTER);
						}			
					}
				}
			}
			else
			{
				// Categories other than the girl's dresses are always drawn centred in the box.
				if(selectWay1==0)
				{
					if(selected==0)
					{
						drawBitmap(g, imgitem[select][1], boxx + boxw / 2, boxy + boxh / 2+spaceh*position, VCENTER, HCENTER);
					}
					else
					{
						drawBitmap(g, imgitem[select][0], boxx + boxw / 2, boxy + boxh / 2+spaceh*position, VCENTER, HCENTER);
						drawBitmap(g,al,285,440+spaceh*position, TOP, LEFT);
						drawBitmap(g,ar,430,440+spaceh*position, TOP, LEFT);
					}
				}
				else if(selectWay1==1)
				{
					if(selectCount1<spacew)
					{
						if(selectCount1+spacemw<=spacew)
						{
							selectCount1+=spacemw;
						}
						else
						{
							selectCount1=spacew;
						}
						
						drawBitmap(g, imgitem[select][1], selectCount1+boxx + boxw / 2, boxy + boxh / 2+spaceh*position, VCENTER, HCENTER);
						
						drawBitmap(g, imgitem[select][0], selectCount1 +boxx + boxw / 2-spacew, boxy + boxh / 2+spaceh*position, VCENTER, HCENTER);
					}
				}
				else if(selectWay1==2)
				{
					if(selectCount1<spacew)
					{
						if(selectCount1+spacemw<=spacew)
						{
							selectCount1+=spacemw;
						}
						else
						{
							selectCount1=spacew;
						}
						
						drawBitmap(g, imgitem[select][1], boxx + boxw / 2-selectCount1, boxy + boxh / 2+spaceh*position, VCENTER, HCENTER);
						
						drawBitmap(g, imgitem[select][0], boxx + boxw / 2-selectCount1+spacew, boxy + boxh / 2+spaceh*position, VCENTER, HCENTER);
					}
				}
			}
		}
		else
		{
			if(selectWay1==0)
			{
				if(selected==0)
				{
					drawBitmap(g, imgitem[select][1], boxx + boxw / 2, boxy + boxh / 2+spaceh*position, VCENTER, HCENTER);
				}
				else
				{
					drawBitmap(g, imgitem[select][0], boxx + boxw / 2, boxy + boxh / 2+spaceh*position, VCENTER, HCENTER);
					drawBitmap(g,al,285,440+spaceh*position, TOP, LEFT);
					drawBitmap(g,ar,430,440+spaceh*position, TOP, LEFT);
				}
			}
			else if(selectWay1==1)
			{
				if(selectCount1<spacew)
				{
					if(selectCount1+spacemw<=spacew)
					{
						selectCount1+=spacemw;
					}
					else
					{
						selectCount1=spacew;
					}
					
					drawBitmap(g, imgitem[select][1], selectCount1+boxx + boxw / 2, boxy + boxh / 2+spaceh*position, VCENTER, HCENTER);
					
					drawBitmap(g, imgitem[select][0], selectCount1 +boxx + boxw / 2-spacew, boxy + boxh / 2+spaceh*position, VCENTER, HCENTER);
				}
			}
			else if(selectWay1==2)
			{
				if(selectCount1<spacew)
				{
					if(selectCount1+spacemw<=spacew)
					{
						selectCount1+=spacemw;
					}
					else
					{
						selectCount1=spacew;
					}
					
					drawBitmap(g, imgitem[select][1], boxx + boxw / 2-selectCount1, boxy + boxh / 2+spaceh*position, VCENTER, HCENTER);
					
					drawBitmap(g, imgitem[select][0], boxx + boxw / 2-selectCount1+spacew, boxy + boxh / 2+spaceh*position, VCENTER, HCENTER);
				}
			}
		}
		
		// A finished slide returns to rest. The touch handler accepts the next item swipe only
		// while selectWay1 is 0.
		if(selectCount1==spacew)
		{
			selectWay1=0;
		}
		
		restoreSetClip(g);
		
		// Masks the reference box, which is the box opposite position, and also this box when
		// selected is 0.
		switch(position)
		{
		case 0:
			setClip(g,boxx, boxy+spaceh, boxw, boxh);								
			for(int i=0;i<14;i++)
			{
				for(int j=0;j<14;j++)
				{
					drawBitmap(g,mask, boxx+i*14, boxy+spaceh+j*14,TOP,LEFT);	
				}
			}
			restoreSetClip(g);
			
			if(selected==0)
			{
				setClip(g,boxx, boxy, boxw, boxh);								
				for(int i=0;i<14;i++)
				{
					for(int j=0;j<14;j++)
					{
						drawBitmap(g,mask, boxx+i*14, boxy+j*14,TOP,LEFT);	
					}
				}
				restoreSetClip(g);
			}
			break;
		case 1:
			
			setClip(g,boxx, boxy, boxw, boxh);								
			for(int i=0;i<14;i++)
			{
				for(int j=0;j<14;j++)
				{
					drawBitmap(g,mask, boxx+i*14, boxy+j*14,TOP,LEFT);	
				}
			}
			restoreSetClip(g);
			
			if(selected==0)
			{
				setClip(g,boxx, boxy+spaceh, boxw, boxh);								
				for(int i=0;i<14;i++)
				{
					for(int j=0;j<14;j++)
					{
						drawBitmap(g,mask, boxx+i*14, boxy+spaceh+j*14,TOP,LEFT);		
					}
				}
				restoreSetClip(g);
			}
			break;
		}
	}

	/**
	 * Draws the girl at (x, y): shadow, base figure, then each worn item at its rescaled offset,
	 * in an order that sets the layering, with the bag drawn last on top. Items that exclude each
	 * other are checked here too: the dress shows only with no pants, skirt or top, and a top is
	 * hidden when a dress is set. st uses -1 for an empty category, and imggshow must hold the
	 * bitmap of each worn category.
	 */
	void drawgirl(Canvas g,int []st,int x,int y)
	{
		drawBitmap(g,shadow, x-4, y+289,TOP,LEFT);		
		drawBitmap(g, gbg1, x, y,TOP,LEFT);
		
		// gbg1a is added only when neither a dress nor a top is worn.
		if(st[1]<0&&st[8]<0)
		{
			drawBitmap(g, gbg1a, x+27, y+91,TOP,LEFT);
		}
		
		if(st[2]>=0)drawBitmap(g, imggshow[2], gglassesx[st[2]]+x, gglassesy[st[2]]+y,TOP,LEFT);
		if(st[3]>=0)drawBitmap(g, imggshow[3], ghairstylesx[st[3]]+x, ghairstylesy[st[3]]+y,TOP,LEFT);
		if(st[4]>=0)drawBitmap(g, imggshow[4], ghatsx[st[4]]+x, ghatsy[st[4]]+y,TOP,LEFT);
		if(st[6]>=0)drawBitmap(g, imggshow[6], gshoesx[st[6]]+x, gshoesy[st[6]]+y,TOP,LEFT);
		if(st[1]>=0&&st[5]<0&&st[7]<0&&st[8]<0)drawBitmap(g, imggshow[1], gdressx[st[1]]+x, gdressy[st[1]]+y,TOP,LEFT);
		if(st[7]>=0&&st[1]<0&&st[5]<0)drawBitmap(g, imggshow[7], gskirtsx[st[7]]+x, gskirtsy[st[7]]+y,TOP,LEFT);
		if(st[8]>=0&&st[1]<0)drawBitmap(g, imggshow[8], gtopsx[st[8]]+x, gtopsy[st[8]]+y,TOP,LEFT);
		if(st[5]>=0&&st[1]<0&&st[7]<0)drawBitmap(g, imggshow[5], gpantsx[st[5]]+x, gpantsy[st[5]]+y,TOP,LEFT);
		if(st[0]>=0)drawBitmap(g, imggshow[0], gbagsx[st[0]]+x, gbagsy[st[0]]+y,TOP,LEFT);	
	}
	
	/**
	 * The boy counterpart of drawgirl. Shirt and T-shirt exclude each other, and the belt and bag
	 * come last so they sit on top.
	 */
	void drawboy(Canvas g,int []st,int x,int y)
	{
		drawBitmap(g,shadow, x-22, y+314,TOP,LEFT);		
		drawBitmap(g, gbg2, x, y,TOP,LEFT);
		
		if(st[2]>=0)drawBitmap(g, imgbshow[2], bglassesx[st[2]]+x, bglassesy[st[2]]+y,TOP,LEFT);
		if(st[3]>=0)drawBitmap(g, imgbshow[3], bhairstylesx[st[3]]+x, bhairstylesy[st[3]]+y,TOP,LEFT);
		if(st[4]>=0)drawBitmap(g, imgbshow[4], bhatsx[st[4]]+x, bhatsy[st[4]]+y,TOP,LEFT);
		if(st[7]>=0)drawBitmap(g, imgbshow[7], bshoesx[st[7]]+x, bshoesy[st[7]]+y,TOP,LEFT);
		if(st[8]>=0&&st[6]<0)drawBitmap(g, imgbshow[8], btshirtsx[st[8]]+x, btshirtsy[st[8]]+y,TOP,LEFT);
		if(st[5]>=0)drawBitmap(g, imgbshow[5], bpantsx[st[5]]+x, bpantsy[st[5]]+y,TOP,LEFT);
		if(st[6]>=0&&st[8]<0)drawBitmap(g, imgbshow[6], bshirtsx[st[6]]+x, bshirtsy[st[6]]+y,TOP,LEFT);
		if(st[1]>=0)drawBitmap(g, imgbshow[1], bbeltsx[st[1]]+x, bbeltsy[st[1]]+y,TOP,LEFT);
		if(st[0]>=0)drawBitmap(g, imgbshow[0], bbagsx[st[0]]+x, bbagsy[st[0]]+y,TOP,LEFT);	
	}
	
	/**
	 * Resets per-round selection and animation state before dressing: first category, first item,
	 * strip and item slides at rest, and selected and start set to 1.
	 */
	public void playagain()
	{
		btnselect=0;	
		itime=0;
		selectCount1=0;	
		selectWay1=0;
		dscore=0;	
		
		// go is reset only for the girl, so her round replays the hints while the boy's starts
		// with the controls already on.
		if(levelgame==1)go=0;
		slbtnst=0;
		slbtnx=0;
		slbtnslt=0;
		slp=0;
		selected=1;
		start=1;
		
		dselect=0;
		showscore=0;
		showscorest=0;
		showscorec=0;
		tempitemselect1=0;
		itemselect1=0;
		score=0;
		
		
		quitt=0;
	}
	
	/**
	 * Top of the title button on the instructions and about pages; the page text starts two font
	 * heights below the button.
	 */
	int titley=280;
	/**
	 * Records gestures and acts on them. ACTION_DOWN stores the start point and highlights a menu
	 * row or picks a star. ACTION_MOVE turns a drag over 60 px into emv, and ACTION_UP carries out
	 * the tap or swipe for the current screen, then clears slp and emv and stores the release
	 * point. Always returns true, so the remaining events of the gesture keep arriving.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		float x=event.getX();
  		float y=event.getY();
		// Swallows touches outside the w by h area and any touch while a request is loading.
		if(x<0||x>w||y<0||y>h||loadst!=0)return true;		
		
  		touch: switch(event.getAction()) 
  		{
	        case MotionEvent.ACTION_MOVE:
                switch(ingame) 
	    		{
		    		case 0:		        			        				 	     				
	 	    			switch(midlet.screen) 
		        		{
		        			case 21:
		        			case 11113:
		        				// Vertical drags on the text pages: down sets 2 and up sets 8.
		        				if(y-tempy>60)
		        				{
		        					emv=2;
		        				}
		        				
		        				if(tempy-y>60)
		        				{
		        					emv=8;
		        				}
		        				break;
		        			
		                	case 2300:		                
			  	        		// Horizontal drags count only once the design is shown. A right
			  	        		// drag sets 4 (previous) and a left drag sets 6 (next).
			  	        		if(showst==1)
			  	        		{
			                		if(x-tempx>60)					
			                		{
			                			emv=4;
			                		}
			                		
			                		if(tempx-x>60)					
			                		{
			                			emv=6;
			                		}
			  	        		}
			                	break;
		        		}
                	break;
                	
                	case 1:
                		switch(levelchange)
                		{
                			case 0:
                				switch(go)
                				{
                					// The codes are swapped compared with screen 2300: here a
                					// right drag sets 6 and a left drag 4. In both places, though,
                					// a right drag leads to the previous entry and a left drag to
                					// the next.
                					case 1:
                						if(x-tempx>60)						
        								{
		        							emv=6;
		        						}
        								
        								if(tempx-x>60)						
        								{
        									emv=4;
        								}
                						break;
                				}
                				break;
                		}
                		break;
		    	}			    		    	
	    	break;
	    	
            case MotionEvent.ACTION_DOWN:
            	switch(ingame) 
	    		{
	    			case 0:
	    				switch(midlet.screen) 
		        		{  
			    			case 21:
			    				// Start point for a page swipe, recorded only when no swipe is
			    				// pending.
			    				if(emv==0)tempy=(int) y;
			    			break;
			    			
			    			case 2:
				                // Highlights the row under the finger, or none. ACTION_UP acts on
				                // this index, so a row is chosen on down and activated on up.
				                menuSelectIndex=-1;
				                for (int i = 0; i < menu.length; i++)
				                {
				        			if(Rect.isPointInRect(x,y,0,menuy + menuh * i,w,menubtn.getHeight()))
				        			{
				        				menuSelectIndex=i;
				        				break;
				        			}
				                }
				                break;
				                
				            case 11113:
			    				if(emv==0)tempy=(int) y;
			    			break;
				                
		                	case 23:
		                		menu2SelectIndex=-1;
		                		for (int i = 0; i < menu2.length; i++)
				                {
				        			if(Rect.isPointInRect(x,y,0,menuy+menuh*i,w,menubtn.getHeight()))
				        			{
				        				menu2SelectIndex=i;
				        				break;
				        			}
				                }
				            break;
	                	
			            case 100:
				                for (int i = 0; i < tmpmenu.length; i++)
				                {
				        			if(Rect.isPointInRect(x,y,0,menuy+menuh*i,w,menubtn.getHeight()))
				        			{
				        				tmpmenuSelectIndex = i;
				        				break;
				        			}
				                }
			                break;
			                
			            case 2300:
			            	// While voting, a tap on star row i (counted from the bottom) sets
			            	// vrate to i+1 and leaves the whole action switch, so no swipe start
			            	// is recorded. For example, a tap between y 405 and 460 picks i=3, a
			            	// rating of 4.
			            	if(votest==1)
			            	{
			            		for(int i=0;i<10;i++)
								{
			            			if(Rect.isPointInRect(x,y,starx,stary-starh*i,starh,starh))
		  	        				{
			            				vrate=i+1;
										break touch;
		  	        				}
								}
			            	}
			            	
			    			if(emv==0)tempx=(int) x;
		                }
	    			break;
	    			
	    			case 1:		    
	    				switch(levelchange)
	                	{
		    				case 0:	
		    					switch(go)
			                	{
			    					case 1:
			    						// The touch start decides the area. Above boxy is the
			    						// category strip (slp 1; the hit slot of five is also
			    						// noted in slbtnslt), between boxy and the button row are
			    						// the item boxes (slp 2), and anywhere else is none.
			    						if(y<=boxy)
			    						{
			    							for(int i=0;i<5;i++)
			    							{
			    								if(Rect.isPointInRect(x,y,19+i*42,5,btn1[0].getWidth(),btn1[0].getHeight()))
				                        		{
		        	        				        slbtnslt=i+1;	                        	        				        
				                        		}
			    							}				    						
			    							
			    							if(emv==0)
				                        	{
			    								tempx=(int) x;
				                        		slp=1; 
				                        	}
			    						}
			    						else
			    						if(y>boxy&&y<bbtny)
			    						{
			    							
			    							if(emv==0)
				                        	{
			    								tempx=(int) x;
				                        		slp=2; 
				                        	}
			    						}
			    						else
			    						{
			    							slp=0;
			    						}
			    						break;
			    				}
		    					break;
		    		  	}
	    			break;
	    		}			    		
            break;
            
            case  MotionEvent.ACTION_UP:
            	switch(ingame) 
	    		{
            	case 0:
            		switch(midlet.screen) 
	        		{
            			// Any release on the intro moves on to the first instructions page.
            			case 1:               			
            				midlet.screen=11112;
            			break;
            			
            			case 2:
            			// Acts on the row chosen at ACTION_DOWN. Row 0 starts a game or resumes,
            			// depending on its current label, row 2 flips the sound, row 5 exits, and
            			// rows 1, 3 and 4 open screens 21, 23 and 24.
            			if(menuSelectIndex>=0)
            			{
            				menu2SelectIndex=-1;
	    					
	    					if(menuSelectIndex>0)
	    					{
	    						// Turning sound off pauses the music first. Turning it on leaves
	    						// sound at 1 during the check, so the music actually restarts on
	    						// the next frame, when screen 2 calls sound1.start.
	    						if(menuSelectIndex==2)
            					{
            						if(menu[2].equals("Sound On"))
            						{
            							menu[2]="Sound Off";
            							if(midlet.sound==0){try{midlet.sound1.pause();}catch (Exception e) {}}	
            							midlet.sound=1;
            						}
            						else
            						if(menu[2].equals("Sound Off"))
            						{
            							menu[2]="Sound On";	
            							if(midlet.sound==0){try{midlet.sound1.start();}catch (Exception e) {}}	
            							midlet.sound=0;
            						}
            					}
            					else
            					if(menuSelectIndex==5)
    		        			{
	    							midlet.finish();
	    					    }
            					else
    	    					{ 						
    	    						midlet.screen=menuSelectIndex+20;
    	    					} 						
	    					}
	    					else
	    					{
	    						if(menu[0].equals("Start Game"))
	        					{ 
	    	    					midlet.screen=7778;
	    	    				}
	        					else
	        					if(menu[0].equals("Continue"))
	        					{ 
	        						// Resume: reloads the game bitmaps for the saved outfits
	        						// before switching back to play.
	        						imgcreate();	
	        						
	        						ingame=1;
	    	    				}  
	    					}	    					    				
            			}	    				
    					   
        			break;
        			
        			case 21:
        				// A swipe down goes back a page and a swipe up goes forward, with drawstr
        				// clamping page. A tap on the left half of the button row returns to the
        				// menu.
        				switch(emv) 
        				{
        				case 2:
        					page--;
        					
        					break;
        					
        				case 8:
        					page++;
        					
        					break;
        				
        				case 0:        			
        					if(y>=bbtny)
    						{
    							if(x<w/2)
    							{
    								menuSelectIndex=-1;
    								midlet.screen=2;                							
    							}
    						}	    					
    						break;	
        				}				
	    					
 				    break;
 				    
 				    case 11113:
        				switch(emv) 
        				{
        				case 2:
        					page--;
        					
        					break;
        					
        				case 8:
        					page++;
        					
        					break;
        				
        				case 0:        			
            					// Next sits on the right, so the exit test here is x > w/2.
            					if(y>=bbtny)
        						{
        							if(x>w/2)
        							{
        								menuSelectIndex=-1;
        								midlet.screen=2;
        							}
        						}	    					
        						break;	
        				}				
	    					
     				    break;
 				    
 				    case 24:
    					if(y>=bbtny)
    					{
    						if(x<w/2)
    						{
    							menuSelectIndex=-1;
    							midlet.screen=2;	        							
    						}
    					}
    				    break;
    				    
 				    case 23:
 				    	// Back is on the left of the button row. Otherwise, a chosen row 0-2
 				    	// starts the matching request on a worker thread and row 3 opens the
 				    	// search-name dialog. The screen stays on 23 with Loading... until the
 				    	// request sets screen 230.
 				    	if(loadst==0)
 				    	{
	 				    	if(y>=bbtny&&x<w/2)
        					{
    							menuSelectIndex=-1;
    							midlet.screen=2;	        							
        					}
	 				    	else
    		                {
	 				    		if(menu2SelectIndex>=0)
    			                {    			                	
    			                	if(menu2SelectIndex<3)
    			                	{
    			                		doGetDesgins(menu2SelectIndex);
    			                	}
    			                	else
    			                	{
    			                		midlet.showDialog(midlet.DgSName);
    			                	}
    			                	
    		                	}		
    		                }
 				    	}
	 				    
 				    break;
 				    
 				    case 100:
 				    	// tmpmenuSelectIndex is set only on a hit and starts at -1 from screen 15,
 				    	// so a release with no row chosen there does nothing.
 				    	switch(tmpmenuSelectIndex)
                        {
                	        case 0:
            					imgcreate();	
            					ingame=1;
				        	break; 
				        	
				        	case 1:
                	        	midlet.screen=7778;	                
				        	break; 
				        	
				        	case 2:
                	    		midlet.screen=2;	                
				        	break; 
				        	
				        	case 3:
                				midlet.finish(); 
				        	break;
 				    	}
 				    break;
 				    
 				    case 101:
 				    	// The left half of the button row starts the music and keeps sound on. The
 				    	// right half turns sound off and relabels the menu item. Both go on to the
 				    	// intro.
 				    	if(y>=bbtny)
				    	{
				    		if(x<=w/2)
				    		{
				    			midlet.playsound();	
                        		midlet.screen=1;
				    		}
                        	else
                        	{						    			
                        		menu[2]="Sound Off";                							
                				midlet.sound=1;
                				midlet.screen=1;                					   							
				    		}
				    	}
 				    break;
 				    
 				    case 2300:
 				    	// A tap on the button row works as follows. The left side goes to 2301 and
 				    	// the design list while browsing, or closes the vote overlay while voting.
 				    	// The right side opens voting, or sends the vote as request kind 3 while
 				    	// voting. Horizontal swipes step cselect with wraparound and call
 				    	// newsingle to show the new design.
 				    	switch(emv) 
        				{
	 				    	case 0:			
	                			if(y>=bbtny)
				            	{
	                    	     	if(x<w/2)					
			                    	{
	                    	     		switch(votest)
	                    	     		{
	                    	     		case 0:midlet.screen=2301;break;
	                    	     		case 1:flashtime=0;votest=0;break;
	                    	     		}
			                    	}
			                    	else
			                    	{
			                    		if(ctotal>0)
				                    	{
			                    			switch(votest)
				                    		{
				                    		case 0:
				                    			// Voting opens with vrate preset to the design's
				                    			// current rating, or 1 when it has none.
				                    			if(showst==1)
												{
				                    				if(drate==0)
				                    				{
				                    					vrate=1;
				                    				}
				                    				else
				                    				{
				                    					vrate=drate;
				                    				}
				                    				flashtime=0;
					                    			votest=1;
												}
				                    		break;
				                    		
				                    		case 1:
				                    			if(loadst==0)
				                    			{
				                    				doGetDesgins(3);
				                    			}				                    				
				                    		break;
				                    		}
				                    	}
			                    	}
				            	}
	                		break;
	                		
	 				    	case 4:
	 				    		// Previous design, wrapping around; with 5 designs, stepping back
	 				    		// from index 0 lands on 4.
	 				    		if(ctotal>1&&votest==0)
	 				    		{	 				    			
	 	 				    	if(cselect>0)
	 	 				    	{
	 	 				    		cselect--;
	 	 				    	}
	 	 				    	else
	 	 				    	{
	 	 				    		cselect=ctotal-1;
	 	 				    	}
	 	 				    	newsingle();
	 				    		}	 				    	
	                		break;
	                		
	 				    	case 6:	 				    		
	 				    		if(ctotal>1&&votest==0)
	 				    		{
	 	 				    	if(cselect<ctotal-1)
	 	 				    	{
	 	 				    		cselect++;
	 	 				    	}
	 	 				    	else
	 	 				    	{
	 	 				    		cselect=0;
	 	 				    	}
	 	  				    	newsingle();
	 				    		}
                    	     break;
        				}
 				    	break;
            	}
            	break;
            	
            	case 1:
            		switch(levelchange)
                	{
			    		case 0:		    			
			    			switch(go)
		                	{
		                	case 1:
		                		switch(emv)
		    					{
			    					case 0:
			    						// The left button (Menu) pauses through screen 15, but
			    						// only while no slide is running.
			    						if(y>=bbtny)
			    						{
			    							if(x<w/2)
			    							{
			    								if(selectWay1==0&&slbtnst==0)	
			    								{
			    									midlet.screen=15;
			    									itemselect1=0;
			    									ingame=0;
			    								}
			    							}
			    							else
			    							{
			    							// The right button (Done) goes from the girl to
			    							// loading the boy (levelchange 20), and from the boy
			    							// to scoring (200).
			    							switch(levelgame)
			    							{
			    							case 1:levelgame=2;levelchange=20;break;
			    							case 2:levelchange=200;break;
			    							}
			    							}
			    						}	
			    						else if(y<bbtny&&y>=boxy)
			    						{
		    								// A tap in the boxes puts the previewed item on the
		    								// figure: it loads the item's bitmap into the show
		    								// array and stores its index, first clearing any
		    								// categories it excludes. For the girl, a dress clears
		    								// pants, skirt and top, pants clear dress and skirt, a
		    								// skirt clears dress and pants, and a top clears the
		    								// dress. For the boy, shirt and T-shirt clear each
		    								// other.
		    								if(selectWay1==0&&slbtnst==0)							
											{	 							
												
												switch(levelgame)
												{
												case 1:
													try
													{
														imggshow[dselect]=BitmapFactory.decodeResource(midlet.res, midlet.gid[btnselect][itemselect1]);
													}
													catch (Exception e){System.out.println("Error in image loading"+e);}
													
													switch(dselect)
													{
													case 0:case 2:case 3:case 4:case 6: gst[dselect]=itemselect1;break;
													case 1:	gst[5]=-1;gst[7]=-1;gst[8]=-1;gst[dselect]=itemselect1;break;
													case 5:	gst[1]=-1;gst[7]=-1;gst[dselect]=itemselect1;break;
													case 7:	gst[1]=-1;gst[5]=-1;gst[dselect]=itemselect1;break;
													case 8:	gst[1]=-1;gst[dselect]=itemselect1;break;
													}				
													break;								

												case 2:
													try
													{
														imgbshow[dselect]=BitmapFactory.decodeResource(midlet.res, midlet.bid[btnselect][itemselect1]);
													}
													catch (Exception e){System.out.println("Error in image loading"+e);}
													
													switch(dselect)
													{
													case 0:case 1:case 2:case 3:case 4:case 5:case 7: bst[dselect]=itemselect1;break;
													case 6: bst[8]=-1;bst[dselect]=itemselect1;break;
													case 8: bst[6]=-1;bst[dselect]=itemselect1;break;
													}				
													break;
												}													
											}
			    						}
		    					
		    					break;
		    					
		                	case 4:			
		                		// A left drag on the strip starts a slide to the next category. On
		                		// the boxes it steps to the next item: the old item is loaded into
		                		// slot 1 and the new one into slot 0, and a left slide (selectWay1
		                		// 2) begins. Both need the strip and the item box at rest.
		                		switch(slp)
			                	{
			                		case 1:
			                			if(slbtnst==0&&selectWay1==0)
					        			{
			                				slbtnst=4;                			
					        			} 
			                			
		    						break;
		    						
		    						case 2:
		    							if(slbtnst==0&&selectWay1==0)
					        			{
		    								selectWay1=2;
		    								selectCount1=0;	
			                				tempitemselect1=itemselect1;
		    								// Next item, wrapping to 0 after itmen[btnselect];
		    								// with girl glasses (limit 2), item 2 steps to 0.
		    								itemselect1=itemselect1>=itmen[btnselect]?0:itemselect1+1;
			    							
			    							switch(levelgame)
			    							{
			    							case 1:
			    								try
												{
			    									imgitem[btnselect][1]=BitmapFactory.decodeResource(midlet.res, midlet.gid[btnselect][tempitemselect1]);
			    									imgitem[btnselect][0]=BitmapFactory.decodeResource(midlet.res, midlet.gid[btnselect][itemselect1]);
												}
												catch (Exception e){}
			    								break;
			    								
			    							case 2:
			    								try
												{
			    									imgitem[btnselect][1]=BitmapFactory.decodeResource(midlet.res, midlet.bid[btnselect][tempitemselect1]);
			    									imgitem[btnselect][0]=BitmapFactory.decodeResource(midlet.res, midlet.bid[btnselect][itemselect1]);
												}
												catch (Exception e){}
			    								break;
			    							}			    							
					        			} 
			                			
		    						break;
		    						
			                	} 
		                		
		    					break;        			
		                	
		                	case 6:
		                		switch(slp)
			                	{
			                		case 1:
			                			if(slbtnst==0&&selectWay1==0)
					        			{
			                				slbtnst=6;                			
					        			} 
			                			
			                			break;
			                			
		    						case 2:	
		    							if(slbtnst==0&&selectWay1==0)
					        			{
		    								selectWay1=1;
		    								selectCount1=0;	
			                				tempitemselect1=itemselect1;
		    								// Previous item, with 0 wrapping to itmen[btnselect];
		    								// girl glasses go from 0 to 2.
		    								itemselect1=itemselect1<=0?itemselect1+itmen[btnselect]:itemselect1-1;
			    							
			    							switch(levelgame)
			    							{
			    							case 1:
			    								try
												{
			    									imgitem[btnselect][1]=BitmapFactory.decodeResource(midlet.res, midlet.gid[btnselect][tempitemselect1]);
			    									imgitem[btnselect][0]=BitmapFactory.decodeResource(midlet.res, midlet.gid[btnselect][itemselect1]);
												}
												catch (Exception e){}
			    								break;
			    								
			    							case 2:
			    								try
												{
			    									imgitem[btnselect][1]=BitmapFactory.decodeResource(midlet.res, midlet.bid[btnselect][tempitemselect1]);
			    									imgitem[btnselect][0]=BitmapFactory.decodeResource(midlet.res, midlet.bid[btnselect][itemselect1]);
												}
												catch (Exception e){}
			    								break;
			    							}
			    							
			    														    							
					        			} 
			                			
		    						break;
			                	}	         
		                		
		    					break;
		                	}
		                	}
		    			break;	
		    			
		    			case 4:
		    				// The left button (Menu) returns to the main menu through screen 16.
		    				// The right button (Submit) encodes both outfits and opens the submit
		    				// dialog.
		    				if(loadst==0)
		    				{		    		
		    					if(y>=bbtny)
			    				{
				    				if(x<w/2)
				                	{
				    					midlet.screen=16;
				                		ingame=0;
				                	}
				    				else
				    				{
				    					// subdata holds 18 numbers joined by "|", girl first and
				    					// then boy, with no trailing bar. For example, the
				    					// starting outfits give
				    					// -1|-1|-1|0|-1|-1|-1|-1|-1|-1|-1|-1|0|-1|-1|-1|-1|-1.
				    					// getdata reads downloaded outfits in the same layout.
				    					subdata="";
				    					for(int i=0;i<2;i++)
						        		{
			    	    					switch(i)
			    	    					{
				    							case 0:   	    							
			    	    						for(int j=0;j<gst.length;j++)
				    			    			{
			    	    						subdata+=gst[j]+"|";
				    			    			}
			    	    						break;
			    	    					
				    							case 1: 
					    							for(int j=0;j<bst.length;j++)
									    			{
					    								if(j<bst.length-1)
					    								{
					    									subdata+=bst[j]+"|";
					    								}
					    								else
									    				{
					    									subdata+=bst[j];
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
	    	
            // Cleared after every release, so the next gesture starts as a tap with no area. The
            // release point also stays in tempx and tempy for screens whose ACTION_DOWN doesn't
            // record one.
            slp=0;
            emv=0;
            tempx=(int) x;
            tempy=(int) y;
            break;
  		}
		return true; 
	}
	
	/**
	 * Runs RepaintTask on the timer's own thread. postInvalidate is the View call meant for use
	 * off the UI thread, and the draw then happens on the UI thread.
	 */
	Timer timer = new Timer();

	/** The repaint timer stops when the view leaves its window, with the Activity. */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		timer.cancel();
	}

	/**
	 * Each run only asks for a redraw; all state changes happen inside paint.
	 */
	public class RepaintTask extends TimerTask{
		  @Override
		  public void run(){
		   postInvalidate();
		  }
	}
	
	/**
	 * Saves the canvas state before clipping. Each call must be paired with restoreSetClip, which
	 * restores that saved state.
	 */
	public static void setClip(Canvas c,int x,int y,int width,int height)
	{
		c.save();
		c.clipRect(x,y,x+width,y+height);
	}
	
	public static void restoreSetClip(Canvas c)
	{
		c.restore();
	}
	
	/**
	 * These helpers change the one shared static paint, so a colour or style they set stays in
	 * force for every later draw until changed.
	 */
	public static void doSetColorRgb(int r,int g,int b)
	{
		paint.setColor(Color.rgb(r,g,b));
	}
	
	public static void fillRect(Canvas c,int x,int y,int width,int height)
	{
		paint.setStyle(Paint.Style.FILL);
		c.drawRect(x,y,x+width,y+height,paint);
	}
	
	public static void drawRect(Canvas c,int x,int y,int width,int height)
	{
		paint.setStyle(Paint.Style.STROKE);
		c.drawRect(x,y,x+width,y+height,paint);
	}
	
	
	/**
	 * Places bm relative to (x, y): vertical is TOP, VCENTER or BOTTOM, and horizontal is LEFT,
	 * HCENTER or RIGHT. Any other pair draws nothing. A null bm throws only when a case actually
	 * reaches it.
	 */
	void drawBitmap(Canvas g, Bitmap bm, int x, int y,int vertical,int horizontal)
	{
		switch(vertical)
		{
			case TOP:
				switch(horizontal)
				{
					case LEFT: g.drawBitmap(bm, x, y, paint);break;
					case HCENTER: g.drawBitmap(bm, x - bm.getWidth() / 2, y, paint);break;
					case RIGHT: g.drawBitmap(bm, x - bm.getWidth(), y, paint);break;
				}
			break;
			
			case VCENTER:
				switch(horizontal)
				{
					case LEFT: g.drawBitmap(bm, x, y - bm.getHeight() / 2, paint);break;
					case HCENTER: g.drawBitmap(bm, x - bm.getWidth() / 2, y - bm.getHeight() / 2, paint);break;
					case RIGHT: g.drawBitmap(bm, x - bm.getWidth(), y - bm.getHeight() / 2, paint);break;
				}
			break;

			case BOTTOM:
				switch(horizontal)
				{
					case LEFT: g.drawBitmap(bm, x, y - bm.getHeight(), paint);break;
					case HCENTER: g.drawBitmap(bm, x - bm.getWidth() / 2, y - bm.getHeight(), paint);break;
					case RIGHT: g.drawBitmap(bm, x - bm.getWidth(), y - bm.getHeight(), paint);break;
				}
			break;
		}
	}
	 
	/**
	 * Drops the references to the intro, menu and prompt bitmaps and asks for a collection.
	 * menushow reloads the menu images before the menu screens draw again.
	 */
	public void menuhide()
	{
		 loading=null;
		 imgintro=null;	
		 
		 menubg=null;
		 menubtn=null;	
		 menubtn0=null;	
		 
		 sound=null;
		 
		 System.gc();
	}
	
	/**
	 * Frees any game and result art first (imgstop), then decodes the three menu images.
	 */
	public void menushow()
	{
		imgstop();
		
		try
		{
			menubg=BitmapFactory.decodeResource(midlet.res, R.drawable.menubg);
			menubtn=BitmapFactory.decodeResource(midlet.res, R.drawable.mbtn);	
			menubtn0=BitmapFactory.decodeResource(midlet.res, R.drawable.mbtn0);	
			
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Reloads the play art when resuming a paused round. It frees the menu art, and while dressing
	 * (levelchange 0) it decodes the shared art, the current character's buttons and previews, and
	 * the bitmap of every item either figure wears.
	 */
	public void imgcreate()
	{
		menuhide();
		
		try 
		{ 
			// Both figures' worn items are loaded here, since the show arrays start empty after
			// the art was freed.
			if(levelchange==0)
			{
				imgitem= new Bitmap[9][2]; 
				gamebg=BitmapFactory.decodeResource(midlet.res, R.drawable.gamebg);
				shadow=BitmapFactory.decodeResource(midlet.res, R.drawable.shadow);			
				bselect=BitmapFactory.decodeResource(midlet.res, R.drawable.bselect);
				
				instbg1=BitmapFactory.decodeResource(midlet.res, R.drawable.instbg1);
				instbg2=BitmapFactory.decodeResource(midlet.res, R.drawable.instbg2);
				mask=BitmapFactory.decodeResource(midlet.res, R.drawable.mask);
				al=BitmapFactory.decodeResource(midlet.res, R.drawable.al);
				ar=BitmapFactory.decodeResource(midlet.res, R.drawable.ar);
				arr=BitmapFactory.decodeResource(midlet.res, R.drawable.arr);
				arl=BitmapFactory.decodeResource(midlet.res, R.drawable.arl);
						
				btn=new Bitmap[9];
				btn1=new Bitmap[9];
				imggshow= new Bitmap[9];
				imgbshow= new Bitmap[9];
				
				for(int i=0;i<gst.length;i++)
				{
					if(gst[i]>=0)
					{
						imggshow[i]=BitmapFactory.decodeResource(midlet.res, midlet.gid[i][gst[i]]);
					}
					
					if(bst[i]>=0)
					{
						imgbshow[i]=BitmapFactory.decodeResource(midlet.res, midlet.bid[i][bst[i]]);
					}
				}

				gbg1a=BitmapFactory.decodeResource(midlet.res, R.drawable.gbg1a);
				
				switch(levelgame)
				{
				case 1:
					gbg1=BitmapFactory.decodeResource(midlet.res, R.drawable.gbg1);	
					
					for(int i=0;i<btn.length;i++)
					{
						btn[i]=BitmapFactory.decodeResource(midlet.res, midlet.gbtni[i]);
						btn1[i]=BitmapFactory.decodeResource(midlet.res, midlet.gbtn1i[i]);
					}				
					for(int i=0;i<9;i++)
					{
						for(int j=0;j<2;j++)
						{
							imgitem[i][j]=BitmapFactory.decodeResource(midlet.res, midlet.gid[i][j]);
						}
					}		
					break;
					
				case 2:	
					gbg2=BitmapFactory.decodeResource(midlet.res, R.drawable.gbg2);
					
					for(int i=0;i<btn.length;i++)
					{
						btn[i]=BitmapFactory.decodeResource(midlet.res, midlet.bbtni[i]);
						btn1[i]=BitmapFactory.decodeResource(midlet.res, midlet.bbtn1i[i]);
					}				
					for(int i=0;i<9;i++)
					{
						for(int j=0;j<2;j++)
						{
							imgitem[i][j]=BitmapFactory.decodeResource(midlet.res, midlet.bid[i][j]);
						}
					}	
					break;
				}	
			}
			
		}
		catch (Exception e){
			System.out.println("Error in image loading"+e);
		}

		
		checkPause = false;
	}	  
	
	/**
	 * Clears every play and result bitmap field and asks for a collection. imggshow and imgbshow
	 * are left as they are.
	 */
	public void imgstop()
	{
		try
		{
			btn=null;
			btn1=null;
			arl=null;
			arr=null;
			gamebg=null;
			
			bselect=null;
			instbg1=null;
			instbg2=null;
			mask=null;
			al=null;
			ar=null;
			
			imgitem= null;	
			gbg1a=null;
			gbg1=null;
			gbg2=null;
			
			endbgtxt=null;
			endn=null;
			fl=null;
			lite=null;
			star=null;
			shadow=null;
			System.gc();
		}
		catch (Exception e){
			System.out.println("Error in image loading"+e);
		}
	}
	
	/**
	 * Runs the request on a new thread. Its results (ctotal, midlet.screen, loadst) are written from
	 * that thread and picked up by the next repaint.
	 */
	void doGetDesgins(int kind)
	{
		GetDesgins task = new GetDesgins(kind);
		new Thread(task).start();
	}

	/**
	 * Runnable that carries the request kind: kinds 0-5 call doUrl0..doUrl5 and any other value
	 * does nothing.
	 */
	class GetDesgins implements Runnable
	{
		private int kind;
		
		public GetDesgins(int kind) 
		{		
			this.kind = kind;
		}
		
		@Override
		public void run()
		{
			sendGetRequest();
		}
	    public void sendGetRequest()
	    {
	    	try 
	    	{
	    		switch(kind)
	    		{
		    		case 0:doUrl0();break;
		    		case 1:doUrl1();break;
		    		case 2:doUrl2();break;
		    		case 3:doUrl3();break;
		    		case 4:doUrl4();break;
		    		case 5:doUrl5();break;
	    		}

			} 
	    	catch (Exception e) 
	    	{
	    		// For kinds below 5, an exception that escapes the request marks the list as
	    		// failed and opens the viewer. loadst is cleared for every kind, so touches work
	    		// again.
	    		if(kind<5)
	    		{
	    			ctotal=-1;
	    			
		    		votest=0;
			    	midlet.screen=230;
	    		}
	    		
	    		loadst=0;
	    	}
	    }
	    
	}
	
	/**
	 * Fetches list kind 0 (t=0) with 30 s connect and read timeouts and redirects followed. On
	 * HTTP 200 the body goes to getdata; on any other status or any exception, ctotal becomes -1.
	 * Screen 230 is set in every case, so the viewer opens and shows only Back after a failure,
	 * and loadst returns to 0. The client is shut down in finally.
	 */
	public void doUrl0()
	{
		loadst=1;
		try 
    	{
    		httpParameters=new BasicHttpParams();
    		
    		HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
			HttpConnectionParams.setSoTimeout(httpParameters, 30000);
			
			HttpClientParams.setRedirecting(httpParameters,true);
			
    		httpClient = new DefaultHttpClient(httpParameters);
    		
	        httpGet = new HttpGet("http://acmeplay.example/PerfectCouple2/record.aspx?t=0");
	        
            HttpResponse response =httpClient.execute(httpGet);
           
            strr="";

             
            // Only status 200 is parsed; any other status is treated the same as a network
            // failure.
            if(response.getStatusLine().getStatusCode()==200)  
	        {  
            	strr = EntityUtils.toString(response.getEntity());
	             
    			getdata();
    			midlet.screen=230;
    			loadst=0;
	        } 
            else
            {
    			ctotal=-1;

            	midlet.screen=230;
    			loadst=0;
            }
		} 
    	catch (Exception e) 
    	{
    		ctotal=-1;
    		
			midlet.screen=230;
	    	loadst=0;
	    	e.printStackTrace();	  
		}
    	finally
    	{
	        try 
	    	{
	    		httpClient.getConnectionManager().shutdown();
	    		System.gc();
			} 
	    	catch (Exception e) 
	    	{
	    		e.printStackTrace();
			}
    	}
	}
	
	/**
	 * Same flow as doUrl0, but asks for list kind 1 (t=1).
	 */
	public void doUrl1()
	{
		loadst=1;
		try 
    	{
    		httpParameters=new BasicHttpParams();
    		
    		HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
			HttpConnectionParams.setSoTimeout(httpParameters, 30000);
			
			HttpClientParams.setRedirecting(httpParameters,true);
			
    		httpClient = new DefaultHttpClient(httpParameters);
    		
	        httpGet = new HttpGet("http://acmeplay.example/PerfectCouple2/record.aspx?t=1");
	        
            HttpResponse response =httpClient.execute(httpGet);
           
            strr="";

             
            if(response.getStatusLine().getStatusCode()==200)  
	        {  
            	strr = EntityUtils.toString(response.getEntity());
	             
    			getdata();
    			midlet.screen=230;
    			loadst=0;
	        }
            else
            {
    			ctotal=-1;

            	midlet.screen=230;
    			loadst=0;
            }
		} 
    	catch (Exception e) 
    	{
    		ctotal=-1;
    		
			midlet.screen=230;
	    	loadst=0;
	    	e.printStackTrace();	  
		}
    	finally
    	{
	        try 
	    	{
	    		httpClient.getConnectionManager().shutdown();
	    		System.gc();
			} 
	    	catch (Exception e) 
	    	{
	    		e.printStackTrace();
			}
    	}
	}
	
	/**
	 * Same flow, but asks for the user's own designs by the stored name and email, each
	 * URL-encoded with URLEncoder.encode(String), which uses the platform default charset.
	 */
	public void doUrl2()
	{
		loadst=1;	
		try 
    	{
    		httpParameters=new BasicHttpParams();
    		
    		HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
			HttpConnectionParams.setSoTimeout(httpParameters, 30000);
			
			HttpClientParams.setRedirecting(httpParameters,true);
			
    		httpClient = new DefaultHttpClient(httpParameters);
    		
	        httpGet = new HttpGet("http://acmeplay.example/PerfectCouple2/myrecord.aspx?name="+URLEncoder.encode(midlet.strname)+"&email="+URLEncoder.encode(midlet.stremail));
	        
            HttpResponse response =httpClient.execute(httpGet);
           
            strr="";

             
            if(response.getStatusLine().getStatusCode()==200)  
	        {  
            	strr = EntityUtils.toString(response.getEntity());
	             
    			getdata();
    			midlet.screen=230;
    			loadst=0;
	        } 
            else
            {
    			ctotal=-1;

            	midlet.screen=230;
    			loadst=0;
            }
		} 
    	catch (Exception e) 
    	{
    		ctotal=-1;
    		
			midlet.screen=230;
    		loadst=0;
	    	e.printStackTrace();	  		    	
		}
    	finally
    	{
	        try 
	    	{
	    		httpClient.getConnectionManager().shutdown();
	    		System.gc();
			} 
	    	catch (Exception e) 
	    	{
	    		e.printStackTrace();
			}
    	}
	}
	
	/**
	 * Sends the vote: the shown design's id and vrate. On HTTP 200 the reply body is parsed as an
	 * integer, taken as the design's new rating and stored in rates[cselect]; a non-numeric reply
	 * throws and is caught. Every outcome closes the vote overlay and clears loadst, and the
	 * screen stays on 2300.
	 */
	public void doUrl3()
	{
		loadst=1;	
		try 
    	{
    		httpParameters=new BasicHttpParams();
    		
    		HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
			HttpConnectionParams.setSoTimeout(httpParameters, 30000);
			
			HttpClientParams.setRedirecting(httpParameters,true);
			
    		httpClient = new DefaultHttpClient(httpParameters);
    		
	        httpGet = new HttpGet("http://acmeplay.example/PerfectCouple2/rate.aspx?id="+did+"&rate="+vrate);
	        
            HttpResponse response =httpClient.execute(httpGet);
           
            strr="";

             
            if(response.getStatusLine().getStatusCode()==200)  
	        {  
            	strr = EntityUtils.toString(response.getEntity());
	             
            	// rates is updated too, so swiping away and back keeps the new rating, since
            	// newsingle reads drate from rates.
            	drate =Integer.parseInt(strr);		    		
    			rates[cselect]=drate;			    			
    			votest=0;
    			
    			loadst=0;
	        } 
            else
            {
    			loadst=0;
    			votest=0;
            }
		} 
    	catch (Exception e) 
    	{
    		loadst=0;
    		votest=0;
	    	e.printStackTrace();	  		    	
		}
    	finally
    	{
	        try 
	    	{
	    		httpClient.getConnectionManager().shutdown();
	    		System.gc();
			} 
	    	catch (Exception e) 
	    	{
	    		e.printStackTrace();
			}
    	}
        		
	}
	
	/**
	 * Searches by searchname with the same flow and outcomes as doUrl0.
	 */
	public void doUrl4()
	{
		loadst=1;
		try 
    	{
    		httpParameters=new BasicHttpParams();
    		
    		HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
			HttpConnectionParams.setSoTimeout(httpParameters, 30000);
			
			HttpClientParams.setRedirecting(httpParameters,true);
			
    		httpClient = new DefaultHttpClient(httpParameters);
    		
    		// searchname is replaced by its encoded form, so the field holds the encoded text
    		// afterwards.
    		searchname = URLEncoder.encode(searchname);
	        httpGet = new HttpGet("http://acmeplay.example/PerfectCouple2/search.aspx?name="+searchname);
	        
            HttpResponse response =httpClient.execute(httpGet);
           
            strr="";

             
            if(response.getStatusLine().getStatusCode()==200)  
	        {  
            	strr = EntityUtils.toString(response.getEntity());
	             
    			getdata();
    			midlet.screen=230;
    			loadst=0;
	        } 
            else
            {
    			ctotal=-1;

            	midlet.screen=230;
    			loadst=0;
            }
		} 
    	catch (Exception e) 
    	{
    		ctotal=-1;
    		
			midlet.screen=230;
	    	loadst=0;
	    	e.printStackTrace();	  
		}
    	finally
    	{
	        try 
	    	{
	    		httpClient.getConnectionManager().shutdown();
	    		System.gc();
			} 
	    	catch (Exception e) 
	    	{
	    		e.printStackTrace();
			}
    	}
	}
	
	/**
	 * Submits the outfit: the encoded name, email, stari (0..10 stars from the counted score) and
	 * subdata. On HTTP 200 the game returns to the main menu through screen 16 with ingame 0. On
	 * any failure only loadst is cleared, which brings back the Submit button for another try.
	 */
	public void doUrl5()
	{
		loadst=1;
		try 
    	{
    		httpParameters=new BasicHttpParams();
    		
    		HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
			HttpConnectionParams.setSoTimeout(httpParameters, 30000);
			
			HttpClientParams.setRedirecting(httpParameters,true);
			
    		httpClient = new DefaultHttpClient(httpParameters);
    		
    		subdata=URLEncoder.encode(subdata);
    		String name=URLEncoder.encode(midlet.strname);
    		String email=URLEncoder.encode(midlet.stremail);
    		
    		// subdata is already URL-encoded on the line above, so its "|" separators travel
    		// encoded in the query.
    		String tpa="http://acmeplay.example/PerfectCouple2/sub.aspx?name="+name+"&email="+email+"&rate="+stari+"&d="+subdata;
    		
    		httpGet = new HttpGet(tpa);
	        
            HttpResponse response =httpClient.execute(httpGet);
           
            strr="";

             
            if(response.getStatusLine().getStatusCode()==200)  
	        {  
            	strr = EntityUtils.toString(response.getEntity());
	             
            	midlet.screen=16;
				loadst=0;
				ingame=0;
	        } 
            else
            {
    			loadst=0;
            }
		} 
    	catch (Exception e) 
    	{
    		loadst=0;
	    	e.printStackTrace();	  		    	
		}
    	finally
    	{
	        try 
	    	{
	    		httpClient.getConnectionManager().shutdown();
	    		System.gc();
			} 
	    	catch (Exception e) 
	    	{
	    		e.printStackTrace();
			}
    	}
	}
	
	/**
	 * Parses strr into the design arrays. The pieces returned by midlet.format2 are taken as
	 * records; each record is split by format3 into id, name, rating and outfit text. The outfit
	 * goes through format, and its first nine numbers are the girl's and the next nine the boy's,
	 * the layout Submit builds. A non-numeric field throws out to the calling doUrl method, which
	 * then sets ctotal to -1.
	 */
	void getdata()
	{
		ctotal=0;

		// An empty body gives ctotal 0 and leaves the previous arrays in place, so the loop below
		// does nothing.
		if(strr.length()==0)
		{
			ctotal=0;
		}
		else
		{
			tpstr1=midlet.format2(strr);
			
			ctotal=tpstr1.length;
			ids=new String[ctotal];
			names=new String[ctotal];
			rates=new int[ctotal];
			ingst=new int[ctotal][9];
			inbst=new int[ctotal][9];				
		}
		
		// Each record needs at least four fields, and its outfit at least 18 numbers, for this
		// loop to fill both figures.
		for(int i=0;i<ctotal;i++)
		{
			tpstr2=midlet.format3(tpstr1[i]);
					
			ids[i]=tpstr2[0];
			names[i]=tpstr2[1];
			rates[i]=Integer.parseInt(tpstr2[2]);
								
			tpstr3=midlet.format(tpstr2[3]);
			
			for(int j=0;j<9;j++)
			{					
				ingst[i][j]=Integer.parseInt(tpstr3[j]);
				inbst[i][j]=Integer.parseInt(tpstr3[j+9]);
			}
		}
	}
	
	/**
	 * Loads the design at cselect into did, drate and dname, decodes the item bitmaps for every
	 * worn category, and clears showst so the reveal delay runs again. Categories with -1 keep
	 * their old bitmap, but drawgirl and drawboy skip them. A decode failure jumps to screen 2301.
	 */
	void newsingle()
	{
		
		showst=0;
		showstt=0;
		
		if(ctotal>0)
		{
			did=ids[cselect];
			drate=rates[cselect];
			dname=names[cselect];
			
			for(int j=0;j<9;j++)
			{
				try
				{
					// Indices from the download pick directly from midlet.gid and midlet.bid.
					if(ingst[cselect][j]>=0)
					{
						imggshow[j]=BitmapFactory.decodeResource(midlet.res, midlet.gid[j][ingst[cselect][j]]);
					}
					
					if(inbst[cselect][j]>=0)
					{
						imgbshow[j]=BitmapFactory.decodeResource(midlet.res, midlet.bid[j][inbst[cselect][j]]);
					}
				}
				catch (Exception e){
						e.printStackTrace();
						midlet.screen=2301;
						return;
				}
			}
		}
		
	}
	
	/**
	 * Draws page number page of str, l lines per page and lanespace apart starting at y, using the
	 * alignment the caller set, plus the paging arrows. strPages is the ceiling of str.length/l:
	 * 16 lines at 8 per page give 2 pages, and 9 lines at 9 give 1. Line i is placed (i -
	 * (page-1)*l) lines below y.
	 */
	public void drawstr(Canvas g, String[] str,int x,int y,int l,int lanespace)
	{
		// Ceiling division done by hand, adding one page when lines are left over.
		if(str.length % l == 0)
		{
			strPages= str.length/ l;
		} 
		else
		{
			strPages= str.length/ l+ 1;
		}
		
		// Clamps page into 1..strPages, so swipes past either end have no effect.
		if(page < 1)
		{
			page = 1;		
		}
		
		if(page> strPages)
		{
			page = strPages;
		}
		
		// Setting i to 100 after the last string ends the loop early on a short final page. This
		// works because every text passed here is shorter than 100 lines.
		for (int i= page * l - l; i < page * l; i++ )
		{	 			
				g.drawText(str[i],x, (i - page * l+ l)* lanespace+y, paint);
			
			if(i == str.length - 1)
			{
				i= 100;
			}
		}

		// The first of several pages shows only the down arrow, the last only the up arrow, and
		// middle pages both; a single page shows none.
		if(page == 1 && strPages != 1)
		{
			drawBitmap(g,ard, w/ 2, h - bottomh - 1,BOTTOM,HCENTER);
		}
		else
		if(page== strPages && strPages != 1)
		{
			drawBitmap(g,aru, w/ 2, h - bottomh - 1 - 1- ard.getHeight(),BOTTOM,HCENTER);
		}
		else
		if(strPages> 1)
		{
			drawBitmap(g,aru, w/ 2, h - bottomh - 1 - 1 - ard.getHeight(),BOTTOM,HCENTER);
			drawBitmap(g,ard, w/ 2, h - bottomh - 1,BOTTOM,HCENTER);
		}
	}
}
