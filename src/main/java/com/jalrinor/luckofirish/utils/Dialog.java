/*
 * Builds the game's modal dialogs on one Activity: a three-hour free-coin countdown, a coin-pack
 * price list, a paytable, a leaderboard with an editable player name, and a watch-video offer. The
 * countdown and the price list hand off to each other. The countdown's purchase button opens the
 * price list, and closing the price list without choosing a pack reopens the countdown; the static
 * counterreply flag decides which happens. Both read and reset the countdown start time kept in
 * Session, which the constructor initialises before any dialog is built. Results leave through
 * callback interfaces and static flags in this class and in MainActivity, not through return
 * values.
 */
package com.jalrinor.luckofirish.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.jalrinor.luckofirish.MainActivity;
import com.jalrinor.luckofirish.R;
import com.jalrinor.luckofirish.sync.AllPlayersAsync;
import com.jalrinor.luckofirish.sync.NetworkManager;
import com.jalrinor.luckofirish.sync.RecordAsync;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class Dialog {
	
	/**
	 * True while the countdown dialog is open, and set again when a coin pack is chosen. The price
	 * list's dismiss listener reopens the countdown only when this is false, so the close button
	 * clears it to force that return.
	 */
	public static boolean counterreply;
	public static boolean counterdispaly;

	/**
	 * Set by the watch-video offer's buttons for other code to read; isDontOfferClick is only ever
	 * set to false in this class.
	 */
	public static boolean isNotNowClick = false;
	public static boolean isDontOfferClick = false;

	/**
	 * True from the moment the watch-video offer is built until one of its two buttons is pressed.
	 */
	public static boolean isVideoDialogAvailable = false;
	
	private Activity mActivity;
	
	/**
	 * Rank label of the most recently opened leaderboard, replaced each time showLeaderboard runs.
	 */
	public static TextView mTxtRank;
	/**
	 * True while the price list is open; cleared by its close button and again by its dismiss
	 * listener.
	 */
	public static boolean paymentreply;
	/**
	 * Value handed to onDialogDismiss when the countdown closes; it starts true for each countdown
	 * and is cleared by its purchase and free-coin buttons.
	 */
	protected boolean exitActivity;

	public Dialog(Activity activity) {
		mActivity = activity;
		// Session is initialised with this activity before any dialog method reads the stored
		// launch time, credits or name.
		Session.init(activity);
	}



	/**
	 * Shows the free coins countdown dialog.
	 */

	public void purchasetimerdialog(final OnCheckListener listener,
			final onDialogDismiss dialogDismiss,
			final TextView txtCredit) {
		exitActivity = true;
		counterreply = true;

		final AlertDialog dialog = new AlertDialog.Builder(mActivity).create();
		// A transparent window background lets the inflated layout's own shape show instead of the
		// default dialog frame.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Outside touches do not close the countdown, but back still can, since cancelable is left
		// at its default.
		dialog.setCanceledOnTouchOutside(false);

		LayoutInflater inflater = (LayoutInflater) mActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.timer, null);
		final TextView counter = view.findViewById(R.id.counter);
		final TextView freetxt = view.findViewById(R.id.freetxt);
		Button purchasecoins = view.findViewById(R.id.purchasecoins);
		final Button freecoins = view.findViewById(R.id.freecoin);

		long millisInFuture;
		long countDownInterval = 1000;
		// Returns Previous count down time.
		long longLastLaunchTime = Session.getLongLaunchTime();

		// Returns current time in milliseconds.
		long longCurrentTime = System.currentTimeMillis();

		// A stored start time of zero means no countdown is running (the free-coin button writes
		// zero), so a new three-hour window starts now. Otherwise the remaining time is 10,800,000
		// ms minus the time elapsed since the stored start; a start 1 hour ago gives 10,800,000 −
		// 3,600,000 = 7,200,000 ms. After more than three hours the result is zero or negative,
		// and CountDownTimer then calls onFinish straight away.
		if (longLastLaunchTime == 0) {
			Session.setLongLaunchTime(longCurrentTime);
			// Starts count down
			millisInFuture = 10800000L - 0;
		} else {
			// Finds difference between current and previous counter time.
			millisInFuture = 10800000L
					- (longCurrentTime - longLastLaunchTime);
		}
		// The timer is cancelled when the dialog closes, so it stops ticking against views that
		// are no longer shown.
		final CountDownTimer countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {

			// Runs when the window has elapsed, including at once for a non-positive remaining
			// time; it reveals the free-coin button and pins the display at 00:00:00.
			@Override
			public void onFinish() {
				freecoins.setVisibility(View.VISIBLE);

				Typeface type = Typeface.createFromAsset(
						mActivity.getAssets(), "fonts/bod_bi.ttf");
				counter.setTypeface(type);
				counter.setText("00:00:00");

			}

			@Override
			public void onTick(long millisUntilFinished) {
				String dateFormatted = "";
				String FORMAT = "%02d:%02d:%02d";
				// Splits the remaining milliseconds into hours, leftover minutes and leftover
				// seconds. For 7,265,000 ms that is 2 h, 121 − 120 = 1 min and 7,265 − 7,260 = 5
				// s, shown as 02:01:05. Hours are not capped, and fractions of a second are
				// dropped.
				dateFormatted = String.format(
						FORMAT,
						TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
						TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
								- TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS
										.toHours(millisUntilFinished)),
						TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
								- TimeUnit.MINUTES
										.toSeconds(TimeUnit.MILLISECONDS
												.toMinutes(millisUntilFinished)));

				counter.setText(dateFormatted);

				Typeface type = Typeface.createFromAsset(
						mActivity.getAssets(), "fonts/bod_bi.ttf");
				counter.setTypeface(type);

			}
		}.start();

		// Closes the countdown and opens the price list with the same three callbacks, so the
		// price list can later reopen this countdown with them.
		purchasecoins.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				paymentDialog(listener, dialogDismiss, txtCredit);
				exitActivity = false;
			}
		});

		freecoins.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				freecoins.setVisibility(View.GONE);
				freetxt.setVisibility(View.VISIBLE);
				// Grants 5,000 credits and writes zero as the start time, so the next countdown or
				// price list starts a fresh three-hour window. The credit label is refreshed from
				// Session.
				Session.setlongCredits(Session.getlongCredits() + 5000);
				Session.setLongLaunchTime(0);
				txtCredit.setText(Session.getlongCredits() + "");
				exitActivity = false;
				dialog.dismiss();
			}
		});
		// Every way of closing the countdown passes through here. The timer is stopped and
		// counterreply is cleared so a later price-list close can reopen the countdown. The caller
		// then receives the current exitActivity value.
		dialog.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				dialog.dismiss();
				countDownTimer.cancel();
				counterreply = false;

				dialogDismiss.onDialogDismiss(exitActivity);
			

			}
		});

		dialog.setView(view);
		dialog.show();

	}

	/**
	 * Shows the coin-pack list. Choosing a pack reports its key to listener and closes the list;
	 * closing it any other way reopens the countdown when counterreply is false. It repeats the
	 * countdown's start-time rule, so opening it with no stored time starts the three-hour window.
	 */
	public void paymentDialog(final OnCheckListener listener,
			final onDialogDismiss dialogDismiss,
			final TextView txtCredit) {

		final AlertDialog dialog = new AlertDialog.Builder(mActivity).create();
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCancelable(true);

		paymentreply = true;
		LayoutInflater inflater = (LayoutInflater) mActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.timer_two, null);

		long millisInFuture;
		long countDownInterval = 1000;
		// Returns Previous count down time.
		long longLastLaunchTime = Session.getLongLaunchTime();

		// Returns current time in milliseconds.
		long longCurrentTime = System.currentTimeMillis();

		// Same start-time rule as the countdown dialog: a stored zero is replaced by the current
		// time.
		if (longLastLaunchTime == 0) {
			Session.setLongLaunchTime(longCurrentTime);
			// Starts count down
			millisInFuture = 10800000L - 0;
		} else {
			// Finds difference between current and previous counter time.
			millisInFuture = 10800000L
					- (longCurrentTime - longLastLaunchTime);
		}

		// This timer's callbacks do nothing; it is started here and cancelled in the dismiss
		// listener.
		CountDownTimer countDownTimer = new CountDownTimer(millisInFuture,
				countDownInterval) {

			@Override
			public void onFinish() {
				
				
			}

			@Override
			public void onTick(long arg0) {
			

			}
		};
		countDownTimer.start();
		CheckedTextView ctxt1 = view.findViewById(R.id.checkedTextView1);
		CheckedTextView ctxt2 = view.findViewById(R.id.checkedTextView2);
		CheckedTextView ctxt3 = view.findViewById(R.id.checkedTextView3);
		CheckedTextView ctxt4 = view.findViewById(R.id.checkedTextView4);

		// Sets dollar to buy coins
		String price,coins;
		// Each row is price text plus a coin count, with only the coin part coloured yellow. Here
		// the price text is 17 characters long, so the span covers characters 17 to 23, the six
		// characters of 20,000.
		price = "$0.99 .......... ";
	    coins = "20,000";
		SpannableString spannable = new SpannableString(price + coins);
		spannable.setSpan(
				new ForegroundColorSpan(Color.YELLOW), price.length(),
				spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ctxt1.setText(spannable);

		
		price = "$1.99 .......... ";
	    coins = "50,000";
		SpannableString spannable1 = new SpannableString(price + coins);
		spannable1.setSpan(
				new ForegroundColorSpan(Color.YELLOW), price.length(),
				spannable1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ctxt2.setText(spannable1);
		
		
		price = "$4.99 .......... ";
	    coins = "200,000";
		SpannableString spannable2 = new SpannableString(price + coins);
		spannable2.setSpan(
				new ForegroundColorSpan(Color.YELLOW), price.length(),
				spannable2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ctxt3.setText(spannable2);
		
		
		price = "$9.99 .......... ";
	    coins = "1,000,000";
		SpannableString spannable3 = new SpannableString(price + coins);
		spannable3.setSpan(
				new ForegroundColorSpan(Color.YELLOW), price.length(),
				spannable3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ctxt4.setText(spannable3);
		
		// Each row checks itself and unchecks the other three. Only when listener is non-null does
		// it send its pack key, set counterreply so the dismiss listener does not reopen the
		// countdown, and close the list; with a null listener the row only moves the check mark.
		ctxt1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ctxt1.setChecked(true);
				ctxt2.setChecked(false);
				ctxt3.setChecked(false);
				ctxt4.setChecked(false);
				
				if (listener != null) {
					
					
					listener.onCheck("20thoucoins");
					counterreply = true;
					dialog.dismiss();
				}
				
				
			}
		});
		ctxt2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ctxt1.setChecked(false);
				ctxt2.setChecked(true);
				ctxt3.setChecked(false);
				ctxt4.setChecked(false);
				
				if (listener != null) {
					
					
					listener.onCheck("50thoucoins");
					counterreply = true;
					dialog.dismiss();
				}

			
				
			}
		});
		ctxt3.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ctxt1.setChecked(false);
				ctxt2.setChecked(false);
				ctxt3.setChecked(true);
				ctxt4.setChecked(false);
				
				if (listener != null) {
					
					
					listener.onCheck("200thoucoins");
					counterreply = true;
					dialog.dismiss();
				}
				
				
			}
		});
		ctxt4.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ctxt1.setChecked(false);
				ctxt2.setChecked(false);
				ctxt3.setChecked(false);
				ctxt4.setChecked(true);
				
				if (listener != null) {
					
					
					listener.onCheck("1000thoucoins");
					counterreply = true;
					dialog.dismiss();
				}
				
				
			}
		});

		Button btnClose = view.findViewById(R.id.btn_close);
		btnClose.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Clearing counterreply here makes the dismiss listener reopen the countdown.
				dialog.dismiss();
				counterreply = false;
				paymentreply = false;
			}
		});

		// Runs for every close, including a pack choice. It stops the timer, clears
		// MainActivity.isPaymentShowing and paymentreply, and reopens the countdown only when
		// counterreply is false.
		dialog.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				dialog.dismiss();
				countDownTimer.cancel();
				MainActivity.isPaymentShowing = false;
				paymentreply = false;
				if (!counterreply) {
					purchasetimerdialog(listener, dialogDismiss, txtCredit);
				}

			}
		});

		dialog.setView(view);
		dialog.show();
		// The open dialog is also stored in Session.
		Session.setDialog(dialog);

	}

	/**
	 * Shows the paytable layout as a cancelable dialog with no listeners attached.
	 */
	public void showPaytable() {
		final AlertDialog dialog = new AlertDialog.Builder(mActivity).create();
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCancelable(true);
		LayoutInflater inflater = (LayoutInflater) mActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.dialog_paytable, null);

		dialog.setView(view);
		dialog.show();
		
	}

	/**
	 * Shows leaderboard dialog.
	 */
	public void showLeaderboard() {

		// Shown only while the player list loads when online; the user cannot cancel it.
		final ProgressDialog progressDialog = new ProgressDialog(mActivity);
		progressDialog.setMessage(Constants.PLEASE_WAIT);
		progressDialog.setCancelable(false);

		AlertDialog dialog = new AlertDialog.Builder(mActivity).create();
		final InputMethodManager imm = (InputMethodManager) mActivity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCancelable(true);

		LayoutInflater inflater = (LayoutInflater) mActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.dialog_leaderboard, null);
		final ListView listPlayer = view
				.findViewById(R.id.list_player);
		final TextView txtName = view.findViewById(R.id.txt_name);
		final TextView txtScore = view.findViewById(R.id.txt_score);
		mTxtRank = view.findViewById(R.id.txt_rank);
		final EditText editName = view.findViewById(R.id.edit_name);

		// An empty stored name shows the tap-to-enter prompt instead.
		if (Session.getName().equals(""))
			txtName.setText(mActivity.getResources().getString(
					R.string.tap_to_enter));
		else
			txtName.setText(Session.getName());

		// US grouping, so 1234567 credits show as 1,234,567 whatever the device locale.
		NumberFormat nf = NumberFormat.getInstance(Locale.US);
		txtScore.setText(nf.format(Session.getlongCredits()));

		// Set name to edit text layout.
		txtName.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the name swaps the label for the edit field and forces the soft keyboard
				// up.
				txtName.setVisibility(View.GONE);
				editName.setVisibility(View.VISIBLE);
				editName.requestFocus();

				imm.showSoftInput(editName, InputMethodManager.SHOW_FORCED);
			}
		});

		editName.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				boolean isHandled = false;
				// Only the Done action is consumed; other actions return false and get the default
				// handling.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					// Blank or whitespace-only input restores the label with its previous text and
					// sends nothing.
					if (TextUtils.isEmpty(editName.getText().toString().trim())) {
						editName.setVisibility(View.GONE);
						txtName.setVisibility(View.VISIBLE);
						if (Session.getName().equals(""))
							txtName.setText(mActivity.getResources().getString(
									R.string.tap_to_enter));
						else
							txtName.setText(Session.getName());
						imm.hideSoftInputFromWindow(editName.getWindowToken(),
								0);
					} else {
						// With input present, the label shows the prompt if no name is stored yet,
						// otherwise the trimmed input; the edit field stays visible in this
						// branch.
						if (Session.getName().equals(""))
							txtName.setText(mActivity.getResources().getString(
									R.string.tap_to_enter));
						else if (!TextUtils.isEmpty(editName.getText()
								.toString().trim()))
							txtName.setText(editName.getText().toString()
									.trim());
						else
							txtName.setText(Session.getName());
						imm.hideSoftInputFromWindow(editName.getWindowToken(),
								0);

						// The trimmed name is sent through RecordAsync, together with both views,
						// only when a network is available; offline the entry is not sent.
						if (NetworkManager.isConnected(mActivity)) {
							new RecordAsync(mActivity, txtName, editName)
									.execute(editName.getText().toString()
											.trim());
						} 
					}
					isHandled = true;
				}
				return isHandled;
			}
		});

		// A press on the list outside the focused edit field clears its focus and hides the
		// keyboard. Clearing focus fires the focus listener below, which handles the entry the
		// same way Done does.
		listPlayer.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (editName.isFocused()) {
						Rect outRect = new Rect();
						editName.getGlobalVisibleRect(outRect);
						if (!outRect.contains((int) event.getRawX(),
								(int) event.getRawY())) {
							editName.clearFocus();
							imm.hideSoftInputFromWindow(
									editName.getWindowToken(), 0);
						}
					}
				}
				// Returning false lets the list still scroll and handle the touch itself.
				return false;
			}

		});

		editName.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Acts only when the edit field is visible and losing focus, then follows the same
				// empty and non-empty steps as the Done action.
				if (editName.getVisibility() == View.VISIBLE && !hasFocus) {
					if (TextUtils.isEmpty(editName.getText().toString().trim())) {
						editName.setVisibility(View.GONE);
						txtName.setVisibility(View.VISIBLE);
						if (Session.getName().equals(""))
							txtName.setText(mActivity.getResources().getString(
									R.string.tap_to_enter));
						else
							txtName.setText(Session.getName());
						imm.hideSoftInputFromWindow(editName.getWindowToken(),
								0);
					} else {

						if (Session.getName().equals(""))
							txtName.setText(mActivity.getResources().getString(
									R.string.tap_to_enter));
						else if (!TextUtils.isEmpty(editName.getText()
								.toString().trim()))
							txtName.setText(editName.getText().toString()
									.trim());
						else
							txtName.setText(Session.getName());
						imm.hideSoftInputFromWindow(editName.getWindowToken(),
								0);

						if (NetworkManager.isConnected(mActivity)) {
							new RecordAsync(mActivity, txtName, editName)
									.execute(editName.getText().toString()
											.trim());
						}
					}
				}

			}
		});
		editName.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Any edit removes an error mark previously set on the field.
				editName.setError(null);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		dialog.setView(view);
		// Cancelling the leaderboard, by back or an outside touch, opens the Interstitial ad
		// activity.
		dialog.setOnCancelListener(new OnCancelListener() {

			@Override
			public void onCancel(DialogInterface arg0) {
				Intent in = new Intent(mActivity, Interstitial.class);
				mActivity.startActivity(in);

			}
		});
		dialog.show();

		// When online, AllPlayersAsync fetches the player list after a 1.5 s delay and receives
		// the list view and progress dialog. Offline, the list stays as inflated and no progress
		// dialog appears.
		if (NetworkManager.isConnected(mActivity)) {
			progressDialog.show();
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					new AllPlayersAsync(mActivity, listPlayer, progressDialog)
							.execute();
				}
			}, 1500);

		}

	}

	
	/**
	 * Shows the watch-video offer, which only its two buttons can close. Both buttons set
	 * MainActivity.spinCount and isWatchVideoButtonPressed and clear isVideoDialogAvailable. Only
	 * an online watch request calls loadAds.onLoadAd, and every close reinitialises sounds.
	 */
	public void watchvideo(final loadAds loadAds,final Reinitsounds reinitsounds) {
		isVideoDialogAvailable = true;
		final AlertDialog dialog = new AlertDialog.Builder(mActivity).create();
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		LayoutInflater inflater = (LayoutInflater) mActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.timer1, null);

		Button watchvideo = view.findViewById(R.id.watchvideo);
		Button notnow = view.findViewById(R.id.not_now);

		
		notnow.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				isNotNowClick = true;
				isDontOfferClick = false;
				isVideoDialogAvailable = false;
				// spinCount and isWatchVideoButtonPressed are read by MainActivity to decide what
				// happens after this dialog.
				MainActivity.spinCount = 6;
				MainActivity.isWatchVideoButtonPressed = false;
				
				// Not now opens the Interstitial activity with an ad id extra before closing the
				// offer.
				Intent in = new Intent(mActivity, Interstitial.class);
				in.putExtra("AdmobInterstitialid",
						"YOUR_ADMOB_INTERSTITIAL_ID");
				mActivity.startActivity(in);
				
				dialog.dismiss();
				
			}
		});

		watchvideo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				

				// Offline, all flags are reset and spinCount becomes 0, so no ad is loaded.
				if (!NetworkManager.isConnected(mActivity)) {
					MainActivity.spinCount = 0;
					MainActivity.isWatchVideoButtonPressed = false;
					isDontOfferClick = false;
					isNotNowClick = false;
					isVideoDialogAvailable = false;

					Toast.makeText(mActivity,"No Internet Connection Found", Toast.LENGTH_LONG).show();
					
				} else {
					// Online, spinCount becomes 6 with the pressed flag set, then the ad load is
					// requested through the callback.
					MainActivity.spinCount = 6;
					MainActivity.isWatchVideoButtonPressed = true;
					isDontOfferClick = false;
					isNotNowClick = false;
					isVideoDialogAvailable = false;

					loadAds.onLoadAd();
					
				}
				
				dialog.dismiss();
			}
		});

		// Runs after either button, so sounds are reinitialised on every close of this dialog.
		dialog.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				dialog.dismiss();
				reinitsounds.reinitialiseSounds();

			}
		});

		dialog.setView(view);
		dialog.show();

	}

}
