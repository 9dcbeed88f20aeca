/*
 * Checks the leaderboard wrapper: copied leaderboard metadata, the leaderboard screens, score
 * submission, and paged score loads, including friends loads that need consent. Results are read
 * from recorded callbacks. CPPLeaderboardScores carries a load type before the buffer, so
 * last(2).get(1) is the type and last(3).get(2) is the buffer. Failures arrive as CPPOnFailure
 * with an operation code and, for denied friends access, a message.
 */
package com.ixvitia.googleplaybaseservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.android.gms.ServiceState;
import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.ScoreSubmissionData;

import engine.GameActivity;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;

public class GooglePlayLeaderboardsTest extends GameTest {
    /**
     * These are passed as the time span and collection of a load, and the metadata test expects a
     * copied variant's fields to hold the same values.
     */
    private static final int ALL_TIME = 2;
    private static final int PUBLIC = 0;
    private static final int FRIENDS = 3;

    /** A private field of a copy, read as native code reads it. */
    private static Object field(Object copy, String name) throws Exception {
        // getDeclaredField finds only fields declared on the copy's own class. A missing name
        // throws, which fails the test.
        Field field = copy.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(copy);
    }

    /** The player and 30 others, who score 10 to 300 on a larger-is-better board; every other is a friend. */
    private static GameActivity thirtyScores(String... settings) {
        deviceAccount();
        ServiceState.addLeaderboard("high", "High", Leaderboard.SCORE_ORDER_LARGER_IS_BETTER);
        for (int score = 1; score <= 30; ++score) {
            // Scores run 10, 20, up to 300 for p1 to p30, so the 15 even-numbered players are
            // friends. The device player has no score until a test submits one.
            ServiceState.addScore("high", "p" + score, score * 10, score % 2 == 0);
        }
        return start(settings);
    }

    @Test
    public void metadataIsCopied() throws Exception {
        deviceAccount();
        ServiceState.addLeaderboard("high", "High", Leaderboard.SCORE_ORDER_LARGER_IS_BETTER);
        ServiceState.addLeaderboard("fast", "Fast", Leaderboard.SCORE_ORDER_SMALLER_IS_BETTER);
        GooglePlayLeaderboards leaderboards = start().leaderboards;
        leaderboards.GetAllLeaderboards(true);
        LeaderboardCopy[] copies = (LeaderboardCopy[]) last(2).get(1);
        assertEquals("CPPAllLeaderboardData", last(1).get(0));
        // Copies come in the order the leaderboards were added.
        assertEquals(2, copies.length);
        assertEquals("High", field(copies[0], "DisplayName"));
        assertEquals("fast", field(copies[1], "LeaderboardId"));
        assertEquals(Leaderboard.SCORE_ORDER_SMALLER_IS_BETTER, field(copies[1], "ScoreOrder"));
        List<?> variants = (List<?>) field(copies[1], "Variants");
        // The test expects three variants per board, the third being all-time public.
        assertEquals(3, variants.size());
        assertEquals(ALL_TIME, field(variants.get(2), "TimeSpan"));
        assertEquals(PUBLIC, field(variants.get(2), "Collection"));

        leaderboards.GetLeaderboard("fast", false);
        assertEquals("Fast", field(last(2).get(1), "DisplayName"));
        leaderboards.GetLeaderboard("none", false);
        // An unknown id calls back nothing, so the count stays at the two callbacks so far.
        assertEquals(2, calls().size());

        ServiceState.offline = true;
        leaderboards.GetAllLeaderboards(true);
        // Offline, the list load fails with code 3 and the single load with code 4.
        assertEquals(List.of("CPPOnFailure", 3), last(2));
        leaderboards.GetLeaderboard("fast", false);
        assertEquals(List.of("CPPOnFailure", 4), last(2));
    }

