/*
 * Runs an Android Activity that starts by reading the display size, loading the saved name and
 * email from SharedPreferences, preparing a looping intro track and filling tables of drawable
 * ids. It then shows one of four IntroView classes, picked by the exact pixel height (854, 800,
 * 480 or 320). Static fields expose this Activity, its application context and its AssetManager.
 * The chosen view receives this instance as midlet, so the views and this class call into each
 * other. The submit and search dialogs are created through onCreateDialog; they write their input
 * into preferences or into the active view and then call doGetDesgins on that view. format,
 * format2 and format3 split strings on '|', '~' and '^', dropping empty pieces.
 */
package com.DalleVik;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import java.util.Vector;

public class DalleVik extends Activity {
    /**
     * Int constants shared with other classes. HCENTER, VCENTER, LEFT, RIGHT, TOP and BOTTOM are
     * the distinct powers of two 1, 2, 4, 8, 16 and 32, so they can be ORed into one value and
     * tested with &; for example TOP | HCENTER is 17. BASELINE is 0 and adds no bit.
     */
    public static final int BASELINE = 0;
    public static final int DOTTED = 1;
    public static final int BOTTOM = 32;

    public static final int VCENTER = 2;

    /**
     * SOLID (0) and DOTTED (1) form a separate two-value set. DOTTED has the same number as
     * HCENTER and SOLID the same as BASELINE, so a value from one set cannot be told apart from
     * the other by its number alone.
     */
    public static final int SOLID = 0;
    public static final int LEFT = 4;

    public static final int RIGHT = 8;
    public static final int TOP = 16;

    public static final int HCENTER = 1;

    /**
     * Assigned in onCreate and null until then. They point at the latest instance of this
     * Activity, its application context and its asset manager, and any class can read them without
     * holding a reference to this object.
     */
    public static Context context;
    public static Context acontext;
    /**
     * Same object as this, set in onCreate. It is passed to the constructor of the chosen intro
     * view, and exitdialog and showalert use it as the Context for their builders.
     */
    public DalleVik midlet;
    public static AssetManager manager;
    public Resources res;
    /**
     * Pixel height and width of the default display, read once in onCreate. h picks the intro view
     * there and again in both dialog handlers, so every four-way switch on h must list the same
     * heights.
     */
    int h;
    int w;
    /**
     * After onCreate at most one of these is non-null: the one whose number equals h. A display of
     * any other height leaves all four null.
     */
    public IntroView854 introview854;
    public IntroView800 introview800;
    public IntroView480 introview480;
    public IntroView320 introview320;

    /**
     * Name of the SharedPreferences file. The file stores the keys "strname" and "stremail", which
     * mirror the two fields below.
     */
    String dataname = "DalleVik";
    String strname = "";
    String stremail = "";

    String[] topscore1;
    String top5score;

    public Dialog dialog;
    EditText nameEditText, emailEditText;
    EditText snameEditText;
    EditText ename, eemail;
    /**
     * sound1pst starts at 0, and playsound sets it to 1 after its first start, which keeps
     * playsound from building a second player.
     */
    int sound, sound1pst;
    /**
     * Looping intro player. It is created in onCreate, replaced once by playsound, paused in
     * onStop and released in onDestroy.
     */
    public MediaPlayer sound1;
    /**
     * Base for the player volume. Both channels are set to voLevel * 5, which is 25 with this
     * starting value.
     */
    float voLevel = 5;

    /**
     * Jagged tables of drawable resource ids, filled by getnewid. Each has nine rows of different
     * lengths, so a column index must be checked against the length of its own row.
     */
    int[][] bid, gid;
    /**
     * Flat tables of nine drawable ids each, also filled by getnewid.
     */
    int[] bbtni, bbtn1i, gbtni, gbtn1i;
    int screen;


    /**
     * Dialog ids for showDialog/onCreateDialog/removeDialog.
     */
    public final int DgSubmit = 1;

    /**
     * Used as case labels in onCreateDialog, which compiles only while these stay final with
     * constant initializers. DIALOG3 has no case there, so onCreateDialog returns null for it.
     */
    public final int DgSName = 2;
    public static final int DIALOG3 = 3;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The steps run in a fixed order. The display size comes first because the final switch
        // depends on h; then come the statics, the saved data, the player, the id tables and the
        // window settings. The view is constructed last, so everything set above already exists
        // when its constructor runs with midlet.
        super.onCreate(savedInstanceState);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        w = dm.widthPixels;
        h = dm.heightPixels;

        // The statics are set before any view is built, so code reached from a view constructor
        // already sees them.
        context = this;
        midlet = this;
        acontext = this.getApplicationContext();
        res = context.getResources();
        manager = this.getAssets();

