/*
 * Runs a three-reel slot machine game with a bonus wheel, leaderboard access and several ad and
 * purchase prompts. Each spin charges the bet and scrolls three cyclic WheelView reels for
 * different lengths of time. When the third reel stops, getResult scores five paylines and credits
 * wins through Item. A SPIN symbol switches to a bonus wheel whose random segment multiplies the
 * bet. Holding the spin button starts autospin: a Timer counts seconds, and a Handler message sent
 * after every result queues the next spin. Credits, bet and winnings live in Session, and static
 * flags on Dialog and on this class carry dialog and video-reward state between callbacks.
 */
package com.jalrinor.luckofirish;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.games.Games;
import com.jalrinor.luckofirish.adapters.SlotAdapter;
import com.jalrinor.luckofirish.gold.CoinView;
import com.jalrinor.luckofirish.gold.Credits;
import com.jalrinor.luckofirish.gold.GoldType;
import com.jalrinor.luckofirish.gold.Item;
import com.jalrinor.luckofirish.gold.Winnings;
import com.jalrinor.luckofirish.sync.NetworkManager;
import com.jalrinor.luckofirish.sync.RestoreAsync;
import com.jalrinor.luckofirish.utils.Alerts;
import com.jalrinor.luckofirish.utils.Connectivity;
import com.jalrinor.luckofirish.utils.Constants;
import com.jalrinor.luckofirish.utils.CustomAsyncTask;
import com.jalrinor.luckofirish.utils.Dialog;
import com.jalrinor.luckofirish.utils.GameHelper;
import com.jalrinor.luckofirish.utils.Interstitial;
import com.jalrinor.luckofirish.utils.OnCheckListener;
import com.jalrinor.luckofirish.utils.Reinitsounds;
import com.jalrinor.luckofirish.utils.ServiceHandler;
import com.jalrinor.luckofirish.utils.Session;
import com.jalrinor.luckofirish.utils.Utils;
import com.jalrinor.luckofirish.utils.loadAds;
import com.jalrinor.luckofirish.utils.onDialogDismiss;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * The activity is its own listener for button clicks, bonus-wheel touches, reel scrolling,
 * video-ad events, dialog and purchase callbacks, games sign-in results and the leaderboard API
 * task, so most of its behaviour runs from those callbacks rather than from a single flow.
 */