    @Test
    public void screensReportWhenClosed() {
        deviceAccount();
        ServiceState.addLeaderboard("high", "High", Leaderboard.SCORE_ORDER_LARGER_IS_BETTER);
        GameActivity game = start();
        game.leaderboards.LaunchAllLeaderboards();
        answer(game, 9005, Activity.RESULT_OK);
        game.leaderboards.LaunchLeaderboard("high", ALL_TIME, PUBLIC);
        answer(game, 9004, Activity.RESULT_CANCELED);
        // Each screen reports when closed, whether answered OK or cancelled. The all-boards screen
        // uses 9005 and the single board 9004.
        assertEquals(List.of(List.of("CPPOnAllLeaderboardsDisplayed"), List.of("CPPOnLeaderboardDisplayed")), calls());
    }

    @Test
    public void screensNeedAPlayer() {
        ServiceState.addLeaderboard("high", "High", Leaderboard.SCORE_ORDER_LARGER_IS_BETTER);
        GameActivity game = start();
        game.leaderboards.LaunchAllLeaderboards();
        assertEquals(List.of("CPPOnFailure", 1), last(2));
        game.leaderboards.LaunchLeaderboard("high", ALL_TIME, PUBLIC);
        // Without a player both screens fail, with codes 1 and 2, and neither is started.
        assertEquals(List.of("CPPOnFailure", 2), last(2));
        assertNull(shadowOf(game).getNextStartedActivityForResult());
    }

    @Test
    public void submittedScoresKeepTheBest() throws Exception {
        GooglePlayLeaderboards leaderboards = thirtyScores().leaderboards;
        leaderboards.SubmitLeaderboardScore("high", 155);
        leaderboards.LoadCurrentPlayerLeaderboardScore("high", ALL_TIME, PUBLIC);
        assertEquals("CPPCurrentPlayerLeaderboardScoreData", last(1).get(0));
        assertEquals(155L, field(last(2).get(1), "RawScore"));
        // Only 160 to 300, the 15 scores of p16 to p30, beat 155, so the player ranks 16th.
        assertEquals(16L, field(last(2).get(1), "Rank"));

        leaderboards.SubmitLeaderboardScoreImmediate("high", 250);
        ScoreSubmissionData data = (ScoreSubmissionData) last(2).get(1);
        assertEquals("CPPLeaderboardScoreSubmissionData", last(1).get(0));
        // 250 beats the earlier 155. The later 240 does not beat 250, so it is no new best.
        assertTrue(data.isNewBest());
        leaderboards.SubmitLeaderboardScoreImmediate("high", 240);
        assertFalse(((ScoreSubmissionData) last(2).get(1)).isNewBest());

        ServiceState.offline = true;
        leaderboards.SubmitLeaderboardScoreImmediate("high", 300);
        // An offline submission fails with code 8, the same code a follow-on load gets when there
        // is no earlier page.
        assertEquals(List.of("CPPOnFailure", 8), last(2));
    }

    @Test
    public void pagesAreClampedAndFollowOn() {
        GooglePlayLeaderboards leaderboards = thirtyScores().leaderboards;
        // No top or centered page has been loaded yet, so there is nothing to follow on from.
        leaderboards.LoadMoreScores("high", 10, 0);
        assertEquals(List.of("CPPOnFailure", 8), last(2));

        leaderboards.LoadTopScores("high", ALL_TIME, PUBLIC, 40, false);
        LeaderboardScoreBuffer top = (LeaderboardScoreBuffer) last(3).get(2);
        assertEquals(2, last(2).get(1));
        // The request for 40 comes back as 25 entries, led by the best score of 300, and the top
        // load reports type 2.
        assertEquals(25, top.getCount());
        assertEquals(300, top.get(0).getRawScore());
        leaderboards.LoadTopScores("high", ALL_TIME, PUBLIC, 0, false);
        // A request for 0 comes back as one entry.
        assertEquals(1, ((LeaderboardScoreBuffer) last(3).get(2)).getCount());

        leaderboards.LoadTopScores("high", ALL_TIME, PUBLIC, 10, false);
        // The earlier top page held 300 down to 210, so the next 10, reported as type 3, start at
        // 200.
        leaderboards.LoadMoreScores("high", 10, 0);
        LeaderboardScoreBuffer more = (LeaderboardScoreBuffer) last(3).get(2);
        assertEquals(3, last(2).get(1));
        assertEquals(10, more.getCount());
        assertEquals(200, more.get(0).getRawScore());
    }

