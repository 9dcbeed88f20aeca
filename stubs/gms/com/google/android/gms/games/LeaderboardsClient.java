package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.ServiceState;
import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.LeaderboardBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.leaderboard.ScoreSubmissionData;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.ToIntFunction;

/**
 * Stand-in for Play Games' leaderboards client, working on ServiceState's leaderboards. Every
 * time span holds the same scores.
 */
public final class LeaderboardsClient {
    /** Any other page direction is the previous page. */
    public static final int PAGE_DIRECTION_NEXT = 0;

    public static final class LeaderboardScores {
        private final LeaderboardScoreBuffer mScores;

        LeaderboardScores(LeaderboardScoreBuffer scores) {
            mScores = scores;
        }

        public LeaderboardScoreBuffer getScores() {
            return mScores;
        }
    }

    LeaderboardsClient() {
    }

    private static Leaderboard leaderboard(String leaderboardId) {
        return Objects.requireNonNull(ServiceState.leaderboards.get(leaderboardId), leaderboardId);
    }

    /** The ranked scores of a collection; friends need friends-list access. */
    private static List<LeaderboardScore> ranked(String leaderboardId, int collection)
            throws FriendsResolutionRequiredException {
        if (collection == LeaderboardVariant.COLLECTION_FRIENDS && !ServiceState.friendsListAccess) {
            throw new FriendsResolutionRequiredException();
        }
        return leaderboard(leaderboardId).ranked(collection);
    }

    /** A page of at most maxResults ranked scores, from the place that start picks. */
    private static Task<AnnotatedData<LeaderboardScores>> page(String leaderboardId, int collection,
            int maxResults, ToIntFunction<List<LeaderboardScore>> start) {
        return ServiceState.call(true, () -> {
            List<LeaderboardScore> ranked = ranked(leaderboardId, collection);
            int from = Math.max(0, Math.min(start.applyAsInt(ranked), ranked.size()));
            List<LeaderboardScore> page = ranked.subList(from, from + Math.min(ranked.size() - from, maxResults));
            return new AnnotatedData<>(new LeaderboardScores(
                    new LeaderboardScoreBuffer(page, leaderboardId, collection, from)));
        });
    }

    public Task<AnnotatedData<LeaderboardBuffer>> loadLeaderboardMetadata(boolean forceReload) {
        return ServiceState.call(true,
                () -> new AnnotatedData<>(new LeaderboardBuffer(new ArrayList<>(ServiceState.leaderboards.values()))));
    }

    /** An unknown id loads no leaderboard. */
    public Task<AnnotatedData<Leaderboard>> loadLeaderboardMetadata(String leaderboardId, boolean forceReload) {
        return ServiceState.call(true, () -> new AnnotatedData<>(ServiceState.leaderboards.get(leaderboardId)));
    }

    public Task<Intent> getAllLeaderboardsIntent() {
        return ServiceState.call(true, () -> new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS"));
    }

    public Task<Intent> getLeaderboardIntent(String leaderboardId, int timeSpan, int collection) {
        return ServiceState.call(true, () -> new Intent("com.google.android.gms.games.SHOW_LEADERBOARD")
                .putExtra("leaderboardId", leaderboard(leaderboardId).getLeaderboardId())
                .putExtra("timeSpan", timeSpan)
                .putExtra("collection", collection));
    }

    public Task<AnnotatedData<LeaderboardScore>> loadCurrentPlayerLeaderboardScore(String leaderboardId,
            int timeSpan, int collection) {
        return ServiceState.call(true, () -> {
            List<LeaderboardScore> ranked = ranked(leaderboardId, collection);
            int index = Leaderboard.indexOf(ranked, ServiceState.player());
            return new AnnotatedData<>(index < 0 ? null : ranked.get(index));
        });
    }

    /**
     * The stub does not check maxResults, while Play Games accepts only 1 to 25.
     */
    public Task<AnnotatedData<LeaderboardScores>> loadTopScores(String leaderboardId, int timeSpan,
            int collection, int maxResults, boolean forceReload) {
        return page(leaderboardId, collection, maxResults, ranked -> 0);
    }

    /** The page with the player in its middle, or an empty one when the player has no score. */
    public Task<AnnotatedData<LeaderboardScores>> loadPlayerCenteredScores(String leaderboardId, int timeSpan,
            int collection, int maxResults, boolean forceReload) {
        // When the player has no score, Play Games returns the page of top scores, not an empty
        // page.
        return page(leaderboardId, collection, maxResults, ranked -> {
            int index = Leaderboard.indexOf(ranked, ServiceState.player());
            return index < 0 ? ranked.size() : index - maxResults / 2;
        });
    }

    public Task<AnnotatedData<LeaderboardScores>> loadMoreScores(LeaderboardScoreBuffer buffer, int maxResults,
            int pageDirection) {
        return page(buffer.getLeaderboardId(), buffer.getCollection(), maxResults,
                ranked -> pageDirection == PAGE_DIRECTION_NEXT
                        ? buffer.getStart() + buffer.getCount() : buffer.getStart() - maxResults);
    }

    public void submitScore(String leaderboardId, long score) {
        submitScoreImmediate(leaderboardId, score);
    }

    public Task<ScoreSubmissionData> submitScoreImmediate(String leaderboardId, long score) {
        return ServiceState.call(true, () -> leaderboard(leaderboardId).submit(ServiceState.player(), score));
    }
}
