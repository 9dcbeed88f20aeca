package engine;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.ScoreSubmissionData;
import com.ixvitia.googleplaybaseservices.GooglePlayAchievements;
import com.ixvitia.googleplaybaseservices.GooglePlayBaseServices;
import com.ixvitia.googleplaybaseservices.GooglePlayLeaderboards;
import com.ixvitia.googleplaybaseservices.GooglePlayPlayers;
import com.ixvitia.googleplaybaseservices.LeaderboardCopy;
import com.ixvitia.googleplaybaseservices.LeaderboardScoreCopy;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the engine's native side: Robolectric shadows that record each static native
 * callback of the wrappers, by name with its arguments, in one list.
 */
public final class NativeSide {
    /** Each entry is the callback's name followed by its arguments. */
    public static final List<Object[]> calls = new ArrayList<>();

    private static void record(Object... call) {
        calls.add(call);
    }

    @Implements(GooglePlayBaseServices.class)
    public static class Base {
        @Implementation
        protected static void CPPOnPlayGamesSignIn(boolean isAuthenticated) {
            record("CPPOnPlayGamesSignIn", isAuthenticated);
        }

        @Implementation
        protected static void CPPOnGoogleSilentSignInFlow(GoogleSignInAccount account) {
            record("CPPOnGoogleSilentSignInFlow", account);
        }

        @Implementation
        protected static void CPPOnGoogleSignInFlow(GoogleSignInAccount account) {
            record("CPPOnGoogleSignInFlow", account);
        }

        @Implementation
        protected static void CPPOnGoogleSignOut() {
            record("CPPOnGoogleSignOut");
        }

        @Implementation
        protected static void CPPOnGoogleRevokeAccess() {
            record("CPPOnGoogleRevokeAccess");
        }

        @Implementation
        protected static void CPPOnServerAccessGranted(String token) {
            record("CPPOnServerAccessGranted", token);
        }

        @Implementation
        protected static void CPPOnPermissionGranted() {
            record("CPPOnPermissionGranted");
        }

        @Implementation
        protected static void CPPOnFailure(int code, int status, String message) {
            record("CPPOnFailure", code, status, message);
        }
    }

    @Implements(GooglePlayAchievements.class)
    public static class Achievements {
        @Implementation
        protected static void CPPAchievementData(AchievementBuffer achievementData) {
            record("CPPAchievementData", achievementData);
        }

        @Implementation
        protected static void CPPOnFailure(int code, String message) {
            record("CPPOnFailure", code, message);
        }

        @Implementation
        protected static void CPPOnAchivementsDisplayed() {
            record("CPPOnAchivementsDisplayed");
        }
    }

    @Implements(GooglePlayPlayers.class)
    public static class Players {
        @Implementation
        protected static void CPPOnPlayerRetrieved(Player player) {
            record("CPPOnPlayerRetrieved", player);
        }

        @Implementation
        protected static void CPPOnFailure(int code, String message) {
            record("CPPOnFailure", code, message);
        }
    }

    @Implements(GooglePlayLeaderboards.class)
    public static class Leaderboards {
        @Implementation
        protected static void CPPAllLeaderboardData(LeaderboardCopy[] leaderboards) {
            record("CPPAllLeaderboardData", (Object) leaderboards);
        }

        @Implementation
        protected static void CPPLeaderboardData(LeaderboardCopy leaderboard) {
            record("CPPLeaderboardData", leaderboard);
        }

        @Implementation
        protected static void CPPCurrentPlayerLeaderboardScoreData(LeaderboardScoreCopy score) {
            record("CPPCurrentPlayerLeaderboardScoreData", score);
        }

        @Implementation
        protected static void CPPLeaderboardScores(int type, LeaderboardScoreBuffer scores) {
            record("CPPLeaderboardScores", type, scores);
        }

        @Implementation
        protected static void CPPLeaderboardScoreSubmissionData(ScoreSubmissionData scoreSubmissionData) {
            record("CPPLeaderboardScoreSubmissionData", scoreSubmissionData);
        }

        @Implementation
        protected static void CPPOnLeaderboardDisplayed() {
            record("CPPOnLeaderboardDisplayed");
        }

        @Implementation
        protected static void CPPOnAllLeaderboardsDisplayed() {
            record("CPPOnAllLeaderboardsDisplayed");
        }

        @Implementation
        protected static void CPPOnFailure(int code, String message) {
            record("CPPOnFailure", code, message);
        }
    }
}
