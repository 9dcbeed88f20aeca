/*
 * Holds a snapshot of one leaderboard's ID, name, icon URI, score order and variants, read once in
 * the constructor so the values stay available after the source object, which may come from a
 * buffer that is later closed, is gone. Each variant is stored as a LeaderboardVariantCopy, and
 * the getters return the stored values unchanged.
 */
package com.ixvitia.googleplaybaseservices;

import android.net.Uri;

import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;

import java.util.ArrayList;

public final class LeaderboardCopy
{
    private final Uri IconImageUri;
    private final ArrayList<LeaderboardVariantCopy> Variants;
    private final int ScoreOrder;
    private final String DisplayName;
    private final String LeaderboardId;

    public LeaderboardCopy(final Leaderboard original)
    {
        ScoreOrder = original.getScoreOrder();
        IconImageUri = original.getIconImageUri();
        DisplayName = original.getDisplayName();
        LeaderboardId = original.getLeaderboardId();

        Variants = new ArrayList<LeaderboardVariantCopy>();

        // Each variant becomes its own LeaderboardVariantCopy, and the list keeps the source
        // order.
        for(LeaderboardVariant variant : original.getVariants())
        {
            Variants.add(new LeaderboardVariantCopy(variant));
        }
    }

    private String getDisplayName()
    {
        return DisplayName;
    }

    private Uri getIconImageUri()
    {
        return IconImageUri;
    }

    private String getLeaderboardId()
    {
        return LeaderboardId;
    }

    private int getScoreOrder()
    {
        return ScoreOrder;
    }

    private ArrayList<LeaderboardVariantCopy> getVariants()
    {
        return Variants;
    }
}