    @Test
    public void playerCenteredPage() {
        GooglePlayLeaderboards leaderboards = thirtyScores().leaderboards;
        leaderboards.SubmitLeaderboardScore("high", 155);
        // 155 falls between 160 and 150, so a page of 5 holds 170, 160, 155, 150 and 140, putting
        // the player at index 2. This load reports type 1.
        leaderboards.LoadPlayerCenteredScores("high", ALL_TIME, PUBLIC, 5, false);
        LeaderboardScoreBuffer page = (LeaderboardScoreBuffer) last(3).get(2);
        assertEquals(1, last(2).get(1));
        assertEquals(5, page.getCount());
        assertEquals("Ann", page.get(2).getScoreHolderDisplayName());
    }

    @Test
    public void friendsLoadsAskForConsentAndRepeat() {
        GameActivity game = thirtyScores(GameActivity.EXTRA_REQUEST_FRIENDS_LIST_ACCESS);
        GooglePlayLeaderboards leaderboards = game.leaderboards;
        leaderboards.SubmitLeaderboardScore("high", 155);
        // The friends load first shows consent screen 97683. After the user agrees and answers OK,
        // the load is repeated and delivers a type 2 page led by p30's 300.
        leaderboards.LoadTopScores("high", ALL_TIME, FRIENDS, 5, false);
        ServiceState.userAgrees();
        answer(game, 97683, Activity.RESULT_OK);
        assertEquals(List.of("CPPLeaderboardScores", 2), last(2));
        assertEquals(300, ((LeaderboardScoreBuffer) last(3).get(2)).get(0).getRawScore());

        // Removing access makes the next friends load ask again, here with screen 97684.
        ServiceState.friendsListAccess = false;
        leaderboards.LoadMoreScores("high", 5, 0);
        ServiceState.userAgrees();
        answer(game, 97684, Activity.RESULT_OK);
        assertEquals(List.of("CPPLeaderboardScores", 3), last(2));
        // Friends score 300, 280 and down in steps of 20, and the player's own score is included.
        // The follow-on page is therefore 200, 180, 160, 155 and 140, with 155 at index 3.
        assertEquals(155, ((LeaderboardScoreBuffer) last(3).get(2)).get(3).getRawScore());

        ServiceState.friendsListAccess = false;
        leaderboards.LoadCurrentPlayerLeaderboardScore("high", ALL_TIME, FRIENDS);
        answer(game, 97681, Activity.RESULT_CANCELED);
        // A cancelled consent fails with the operation's code, 5 for the current player score and
        // 6 for the centered page, plus the access-denied message.
        assertEquals(List.of("CPPOnFailure", 5, "Friends List Access Denied."), last(3));
        leaderboards.LoadPlayerCenteredScores("high", ALL_TIME, FRIENDS, 5, false);
        answer(game, 97682, Activity.RESULT_CANCELED);
        assertEquals(List.of("CPPOnFailure", 6, "Friends List Access Denied."), last(3));
    }

    @Test
    public void friendsLoadsFailAtOnceWithoutTheSetting() {
        GameActivity game = thirtyScores();
        game.leaderboards.LoadTopScores("high", ALL_TIME, FRIENDS, 5, false);
        // Without the friends-list setting, a friends load fails with code 7 at once and shows no
        // screen.
        assertEquals(List.of("CPPOnFailure", 7), last(2));
        assertNull(shadowOf(game).getNextStartedActivityForResult());
    }
}
