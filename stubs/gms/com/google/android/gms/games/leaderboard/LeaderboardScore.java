package com.google.android.gms.games.leaderboard;

import android.net.Uri;

import com.google.android.gms.games.Player;

/** Stand-in for a player's score on a Play Games leaderboard; rank 0 is not ranked yet. */
public final class LeaderboardScore {
    private final long mRank;
    private final Player mScoreHolder;
    private final long mRawScore;
    private final long mTimestampMillis;

    public LeaderboardScore(long rank, Player scoreHolder, long rawScore, long timestampMillis) {
        mRank = rank;
        mScoreHolder = scoreHolder;
        mRawScore = rawScore;
        mTimestampMillis = timestampMillis;
    }

    public long getRank() {
        return mRank;
    }

    /**
     * Both display strings are plain digits in this stub, unlike Play Games, which localizes the
     * rank and applies the leaderboard's score format.
     */
    public String getDisplayRank() {
        return String.valueOf(mRank);
    }

    public long getRawScore() {
        return mRawScore;
    }

    public String getDisplayScore() {
        return String.valueOf(mRawScore);
    }

    public long getTimestampMillis() {
        return mTimestampMillis;
    }

    public Player getScoreHolder() {
        return mScoreHolder;
    }

    public String getScoreHolderDisplayName() {
        return mScoreHolder.getDisplayName();
    }

    public Uri getScoreHolderIconImageUri() {
        return Uri.parse("content://com.google.android.gms.games/players/" + mScoreHolder.getPlayerId() + "/icon");
    }

    public Uri getScoreHolderHiResImageUri() {
        return Uri.parse("content://com.google.android.gms.games/players/" + mScoreHolder.getPlayerId() + "/hires");
    }
}
