/*
 * Seeds ServiceState with the device account, two achievements, and a leaderboard holding two
 * other players' scores. It then calls the wrappers once each and prints NativeSide.calls
 * afterwards. It does not extend GameTest, so nothing resets ServiceState or clears the recorded
 * calls before it runs, and it asserts nothing.
 */
package engine;

import com.google.android.gms.ServiceState;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.leaderboard.ScoreSubmissionData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Does the engine's part: starts the game's activity, calls the wrappers as native code would and
 * prints each native callback with what it carries. Run with: mvn -B test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() {
        ServiceState.setDeviceAccount("ann@example.com", "Ann");
        // first-win has no steps. ten-wins needs 10, so the increment by 3 below leaves it 7 steps
        // short.
        ServiceState.addAchievement("first-win", 0, false);
        ServiceState.addAchievement("ten-wins", 10, false);
        ServiceState.addLeaderboard("high-scores", "High Scores", Leaderboard.SCORE_ORDER_LARGER_IS_BETTER);
        ServiceState.addScore("high-scores", "Bob", 1200, false);
        ServiceState.addScore("high-scores", "Cat", 800, true);

        // No intent extras are set, so the server client id is null and both boolean settings are
        // false: neither the games-light screen nor friends-list consent comes into play.
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        game.baseServices.PlayGamesSignIn();
        game.players.GetCurrentPlayer();
        game.achievements.UnlockAchievement("first-win");
        game.achievements.IncrementAchievement("ten-wins", 3);
        // The immediate form calls back with ScoreSubmissionData, which describe prints along with
        // its new-best flag.
        game.leaderboards.SubmitLeaderboardScoreImmediate("high-scores", 1000);
        game.leaderboards.LoadTopScores("high-scores", LeaderboardVariant.TIME_SPAN_ALL_TIME,
                LeaderboardVariant.COLLECTION_PUBLIC, 10, false);
        game.achievements.LoadAchievements(false);

        // Each entry's first element is the callback name and the rest are its arguments, printed
        // as name(arg, ...).
        for (Object[] call : NativeSide.calls) {
            List<String> args = new ArrayList<>();
            for (int i = 1; i < call.length; ++i) {
                args.add(describe(call[i]));
            }
            System.out.println(call[0] + "(" + String.join(", ", args) + ")");
        }
    }

    /**
     * Known result types get a readable line. Any other value, such as the sign-in Boolean or a
     * load-type Integer, falls through to String.valueOf, which also turns null into "null".
     */
    private static String describe(Object value) {
        if (value instanceof Player) {
            Player player = (Player) value;
            return "Player " + player.getPlayerId() + " " + player.getDisplayName();
        }
        if (value instanceof ScoreSubmissionData) {
            ScoreSubmissionData data = (ScoreSubmissionData) value;
            return "Submitted " + data.getRawScore() + " by " + data.getPlayerId() + " to " + data.getLeaderboardId()
                    + (data.isNewBest() ? ", a new best" : "");
        }
        // Shared by both buffer branches, of which only one runs per call. The List's toString
        // gives the bracketed, comma-separated form.
        List<String> items = new ArrayList<>();
        if (value instanceof LeaderboardScoreBuffer) {
            LeaderboardScoreBuffer scores = (LeaderboardScoreBuffer) value;
            for (int i = 0; i < scores.getCount(); ++i) {
                LeaderboardScore score = scores.get(i);
                // Rank and score are the display strings the buffer carries, not the raw numbers.
                items.add("#" + score.getDisplayRank() + " " + score.getScoreHolderDisplayName() + " " + score.getDisplayScore());
            }
            return "Scores " + items;
        }
        if (value instanceof AchievementBuffer) {
            AchievementBuffer achievements = (AchievementBuffer) value;
            for (int i = 0; i < achievements.getCount(); ++i) {
                Achievement achievement = achievements.get(i);
                items.add(achievement.getAchievementId() + " state " + achievement.getState()
                        + " steps " + achievement.getCurrentSteps());
            }
            return "Achievements " + items;
        }
        return String.valueOf(value);
    }
}