public class MainActivity extends Activity implements View.OnClickListener, OnWheelChangedListener, EventListener,
        loadAds, Reinitsounds, OnWheelScrollListener, View.OnTouchListener, OnCheckListener,
        onDialogDismiss, GameHelper.GameHelperListener, CustomAsyncTask.MyAsyncTaskListener {

    private TextView txtBet;
    private TextView txtCredit;
    private TextView txtWinning;
    private ImageButton ibtnSound;
    private ImageButton ibtnPaytable;
    private ImageButton ibtnSpin;
    private ImageButton ibtnSpinGone;
    private ImageButton ibtnLeaderboard;
    private ImageButton ibtnMinus;
    private ImageButton ibtnPlus;

    /**
     * Once stopped, a MediaPlayer has to be prepared again before it can start. That is why
     * handleWinnings, initSounds and wheelRotate release and recreate these players instead of
     * restarting them. initSounds sets every player except the spin sound to loop.
     */
    private MediaPlayer mSpinSound;
    private MediaPlayer mWinSound;
    private MediaPlayer mBigWinSound;
    private MediaPlayer mJackpotSound;
    private MediaPlayer mWheelSound;

    /**
     * Static and toggled by the sound button. Every start of a game sound checks it first, and
     * unmuting resumes only the players recorded in the pause flags below.
     */
    public static boolean mPlaySound = true;
    /**
     * Each flag records that a sound was paused by the mute toggle, so that unmuting resumes only
     * those sounds. handleWinnings clears a flag whenever it recreates the matching player.
     */
    private boolean mSpinPause;
    private boolean mJackpotPause;
    private boolean mWinPause;
    private boolean mWheelPause;
    private boolean mBigWinPause;

    /**
     * Set true in onResume when Session still holds a jackpot win, and by the bonus wheel's 100
     * segment. A normal wheel result sets it false.
     */
    public static boolean mJackpot = false;
    /**
     * Set when any reel starts scrolling and cleared only after reel 3 finishes. The touch
     * handlers use it to choose between finishing the win display and starting a new spin.
     */
    private boolean isScrolling;
    private ImageView imgWin;
    private Animation mAnimation;
    private Animation mWheelAnimation;
    private Animation mLineAnimation;

    private Winnings mWinnings;
    private Credits mCredits;

    private ImageView imgWheel;
    private ImageView imgLineTop;
    private ImageView imgLineBottom;
    private ImageView imgLineTopBottom;
    private ImageView imgLineBottomTop;
    private ImageView imgLineCenter;
    private ImageButton ibtnMiddleSpin;

    CoinView mCoinView;
    private LinearLayout layout;
    private LinearLayout llContainer;

    /**
     * A pool of up to five streams that holds the one reel-stop sample. The sample plays each time
     * a reel finishes scrolling. onPause unloads it, and initSounds reloads it.
     */
    private SoundPool mReelStopSound;
    private int mReelSound;
    /**
     * Reset at the start of every spinSlots call and set as soon as any payline wins. While it is
     * true, the watch-video offer and the zero-credit payment dialog are held back.
     */
    private boolean gotWin;

    private Item mItem;
    private Dialog mDialog;
    private VunglePub vunglePub;

    public static boolean mSingle = true;
    /**
     * Set after a spin path opens the payment dialog, so later spin attempts and results do not
     * open it a second time.
     */
    public static boolean isPaymentShowing;
    /**
     * Timer and task that detect a held spin button. They are non-null from ACTION_DOWN until the
     * teardown code cancels them, and that teardown always nulls both and resets countpress.
     */
    Timer timer;
    TimerTask task;

    /**
     * Created on the main thread in onCreate. getResult sends it an empty message after every
     * result, and while countpress is at least 2 it posts mUpdateTask again, which keeps autospin
     * going.
     */
    private Handler handler;
    private Runnable mUpdateTask;

    public AdSize adSize = AdSize.SMART_BANNER;
    private AdView adView;
    /**
     * Volatile because the Timer thread increments it while the main thread reads it. 0 means
     * idle, 1 means the button has just been pressed, and 2 or more means autospin, which also
     * makes getResult skip splash animations and sounds.
     */
    private volatile int countpress = 0;
    /**
     * Set in onPause whenever a sound had to be stopped; initSounds resets it to false.
     */
    private boolean reInitSound;

    /**
     * While true, onSignInSucceeded opens the leaderboard itself. showLeaderBoard clears it before
     * reconnecting, because its own delayed runnable opens the leaderboard in that case.
     */
    private boolean isFirstTime = true;
    /**
     * The telephony device id read in onCreate. doInBackground places it in the player path of the
     * API request.
     */
    private String IMEI = "";
    /**
     * Request code used by onCheck to start the purchase activity. onActivityResult matches it to
     * set the Dialog reply flags.
     */
    public static final int REQUEST_PASSPORT_PURCHASE = 2012;
    //Game Services
    private boolean AgainSignIn;
    /**
     * Built by initGame, which sets automatic sign-in attempts to 0, so sign-in begins only from a
     * user action or from initGame(true).
     */
    private GameHelper gameHelper;
    private boolean isSignedIn;
    // User Preferences
    public static Account account;
    /**
     * The name of the first Google account, or a placeholder when the device has none. Set once in
     * onCreate.
     */
    public static String AccountNameHolder;
    //***
    
    // Api Activity
    private CustomAsyncTask mCustomAsyncTask;
    /**
     * The parameter of the last API request, "false" or "true". doInBackground stores it and
     * onPostExecuteConcluded reads it to choose how to handle the response.
     */
    private String mApiIdentity = "";
    /**
     * Set when a score from the array response has been submitted and the leaderboard opened. When
     * the leaderboard is cancelled, onActivityResult then sends the "true" request. An object
     * response to that request clears it.
     */
    private boolean isTrueApi;
    //***

    // Win multiplier: 2 while the video reward counter runs, otherwise 1
    public int multiplier = 1;

    /**
     * Counts evaluated spins for the watch-video offer. The offer fires at 5, or at 26 after "not
     * now", and the later case resets it to 6. populateUI, reinitialiseSounds and onDestroy also
     * reset it.
     */
    public static int spinCount = 0;
    /**
     * Static flag read by populateUI on the next resume. When set, populateUI clears it, sets
     * spinCount to 6 and starts the doubling countdown.
     */
    public static boolean isWatchVideoButtonPressed = false;

    private int bigwincount = 0;
    /**
     * Set when the bonus wheel lands on the 100 segment. The next spinSlots call then shows an
     * interstitial instead of spinning and clears the flag.
     */
    private boolean jackpotwin = false;
    /**
     * Set when a SPIN symbol wins. The next spinSlots call shows the spin interstitial instead of
     * charging a bet, unless a bigwincount or jackpot interstitial takes precedence.
     */
    private boolean isSpincoinads = false;
    public long lastDuration;
    public long startTime;
    public long lastDown;

    /**
     * The window feature is requested before the content view is set, as the platform requires.
     * The game helper and the Google account lookup run before the Session-based UI setup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The device id is read once here and kept for the leaderboard API request path.
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        IMEI = telephonyManager.getDeviceId();

        // Sets up the games helper without starting sign-in. Sign-in waits for the leaderboard
        // button or the sign-in dialog.
        initGame(false);
        getEmail(this);
        Session.init(this);
        vunglePub = VunglePub.getInstance();
        String app_id = getResources().getString(R.string.vungle_app_id);
        vunglePub.init(this, app_id);
        vunglePub.setEventListeners(this);
        // Calling getEmail again refreshes the static account. If no Google account exists, a
        // placeholder name is used so AccountNameHolder is never null.
        if (getEmail(this) == null) {
            AccountNameHolder = "player@mail.example";
        } else {
            AccountNameHolder = account.name;
        }

        // The background step only posts a runnable to the main thread. That runnable is queued
        // before doInBackground returns and onPostExecute is delivered, so initUI and
        // checkAppCount have run before populateUI reads txtBet and mDialog.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // initUI runs first because checkAppCount's bonus alert is given
                        // txtCredit, which initUI looks up.
                        initUI();
                        checkAppCount();

                        Utils.getDeviceProperties(MainActivity.this);
                        handler = new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                // A countpress of 2 or more means autospin is active, so the next
                                // spin is queued 500 ms after each result. When credits reach 0,
                                // the payment dialog opens once and the whole autospin state is
                                // torn down, including the callback just posted.
                                if (countpress >= 2) {
                                    handler.postDelayed(mUpdateTask, 500);
                                    ibtnSpin.setBackgroundResource(R.drawable.spin_pushedauto);
                                    if (Session.getlongCredits() == 0) {
                                        if (!isPaymentShowing) {
                                            mDialog.paymentDialog(
                                                    MainActivity.this,
                                                    MainActivity.this,
                                                    txtCredit);
                                            isPaymentShowing = true;
                                        }
                                        // Same teardown as in onPause and the touch listener:
                                        // cancel the timer and task, null both, reset countpress
                                        // and remove any queued mUpdateTask. Removing the callback
                                        // is what stops the spin chain.
                                        timer.cancel();
                                        task.cancel();
                                        timer = null;
                                        task = null;
                                        countpress = 0;
                                        handler.removeCallbacks(mUpdateTask);
                                    }
                                }
                            }
                        };
                        // Runs on the main thread because the handler was created there. The 100
                        // ms sleep adds to the 500 ms post delay before each autospin spin.
                        mUpdateTask = new Runnable() {

                            public void run() {
                                try {
                                    Thread.sleep(100);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                spinSlots();
                            }
                        };
                    }
                });
                return null;
            }

            protected void onPostExecute(Void result) {
                populateUI();
            }
        }.execute();

    }

    private boolean isPaused;

    /**
     * Each resume refreshes the text fields and the credit dialogs through populateUI. If Session
     * still holds a jackpot win, the splash, jackpot sound and falling coins are shown again and
     * touches on the wheel are switched off. The try block prints any exception and lets the
     * resume finish.
     */
    @Override
    protected void onResume() {
        try {
            super.onResume();
            vunglePub.onResume();
            isPaused = false;
            populateUI();
            if (Session.getIntJackpotWin() != 0) {
                mJackpot = true;
                imgWin.setImageResource(R.drawable.splash_jackpot);
                imgWin.startAnimation(mAnimation);
                mWinnings.playSound(mJackpotSound, txtWinning);
                imgWheel.setOnTouchListener(null);
                llContainer.addView(mCoinView);
                getWindow().setBackgroundDrawable(
                        new ColorDrawable(Color.BLACK));
                mCoinView.addFlakes(mCoinView.getNumFlakes());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {

        // handleWinnings runs first so that running win counters stop and the final totals are
        // written before the sounds are torn down.
        isPaused = true;
        handleWinnings();
        // Every sound still playing is stopped. initSounds below then rebuilds all players, so
        // nothing resumes in a stopped state.
        if (mSpinSound.isPlaying()) {
            mSpinSound.stop();
            reInitSound = true;
        }
        if (mWinSound.isPlaying()) {
            mWinSound.stop();
            reInitSound = true;
        }
        if (mBigWinSound.isPlaying()) {
            mBigWinSound.stop();
            reInitSound = true;
        }
        if (mJackpotSound.isPlaying()) {
            mJackpotSound.stop();
            reInitSound = true;
        }
        if (mWheelSound.isPlaying()) {
            mWheelSound.stop();
            reInitSound = true;
        }
        mReelStopSound.unload(mReelSound);
        // Cancels autospin so no timer ticks or queued spins fire while the activity is in the
        // background.
        if (timer != null) {
            timer.cancel();
            task.cancel();
            timer = null;
            task = null;
            countpress = 0;
            handler.removeCallbacks(mUpdateTask);
        }
        vunglePub.onPause();
        initSounds();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
    	 // Sets an alarm through Utils before the normal back handling finishes the activity.
    	 new Utils(MainActivity.this).setAlarm();
        super.onBackPressed();
    }

    /**
     * Initializes UI components
     */
    private void initUI() {

        // Looks up every view. Because this runs inside the runnable posted from onCreate, these
        // fields stay null until that runnable has run.
        txtBet = findViewById(R.id.txt_bet);
        txtCredit = findViewById(R.id.txt_creditss);
        txtWinning = findViewById(R.id.txt_winnings);
        ibtnSound = findViewById(R.id.btn_sound);
        ibtnPaytable = findViewById(R.id.btn_paytable);
        ibtnSpin = findViewById(R.id.btn_spin);
        ibtnSpinGone = findViewById(R.id.btn_spingone);
        ibtnLeaderboard = findViewById(R.id.btn_leaderboard);
        // This local handler is separate from the handler field. It only makes the leaderboard
        // button clickable again five seconds after setup.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                ibtnLeaderboard.setClickable(true);
            }
        }, 5000);

        ibtnMinus = findViewById(R.id.btn_minus);
        ibtnPlus = findViewById(R.id.btn_plus);
        imgWin = findViewById(R.id.img_splash);
        imgWheel = findViewById(R.id.img_wheel);
        imgLineTop = findViewById(R.id.img_line_top);
        imgLineBottom = findViewById(R.id.img_line_bottom);
        imgLineTopBottom = findViewById(R.id.img_line_topbottom);
        imgLineBottomTop = findViewById(R.id.img_line_bottomtop);
        imgLineCenter = findViewById(R.id.img_line_center);
        ibtnMiddleSpin = findViewById(R.id.ibtn_middlespin);
        adView = findViewById(R.id.adView);
        layout = findViewById(R.id.layout_slot);
        llContainer = findViewById(R.id.container);

        Typeface myTypeface = Typeface.createFromAsset(getAssets(),
                "fonts/digital_regular.ttf");
        txtWinning.setTypeface(myTypeface);
        txtCredit.setTypeface(myTypeface);
        txtBet.setTypeface(myTypeface);

        // The bonus wheel is a square three quarters of the display width, with a top margin of
        // one fifteenth of that size. Example: a 1080 px display gives 1080 − 270 = 810 px square
        // and an 810/15 = 54 px margin.
        Display mDisplay = getWindowManager().getDefaultDisplay();
        int width = mDisplay.getWidth();
        width = width - width / 4;
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(width, width);
        frameLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        frameLayoutParams.topMargin = width / 15;
        imgWheel.setLayoutParams(frameLayoutParams);

        // The reels get view ids 1, 2 and 3, and they are added to layout_slot in that order.
        // getWheel and onScrollingFinished rely on these ids.
        addSlot(1, true);
        addSlot(2, true);
        addSlot(3, true);
        initListeners();
        getAds();
    }

    /**
     * Copies the bet, credits and winnings from Session into the views. Winnings are left
     * untouched while a jackpot win is stored, so the jackpot display from onResume is not
     * overwritten.
     */
    private void populateUI() {
        txtBet.setText("" + Session.getPrefBet());
        txtCredit.setText("" + Session.getlongCredits());
        if (Session.getIntJackpotWin() == 0) {
            txtWinning.setText("" + Session.getlongWinnings());
        }

        // When credits are 0 and neither reply flag is set, both this purchase-timer dialog and
        // the payment dialog below open, because the two conditions are the same. onActivityResult
        // sets both flags after a successful purchase and clears them on any cancelled result.
        if (!Dialog.counterreply && Session.getlongCredits() == 0
                && !Dialog.paymentreply) {

            mDialog.purchasetimerdialog(MainActivity.this,
                    MainActivity.this, txtCredit);
        }

        if (!Dialog.paymentreply && Session.getlongCredits() == 0
                && !Dialog.counterreply) {
            mDialog.paymentDialog(MainActivity.this, MainActivity.this,
                    txtCredit);

        }


        // Returning after the watch-video button was pressed starts the three-minute doubling
        // countdown. spinCount is set to 6, so the next offer comes at 26, which is 20 spins
        // later.
        if (isWatchVideoButtonPressed) {
            isWatchVideoButtonPressed = false;
            spinCount = 6;
            startcounter();

        }
    }

    /**
     * Set click listeners to buttons
     */
    private void initListeners() {
        // Every button except spin uses the shared onClick. The spin button gets its own touch
        // listener, which handles both tap and hold.
        ibtnSound.setOnClickListener(this);
        ibtnPaytable.setOnClickListener(this);
        ibtnSpin.setOnClickListener(this);
        // Returning true consumes every event of the gesture, so spins start from ACTION_UP here
        // rather than from the button's own click processing.
        ibtnSpin.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // A press with no timer starts hold detection. The task runs at once and
                        // then every second, so countpress becomes 1 immediately and 2 after about
                        // one second, and the spin fires on the main thread at 2. Later ticks only
                        // raise the count, and the handler chain keeps autospin running. A press
                        // while a timer exists stops autospin.
                        if (timer == null) {
                            timer = new Timer();
                            task = new TimerTask() {
                                public void run() {
                                    countpress = countpress + 1;
                                    if (countpress == 2) {
                                        runOnUiThread(new Runnable() {

                                            @Override
                                            public void run() {
                                                spinSlots();
                                            }
                                        });
                                    }
                                }
                            };
                            timer.scheduleAtFixedRate(task, 0, 1000);
                        } else {
                            timer.cancel();
                            task.cancel();
                            timer = null;
                            task = null;
                            countpress = 0;
                            handler.removeCallbacks(mUpdateTask);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // Releasing while the reels are still turning never starts a spin. A short
                        // press, with countpress below 2, only stops hold detection, so an
                        // autospin already running continues.
                        if (isScrolling) {
                            if (countpress < 2 && timer != null) {
                                timer.cancel();
                                task.cancel();
                                timer = null;
                                task = null;
                                countpress = 0;
                            }
                            llContainer.removeView(mCoinView);
                        } else {
                            // When the reels are idle, releasing first finishes any running win
                            // count. It records the credits as oldCredits, opens the payment
                            // dialog once if credits are 0, and starts a spin. Hold detection is
                            // then cancelled if the press was shorter than the autospin threshold.
                            try {
                                if (mWinnings.getWinThread().isAlive()
                                        || mWinnings.getCreditThread()
                                        .isAlive()) {
                                    handleWinnings();
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            // oldCredits is set to the balance before the bet is taken; Winnings
                            // uses it when counting up the credits shown after the next win.
                            mWinnings.oldCredits = Session.getlongCredits();
                            if (Session.getlongCredits() == 0
                                    && !isPaymentShowing) {
                                mDialog.paymentDialog(MainActivity.this,
                                        MainActivity.this, txtCredit);
                                isPaymentShowing = true;
                            }
                            llContainer.removeView(mCoinView);
                            spinSlots();

                            if (countpress < 2 && timer != null) {
                                timer.cancel();
                                task.cancel();
                                timer = null;
                                task = null;
                                countpress = 0;
                            }
                        }


                        break;
                }
                return true;
            }
        });
        ibtnLeaderboard.setOnClickListener(this);
        ibtnSpinGone.setOnClickListener(this);
        ibtnMinus.setOnClickListener(this);
        ibtnPlus.setOnClickListener(this);
        ibtnMiddleSpin.setOnClickListener(this);
        // The coin view is created once and reused. It is added to llContainer for wheel and
        // jackpot wins and removed before the next spin.
        mCoinView = new CoinView(this);
        initSounds();
    }

    /**
     * Initializes required sounds
     */
    private void initSounds() {
        // A non-null spin player means an earlier call already created the whole set, so all six
        // sound objects are released before new ones are made.
        if (mSpinSound != null) {
            mSpinSound.release();
            mWinSound.release();
            mBigWinSound.release();
            mJackpotSound.release();
            mWheelSound.release();
            mReelStopSound.release();
        }
        mSpinSound = MediaPlayer.create(this, R.raw.slot_spinning);
        mWinSound = MediaPlayer.create(this, R.raw.small_win);
        mBigWinSound = MediaPlayer.create(this, R.raw.bigwin_new);
        mJackpotSound = MediaPlayer.create(this, R.raw.jackpot);
        mWheelSound = MediaPlayer.create(this, R.raw.wheelsound);
        // A pool of up to five simultaneous streams. load returns a sound id, which the reel-stop
        // code plays later.
        mReelStopSound = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        mReelSound = mReelStopSound.load(this, R.raw.reel_stop_sound, 1);
        mWinSound.setLooping(true);
        mBigWinSound.setLooping(true);
        mJackpotSound.setLooping(true);
        mWheelSound.setLooping(true);
        reInitSound = false;
    }

    /**
     * Creates the helpers (credits, winnings, items, dialogs and animations) that the spin and
     * result code use, so it must run before any spin. Then it applies the per-launch count that
     * Session holds.
     */
    private void checkAppCount() {
        Session.init(this);
        mCredits = new Credits(this);
        mWinnings = new Winnings(this);
        mItem = new Item(this);
        mDialog = new Dialog(this);
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
        mLineAnimation = AnimationUtils.loadAnimation(this, R.anim.fadein_fadeout);
        mWheelAnimation = AnimationUtils.loadAnimation(this, R.anim.whell_animation);
        int intCount = Session.getAppCount();
        // A count of 1 sets credits to 5000 and starts RestoreAsync. A count of 3 shows the rate
        // alert. Every path increments the stored count, so each launch is handled once.
        if (intCount == 1) {
            Session.setlongCredits(5000);
            new RestoreAsync(this).execute();
        }
        if (intCount == 3) {
            new Alerts(this).showRateAlert("Would you like to rate our app?");
            Session.setAppCount(++intCount);
        } else {
            Session.setAppCount(++intCount);
            // The free-credit bonus alert is offered only on launches other than the third, and
            // only while Session's bonus flag is set. Clearing the flag right after makes it a
            // one-time offer.
            if (Session.isBonusDialog()) {

                new Alerts(this).showBonus("Claim your 5000 Free Credits Now!", txtCredit);
                Session.setBonusDialog(false);
            }
        }
    }

    private void getAds() {
        // Create a standard ad request and load the ad.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("").build();
        // The request names the emulator and an empty id as test devices before the banner is
        // loaded.
        adView.loadAd(adRequest);

    }

    /**
     * Adds a slot with specified id to main layout
     *
     * @param id
     * @param setListener Flag to decide if listener is required
     */
    private void addSlot(int id, boolean setListener) {
        // Each reel gets its own SlotAdapter over Constants.shuffleItems(Constants.items) and
        // starts at a random index from 0 to 9.
        WheelView wheel = addWheel(id);
        wheel.setViewAdapter(new SlotAdapter(this, Constants
                .shuffleItems(Constants.items)));
        wheel.setCurrentItem((int) (Math.random() * 10));
        // The changing and scrolling listeners are what trigger onScrollingStarted and
        // onScrollingFinished, and through them getResult.
        if (setListener) {
            wheel.addChangingListener(this);
            wheel.addScrollingListener(this);
        }
        // Reels are cyclic so they can scroll without end. They are disabled so the player cannot
        // drag them; only scroll calls move them.
        wheel.setCyclic(true);
        wheel.setEnabled(false);
        layout.addView(wheel, new TableLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f));
    }

    /**
     * Spin the slot with specified id
     *
     * @param id
     * @param time Time of animation
     */
    private void spinSlot(int id, int time) {
        // n is from 0 to 49, so each reel scrolls a distance between −350 and −301 over the given
        // time. The random spread varies where the reel stops.
        WheelView wheel = getWheel(id);
        int n = (int) (Math.random() * 50);
        wheel.scroll(-350 + n, time);
    }

    private WheelView getWheel(int id) {
        return findViewById(id);
    }

    private WheelView addWheel(int id) {
        WheelView wheelView = new WheelView(MainActivity.this);
        wheelView.setId(id);
        return wheelView;
    }

    // Check bet affordability and spin
    private void spinSlots() {
        // Before charging a bet, three pending states are checked in order and each opens an
        // interstitial instead of spinning: a bigwincount of 1 or 5, a jackpot from the wheel, and
        // a SPIN-symbol win. Only when none applies is a bet placed.
        gotWin = false;
        if ((bigwincount == 1 || bigwincount == 5)){
  
            bigwincount = 2;
            handleWinnings();
            if (imgWin != null){
                imgWin.setImageResource(0);
                imgWin.clearAnimation();
            }
            Intent in = new Intent(MainActivity.this, Interstitial.class);
            in.putExtra("AdmobInterstitialid", "YOUR_ADMOB_INTERSTITIAL_ID");
            startActivity(in);
        } else if (jackpotwin) {
            jackpotwin = false;
            handleWinnings();
            if (imgWin != null){
                imgWin.setImageResource(0);
                imgWin.clearAnimation();
            }
            Intent in = new Intent(MainActivity.this, Interstitial.class);
            in.putExtra("AdmobInterstitialid", "YOUR_ADMOB_INTERSTITIAL_ID");
            startActivity(in);

        } else {
            if (isSpincoinads) {
                isSpincoinads = false;
                Intent in = new Intent(MainActivity.this, Interstitial.class);
                in.putExtra("AdmobInterstitialid", "YOUR_ADMOB_SPIN_INTERSTITIAL_ID");
                startActivity(in);
            } else {
                // The bet is read back from the bet text view, so that text must always hold a
                // plain integer.
                int bet = Integer.parseInt(txtBet.getText().toString());
                try {
                    imgLineBottom.clearAnimation();
                    imgLineBottomTop.clearAnimation();
                    imgLineCenter.clearAnimation();
                    imgLineTop.clearAnimation();
                    imgLineTopBottom.clearAnimation();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // All payline overlays are hidden before the reels move. getResult shows again
                // only the lines that win.
                imgLineTop.setVisibility(View.GONE);
                imgLineBottom.setVisibility(View.GONE);
                imgLineTopBottom.setVisibility(View.GONE);
                imgLineBottomTop.setVisibility(View.GONE);
                imgLineCenter.setVisibility(View.GONE);
                // If credits are available, proceed with spinning
                if (Session.getlongCredits() > 0) {
                    if (Session.getlongCredits() < bet) {
                        Toast.makeText(this, "Bet is too large", Toast.LENGTH_LONG).show();
                    } else {
                        imgWin.setImageResource(0);
                        if (mBigWinSound.isPlaying()) {
                            mBigWinSound.stop();
                        }
                        if (mJackpotSound.isPlaying()) {
                            mJackpotSound.stop();
                        }
                        if (mWheelSound.isPlaying()) {
                            mWheelSound.stop();
                        }
                        // reduceCredits takes the bet off the balance and returns the text for the
                        // credit view. Winnings are reset to 0 before the reels start.
                        txtCredit.setText(mCredits.reduceCredits(Integer.parseInt(txtBet.getText().toString())));
                        Session.setlongWinnings(0);
                        txtWinning.setText(Session.getlongWinnings() + "");
                        // Reel 3 has the longest duration, 2600 ms, so it stops last. That is why
                        // onScrollingFinished only scores the result when reel 3 finishes.
                        spinSlot(1, 1500);
                        spinSlot(2, 2000);
                        spinSlot(3, 2600);
                        if (mPlaySound) {
                            mSpinSound.start();
                        }
                    }
                }
            }
        }

    }

    /**
     * Change state of buttons before starting and after stopping spin
     *
     * @param state
     */
    private void changeState(boolean state) {
        // Disables the side controls while the reels spin, so the bet cannot change mid-spin. The
        // spin button itself is not touched here.
        ibtnPaytable.setEnabled(state);
        ibtnLeaderboard.setEnabled(state);
        ibtnMinus.setEnabled(state);
        ibtnPlus.setEnabled(state);
    }

    // Evaluates the five paylines once the reels stop and applies the wins
    private void getResult() {

        // The neighbouring rows are worked out with wrap-around between 0 and 5, which means six
        // positions per reel. slotOne2 and slotThree3 are index − 1 on reels 1 and 3, while
        // slotOne3 and slotThree2 are index + 1. Example: centres (0, 3, 5) give slotOne2 = 5 and
        // slotThree2 = 0, so the first diagonal reads (5, 3, 0).
        int slotOne1 = getWheel(1).getCurrentItem();
        int slotTwo1 = getWheel(2).getCurrentItem();
        int slotThree1 = getWheel(3).getCurrentItem();
        int slotOne2 = getWheel(1).getCurrentItem();
        int slotThree2 = getWheel(3).getCurrentItem();
        if (slotOne2 == 0) {
            slotOne2 = 5;
        } else {
            slotOne2 = slotOne2 - 1;
        }
        if (slotThree2 == 5) {
            slotThree2 = 0;
        } else {
            slotThree2 = slotThree2 + 1;
        }
        int slotOne3 = getWheel(1).getCurrentItem();
        int slotThree3 = getWheel(3).getCurrentItem();
        if (slotOne3 == 5) {
            slotOne3 = 0;
        } else {
            slotOne3 = slotOne3 + 1;
        }
        if (slotThree3 == 0) {
            slotThree3 = 5;
        } else {
            slotThree3 = slotThree3 - 1;
        }
        int slotFirstMiddle = getWheel(2).getCurrentItem();
        int slotLastMiddle = getWheel(2).getCurrentItem();
        if (slotFirstMiddle == 0) {
            slotFirstMiddle = 5;
        } else {
            slotFirstMiddle = slotFirstMiddle - 1;
        }
        if (slotLastMiddle == 5) {
            slotLastMiddle = 0;
        } else {
            slotLastMiddle = slotLastMiddle + 1;
        }

        // Every scored spin counts toward the watch-video offer. Once "don't offer" has been
        // chosen, neither offer branch runs.
        spinCount = spinCount + 1;
        if (!Dialog.isDontOfferClick) {
            // The first offer comes at exactly 5 spins, and only on a losing spin with no sound
            // paused by the mute toggle. After "not now", the next offer is at 26 and the count
            // resets to 6, so later offers arrive every 20 spins.
            if (!Dialog.isNotNowClick && !Dialog.isDontOfferClick && !gotWin && !mWinPause && !mBigWinPause && !mJackpotPause && !mSpinPause && spinCount == 5) {
                mSpinSound.stop();
                mBigWinSound.stop();
                mJackpotSound.stop();
                mWinSound.stop();
                mAnimation.cancel();
                mDialog.watchvideo(MainActivity.this, MainActivity.this);
                handleWinnings();
            }
            if (Dialog.isNotNowClick && !Dialog.isDontOfferClick && !gotWin && !mWinPause && !mBigWinPause && !mJackpotPause && !mSpinPause && spinCount == 26) {
                mSpinSound.stop();
                mBigWinSound.stop();
                mJackpotSound.stop();
                mWinSound.stop();
                mAnimation.cancel();
                mDialog.watchvideo(MainActivity.this, MainActivity.this);
                handleWinnings();
                spinCount = 6;
            }
        }
        // Each index is mapped back to the drawable the reel's adapter shows there, and
        // Winnings.getGold compares the three drawables of each line.
        Drawable dSlotOne1 = (Drawable) getWheel(1).getViewAdapter().getItem(slotOne1);
        Drawable dSlotTwo1 = (Drawable) getWheel(2).getViewAdapter().getItem(slotTwo1);
        Drawable dSlotThree1 = (Drawable) getWheel(3).getViewAdapter().getItem(slotThree1);
        Drawable dSlotOne2 = (Drawable) getWheel(1).getViewAdapter().getItem(slotOne2);
        Drawable dSlotThree2 = (Drawable) getWheel(3).getViewAdapter().getItem(slotThree2);


        Drawable dSlotOne3 = (Drawable) getWheel(1).getViewAdapter().getItem(slotOne3);
        Drawable dSlotThree3 = (Drawable) getWheel(3).getViewAdapter().getItem(slotThree3);
        Drawable dsFirstMiddle = (Drawable) getWheel(2).getViewAdapter().getItem(slotFirstMiddle);
        Drawable dsLastMiddle = (Drawable) getWheel(2).getViewAdapter().getItem(slotLastMiddle);

        // Five lines are formed: the centre row, two diagonals through the middle reel's centre,
        // the row where every reel is at index − 1, and the row where every reel is at index + 1.
        // getGold returns null for a line that does not win.
        GoldType gCenter = mWinnings.getGold(dSlotOne1, dSlotTwo1, dSlotThree1);
        GoldType gTopBottom = mWinnings.getGold(dSlotOne2, dSlotTwo1, dSlotThree2);
        GoldType gBottomTop = mWinnings.getGold(dSlotOne3, dSlotTwo1, dSlotThree3);
        GoldType gTop = mWinnings.getGold(dSlotOne2, dsFirstMiddle, dSlotThree3);
        GoldType gBottom = mWinnings.getGold(dSlotOne3, dsLastMiddle, dSlotThree2);


        // Each winning line adds its gold type to the list and shows its overlay with the fading
        // line animation. Several lines can win on the same spin.
        List<GoldType> golds = new ArrayList<GoldType>();
        if (gCenter != null) {
            golds.add(gCenter);
            imgLineCenter.setVisibility(View.VISIBLE);
            imgLineCenter.setAnimation(mLineAnimation);
        }
        if (gTopBottom != null) {
            golds.add(gTopBottom);
            imgLineTopBottom.setVisibility(View.VISIBLE);
            imgLineTopBottom.setAnimation(mLineAnimation);
        }
        if (gBottomTop != null) {
            golds.add(gBottomTop);
            imgLineBottomTop.setVisibility(View.VISIBLE);
            imgLineBottomTop.setAnimation(mLineAnimation);
        }
        if (gTop != null) {
            golds.add(gTop);
            imgLineTop.setVisibility(View.VISIBLE);
            imgLineTop.setAnimation(mLineAnimation);
        }
        if (gBottom != null) {
            golds.add(gBottom);
            imgLineBottom.setVisibility(View.VISIBLE);
            imgLineBottom.setAnimation(mLineAnimation);
        }

        // Each winning line is paid in turn through Item with the current multiplier. A manual
        // spin (countpress below 2) shows the splash and the big-win sound. Autospin only
        // refreshes the winnings text, so it does not stall on animations.
        for (int i = 0; i < golds.size(); i++) {
            gotWin = true;

            switch (golds.get(i)) {
                case SEVEN_RED:
                    mItem.sevenRed(multiplier);
                    if (countpress < 2) {
                        imgWin.setImageResource(R.drawable.splash_hugewin);
                        imgWin.startAnimation(mAnimation);
                        // Seven, bar and money bag count as big wins for the interstitial counter.
                        // The counter stops at 1 and 5 until spinSlots shows the ad.
                        if (bigwincount != 1 && bigwincount != 5) {
                            bigwincount++;
                        }
                        if (!isPaused) {
                            mWinnings.playSound(mBigWinSound, txtWinning);
                        }
                    } else {
                        txtWinning.setText(Session.getlongWinnings() + "");
                    }
                    break;
                case BAR_BLACK:
                    mItem.setSingleBar(multiplier);
                    if (countpress < 2) {
                        imgWin.setImageResource(R.drawable.splash_hugewin);
                        imgWin.startAnimation(mAnimation);
                        if (bigwincount != 1 && bigwincount != 5) {
                            bigwincount++;
                        }
                        if (!isPaused) {
                            mWinnings.playSound(mBigWinSound, txtWinning);
                        }
                    } else {
                        txtWinning.setText(Session.getlongWinnings() + "");
                    }
                    break;
                case DOUBLE_CHERRY:
                    mItem.setDoubleCherry(multiplier);
                    if (countpress < 2) {
                        imgWin.startAnimation(mAnimation);
                        if (!isPaused) {
                            mWinnings.playSound(mBigWinSound, txtWinning);
                        }
                    } else {
                        txtWinning.setText(Session.getlongWinnings() + "");
                    }
                    break;
                // A SPIN symbol pays no credits. It stops autospin, flags the spin interstitial,
                // and turns control over to the bonus wheel: the main spin button is disabled and
                // the wheel takes touches until wheelRotate finishes.
                case SPIN:
                    if (timer != null) {
                        timer.cancel();
                        task.cancel();
                        timer = null;
                        task = null;
                        countpress = 0;
                        handler.removeCallbacks(mUpdateTask);
                    }
                    isSpincoinads = true;
                    handleWinnings();

					// SET Visibility of Wheel and Animate it
                    ibtnMiddleSpin.setVisibility(View.VISIBLE);
                    imgWheel.setVisibility(View.VISIBLE);
                    ibtnMiddleSpin.setAnimation(mWheelAnimation);

					// disable spin and enable middlespin button
                    ibtnSpin.setEnabled(false);
                    ibtnMiddleSpin.setEnabled(true);

					// Reset FLAG to zero (FLAG is a check of wheel)
                    Constants.FLAG = 0;

                    if (mPlaySound && !isPaused) {
                        mBigWinSound.start();
                    }
                    imgWin.startAnimation(mAnimation);
                    imgWheel.setOnTouchListener(this);
                    break;
                case MONEY_BAG:
                    mItem.setJackpot(multiplier);
                    if (countpress < 2) {
                        imgWin.setImageResource(R.drawable.splash_hugewin);
                        imgWin.startAnimation(mAnimation);
                        if (bigwincount != 1 && bigwincount != 5) {
                            bigwincount++;
                        }
                        if (!isPaused) {
                            mWinnings.playSound(mBigWinSound, txtWinning);
                        }
                    } else {
                        txtWinning.setText(Session.getlongWinnings() + "");
                    }
                    break;
                case CHERRY:
                    mItem.setCherry(multiplier);
                    if (countpress < 2) {
                        imgWin.startAnimation(mAnimation);
                        if (!isPaused) {
                            mWinnings.playSound(mBigWinSound, txtWinning);
                        }
                    } else {
                        txtWinning.setText(Session.getlongWinnings() + "");
                    }
                    break;
                case BELL:
                    mItem.setBell(multiplier);
                    if (countpress < 2) {
                        imgWin.startAnimation(mAnimation);
                        if (!isPaused) {
                            mWinnings.playSound(mBigWinSound, txtWinning);
                        }
                    } else {
                        txtWinning.setText(Session.getlongWinnings() + "");
                    }
                    break;
            }

            // The high score is written as the sum of Session's bet count and its current
            // winnings, once for each winning line.
            Session.setHighScore(Session.getIntBetCount() + Session.getlongWinnings());
        }
        txtCredit.setText(Session.getlongCredits() + "");

        // The available bet count is only ever raised here, never lowered.
        int countOld = Session.getIntAvailBetCount();
        int countOlds = Session.checkIntAvailBetCount();

        if (countOlds > countOld) {
            Session.setIntAvailBetCount(countOlds);
        }
        // Sent after every result. The handler's check of countpress decides whether autospin
        // queues another spin.
        handler.sendEmptyMessage(0);

        // A losing spin that leaves 0 credits opens the payment dialog, at most once while
        // isPaymentShowing is set.
        if (Session.getlongCredits() == 0 && !gotWin) {
            if (!isPaymentShowing) {
                mDialog.paymentDialog(MainActivity.this, MainActivity.this, txtCredit);
                isPaymentShowing = true;
            }
        }
    }

    /**
     * Synchronized because it is reached from many callbacks. It clears any stored jackpot win,
     * interrupts Winnings' counting threads so they stop updating the views, and writes the final
     * totals. Any sound still playing is replaced by a fresh, prepared player with its looping
     * restored.
     */
    private synchronized void handleWinnings() {
        Session.setIntJackpotWin(0);
        if (mWinnings.getWinThread() != null) {
            mWinnings.getWinThread().interrupt();
        }
        if (mWinnings.getCreditThread() != null) {
            mWinnings.getCreditThread().interrupt();
        }
        txtWinning.setText(Session.getlongWinnings() + "");
        txtCredit.setText(Session.getlongCredits() + "");
        if (mSpinSound.isPlaying()) {
            mSpinSound.stop();
            mSpinSound.release();
            mSpinSound = MediaPlayer.create(this, R.raw.slot_spinning);
            mSpinPause = false;
        }
        if (mWinSound.isPlaying()) {
            mWinSound.stop();
            mWinSound.release();
            mWinSound = MediaPlayer.create(getApplicationContext(),
                    R.raw.small_win);
            mWinSound.setLooping(true);
            mWinPause = false;
        }
        if (mBigWinSound.isPlaying()) {
            mBigWinSound.stop();
            mBigWinSound.release();
            mBigWinSound = MediaPlayer.create(this, R.raw.bigwin_new);
            mBigWinSound.setLooping(true);
            mBigWinPause = false;
        }
        if (mJackpotSound.isPlaying()) {
            mJackpotSound.stop();
            mJackpotSound.release();
            mJackpotSound = MediaPlayer.create(this, R.raw.jackpot);
            mJackpotSound.setLooping(true);
            mJackpotPause = false;
        }
        if (mWheelSound.isPlaying()) {
            mWheelSound.stop();
            mWheelSound.release();
            mWheelSound = MediaPlayer.create(this, R.raw.wheelsound);
            mWheelSound.setLooping(true);
            mWheelPause = false;
        }

        txtWinning.setText(Session.getlongWinnings() + "");
        txtCredit.setText(Session.getlongCredits() + "");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_middlespin:
                wheelSpinAttributes();
                break;

            // The bet is chosen by step index. The index is clamped at 0, Session.getMyBet turns
            // it into an amount, and both are stored. Example: at index 0, minus gives −1, which
            // is clamped back to 0.
            case R.id.btn_minus:
                int count = Session.getIntBetCount();
                count = count - 1;
                if (count < 0) {
                    count = 0;
                    Session.setIntBetCount(count);
                }
                Session.setIntBetCount(count);

                count = Session.getMyBet(count);
                txtBet.setText(count + "");
                Session.setIntBet(count);
                break;

            case R.id.btn_plus:
                count = Session.getIntBetCount();
                count = count + 1;

                // The upper clamp is the last index of Constants.BETS. Example: with five bets at
                // index 4, plus gives 5, which is clamped to 4.
                if (count >= Constants.BETS.length) {
                    count = Constants.BETS.length - 1;
                    Session.setIntBetCount(count);
                }
                Session.setIntBetCount(count);

                count = Session.getMyBet(count);
                txtBet.setText(count + "");
                Session.setIntBet(count);

                break;
            case R.id.btn_leaderboard:
                // While a win sound is playing, the first press only finishes the win display. The
                // leaderboard opens on a later press, and only with a network connection.
                if (mWinSound.isPlaying() || mBigWinSound.isPlaying()
                        || mJackpotSound.isPlaying()) {
                    handleWinnings();
                } else {
                    if (Connectivity.isConnected(this)) {
                        showLeaderBoard();
                    } else {
                        new Alerts(this).showErrorDialog(getResources().getString(R.string.no_internet), getResources().getString(R.string.app_name));
                    }
                }
                break;
            case R.id.btn_sound:
                mPlaySound = !mPlaySound;
                // Unmuting resumes only the sounds the mute had paused. The three win sounds
                // resume only while a Winnings counting thread is still alive, and each check has
                // its own try block so a missing thread does not block the others.
                if (mPlaySound) {
                    ibtnSound.setBackgroundResource(R.drawable.soundon);
                    if (mSpinPause) {
                        mSpinSound.start();
                        mSpinPause = false;
                    }
                    try {
                        if ((mWinnings.getCreditThread().isAlive() || mWinnings.getWinThread().isAlive()) && mWinPause) {
                            mWinSound.start();
                            mWinPause = false;
                        }
                    } catch (Exception e) {
                       e.printStackTrace();
                    }
                    try {
                        if (((mWinnings.getCreditThread().isAlive() || mWinnings.getWinThread().isAlive())) && mBigWinPause) {
                            mBigWinSound.start();
                            mBigWinPause = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (((mWinnings.getCreditThread().isAlive() || mWinnings.getWinThread().isAlive())) && mJackpotPause) {
                            mJackpotSound.start();
                            mJackpotPause = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The wheel sound resumes only while isScrolling is set.
                    if (isScrolling) {
                        if (mWheelPause) {
                            mWheelSound.start();
                            mWheelPause = false;
                        }
                    }

                } else {
                    // Muting pauses every player that is playing and sets its flag, then pauses
                    // through the reel-stop pool.
                    ibtnSound.setBackgroundResource(R.drawable.soundoff);
                    if (mSpinSound.isPlaying()) {
                        mSpinSound.pause();
                        mSpinPause = true;
                    }
                    if (mWinSound.isPlaying()) {
                        mWinSound.pause();
                        mWinPause = true;
                    }
                    if (mBigWinSound.isPlaying()) {
                        mBigWinSound.pause();
                        mBigWinPause = true;
                    }
                    if (mJackpotSound.isPlaying()) {
                        mJackpotSound.pause();
                        mJackpotPause = true;
                    }
                    if (mWheelSound.isPlaying()) {
                        mWheelSound.pause();
                        mWheelPause = true;
                    }
                    mReelStopSound.pause(mReelSound);
                }

                break;

            case R.id.btn_paytable:
                mDialog.showPaytable();
                break;
            case R.id.btn_spin:
                // The win display is finished first. If a counting thread is still alive
                // afterwards, the press ends there, so a spin only starts once the counters have
                // stopped.
                handleWinnings();
                imgWin.clearAnimation();
                try {
                    if (mWinnings.getWinThread().isAlive()
                            || mWinnings.getCreditThread()
                            .isAlive()) {
                        handleWinnings();
                        break;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                mWinnings.oldCredits = Session
                        .getlongCredits();
                llContainer
                        .removeView(mCoinView);
                spinSlots();
                break;
        }
    }

    /**
     * A device with no Google account gets a toast and a cleared sign-in flag, which sends it to
     * the sign-in dialog below.
     */
    private void showLeaderBoard() {

        if (getEmail(this) == null) {
            Toast.makeText(getApplicationContext(),
                    "Please Login to Google Account first in your device",
                    Toast.LENGTH_SHORT).show();
            Session.setAgainSignIn(false);
        }

        try {
            // With a connected client, the current credits are submitted as the score and the
            // leaderboard opens with request code 2, which onActivityResult handles. A client that
            // was signed in before is reconnected and checked again after 600 ms. Otherwise, and
            // on any exception, the sign-in dialog is shown.
            if (Session.getAgainSignIn()) {
                if (gameHelper.getApiClient().isConnected()) {
                    try {
                        if (gameHelper.getApiClient().isConnected()) {
                            Games.Leaderboards.submitScore(gameHelper.getApiClient(), getResources().getString(R.string.leaderboard_luckofirish), Session.getlongCredits());
                        }
                        startActivityForResult(Games.Leaderboards
                                .getLeaderboardIntent(gameHelper.getApiClient(),
                                        getResources().getString(R.string.leaderboard_luckofirish)),
                                2);
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (Session.getSignedIn()) {
                        isFirstTime = false;
                        gameHelper.reconnectClient();
                        Handler mHandler = new Handler();
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (gameHelper.getApiClient().isConnected()) {
                                    try {
                                        if (gameHelper.getApiClient()
                                                .isConnected()) {
                                            Games.Leaderboards
                                                    .submitScore(
                                                            gameHelper
                                                                    .getApiClient(),
                                                            getResources()
                                                                    .getString(
                                                                            R.string.leaderboard_luckofirish),
                                                            Session.getlongCredits());
                                        }
                                        startActivityForResult(
                                                Games.Leaderboards
                                                        .getLeaderboardIntent(
                                                                gameHelper
                                                                        .getApiClient(),
                                                                getResources().getString(R.string.leaderboard_luckofirish)),
                                                2);
                                    } catch (Resources.NotFoundException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    SignInDialog();
                                }

                            }
                        }, 600);

                    } else {
                        if (!isSignedIn) {
                            SignInDialog();
                        }
                    }
                }
            } else {
                SignInDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
            SignInDialog();
        }
    }

    /**
     * The dialog cannot be dismissed by tapping outside it. "Sign In" records the choice in
     * Session and starts a user sign-in. If that throws, the helper is rebuilt with
     * initGame(true), which starts sign-in again.
     */
    public void SignInDialog() {
        new AlertDialog.Builder(this).setCancelable(false)
                .setTitle("Sign In")
                .setMessage(
                        "To access the Global Leaderboard you must sign in to your Google Play Account.")
                .setPositiveButton("Sign In",
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog,
                                                int which) {

                                try {
                                    AgainSignIn = true;
                                    Session.setAgainSignIn(AgainSignIn);
                                    isSignedIn = true;
                                    gameHelper.beginUserInitiatedSignIn();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    initGame(true);
                                }
                                dialog.dismiss();
                            }
                        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setIcon(R.drawable.logo).show();
    }

    // game services
    private static String getEmail(Context context) {
        // Static, with a side effect: it stores the found account in the static account field and
        // returns its name, or null when there is none.
        AccountManager accountManager = AccountManager.get(context);
        account = getAccount(accountManager);

        if (account == null) {
            return null;
        } else {
            return account.name;
        }
    }

    /**
     * Returns the first account of type com.google, or null when the array is empty.
     */
    private static Account getAccount(AccountManager accountManager) {
        Account[] accounts = accountManager
                .getAccountsByType("com.google");

        if (accounts.length > 0) {
            return accounts[0];
        } else {
            return null;
        }
    }

    /**
     * setup(this) registers this activity for onSignInSucceeded and onSignInFailed. The autostart
     * argument decides whether a user sign-in starts right away.
     */
    private void initGame(boolean autostart) {
        gameHelper = new GameHelper(this,
                GameHelper.CLIENT_GAMES);
        gameHelper.enableDebugLog(true);
        gameHelper.setup(this);

        gameHelper.setMaxAutoSignInAttempts(0);

        if (autostart) {
            try {
                gameHelper.beginUserInitiatedSignIn();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Registered on the bonus wheel only after a SPIN win, and removed again when the wheel
     * finishes, so touches elsewhere do not spin it.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        wheelSpinAttributes();
        return true;
    }

    /**
     * Shared by the middle spin button and wheel touches. It finishes the win display, starts the
     * wheel, then hides and disables the middle button and clears every payline overlay.
     */
    public void wheelSpinAttributes() {

        imgWheel.clearAnimation();
        handleWinnings();
        wheelRotate();
        ibtnMiddleSpin.clearAnimation();

        // Remove middle spin button & disable it after pressing to avoid
        // duplicate clicks.

        ibtnMiddleSpin.setVisibility(View.GONE);
        ibtnMiddleSpin.setEnabled(false);
        imgLineBottom.clearAnimation();
        imgLineBottomTop.clearAnimation();
        imgLineCenter.clearAnimation();
        imgLineTop.clearAnimation();
        imgLineTopBottom.clearAnimation();
        imgLineTop.setVisibility(View.GONE);
        imgLineBottom.setVisibility(View.GONE);
        imgLineTopBottom.setVisibility(View.GONE);
        imgLineBottomTop.setVisibility(View.GONE);
        imgLineCenter.setVisibility(View.GONE);
    }

    /**
     * The final wheel angle of the current bonus spin, chosen in wheelRotate.
     */
    int angle;

    private void wheelRotate() {

        // Twelve segments, 30° apart. A single random index picks both the angle here and the
        // multiplier in the matching list, so the two arrays must keep the same length and order.
        int[] angles = new int[]{30, 60, 90, 120, 150, 180, 210, 240, 270, 300, 330, 360};
        // The wheel sound is rebuilt and started only when sound is on.
        if (mPlaySound) {
            mWheelSound.release();
            mWheelSound = MediaPlayer.create(this, R.raw.wheelsound);
            mWheelSound.setLooping(true);
            mWheelSound.start();
        }
        final int segment = (int) (Math.random() * angles.length);
        angle = angles[segment];
        // Disable when rotating the wheel
        ibtnSpin.setEnabled(false);
        // Four rotate animations run one after another. The end of each one starts the next
        // through its listener, with durations of 50, 100, 400 and 1000 ms. The last setRotation
        // call leaves the view at the chosen angle.
        final Animation rotation1 = AnimationUtils.loadAnimation(MainActivity.this, R.anim.rotate);
        imgWheel.setRotation(6);
        rotation1.setRepeatCount(4);
        imgWheel.startAnimation(rotation1);
        rotation1.setDuration(50);

        final Animation rotation2 = AnimationUtils.loadAnimation(MainActivity.this, R.anim.rotate);
        imgWheel.setRotation(4);
        rotation2.setRepeatCount(3);
        rotation2.setDuration(100);

        final Animation rotation3 = AnimationUtils.loadAnimation(MainActivity.this, R.anim.rotate);
        imgWheel.setRotation(angle);
        rotation3.setRepeatCount(1);
        rotation3.setDuration(400);

        final Animation rotation4 = AnimationUtils.loadAnimation(MainActivity.this, R.anim.rotate);
        imgWheel.setRotation(angle);
        rotation4.setRepeatCount(1);
        rotation4.setDuration(1000);

        rotation1.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // The wheel is disabled while the first animation runs. rotation4's end handler
                // enables it again.
                imgWheel.setEnabled(false);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {


                imgWheel.startAnimation(rotation2);

            }
        });
        rotation2.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imgWheel.startAnimation(rotation3);
            }
        });

        rotation3.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {


            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imgWheel.startAnimation(rotation4);

            }
        });
        rotation4.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mWheelSound.pause();
                // Multiplier for each wheel segment, matching the angle list
                int[] listMulValues = new int[]{100, 5, 20, 10, 40, 5, 10, 5, 50, 10, 20, 5};
                // Payout is bet × segment value × multiplier, added to the credits. Example:
                // segment index 4 (angle 150) has value 40. With a bet of 10 during the doubling
                // countdown, 10 × 40 × 2 = 800, so 1000 credits become 1800 and winnings are set
                // to 800.
                long segmentValue = listMulValues[segment];
                long betAmount = Integer.parseInt(txtBet.getText().toString());
                long getCredit = Session.getlongCredits();
                mWheelSound.stop();


                // Only the 100 segment, index 0 at 30°, counts as a jackpot. It shows the jackpot
                // splash and sound and sets jackpotwin so the next spin shows an interstitial.
                // Other segments play the big-win sound.
                if (segmentValue == 100) {
                    long finvalues = ((betAmount * segmentValue) * multiplier);
                    finvalues = getCredit + finvalues;
                    Session.setlongWinnings(finvalues - getCredit);
                    Session.setlongCredits(finvalues);
                    mWinnings.oldCredits = Session.getlongCredits();
                    mJackpot = true;
                    imgWin.setImageResource(R.drawable.splash_jackpot);
                    imgWin.startAnimation(mAnimation);
                    jackpotwin = true;
                    mWinnings.updateCredits(txtCredit);
                    mWinnings.playSound(mJackpotSound, txtWinning);
                    imgWheel.setOnTouchListener(null);

                } else {
                    long finvalues = ((betAmount * segmentValue) * multiplier);
                    finvalues = getCredit + finvalues;
                    Session.setlongWinnings(finvalues - getCredit);
                    Session.setlongCredits(finvalues);
                    mWinnings.oldCredits = Session.getlongCredits();
                    mJackpot = false;
                    mWinnings.updateCredits(txtCredit);
                    mWinnings.playSound(mBigWinSound, txtWinning);
                    imgWheel.setOnTouchListener(null);
                }

                // The falling coins are shown on a black window background for every wheel result.
                llContainer.addView(mCoinView);
                getWindow().setBackgroundDrawable(
                        new ColorDrawable(Color.BLACK));
                mCoinView.addFlakes(mCoinView.getNumFlakes());

                // FLAG is set to 1 and the main spin button is enabled again, which ends the bonus
                // state that the SPIN win started.
                Constants.FLAG = 1;
                ibtnSpin.setEnabled(true);
                ibtnMiddleSpin.setEnabled(false);
                imgWheel.setEnabled(true);
            }
        });

    }

    /**
     * Returns a uniformly random element. The array must not be empty, because Random.nextInt
     * throws for a bound of 0.
     */
    public static int getRandom(int[] array) {
        int rnd = new Random().nextInt(array.length);
        return array[rnd];
    }

    /**
     * Any reel starting to scroll marks the spin as running and disables the side controls.
     */
    @Override
    public void onScrollingStarted(WheelView wheel) {
        isScrolling = true;
        changeState(false);
    }

    /**
     * Only reel 3, the reel with the longest scroll, triggers scoring and re-enables the controls.
     * Every reel plays the stop sound when sound is on.
     */
    @Override
    public void onScrollingFinished(WheelView wheel) {

        if (wheel == getWheel(3)) {
            changeState(true);
            getResult();
            isScrolling = false;
        }

        if (mPlaySound) {
            mReelStopSound.play(mReelSound, 1, 1, 1, 0, 1);
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
    }

    /**
     * Touches that no view consumes finish the win display while the reels are idle. Returning
     * false leaves the event unhandled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isScrolling) {
            handleWinnings();
        }
        return false;
    }

    /**
     * Opens the purchase activity for the chosen product id. The result returns to
     * onActivityResult under REQUEST_PASSPORT_PURCHASE.
     */
    @Override
    public void onCheck(String id) {


        Intent intent = new Intent(this, PurchasePassportActivity.class);
        intent.putExtra("sku", id);
        startActivityForResult(intent, REQUEST_PASSPORT_PURCHASE);
    }

    /**
     * Results go to the games helper first. Request code 2 is the leaderboard. When it is
     * cancelled, the "true" API request runs if isTrueApi is set, and an interstitial opens when a
     * network is available.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        gameHelper.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 2 && resultCode == Activity.RESULT_CANCELED) {
        	
        	if(isTrueApi){
        		mCustomAsyncTask = new CustomAsyncTask(this);
                if (mCustomAsyncTask.checkConnectivity()) {
                    mCustomAsyncTask.setListener(this);
                    mCustomAsyncTask.execute("true");
                }
        	}
        	if(NetworkManager.isConnected(MainActivity.this)){
        		Intent in=new Intent(MainActivity.this, Interstitial.class);
        		startActivity(in);
        	}
        } else if (requestCode == 2 && resultCode == 10001) {
            // 10001: the games client needs reconnecting, so the sign-in is dropped
            gameHelper.getApiClient().disconnect();
            AgainSignIn = false;
            Session.setAgainSignIn(AgainSignIn);
        }

        // A successful purchase sets both Dialog reply flags, which keeps populateUI from opening
        // the credit dialogs. Any cancelled result, from any request, clears them again.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_PASSPORT_PURCHASE) {
            Dialog.counterreply = true;
            Dialog.paymentreply = true;
        } else if (resultCode == Activity.RESULT_CANCELED) {
            Dialog.counterreply = false;
            Dialog.paymentreply = false;
        }
    }

    /**
     * Dialog callback. When asked to exit, it runs the same back handling as the system back
     * button.
     */
    @Override
    public void onDialogDismiss(boolean doexit) {
        if (doexit) {
            onBackPressed();
        }
    }

    @Override
    public void onSignInFailed() {
        isSignedIn = false;
    }

    /**
     * Stores the signed-in state in Session. On the first sign-in of this activity it submits the
     * current credits and opens the leaderboard.
     */
    @Override
    public void onSignInSucceeded() {
        isSignedIn = true;
        Session.setSignedIn(isSignedIn);
        if (isFirstTime && gameHelper.getApiClient().isConnected()) {
            Games.Leaderboards.submitScore(gameHelper.getApiClient(),
                    getResources().getString(R.string.leaderboard_luckofirish),
                    Session.getlongCredits());
            if (gameHelper.getApiClient().isConnected()) {
                try {
                    startActivityForResult(
                            Games.Leaderboards.getLeaderboardIntent(
                                    gameHelper.getApiClient(),
                                    getResources().getString(R.string.leaderboard_luckofirish)),
                            2);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }



    @Override
    public void onPreExecuteConcluded() {

    }

    /**
     * The response text is parsed with JSONTokener. A parse failure leaves json null, so no
     * instanceof branch matches. For a "false" request, an object with "error" or "message" makes
     * the credits the submitted score. An array submits each entry's "score" and opens the
     * leaderboard for each.
     */
    @Override
    public void onPostExecuteConcluded(String result) {
        Object json = null;
        if (result != "") {
            try {
                json = new JSONTokener(result).nextValue();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (mApiIdentity == "false") {
                if (json instanceof JSONObject) {
                    JSONObject jObjectFalse = (JSONObject) json;
                    if (jObjectFalse.has("error")) {
                        Games.Leaderboards.submitScore(gameHelper.getApiClient(), getResources().getString(R.string.leaderboard_luckofirish), Session.getlongCredits());
                        if (gameHelper.getApiClient().isConnected()) {
                            try {
                                startActivityForResult(Games.Leaderboards.getLeaderboardIntent(gameHelper.getApiClient(),
                                        getResources().getString(R.string.leaderboard_luckofirish)),
                                        2);
                            } catch (Resources.NotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (jObjectFalse.has("message")) {
                        Games.Leaderboards.submitScore(gameHelper.getApiClient(), getResources().getString(R.string.leaderboard_luckofirish), Session.getlongCredits());
                        if (gameHelper.getApiClient().isConnected()) {
                            try {
                                startActivityForResult(Games.Leaderboards.getLeaderboardIntent(gameHelper.getApiClient(),
                                        getResources().getString(R.string.leaderboard_luckofirish)),
                                        2);
                            } catch (Resources.NotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else if (json instanceof JSONArray) {
                    JSONArray jArrayFalse = (JSONArray) json;
                    if (jArrayFalse.length() > 0) {
                        for (int i = 0; i < jArrayFalse.length(); i++) {
                            try {
                                JSONObject jObjectScore = jArrayFalse.getJSONObject(i);
                                if (jObjectScore.has("score")) {
                                    String string = jObjectScore.getString("score");
                                    // When the score text does not parse as a long, the submitted
                                    // value stays Long.MAX_VALUE.
                                    long score = Long.MAX_VALUE;
                                    try {
                                        score = Long.valueOf(string);
                                    } catch (Exception e) {
                                    }
                                    Games.Leaderboards.submitScore(gameHelper.getApiClient(), getResources().getString(R.string.leaderboard_luckofirish), score);
                                    if (gameHelper.getApiClient().isConnected()) {
                                        try {
                                        	isTrueApi = true;
                                            startActivityForResult(Games.Leaderboards.getLeaderboardIntent(gameHelper.getApiClient(),
                                                    getResources().getString(R.string.leaderboard_luckofirish)),
                                                    2);
                                        } catch (Resources.NotFoundException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } else if (mApiIdentity == "true") {
                // For the "true" request, an object response only clears isTrueApi; its contents
                // are not used.
                if (json instanceof JSONObject) {
                    isTrueApi = false;
                    JSONObject jObjectTrue = (JSONObject) json;
                    if (jObjectTrue.has("message")) {

                    }
                } else if (json instanceof JSONArray) {

                }
            }
        } else {
            // An empty response falls back to submitting the current credits and opening the
            // leaderboard when the client is connected.
            if (gameHelper.getApiClient().isConnected()) {
                try {
                    if (gameHelper.getApiClient().isConnected()) {
                        Games.Leaderboards.submitScore(gameHelper.getApiClient(), getResources().getString(R.string.leaderboard_luckofirish), Session.getlongCredits());
                    }
                    startActivityForResult(Games.Leaderboards.getLeaderboardIntent(gameHelper.getApiClient(),
                            getResources().getString(R.string.leaderboard_luckofirish)),
                            2);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Stores the request kind, then fetches the player record for this device with GET. The
     * revision query value matches the parameter. Any failure, or a parameter other than "false"
     * or "true", returns an empty string.
     */
    @Override
    public String doInBackground(String... params) {
        mApiIdentity = params[0];
        String json = "";
        if (mApiIdentity == "false") {
            String url = "http://api.slots.example:3014/api/players/" + IMEI + "?revision=false";
            try {
                ServiceHandler sh = new ServiceHandler();
                json = sh.makeServiceCall(url, ServiceHandler.GET);
            } catch (Exception e) {

            }
        } else if (mApiIdentity == "true") {
            String url = "http://api.slots.example:3014/api/players/" + IMEI + "?revision=true";
            try {
                ServiceHandler sh = new ServiceHandler();
                json = sh.makeServiceCall(url, ServiceHandler.GET);
            } catch (Exception e) {

            }
        }

        return json;
    }


    /**
     * Runs for 180000 ms, which is three minutes. Each one-second tick keeps multiplier at 2. When
     * it finishes, multiplier returns to 1, Session's ad timer is cleared, the win display is
     * finished, and the watch-video offer is shown again unless the video dialog is already up.
     */
    public void startcounter() {

        final long showAddTime = 180000;

        CountDownTimer addCountDown = new CountDownTimer(showAddTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                multiplier = 2;
            }


            @Override
            public void onFinish() {
                multiplier = 1;
                Session.setAddTimer(0);
                mAnimation.cancel();

                if (mWinnings.getWinThread() != null) {
                    mWinnings.getWinThread().interrupt();
                }
                if (mWinnings.getCreditThread() != null) {
                    mWinnings.getCreditThread().interrupt();
                }
                txtWinning.setText(Session.getlongWinnings() + "");
                txtCredit.setText(Session.getlongCredits() + "");


                try {
                    if (!Dialog.isVideoDialogAvailable) {
                        mDialog.watchvideo(MainActivity.this, MainActivity.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println("MainActivity.startcounter().catch");
                    // When showing the offer throws, the activity's own pause and resume handlers
                    // are called directly to rebuild sounds and views, and the offer is tried once
                    // more.
                    onPause();
                    onResume();
                    if (!Dialog.isVideoDialogAvailable) {
                        mDialog.watchvideo(MainActivity.this, MainActivity.this);
                    }
                }
            }
        };
        addCountDown.start();
    }

    /**
     * When a video ad ends and the balance is exactly 0, 5000 credits are granted and shown.
     * Whether the view was completed is not checked.
     */
    @Override
    public void onAdEnd(boolean wasSuccessfulView) {
        if (Session.getlongCredits() == 0) {
            System.out.println("credits in OnAdEnds" + Session.getlongCredits());
            Session.setlongCredits(5000 + Session.getlongCredits());
            txtCredit.setText("" + Session.getlongCredits());
        }
    }

    @Override
    public void onAdStart() {
    }

    @Override
    public void onAdUnavailable(String reason) {

    }

    @Override
    public void onAdPlayableChanged(boolean isAdPlayable) {

    }

    @Override
    public void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis) {

    }

    /**
     * Called from outside the activity. While it is in the foreground, this stops all win sounds
     * and counting and refreshes the totals. spinCount is set to 0 when offline or 6 when online,
     * which moves the next watch-video offer to 5 or 26 spins, and then the players are rebuilt.
     */
    @Override
    public void reinitialiseSounds() {
        if (!isPaused) {
            mBigWinSound.stop();
            mJackpotSound.stop();
            mSpinSound.stop();
            mWinSound.stop();
            mAnimation.cancel();

            if (mWinnings.getWinThread() != null) {
                mWinnings.getWinThread().interrupt();
            }
            if (mWinnings.getCreditThread() != null) {
                mWinnings.getCreditThread().interrupt();
            }

            txtWinning.setText(Session.getlongWinnings() + "");
            txtCredit.setText(Session.getlongCredits() + "");

            if (!NetworkManager.isConnected(MainActivity.this)) {
                spinCount = 0;
            } else {
                spinCount = 6;
            }

            initSounds();

        }
    }

    /**
     * loadAds callback that plays a video ad right away. onAdEnd receives the result.
     */
    @Override
    public void onLoadAd() {
        vunglePub.playAd();
    }

    @Override
    protected void onDestroy() {
        // spinCount is static, so it is reset here so that a new activity instance starts counting
        // toward the offer from zero. Multiplier is returned to 1.
        spinCount = 0;
        multiplier = 1;
        super.onDestroy();
    }

}
