// Stand-in for the Play Games leaderboard service: scores are kept in memory, the best one per
// leaderboard, and the leaderboard screen is an intent that names the leaderboard.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public final class Games {
	public static final class Leaderboards {
		public static final String ACTION_VIEW = "com.google.android.gms.games.VIEW_LEADERBOARD";
		public static final String EXTRA_LEADERBOARD_ID = "leaderboard_id";
		private static final Map<String, Long> sScores = new HashMap<String, Long>();

		/** Keeps the score when it beats the leaderboard's best; needs a connected client. */
		public static synchronized void submitScore(GoogleApiClient client, String id, long score) {
			if (!client.isConnected()) {
				throw new IllegalStateException("GoogleApiClient is not connected yet.");
			}
			Long best = sScores.get(id);
			// A higher score always wins here; the service honours lower-is-better leaderboards.
			if (best == null || score > best) {
				sScores.put(id, score);
			}
		}

		/** The best score submitted to the leaderboard, or null. */
		public static synchronized Long getScore(String id) {
			return sScores.get(id);
		}

		public static Intent getLeaderboardIntent(GoogleApiClient client, String id) {
			return new Intent(ACTION_VIEW).putExtra(EXTRA_LEADERBOARD_ID, id);
		}
	}
}
