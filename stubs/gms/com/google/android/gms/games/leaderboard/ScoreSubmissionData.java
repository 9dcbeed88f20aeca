package com.google.android.gms.games.leaderboard;

/** Stand-in for Play Games' answer to a submitted score. */
public final class ScoreSubmissionData {
    private final String mLeaderboardId;
    private final String mPlayerId;
    private final long mRawScore;
    private final boolean mNewBest;

    ScoreSubmissionData(String leaderboardId, String playerId, long rawScore, boolean newBest) {
        mLeaderboardId = leaderboardId;
        mPlayerId = playerId;
        mRawScore = rawScore;
        mNewBest = newBest;
    }

    public String getLeaderboardId() {
        return mLeaderboardId;
    }

    public String getPlayerId() {
        return mPlayerId;
    }

    public long getRawScore() {
        return mRawScore;
    }

    /**
     * Play Games gives the best flag and score for each time span; this stub keeps one of each.
     */
    public boolean isNewBest() {
        return mNewBest;
    }
}
