/*
 * Covers two leaderboards: the Games leaderboard reached through a sign-in dialog, and the game's
 * own players dialog filled from the players' server. The helper clicks the leaderboard button,
 * confirms the Sign In alert and returns the activity the game then starts for a result. Tests
 * check the submitted score, request code 2, and that backing out starts an Interstitial. Others
 * save players on the server first, then check that CustomAsyncTask submits the score the server
 * keeps, and that the players dialog ranks players and refuses blank or taken names before saving
 * one.
 */
package com.jalrinor.luckofirish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.games.Games;
import com.jalrinor.luckofirish.utils.CustomAsyncTask;
import com.jalrinor.luckofirish.utils.Dialog;
import com.jalrinor.luckofirish.utils.Interstitial;
import com.jalrinor.luckofirish.utils.ServiceHandler;
import com.jalrinor.luckofirish.utils.Constants;
import com.jalrinor.luckofirish.utils.Session;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class LeaderboardTest extends GameTestBase {
    /**
     * Id under which the tests read back the submitted score.
     */
    private static final String BOARD = "leaderboard_luckofirish";

    private ShadowActivity.IntentForResult signInAndOpenTheLeaderboard() {
        activity.findViewById(R.id.btn_leaderboard).performClick();
        AlertDialog signIn = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Sign In", shadowOf(signIn).getTitle().toString());
        signIn.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the positive button, so the leaderboard activity has been
        // started before it is taken from the queue.
        idle(0);
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void signingInSubmitsTheCreditsOpensTheLeaderboardAndBackShowsAnAd() {
        start();
        // The current time in ms serves as a credit count that an earlier run is unlikely to have
        // left, so the score read back must come from this submit.
        long credits = System.currentTimeMillis();
        Session.setlongCredits(credits);
        ShadowActivity.IntentForResult board = signInAndOpenTheLeaderboard();
        assertEquals(Games.Leaderboards.ACTION_VIEW, board.intent.getAction());
        assertEquals(2, board.requestCode);
        assertEquals(credits, (long) Games.Leaderboards.getScore(BOARD));

        // A cancelled result for the leaderboard request is what backing out of it produces; the
        // game must then start an Interstitial.
        shadowOf(activity).receiveResult(board.intent, Activity.RESULT_CANCELED, null);
        assertEquals(Interstitial.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineTheLeaderboardButtonSaysSo() {
        start();
        // With no active network the button shows an alert with the offline message instead of the
        // sign-in dialog.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        activity.findViewById(R.id.btn_leaderboard).performClick();
        assertEquals("No Internet Connection Found",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void revisionSubmitsTheScoreTheServerKeepsAndOpensTheLeaderboard() throws Exception {
        start();
        // The sign-in opens the leaderboard once and that started activity is taken off the queue
        // here, so the one awaited below can only come from the task.
        signInAndOpenTheLeaderboard();
        long score = System.currentTimeMillis();
        // The server score is a fresh timestamp, unlike the local credits, so seeing it on the
        // board shows that the task used the server's value.
        savePlayer(deviceId, "Revised " + deviceId, score);
        CustomAsyncTask task = new CustomAsyncTask(activity);
        task.setListener(activity);
        // Run with the argument "false", the task is expected to fetch this device's record,
        // submit its score and open the leaderboard with request code 2.
        task.execute("false");
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        assertEquals(score, (long) Games.Leaderboards.getScore(BOARD));
        assertEquals(2, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void playersDialogListsThePlayersWithThisDevicesRankAndSavesTheName() throws Exception {
        start();
        // best is the time in ms times 1000, far above the timestamp scores other tests save, so
        // the two players saved here take ranks 1 and 2, the other player first by one point.
        long best = System.currentTimeMillis() * 1000;
        String other = "Other " + deviceId;
        savePlayer("other-" + deviceId, other, best + 1);
        savePlayer(deviceId, "Me " + deviceId, best);
        // An empty saved name makes the name field show the tap-to-enter prompt.
        Session.setName("");
        new Dialog(activity).showLeaderboard();
        // The progress dialog shows over it.
        android.app.Dialog dialog = ShadowDialog.getShownDialogs().get(ShadowDialog.getShownDialogs().size() - 2);
        ListView list = dialog.findViewById(R.id.list_player);
        // The list gets its adapter only once the players have been fetched, hence the wait.
        waitFor(() -> list.getAdapter() != null);
        assertTrue(list.getAdapter().getItem(0).toString().startsWith("1. " + other));
        // This device scores one below the other player, so its rank must read 2.
        assertEquals("Your rank: 2", Dialog.mTxtRank.getText().toString());

        TextView txtName = dialog.findViewById(R.id.txt_name);
        EditText editName = dialog.findViewById(R.id.edit_name);
        txtName.performClick();
        assertEquals(View.VISIBLE, editName.getVisibility());
        // A single space counts as no name: editing closes and the prompt comes back.
        editName.setText(" ");
        editName.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(View.GONE, editName.getVisibility());
        assertEquals(app.getString(R.string.tap_to_enter), txtName.getText().toString());

        txtName.performClick();
        // Taking the other player's name must be refused with an error on the field; the check
        // ends asynchronously, hence the wait.
        editName.setText(other);
        editName.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> editName.getError() != null);
        assertEquals("Name is already taken", editName.getError().toString());

        String name = "Lucky " + deviceId;
        editName.setText(name);
        editName.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> name.equals(Session.getName()));
        assertEquals(name, txtName.getText().toString());
        assertEquals(View.GONE, editName.getVisibility());
        // Reads this device's record back from the server to confirm the new name was stored there
        // and not only in Session.
        String saved = new ServiceHandler().makeServiceCall(Constants.PLAYERS_URL + "/" + deviceId, 1);
        assertTrue(saved, saved.contains(name));
    }
}
