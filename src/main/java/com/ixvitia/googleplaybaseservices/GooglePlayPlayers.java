/*
 * Fetches the signed-in Play Games player for native code: GetCurrentPlayer starts one
 * asynchronous request and reports either the Player object itself through CPPOnPlayerRetrieved or
 * failure code 1 through CPPOnFailure.
 */
package com.ixvitia.googleplaybaseservices;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.PlayGamesSdk;
import com.google.android.gms.games.Player;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public class GooglePlayPlayers
{
    public static native void CPPOnPlayerRetrieved(@NonNull final Player player);
    public static native void CPPOnFailure(final int code, @NonNull final String message);

    private final Activity mGameActivity;

    public GooglePlayPlayers(@NonNull final Activity gameActivity)
    {
        mGameActivity = gameActivity;
        // The SDK is initialised before any client request is made through this activity.
        PlayGamesSdk.initialize(mGameActivity);
    }

    /**
     * Each call issues a new request; its outcome arrives only through the task listeners, never
     * as a return value.
     */
    public void GetCurrentPlayer()
    {
        PlayGames.getPlayersClient(mGameActivity)
                .getCurrentPlayer()
                .addOnSuccessListener(new OnSuccessListener<Player>()
                {
                    @Override
                    public void onSuccess(Player player)
                    {
                        CPPOnPlayerRetrieved(player);
                    }
                })
                .addOnFailureListener(new OnFailureListener()
                {
                    @Override
                    public void onFailure(@NonNull final Exception e)
                    {
                        CPPOnFailure(
                            1,
                            "An error occured attempting to retrieve the current player."
                        );
                    }
                });
    }
}
