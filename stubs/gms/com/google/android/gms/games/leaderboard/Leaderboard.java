package com.google.android.gms.games.leaderboard;

import android.net.Uri;

import com.google.android.gms.ServiceState;
import com.google.android.gms.games.Player;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for a Play Games leaderboard, holding each player's best score. */
public final class Leaderboard {
    public static final int SCORE_ORDER_SMALLER_IS_BETTER = 0;
    public static final int SCORE_ORDER_LARGER_IS_BETTER = 1;

    private final String mLeaderboardId;
    private final String mDisplayName;
    private final int mScoreOrder;
    private final Map<String, LeaderboardScore> mBestScores = new LinkedHashMap<>();

    /**
     * Play Games' Leaderboard is an interface with no constructor.
     */
    public Leaderboard(String leaderboardId, String displayName, int scoreOrder) {
        mLeaderboardId = leaderboardId;
        mDisplayName = displayName;
        mScoreOrder = scoreOrder;
    }

    public String getLeaderboardId() {
        return mLeaderboardId;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public int getScoreOrder() {
        return mScoreOrder;
    }

    public Uri getIconImageUri() {
        return Uri.parse("content://com.google.android.gms.games/leaderboards/" + mLeaderboardId);
    }

    /** One public variant per time span, with the signed-in player's place. */
    public ArrayList<LeaderboardVariant> getVariants() {
        List<LeaderboardScore> scores = ranked(LeaderboardVariant.COLLECTION_PUBLIC);
        int index = indexOf(scores, ServiceState.player());
        ArrayList<LeaderboardVariant> variants = new ArrayList<>();
        for (int timeSpan = LeaderboardVariant.TIME_SPAN_DAILY; timeSpan <= LeaderboardVariant.TIME_SPAN_ALL_TIME; ++timeSpan) {
            variants.add(new LeaderboardVariant(timeSpan, LeaderboardVariant.COLLECTION_PUBLIC, scores.size(),
                    index < 0 ? null : scores.get(index)));
        }
        return variants;
    }

    private boolean isBetter(long score, long than) {
        return mScoreOrder == SCORE_ORDER_LARGER_IS_BETTER ? score > than : score < than;
    }

    /** Keeps the player's best score by this board's order. */
    public ScoreSubmissionData submit(Player player, long score) {
        LeaderboardScore best = mBestScores.get(player.getPlayerId());
        boolean newBest = best == null || isBetter(score, best.getRawScore());
        if (newBest) {
            mBestScores.put(player.getPlayerId(), new LeaderboardScore(0, player, score, System.currentTimeMillis()));
        }
        return new ScoreSubmissionData(mLeaderboardId, player.getPlayerId(), score, newBest);
    }

    /** Best first, ranked from 1; the friends collection holds only friends and the player. */
    public List<LeaderboardScore> ranked(int collection) {
        Player player = ServiceState.player();
        List<LeaderboardScore> scores = new ArrayList<>();
        for (LeaderboardScore score : mBestScores.values()) {
            String holderId = score.getScoreHolder().getPlayerId();
            if (collection != LeaderboardVariant.COLLECTION_FRIENDS || ServiceState.friendIds.contains(holderId)
                    || player != null && holderId.equals(player.getPlayerId())) {
                scores.add(score);
            }
        }
        scores.sort((a, b) -> isBetter(a.getRawScore(), b.getRawScore()) ? -1
                : isBetter(b.getRawScore(), a.getRawScore()) ? 1 : 0);
        List<LeaderboardScore> ranked = new ArrayList<>();
        for (LeaderboardScore score : scores) {
            ranked.add(new LeaderboardScore(ranked.size() + 1, score.getScoreHolder(), score.getRawScore(),
                    score.getTimestampMillis()));
        }
        return ranked;
    }

    /** The player's place in ranked scores, or -1 when the player has none. */
    public static int indexOf(List<LeaderboardScore> ranked, Player player) {
        for (int index = 0; index < ranked.size(); ++index) {
            if (ranked.get(index).getScoreHolder().getPlayerId().equals(player.getPlayerId())) {
                return index;
            }
        }
        return -1;
    }
}
