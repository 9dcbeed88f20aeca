package com.google.android.gms.games.leaderboard;

import com.google.android.gms.common.data.AbstractDataBuffer;

import java.util.List;

/** Stand-in for a page of Play Games leaderboard scores, which remembers where it stands. */
public final class LeaderboardScoreBuffer extends AbstractDataBuffer<LeaderboardScore> {
    private final String mLeaderboardId;
    private final int mCollection;
    private final int mStart;

    public LeaderboardScoreBuffer(List<LeaderboardScore> page, String leaderboardId, int collection, int start) {
        super(page);
        mLeaderboardId = leaderboardId;
        mCollection = collection;
        mStart = start;
    }

    public String getLeaderboardId() {
        return mLeaderboardId;
    }

    public int getCollection() {
        return mCollection;
    }

    /** The place of this page's first score in the ranked scores. */
    public int getStart() {
        return mStart;
    }
}
