package com.google.android.gms.games.leaderboard;

/** Stand-in for one time span and collection of a Play Games leaderboard. */
public final class LeaderboardVariant {
    public static final int TIME_SPAN_DAILY = 0;
    public static final int TIME_SPAN_WEEKLY = 1;
    public static final int TIME_SPAN_ALL_TIME = 2;
    public static final int COLLECTION_PUBLIC = 0;
    public static final int COLLECTION_FRIENDS = 3;

    private final int mTimeSpan;
    private final int mCollection;
    private final long mNumScores;
    /** The signed-in player's ranked score, null when the player has none. */
    private final LeaderboardScore mPlayerScore;

    LeaderboardVariant(int timeSpan, int collection, long numScores, LeaderboardScore playerScore) {
        mTimeSpan = timeSpan;
        mCollection = collection;
        mNumScores = numScores;
        mPlayerScore = playerScore;
    }

    public int getTimeSpan() {
        return mTimeSpan;
    }

    public int getCollection() {
        return mCollection;
    }

    public long getNumScores() {
        return mNumScores;
    }

    public boolean hasPlayerInfo() {
        return mPlayerScore != null;
    }

    public long getPlayerRank() {
        return hasPlayerInfo() ? mPlayerScore.getRank() : -1;
    }

    public String getDisplayPlayerRank() {
        return hasPlayerInfo() ? mPlayerScore.getDisplayRank() : null;
    }

    public long getRawPlayerScore() {
        return hasPlayerInfo() ? mPlayerScore.getRawScore() : -1;
    }

    public String getDisplayPlayerScore() {
        // The stub passes on the plain digits of the score, not the leaderboard's display format
        // that Play Games applies.
        return hasPlayerInfo() ? mPlayerScore.getDisplayScore() : null;
    }
}