        // Turns a missing name or email entry into an empty string, so strname and stremail are
        // non-null from here on and the submit dialog can prefill from them.
        getdata();

        // This player is created but not started here. playsound releases it and builds and starts
        // a new one the first time it runs.
        sound1 = MediaPlayer.create(context, R.raw.intro);

        sound1.setLooping(true); // Set looping
        sound1.setVolume(voLevel * 5, voLevel * 5);

        // Fills gid, bid and the four button tables before the view that receives midlet is
        // created.
        getnewid();

        // requestWindowFeature throws if it is called after content has been added, so these
        // window settings must stay ahead of setContentView. The two setFlags calls keep the
        // screen on and hide the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Matches the height in pixels exactly, with no default. A display of any other height,
        // for example 720, gets no content view and no intro view object.
        switch (h) {
            case 854:
                introview854 = new IntroView854(context, midlet);
                setContentView(introview854);
                break;
            case 800:
                introview800 = new IntroView800(context, midlet);
                setContentView(introview800);
                break;
            case 480:
                introview480 = new IntroView480(context, midlet);
                setContentView(introview480);
                break;
            case 320:
                introview320 = new IntroView320(context, midlet);
                setContentView(introview320);
                break;
        }


    }


    /**
     * Asks before leaving. Yes finishes the Activity. No just dismisses the dialog.
     */
    protected void exitdialog() {
        // The dialog is built on midlet, which is this Activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(midlet);
        builder.setMessage("Do you want to exit?");
        builder.setTitle("Warning");
        builder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // finish ends the Activity and leads to onDestroy, where the music player
                        // is released.
                        finish();

                    }
                });
        builder.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * The Back key is consumed by returning true, so the default handling that would close the
     * Activity does not run. Back closes the Activity only through the Yes button of exitdialog.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            exitdialog();
            return true;
        }
        // Every other key, volume among them, gets the default Activity handling.
        return super.onKeyDown(keyCode, event);
    }

    // This function is used to separate strings according to |.
    public String[] format(String str) {
        // Splits str at every '|' and drops empty pieces, so leading, trailing and doubled
        // separators add nothing. Example: "a|b||c" gives ["a","b","c"], "|x|" gives ["x"], and ""
        // gives an empty array. str must not be null, since str.length() is called on it.
        int cacheCount = -1, lastCacheCount = 0, curindex = -1, nIndex = 0;
        char tempChar;
        Vector rStrs = new Vector();
        int str_lenght = str.length();
        // cacheCount starts at -1 and is pre-incremented, so the loop visits indexes 0 through
        // length-1.
        while (++cacheCount < str_lenght) {
            tempChar = str.charAt(cacheCount);

            // curindex is set to one past the separator, the start of the next piece. It stays -1
            // on ordinary characters, so the block below runs only at separators.
            if (tempChar == '|') {
                curindex = cacheCount + 1;
            }

            // nIndex becomes the separator's own index, which is the exclusive end of the current
            // piece in substring.
            if (curindex > 0) {
                nIndex = curindex;
                if (tempChar == '|')
                    nIndex -= 1;
                // This check fails when two separators are adjacent or one sits at index 0, and
                // that is how empty pieces are dropped. In "a||b" the second '|' at index 2 gives
                // nIndex 2, equal to lastCacheCount 2, so nothing is added.
                if (lastCacheCount < nIndex)
                    rStrs.addElement(str.substring(lastCacheCount, nIndex));

                // The next piece starts just after the separator, and curindex goes back to -1
                // until the next separator.
                lastCacheCount = curindex;
                curindex = -1;
            }
        }

        // Adds the text after the last separator. When the string ends with a separator,
        // lastCacheCount equals the length and nothing is added.
        if (lastCacheCount < str_lenght)
            rStrs.addElement(str.substring(lastCacheCount, str_lenght));

        // Copies the Vector into an array sized exactly to the number of pieces found.
        String[] strs = new String[rStrs.size()];
        rStrs.copyInto(strs);

        return strs;
    }

    // This function is used to separate strings according to ~.
    public String[] format2(String str) {
        // Same algorithm as format with '~' as the separator. Empty pieces are dropped, so "1~~2~"
        // gives ["1","2"], and str must not be null.
        int cacheCount = -1, lastCacheCount = 0, curindex = -1, nIndex = 0;
        char tempChar;
        Vector rStrs = new Vector();
        int str_lenght = str.length();
        while (++cacheCount < str_lenght) {
            tempChar = str.charAt(cacheCount);

            if (tempChar == '~') {
                curindex = cacheCount + 1;
            }

            if (curindex > 0) {
                nIndex = curindex;
                if (tempChar == '~')
                    nIndex -= 1;
                if (lastCacheCount < nIndex)
                    rStrs.addElement(str.substring(lastCacheCount, nIndex));

                lastCacheCount = curindex;
                curindex = -1;
            }
        }

        if (lastCacheCount < str_lenght)
            rStrs.addElement(str.substring(lastCacheCount, str_lenght));

        String[] strs = new String[rStrs.size()];
        rStrs.copyInto(strs);

        return strs;
    }

    // This function is used to separate strings according to ^.
    public String[] format3(String str) {
        // Same algorithm as format with '^' as the separator. For "^p^q" the '^' at index 0 adds
        // nothing, the one at index 2 adds "p", and the tail adds "q", giving ["p","q"].
        int cacheCount = -1, lastCacheCount = 0, curindex = -1, nIndex = 0;
        char tempChar;
        Vector rStrs = new Vector();
        int str_lenght = str.length();
        while (++cacheCount < str_lenght) {
            tempChar = str.charAt(cacheCount);

            if (tempChar == '^') {
                curindex = cacheCount + 1;
            }

            if (curindex > 0) {
                nIndex = curindex;
                if (tempChar == '^')
                    nIndex -= 1;
                if (lastCacheCount < nIndex)
                    rStrs.addElement(str.substring(lastCacheCount, nIndex));

                lastCacheCount = curindex;
                curindex = -1;
            }
        }

        if (lastCacheCount < str_lenght)
            rStrs.addElement(str.substring(lastCacheCount, str_lenght));

        String[] strs = new String[rStrs.size()];
        rStrs.copyInto(strs);

        return strs;
    }


    /**
     * Called from onCreate before either dialog can prefill from strname and stremail.
     */
    void getdata() {  // get the saved data
        // Every read and write in this class uses the same file name, dataname.
        SharedPreferences sharedata = getSharedPreferences(dataname, MODE_PRIVATE);
        // getString returns the null default when a key has never been written, which marks a
        // first run.
        strname = sharedata.getString("strname", null);
        stremail = sharedata.getString("stremail", null);
        // Each missing key is stored as "" with its own commit, so the next launch finds both keys
        // present and skips these writes.
        if (strname == null) {
            strname = "";
            SharedPreferences.Editor editor = sharedata.edit();
            editor.putString("strname", strname);
            editor.commit();
        }
        if (stremail == null) {
            stremail = "";
            SharedPreferences.Editor editor = sharedata.edit();
            editor.putString("stremail", stremail);
            editor.commit();
        }


    }

    void savedata() {// save the data
        // Writes both fields in a single commit, so the stored name and email change together.
        // commit writes synchronously on the calling thread.
        SharedPreferences sharedatab = getSharedPreferences(dataname, MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedatab.edit();
        editor.putString("strname", strname);
        editor.putString("stremail", stremail);
        editor.commit();

    }

    void playsound() // call to create medieaplayer and play it
    {
        // The body runs only while sound1pst is 0. It replaces the player built in onCreate with a
        // fresh one that has the same looping and volume, starts it and sets sound1pst to 1, so
        // every later call does nothing.
        if (sound1pst == 0) {
            // The old player is released before its reference is overwritten; otherwise its native
            // resources would stay held with nothing left to release them.
            sound1.release();
            sound1 = MediaPlayer.create(context, R.raw.intro);
            sound1.setLooping(true); // Set looping
            sound1.setVolume(voLevel * 5, voLevel * 5);
            sound1.start();
            sound1pst = 1;
        }

    }

    void getnewid() { // get the id of all images
        // Row lengths are 15, 45, 3, 30, 10, 35, 45, 23 and 60. The first digit of each drawable
        // name is its row and the remaining digits are its column, so gid[1][10] is g110 and
        // gid[2][1] is g21.
        gid = new int[][]{
                {R.drawable.g00

                        , R.drawable.g01,

                        R.drawable.g02,

                        R.drawable.g03,

                        R.drawable.g04,

                        R.drawable.g05,

                        R.drawable.g06,

                        R.drawable.g07,

                        R.drawable.g08,

                        R.drawable.g09,

                        R.drawable.g010,

                        R.drawable.g011,

                        R.drawable.g012,

                        R.drawable.g013,

                        R.drawable.g014}, // 15

                {R.drawable.g10

                        , R.drawable.g11,

                        R.drawable.g12,

                        R.drawable.g13,

                        R.drawable.g14,

                        R.drawable.g15,

                        R.drawable.g16,

                        R.drawable.g17,

                        R.drawable.g18,

                        R.drawable.g19,

                        R.drawable.g110,

                        R.drawable.g111,

                        R.drawable.g112,

                        R.drawable.g113,

                        R.drawable.g114,

                        R.drawable.g115,

                        R.drawable.g116,

                        R.drawable.g117,

                        R.drawable.g118,

                        R.drawable.g119,

                        R.drawable.g120,

                        R.drawable.g121,

                        R.drawable.g122,

                        R.drawable.g123,

                        R.drawable.g124,

                        R.drawable.g125,

                        R.drawable.g126,

                        R.drawable.g127,

                        R.drawable.g128,

                        R.drawable.g129,

                        R.drawable.g130,

                        R.drawable.g131,

                        R.drawable.g132,

                        R.drawable.g133,

                        R.drawable.g134,

                        R.drawable.g135,

                        R.drawable.g136,

                        R.drawable.g137,

                        R.drawable.g138,

                        R.drawable.g139,

                        R.drawable.g140,

                        R.drawable.g141,

                        R.drawable.g142,

                        R.drawable.g143,
                        R.drawable.g144},// 45

                {R.drawable.g20,

                        R.drawable.g21,

                        R.drawable.g22}, // 3

                {R.drawable.g30

                        , R.drawable.g31

                        , R.drawable.g32

                        , R.drawable.g33

                        , R.drawable.g34

                        , R.drawable.g35

                        , R.drawable.g36

                        , R.drawable.g37

                        , R.drawable.g38

                        , R.drawable.g39

                        , R.drawable.g310

                        , R.drawable.g311

                        , R.drawable.g312

                        , R.drawable.g313

                        , R.drawable.g314

                        , R.drawable.g315

                        , R.drawable.g316

                        , R.drawable.g317

                        , R.drawable.g318

                        , R.drawable.g319

                        , R.drawable.g320

                        , R.drawable.g321

                        , R.drawable.g322

                        , R.drawable.g323

                        , R.drawable.g324

                        , R.drawable.g325

                        , R.drawable.g326

                        , R.drawable.g327

                        , R.drawable.g328

                        , R.drawable.g329},// 30
                {R.drawable.g40,

                        R.drawable.g41, R.drawable.g42, R.drawable.g43, R.drawable.g44, R.drawable.g45, R.drawable.g46, R.drawable.g47, R.drawable.g48, R.drawable.g49,},

                {R.drawable.g50

                        , R.drawable.g51

                        , R.drawable.g52

                        , R.drawable.g53

                        , R.drawable.g54

                        , R.drawable.g55

                        , R.drawable.g56

                        , R.drawable.g57

                        , R.drawable.g58

                        , R.drawable.g59

                        , R.drawable.g510

                        , R.drawable.g511

                        , R.drawable.g512

                        , R.drawable.g513

                        , R.drawable.g514

                        , R.drawable.g515

                        , R.drawable.g516

                        , R.drawable.g517

                        , R.drawable.g518

                        , R.drawable.g519

                        , R.drawable.g520

                        , R.drawable.g521

                        , R.drawable.g522

                        , R.drawable.g523

                        , R.drawable.g524

                        , R.drawable.g525

                        , R.drawable.g526

                        , R.drawable.g527

                        , R.drawable.g528

                        , R.drawable.g529

                        , R.drawable.g530

                        , R.drawable.g531

                        , R.drawable.g532

                        , R.drawable.g533

                        , R.drawable.g534}, // 35

                {R.drawable.g60,

                        R.drawable.g61,

                        R.drawable.g62,

                        R.drawable.g63,

                        R.drawable.g64,

                        R.drawable.g65,

                        R.drawable.g66,

                        R.drawable.g67,

                        R.drawable.g68,

                        R.drawable.g69,

                        R.drawable.g610,

                        R.drawable.g611,

                        R.drawable.g612,

                        R.drawable.g613,

                        R.drawable.g614,

                        R.drawable.g615,

                        R.drawable.g616,

                        R.drawable.g617,

                        R.drawable.g618,

                        R.drawable.g619,

                        R.drawable.g620,

                        R.drawable.g621,

                        R.drawable.g622,

                        R.drawable.g623,

                        R.drawable.g624,

                        R.drawable.g625,

                        R.drawable.g626,

                        R.drawable.g627,

                        R.drawable.g628,

                        R.drawable.g629,

                        R.drawable.g630,

                        R.drawable.g631,

                        R.drawable.g632,

                        R.drawable.g633,

                        R.drawable.g634,

                        R.drawable.g635,

                        R.drawable.g636,

                        R.drawable.g637,

                        R.drawable.g638,

                        R.drawable.g639,

                        R.drawable.g640,

                        R.drawable.g641,

                        R.drawable.g642,

                        R.drawable.g643,

                        R.drawable.g644}, // 45

                {R.drawable.g70,
                        R.drawable.g71,
                        R.drawable.g72,
                        R.drawable.g73,
                        R.drawable.g74,
                        R.drawable.g75,
                        R.drawable.g76,
                        R.drawable.g77,
                        R.drawable.g78,
                        R.drawable.g79,
                        R.drawable.g710,

                        R.drawable.g711,

                        R.drawable.g712,

                        R.drawable.g713,

                        R.drawable.g714,

                        R.drawable.g715,

                        R.drawable.g716,

                        R.drawable.g717,

                        R.drawable.g718,

                        R.drawable.g719,

                        R.drawable.g720,

                        R.drawable.g721,

                        R.drawable.g722,},// 23

                {R.drawable.g80

                        , R.drawable.g81

                        , R.drawable.g82

                        , R.drawable.g83

                        , R.drawable.g84

                        , R.drawable.g85

                        , R.drawable.g86

                        , R.drawable.g87

                        , R.drawable.g88

                        , R.drawable.g89

                        , R.drawable.g810

                        , R.drawable.g811

                        , R.drawable.g812

                        , R.drawable.g813

                        , R.drawable.g814

                        , R.drawable.g815

                        , R.drawable.g816

                        , R.drawable.g817

                        , R.drawable.g818

                        , R.drawable.g819

                        , R.drawable.g820

                        , R.drawable.g821

                        , R.drawable.g822

                        , R.drawable.g823

                        , R.drawable.g824

                        , R.drawable.g825

                        , R.drawable.g826

                        , R.drawable.g827

                        , R.drawable.g828

                        , R.drawable.g829

                        , R.drawable.g830

                        , R.drawable.g831

                        , R.drawable.g832

                        , R.drawable.g833

                        , R.drawable.g834

                        , R.drawable.g835

                        , R.drawable.g836

                        , R.drawable.g837

                        , R.drawable.g838

                        , R.drawable.g839

                        , R.drawable.g840

                        , R.drawable.g841

                        , R.drawable.g842

                        , R.drawable.g843

                        , R.drawable.g844

                        , R.drawable.g845

                        , R.drawable.g846
                        ,

                        R.drawable.g847

                        ,
                        R.drawable.g848

                        ,
                        R.drawable.g849

                        ,
                        R.drawable.g850

                        ,
                        R.drawable.g851

                        ,
                        R.drawable.g852

                        ,
                        R.drawable.g853

                        ,
                        R.drawable.g854

                        ,
                        R.drawable.g855

                        ,
                        R.drawable.g856

                        ,
                        R.drawable.g857

                        ,
                        R.drawable.g858

                        ,
                        R.drawable.g859}};// 60

        // Row lengths are 4, 5, 7, 30, 8, 45, 41, 45 and 53, with the same row-then-column naming
        // as gid, so bid[6][40] is b640.
        bid = new int[][]{{R.drawable.b00

                ,
                R.drawable.b01

                ,
                R.drawable.b02

                ,
                R.drawable.b03}, // 4

                {R.drawable.b10

                        , R.drawable.b11,

                        R.drawable.b12,

                        R.drawable.b13,

                        R.drawable.b14}, // 5

                {R.drawable.b20,

                        R.drawable.b21,

                        R.drawable.b22,

                        R.drawable.b23,

                        R.drawable.b24,

                        R.drawable.b25,

                        R.drawable.b26}, // 7

                {R.drawable.b30

                        , R.drawable.b31

                        , R.drawable.b32

                        , R.drawable.b33

                        , R.drawable.b34

                        , R.drawable.b35

                        , R.drawable.b36

                        , R.drawable.b37

                        , R.drawable.b38

                        , R.drawable.b39

                        , R.drawable.b310

                        , R.drawable.b311

                        , R.drawable.b312

                        , R.drawable.b313

                        , R.drawable.b314

                        , R.drawable.b315

                        , R.drawable.b316

                        , R.drawable.b317

                        , R.drawable.b318

                        , R.drawable.b319

                        , R.drawable.b320

                        , R.drawable.b321

                        , R.drawable.b322

                        , R.drawable.b323

                        , R.drawable.b324

                        , R.drawable.b325

                        , R.drawable.b326

                        , R.drawable.b327

                        , R.drawable.b328

                        , R.drawable.b329}, // 30
                {R.drawable.b40,

                        R.drawable.b41,

                        R.drawable.b42,

                        R.drawable.b43,

                        R.drawable.b44,

                        R.drawable.b45,

                        R.drawable.b46,

                        R.drawable.b47,}, // 8

                {R.drawable.b50

                        , R.drawable.b51

                        , R.drawable.b52

                        , R.drawable.b53

                        , R.drawable.b54

                        , R.drawable.b55

                        , R.drawable.b56

                        , R.drawable.b57

                        , R.drawable.b58

                        , R.drawable.b59

                        , R.drawable.b510

                        , R.drawable.b511

                        , R.drawable.b512

                        , R.drawable.b513

                        , R.drawable.b514

                        , R.drawable.b515

                        , R.drawable.b516

                        , R.drawable.b517

                        , R.drawable.b518

                        , R.drawable.b519

                        , R.drawable.b520

                        , R.drawable.b521

                        , R.drawable.b522

                        , R.drawable.b523

                        , R.drawable.b524

                        , R.drawable.b525

                        , R.drawable.b526

                        , R.drawable.b527

                        , R.drawable.b528

                        , R.drawable.b529

                        , R.drawable.b530

                        , R.drawable.b531

                        , R.drawable.b532

                        , R.drawable.b533

                        , R.drawable.b534

                        , R.drawable.b535

                        , R.drawable.b536

                        , R.drawable.b537

                        , R.drawable.b538

                        , R.drawable.b539

                        , R.drawable.b540

                        , R.drawable.b541

                        , R.drawable.b542

                        , R.drawable.b543

                        , R.drawable.b544}, // 45

                {R.drawable.b60

                        , R.drawable.b61

                        , R.drawable.b62

                        , R.drawable.b63

                        , R.drawable.b64

                        , R.drawable.b65

                        , R.drawable.b66

                        , R.drawable.b67

                        , R.drawable.b68

                        , R.drawable.b69

                        , R.drawable.b610

                        , R.drawable.b611

                        , R.drawable.b612

                        , R.drawable.b613

                        , R.drawable.b614

                        , R.drawable.b615

                        , R.drawable.b616

                        , R.drawable.b617

                        , R.drawable.b618

                        , R.drawable.b619

                        , R.drawable.b620

                        , R.drawable.b621

                        , R.drawable.b622

                        , R.drawable.b623

                        , R.drawable.b624

                        , R.drawable.b625

                        , R.drawable.b626

                        , R.drawable.b627

                        , R.drawable.b628

                        , R.drawable.b629

                        , R.drawable.b630

                        , R.drawable.b631

                        , R.drawable.b632

                        , R.drawable.b633

                        , R.drawable.b634

                        , R.drawable.b635

                        , R.drawable.b636

                        , R.drawable.b637

                        , R.drawable.b638

                        , R.drawable.b639

                        , R.drawable.b640}, // 41

                {R.drawable.b70

                        , R.drawable.b71

                        , R.drawable.b72,
                        R.drawable.b73

                        , R.drawable.b74

                        , R.drawable.b75

                        , R.drawable.b76

                        , R.drawable.b77

                        , R.drawable.b78

                        , R.drawable.b79

                        , R.drawable.b710

                        , R.drawable.b711

                        , R.drawable.b712

                        , R.drawable.b713

                        , R.drawable.b714

                        , R.drawable.b715

                        , R.drawable.b716

                        , R.drawable.b717

                        , R.drawable.b718

                        , R.drawable.b719

                        , R.drawable.b720

                        , R.drawable.b721

                        , R.drawable.b722

                        , R.drawable.b723

                        , R.drawable.b724

                        , R.drawable.b725

                        , R.drawable.b726

                        , R.drawable.b727

                        , R.drawable.b728

                        , R.drawable.b729

                        , R.drawable.b730

                        , R.drawable.b731

                        , R.drawable.b732

                        , R.drawable.b733

                        , R.drawable.b734

                        , R.drawable.b735

                        , R.drawable.b736

                        , R.drawable.b737

                        , R.drawable.b738

                        , R.drawable.b739

                        , R.drawable.b740

                        , R.drawable.b741

                        , R.drawable.b742

                        , R.drawable.b743

                        , R.drawable.b744},// 45

                {R.drawable.b80

                        , R.drawable.b81,

                        R.drawable.b82,

                        R.drawable.b83

                        , R.drawable.b84

                        , R.drawable.b85

                        , R.drawable.b86

                        , R.drawable.b87

                        , R.drawable.b88

                        , R.drawable.b89

                        , R.drawable.b810

                        , R.drawable.b811

                        , R.drawable.b812

                        , R.drawable.b813

                        , R.drawable.b814

                        , R.drawable.b815

                        , R.drawable.b816

                        , R.drawable.b817

                        , R.drawable.b818

                        , R.drawable.b819

                        , R.drawable.b820

                        , R.drawable.b821

                        , R.drawable.b822

                        , R.drawable.b823

                        , R.drawable.b824

                        , R.drawable.b825

                        , R.drawable.b826

                        , R.drawable.b827

                        , R.drawable.b828

                        , R.drawable.b829

                        , R.drawable.b830

                        , R.drawable.b831

                        , R.drawable.b832

                        , R.drawable.b833

                        , R.drawable.b834

                        , R.drawable.b835

                        , R.drawable.b836

                        , R.drawable.b837

                        , R.drawable.b838

                        , R.drawable.b839

                        , R.drawable.b840

                        , R.drawable.b841

                        , R.drawable.b842
                        ,

                        R.drawable.b843

                        ,

                        R.drawable.b844

                        ,

                        R.drawable.b845

                        ,

                        R.drawable.b846

                        ,

                        R.drawable.b847

                        ,

                        R.drawable.b848

                        ,

                        R.drawable.b849

                        ,

                        R.drawable.b850

                        ,

                        R.drawable.b851

                        ,

                        R.drawable.b852}}; // 53

        // bbtni and bbtn1i hold nine ids each, bbtn_0_n and bbtn_1_n for n from 0 to 8, so one
        // index n selects the matching pair.
        bbtni = new int[]{R.drawable.bbtn_0_0

                ,
                R.drawable.bbtn_0_1

                ,
                R.drawable.bbtn_0_2

                ,
                R.drawable.bbtn_0_3

                ,
                R.drawable.bbtn_0_4

                ,
                R.drawable.bbtn_0_5

                ,
                R.drawable.bbtn_0_6

                ,
                R.drawable.bbtn_0_7

                ,
                R.drawable.bbtn_0_8};

        bbtn1i = new int[]{R.drawable.bbtn_1_0

                ,
                R.drawable.bbtn_1_1

                ,
                R.drawable.bbtn_1_2

                ,
                R.drawable.bbtn_1_3

                ,
                R.drawable.bbtn_1_4

                ,
                R.drawable.bbtn_1_5

                ,
                R.drawable.bbtn_1_6

                ,
                R.drawable.bbtn_1_7

                ,
                R.drawable.bbtn_1_8};// 9
        // gbtni and gbtn1i follow the same scheme with gbtn_0_n and gbtn_1_n. They have nine
        // entries each, which equals the row count of gid and bid.
        gbtni = new int[]{R.drawable.gbtn_0_0

                , R.drawable.gbtn_0_1,

                R.drawable.gbtn_0_2,

                R.drawable.gbtn_0_3

                ,
                R.drawable.gbtn_0_4

                ,
                R.drawable.gbtn_0_5

                ,
                R.drawable.gbtn_0_6

                ,
                R.drawable.gbtn_0_7

                ,
                R.drawable.gbtn_0_8};// 9

        gbtn1i = new int[]{R.drawable.gbtn_1_0

                , R.drawable.gbtn_1_1,

                R.drawable.gbtn_1_2,

                R.drawable.gbtn_1_3

                ,
                R.drawable.gbtn_1_4

                ,
                R.drawable.gbtn_1_5

                ,
                R.drawable.gbtn_1_6

                ,
                R.drawable.gbtn_1_7

                ,
                R.drawable.gbtn_1_8};// 9
    }


    @Override
    public void onStart() {
        super.onStart(); // Always call the superclass method first

    }


    /**
     * Pauses the music when the Activity is no longer visible.
     */
    @Override
    public void onStop() {

        super.onStop(); // Always call the superclass method first
        if (sound1 != null) {

            // MediaPlayer.pause is valid only in some player states. The isPlaying check limits it
            // to a player that is actually running, such as one started by playsound.
            if (sound1.isPlaying()) {
                sound1.pause();
            }
        }
    }

    @Override
    public void onResume() {

        // Neither this method nor onStart restarts the player paused in onStop, and playsound
        // skips its body once sound1pst is 1.
        super.onResume(); // Always call the superclass method first
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onPause() {

        super.onPause(); // Always call the superclass method first
    }

    @Override
    protected void onDestroy() {


        // The music player is released with the Activity.
        super.onDestroy();
        // The release comes after super.onDestroy. sound1 still points at the released player
        // afterwards, so it must not be used again.
        sound1.release();
        System.gc();
        finish();

    }


    @Override
    public void onConfigurationChanged(final Configuration newConfig) {

        // Only the superclass runs. h, w and the chosen intro view stay as onCreate set them.
        super.onConfigurationChanged(newConfig);

    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Returns null for any id other than DgSubmit and DgSName. this is passed to both builders
        // as their Context.
        Dialog dialog = null;

        switch (id) {
            case DgSubmit:

                dialog = buildDialogSubmit(this);
                break;

            case DgSName:

                dialog = buildDialogName(this);
                break;

        }
        return dialog;
    }

    /**
     * Shows a message as the dialog title, with one Ok button that reopens the managed dialog
     * whose id is showdialog. The empty-field path in buildDialogSubmit passes DgSubmit without
     * calling removeDialog, so showDialog brings back that same dialog instance with the typed
     * text still in it.
     */
    void showalert(String alerttext, int showdialog) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(midlet);
        alertDialog.setTitle(alerttext);
        alertDialog.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // showdialog is captured by the anonymous listener, so it must stay effectively
                // final within showalert.
                showDialog(showdialog);
            }
        });

        alertDialog.show();
    }

    /**
     * Builds the name and email dialog for onCreateDialog. The EditTexts are kept in fields that
     * the Ok handler reads. Every exit except the empty-field one calls removeDialog, so the next
     * showDialog(DgSubmit) builds a new dialog prefilled from the latest strname and stremail.
     */
    private Dialog buildDialogSubmit(Context context) {
        LayoutInflater factory = LayoutInflater.from(this);
        final View textEntryView = factory.inflate(R.layout.dialog_update_entry, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The lookups go through the inflated view rather than the Activity, because these ids
        // belong to the dialog_update_entry layout.
        nameEditText = textEntryView.findViewById(R.id.name_edit);
        emailEditText = textEntryView.findViewById(R.id.email_edit);
        nameEditText.setText(strname);
        emailEditText.setText(stremail);
        builder.setTitle("Submit My Design");
        builder.setView(textEntryView);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // length() == 0 rejects only empty text, so a name or email made of spaces passes.
                // The Ok button has already dismissed this dialog, and showalert brings it back.
                if (nameEditText.getText().toString().length() == 0 || emailEditText.getText().toString().length() == 0) {
                    showalert("Please fill all the fields", DgSubmit);
                } else {
                    // The stored fields change only once both inputs are non-empty, and savedata
                    // persists them before the view is asked for anything.
                    strname = nameEditText.getText().toString();
                    stremail = emailEditText.getText().toString();
                    savedata();
                    // midlet.h is the same field as h. Argument 5 goes to the view that matches
                    // the height. If h is none of the four, the data is still saved but no view is
                    // called.
                    switch (midlet.h) {
                        case 854:
                            introview854.doGetDesgins(5);
                            break;
                        case 800:
                            introview800.doGetDesgins(5);
                            break;
                        case 480:
                            introview480.doGetDesgins(5);
                            break;
                        case 320:
                            introview320.doGetDesgins(5);
                            break;
                    }
                    removeDialog(DgSubmit);
                }

            }
        });
        // Cancel leaves strname and stremail untouched and saves nothing. Whatever was typed is
        // discarded along with the removed dialog.
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                removeDialog(DgSubmit);
            }
        });
        return builder.create();
    }

    /**
     * Builds the search dialog. Ok copies the typed text into the active view's searchname, or ""
     * when the field is empty, then calls doGetDesgins(4) on that view and removes the dialog, so
     * an empty search still triggers the call.
     */
    private Dialog buildDialogName(Context context) {
        LayoutInflater factory = LayoutInflater.from(this);
        final View textEntryView = factory.inflate(R.layout.dialog_name_entry, null);
        // Looked up in the inflated dialog_name_entry view, the same way as the submit dialog's
        // fields.
        snameEditText = textEntryView.findViewById(R.id.sname_edit);
        // The field is cleared on every build, and both buttons call removeDialog, so reopening
        // after Ok or Cancel starts with an empty field.
        snameEditText.setText("");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Search Designs");
        builder.setView(textEntryView);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // getText().length() counts raw characters, so text made only of spaces is used as
                // the search name.
                if (snameEditText.getText().length() > 0){
                    switch (h) {
                        case 854:
                            introview854.searchname = snameEditText.getText().toString();
                            break;
                        case 800:
                            introview800.searchname = snameEditText.getText().toString();
                            break;
                        case 480:
                            introview480.searchname = snameEditText.getText().toString();
                            break;
                        case 320:
                            introview320.searchname = snameEditText.getText().toString();
                            break;
                    }
                }	else {
                    switch (h) {
                        case 854:
                            introview854.searchname = "";
                            break;
                        case 800:
                            introview800.searchname = "";
                            break;
                        case 480:
                            introview480.searchname = "";
                            break;
                        case 320:
                            introview320.searchname = "";
                            break;
                    }

                }
                // Runs after either branch. The same height switch appears in onCreate and in
                // buildDialogSubmit, so supporting a new height needs a case in each of them and
                // in all three switches here.
                switch (h) {
                    case 854:
                        introview854.doGetDesgins(4);
                        break;
                    case 800:
                        introview800.doGetDesgins(4);
                        break;
                    case 480:
                        introview480.doGetDesgins(4);
                        break;
                    case 320:
                        introview320.doGetDesgins(4);
                        break;
                }
                // Dropping the managed dialog makes the next showDialog(DgSName) call
                // onCreateDialog and build a fresh one.
                removeDialog(DgSName);
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                removeDialog(DgSName);
            }
        });
        return builder.create();
    }


}
