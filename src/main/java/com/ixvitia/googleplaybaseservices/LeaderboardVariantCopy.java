/*
 * Stores one leaderboard variant in final fields filled by the constructor: its time span and
 * collection, its total score count, and the current player's rank and score in both raw and
 * display form. LeaderboardCopy uses it to keep each variant of a copied leaderboard, and the
 * private getters return the stored values.
 */
package com.ixvitia.googleplaybaseservices;

import com.google.android.gms.games.leaderboard.LeaderboardVariant;

public final class LeaderboardVariantCopy
{
    private final boolean HasPlayerInfo;
    private final int Collection;
    private final int TimeSpan;
    private final long NumScores;
    private final long PlayerRank;
    private final long RawPlayerScore;
    private final String DisplayPlayerRank;
    private final String DisplayPlayerScore;

    public LeaderboardVariantCopy(final LeaderboardVariant original)
    {
        Collection = original.getCollection();
        DisplayPlayerRank = original.getDisplayPlayerRank();
        DisplayPlayerScore = original.getDisplayPlayerScore();
        NumScores = original.getNumScores();
        PlayerRank = original.getPlayerRank();
        RawPlayerScore = original.getRawPlayerScore();
        TimeSpan = original.getTimeSpan();
        // Captured along with the player fields above; it records whether the variant carried
        // player-specific data for them.
        HasPlayerInfo = original.hasPlayerInfo();
    }

    private int getCollection()
    {
        return Collection;
    }

    private String getDisplayPlayerRank()
    {
        return DisplayPlayerRank;
    }

    private String getDisplayPlayerScore()
    {
        return DisplayPlayerScore;
    }

    private long getNumScores()
    {
        return NumScores;
    }

    private long getPlayerRank()
    {
        return PlayerRank;
    }

    private long getRawPlayerScore()
    {
        return RawPlayerScore;
    }

    private int getTimeSpan()
    {
        return TimeSpan;
    }

    private boolean hasPlayerInfo()
    {
        return HasPlayerInfo;
    }
}
