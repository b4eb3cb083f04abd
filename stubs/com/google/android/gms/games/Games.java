/*
 * Stand-in for the games service (leaderboards and achievements), which is not rebuilt here.
 * It keeps nothing; without a connected client the app never reaches these calls.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {

    public static final LeaderboardsApi Leaderboards = new LeaderboardsApi();
    public static final AchievementsApi Achievements = new AchievementsApi();

    private Games() {
    }

    public static class LeaderboardsApi {

        public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
        }

        public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            return new Intent();
        }
    }

    public static class AchievementsApi {

        public void increment(GoogleApiClient client, String achievementId, int numSteps) {
        }

        public Intent getAchievementsIntent(GoogleApiClient client) {
            return new Intent();
        }
    }
}
