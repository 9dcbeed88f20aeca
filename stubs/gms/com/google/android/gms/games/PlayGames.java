package com.google.android.gms.games;

import android.app.Activity;

import com.google.android.gms.ServiceState;

/** Stand-in for Play Games' client factory; clients need PlayGamesSdk.initialize first. */
public final class PlayGames {
    private PlayGames() {
    }

    private static void checkInitialized() {
        if (!ServiceState.sdkInitialized) {
            throw new IllegalStateException("PlayGamesSdk.initialize was not called");
        }
    }

    public static GamesSignInClient getGamesSignInClient(Activity activity) {
        checkInitialized();
        return new GamesSignInClient();
    }

    public static AchievementsClient getAchievementsClient(Activity activity) {
        checkInitialized();
        return new AchievementsClient();
    }

    public static LeaderboardsClient getLeaderboardsClient(Activity activity) {
        checkInitialized();
        return new LeaderboardsClient();
    }

    public static PlayersClient getPlayersClient(Activity activity) {
        checkInitialized();
        return new PlayersClient();
    }
}
