/*
 * Captures one leaderboard score entry, meaning its rank, raw and display values, timestamp,
 * holder name and image URIs, in final fields at construction. GooglePlayLeaderboards can
 * therefore pass the copy to native code apart from the client's score object. The private getters
 * return the fields unchanged.
 */
package com.ixvitia.googleplaybaseservices;

import android.net.Uri;

import com.google.android.gms.games.leaderboard.LeaderboardScore;

public final class LeaderboardScoreCopy
{
    private final long Rank;
    private final long RawScore;
    private final long TimestampMillis;
    private final Uri ScoreHolderHiResImageUri;
    private final Uri ScoreHolderIconImageUri;
    private final String DisplayRank;
    private final String DisplayScore;
    private final String ScoreHolderDisplayName;

    /**
     * Every field is read once here, so later changes to the source are not reflected in the copy.
     */
    public LeaderboardScoreCopy(final LeaderboardScore original)
    {
        Rank = original.getRank();
        RawScore = original.getRawScore();
        TimestampMillis = original.getTimestampMillis();

        ScoreHolderHiResImageUri = original.getScoreHolderHiResImageUri();
        ScoreHolderIconImageUri = original.getScoreHolderIconImageUri();

        DisplayRank = original.getDisplayRank();
        DisplayScore = original.getDisplayScore();
        ScoreHolderDisplayName = original.getScoreHolderDisplayName();
    }

    private String getDisplayRank()
    {
        return DisplayRank;
    }

    private String getDisplayScore()
    {
        return DisplayScore;
    }

    private long getRank()
    {
        return Rank;
    }

    private long getRawScore()
    {
        return RawScore;
    }

    private String getScoreHolderDisplayName()
    {
        return ScoreHolderDisplayName;
    }

    private Uri getScoreHolderHiResImageUri()
    {
        return ScoreHolderHiResImageUri;
    }

    private Uri getScoreHolderIconImageUri()
    {
        return ScoreHolderIconImageUri;
    }

    private long getTimestampMillis()
    {
        return TimestampMillis;
    }
}
