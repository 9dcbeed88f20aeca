/*
 * Connects the Play Games leaderboards client to native code: each public method starts one
 * asynchronous request and reports back only through the static native CPP callbacks, with
 * CPPOnFailure naming the operation by a number. Metadata and single scores are copied into the
 * Copy classes before they are handed over, while score pages go out as the client's own buffers
 * and are kept per leaderboard ID for LoadMoreScores. If a score load fails with
 * FriendsResolutionRequiredException and friends access was requested, the load's arguments are
 * cached and a consent dialog is started. OnActivityResult then replays the load or reports
 * denial, and retryCount, shared by all four loads, caps the rounds at ten.
 */
package com.ixvitia.googleplaybaseservices;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.FriendsResolutionRequiredException;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.PlayGamesSdk;
import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.LeaderboardBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.ScoreSubmissionData;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.HashMap;
import java.util.Map;

public class GooglePlayLeaderboards
{
    /**
     * Request code for the all-leaderboards screen, which OnActivityResult matches to fire
     * CPPOnAllLeaderboardsDisplayed.
     */
    private static final int RC_ALL_LEADERBOARD_UI = 9005;
    /**
     * Request code for the single-leaderboard screen, which OnActivityResult matches to fire
     * CPPOnLeaderboardDisplayed.
     */
    private static final int RC_LEADERBOARD_UI = 9004;

    /**
     * Native callbacks; each result and each failure of this class is delivered through one of
     * them rather than returned.
     */
    public static native void CPPAllLeaderboardData(@NonNull final LeaderboardCopy[] CppLeaderboards);
    public static native void CPPLeaderboardData(@NonNull final LeaderboardCopy CppLeaderboard);
    public static native void CPPCurrentPlayerLeaderboardScoreData(@NonNull final LeaderboardScoreCopy CppLeaderboardScore);
    public static native void CPPLeaderboardScores(final int type, @NonNull final LeaderboardScoreBuffer scores); // 1 pc, 2 top, 3 load more
    public static native void CPPLeaderboardScoreSubmissionData(@NonNull final ScoreSubmissionData scoreSubmissionData);
    public static native void CPPOnLeaderboardDisplayed();
    public static native void CPPOnAllLeaderboardsDisplayed();
    /**
     * Failure codes used in this class: 1 all-leaderboards screen, 2 single-leaderboard screen, 3
     * all metadata, 4 single metadata, 5 player score, 6 player-centered scores, 7 top scores, 8
     * load more and immediate submission.
     */
    public static native void CPPOnFailure(final int code, @NonNull final String message);

    /**
     * Used both to obtain the leaderboards client and to launch the UI and consent screens with
     * startActivityForResult, so results for them come back to this activity.
     */
    private final Activity mGameActivity;
    /**
     * When false, a FriendsResolutionRequiredException is reported as a plain failure instead of
     * prompting the player for consent.
     */
    private boolean mRequestFriendsListAccess = false;
    /**
     * Arguments of the load that last started a consent request, replayed by OnActivityResult;
     * there is a single set for all four loads, so a newer consent request overwrites it, and each
     * load fills only the fields it uses.
     */
    private String mLeaderboardIDCached;
    private int mTimeSpanCached;
    private int mCollectionCached;
    private int mMaxResultsCached;
    private int mPageDirectionCached;
    private boolean mClearCacheCached;
    /**
     * Latest score buffer per leaderboard ID from top, player-centered or load-more results; each
     * success replaces the entry, and LoadMoreScores can only page from an ID that has one.
     */
    private Map<String, LeaderboardScoreBuffer> mScoreBuffers = new HashMap<String, LeaderboardScoreBuffer>();

    public GooglePlayLeaderboards(@NonNull final Activity gameActivity, final boolean RequestFriendListAccess)
    {
        mGameActivity = gameActivity;
        mRequestFriendsListAccess = RequestFriendListAccess;
        // Initialises the Play Games SDK before any client is requested through this activity.
        PlayGamesSdk.initialize(mGameActivity);
    }

    // Request codes for friends list access resolutions
    private int[] ActionResultCodes =
            {
                    97681, // Load player score - Friend List Access
                    97682, // load player centered scores - Friend List Access
                    97683, // Load top scores - Friend List Access
                    97684  // Load more scores - Friend List Access
            };
    /**
     * Consent rounds since the last success or final failure, shared by all four score loads; once
     * it reaches MAX_RETRY_COUNT (10), a further FriendsResolutionRequiredException is reported
     * through CPPOnFailure instead of prompting again.
     */
    private int retryCount = 0;
    private static final int MAX_RETRY_COUNT = 10;

    /**
     * Keeps page sizes within 1 to 25 before they reach the client; for example 40 becomes 25, and
     * 0 or any negative count becomes 1.
     */
    private int ClampValue(final int value)
    {
        int returnValue = value;
        if (returnValue > 25)
        {
            returnValue = 25;
        }
        else if (returnValue < 1)
        {
            returnValue = 1;
        }
        return returnValue;
    }

    /**
     * Maps a consent request code to its position in ActionResultCodes, so 97683 gives 2. Any
     * other code, including the two UI request codes, gives -1. OnActivityResult switches on this
     * index.
     */
    private int FindIndex(final int RequestCode)
    {
        int tempIndex = -1;

        for (int index = 0; index < ActionResultCodes.length; index = index + 1)
        {
            if (ActionResultCodes[index] == RequestCode)
            {
                tempIndex = index;
                break;
            }
        }

        return tempIndex;
    }

    /**
     * Starts the friends-list consent dialog with request code ActionResultCodes[FailureCode - 5],
     * so failure codes 5 to 8 map to 97681 to 97684; code 7, for example, gives index 2 and 97683.
     * If the dialog cannot be started or no resolution exists, the retry counter is cleared and
     * the original operation's failure code is reported.
     */
    private void RequestFriendsListConsent(@NonNull final FriendsResolutionRequiredException e, final int FailureCode)
    {
        if (e.getStatus().hasResolution())
        {
            try
            {
                // The player's answer arrives in OnActivityResult under this request code.
                e.getStatus().startResolutionForResult(
                    mGameActivity,
                    ActionResultCodes[FailureCode - 5]);
            }
            catch (final Exception exception)
            {
                //reset if there is a failure immediatly so we can try again.
                retryCount = 0;

                CPPOnFailure(
                    FailureCode,
                    "An error occured attempting to request access to players friend list."
                );
            }
        }
        else
        {
            //reset if there is a failure immediatly so we can try again.
            retryCount = 0;

            CPPOnFailure(
                    FailureCode,
                    "There is no resolution to request access to players friend list."
                );
        }
    }

    /**
     * Loads metadata for every leaderboard and passes an array of copies to CPPAllLeaderboardData.
     * A null buffer produces no callback at all, and any failure reports code 3.
     */
    public void GetAllLeaderboards(final boolean forceReload)
    {
        PlayGames.getLeaderboardsClient(mGameActivity)
                .loadLeaderboardMetadata(forceReload)
                .addOnSuccessListener(new OnSuccessListener<AnnotatedData<LeaderboardBuffer>>()
                {
                    @Override
                    public void onSuccess(AnnotatedData<LeaderboardBuffer> leaderboardBufferAnnotatedData)
                    {
                        LeaderboardBuffer buffer = leaderboardBufferAnnotatedData.get();

                        if(buffer != null)
                        {
                            // Entries are copied before close() because data read from a closed
                            // buffer is no longer valid; an empty buffer yields an empty array.
                            LeaderboardCopy[] leaderboards = new LeaderboardCopy[buffer.getCount()];

                            for(int index = 0; index < buffer.getCount(); index = index + 1)
                            {
                                leaderboards[index] = new LeaderboardCopy(buffer.get(index));
                            }

                            buffer.close();

                            CPPAllLeaderboardData(leaderboards);
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener()
                {
                    @Override
                    public void onFailure(@NonNull Exception e)
                    {
                        CPPOnFailure(
                                3,
                                "An error occured attempting to retrieve all leaderboard metadata."
                        );
                    }
                });
    }

    /**
     * Works like GetAllLeaderboards for a single ID: a non-null result is copied and sent to
     * CPPLeaderboardData, a null one is dropped without a callback, and failures report code 4.
     */
    public void GetLeaderboard(@NonNull final String leaderboardId, final boolean forceReload)
    {
        PlayGames.getLeaderboardsClient(mGameActivity)
                .loadLeaderboardMetadata(leaderboardId, forceReload)
                .addOnSuccessListener(new OnSuccessListener<AnnotatedData<Leaderboard>>()
                {
                    @Override
                    public void onSuccess(AnnotatedData<Leaderboard> annLeaderboard)
                    {
                        Leaderboard leaderboard = annLeaderboard.get();

                        if(leaderboard != null)
                        {
                            CPPLeaderboardData(new LeaderboardCopy(leaderboard));
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener()
                {
                    @Override
                    public void onFailure(@NonNull Exception e)
                    {
                        CPPOnFailure(
                                4,
                                "An error occured attempting to retrieve all leaderboard metadata."
                        );
                    }
                });
    }

    /**
     * Fetches the intent for the built-in all-leaderboards screen and shows it under
     * RC_ALL_LEADERBOARD_UI. CPPOnAllLeaderboardsDisplayed fires from OnActivityResult when that
     * screen returns, whatever its result code, and failing to get the intent reports code 1.
     */
    public void LaunchAllLeaderboards()
    {
        PlayGames.getLeaderboardsClient(mGameActivity)
                .getAllLeaderboardsIntent()
                .addOnSuccessListener(new OnSuccessListener<Intent>()
                {
                    @Override
                    public void onSuccess(Intent intent)
                    {
                        mGameActivity.startActivityForResult(intent, RC_ALL_LEADERBOARD_UI);
                    }
                })
                .addOnFailureListener(new OnFailureListener()
                {
                    @Override
                    public void onFailure(@NonNull final Exception e)
                    {
                        CPPOnFailure(
                                1,
                                "An error occured attempting to retrieve all leaderboards display intent."
                        );
                    }
                });
    }

    /**
     * Shows the screen for one leaderboard filtered by timeSpan and collection, using
     * RC_LEADERBOARD_UI so that OnActivityResult later fires CPPOnLeaderboardDisplayed; failing to
     * get the intent reports code 2.
     */
    public void LaunchLeaderboard(@NonNull final String leaderboardId, final int timeSpan, final int collection)
    {
        PlayGames.getLeaderboardsClient(mGameActivity)
                .getLeaderboardIntent(leaderboardId, timeSpan, collection)
                .addOnSuccessListener(new OnSuccessListener<Intent>()
                {
                    @Override
                    public void onSuccess(Intent intent)
                    {
                        mGameActivity.startActivityForResult(intent, RC_LEADERBOARD_UI);
                    }
                })
                .addOnFailureListener(new OnFailureListener()
                {
                    @Override
                    public void onFailure(@NonNull final Exception e)
                    {
                        CPPOnFailure(
                                2,
                                "An error occured attempting to retrieve leaderboard display intent."
                        );
                    }
                });
    }

    /**
     * Loads the signed-in player's entry on one leaderboard variant and sends a copy to
     * CPPCurrentPlayerLeaderboardScoreData. Any successful request resets the shared retry
     * counter, even when the score is null and nothing is sent.
     */
    public void LoadCurrentPlayerLeaderboardScore(@NonNull final String LeaderboardID, final int TimeSpan, final int Collection)
    {
        PlayGames.getLeaderboardsClient(mGameActivity)
                .loadCurrentPlayerLeaderboardScore(LeaderboardID,TimeSpan,Collection)
                .addOnSuccessListener(new OnSuccessListener<AnnotatedData<LeaderboardScore>>()
                {
                    @Override
                    public void onSuccess(AnnotatedData<LeaderboardScore> annLeaderboardScore)
                    {
                        retryCount = 0;

                        LeaderboardScore score = annLeaderboardScore.get();

                        if(score != null)
                        {
                            CPPCurrentPlayerLeaderboardScoreData(new LeaderboardScoreCopy(score));
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener()
                {
                    @Override
                    public void onFailure(@NonNull final Exception e)
                    {
                        // Stays true unless a consent request is started; in that case the failure
                        // is not reported yet, because OnActivityResult will either retry the load
                        // or report it.
                        boolean GetOutOfHere = true;

                        // if this exception was thrown and friends list access is requested,
                        // ask the user to grant access to their friend list and then try to load the players leaderboard score again.
                        // there is a global retry count, so we dont keep retrying for way too long.
                        if(e instanceof FriendsResolutionRequiredException)
                        {
                            if(mRequestFriendsListAccess && retryCount < MAX_RETRY_COUNT)
                            {
                                retryCount = retryCount + 1;
                                // Cached so OnActivityResult can repeat this call with the same
                                // arguments once consent is granted, under index 0.
                                mLeaderboardIDCached = LeaderboardID;
                                mTimeSpanCached = TimeSpan;
                                mCollectionCached = Collection;

                                // Code 5 selects request code 97681.
                                RequestFriendsListConsent((FriendsResolutionRequiredException)e,5);

                                GetOutOfHere = false;
                            }
                        }

                        if(GetOutOfHere)
                        {
                            //reset if there is a failure so we can try again.
                            retryCount = 0;

                            CPPOnFailure(
                                    5,
                                    "An error occured attempting to retrieve current player's leaderboard score."
                            );
                        }
                    }
                });
    }

    /**
     * Fetches the next or previous page for a buffer stored earlier by LoadTopScores or
     * LoadPlayerCenteredScores, with maxResults clamped to 1..25. With no stored buffer for the
     * ID, it fails at once with code 8 and makes no request.
     */
    public void LoadMoreScores(@NonNull final String LeaderboardID, final int maxResults, final int PageDirection)
    {
        if(mScoreBuffers.containsKey(LeaderboardID))
        {
            PlayGames.getLeaderboardsClient(mGameActivity)
                    .loadMoreScores(mScoreBuffers.get(LeaderboardID), ClampValue(maxResults), PageDirection)
                    .addOnSuccessListener(new OnSuccessListener<AnnotatedData<LeaderboardsClient.LeaderboardScores>>()
                    {
                        @Override
                        public void onSuccess(AnnotatedData<LeaderboardsClient.LeaderboardScores> annLeaderboardScores)
                        {
                            retryCount = 0;

                            LeaderboardsClient.LeaderboardScores scores = annLeaderboardScores.get();

                            if (scores != null)
                            {
                                if(scores.getScores() != null)
                                {
                                    // The returned buffer replaces the stored one, so the next
                                    // call pages on from this result.
                                    mScoreBuffers.put(LeaderboardID,scores.getScores());
                                    CPPLeaderboardScores(3,mScoreBuffers.get(LeaderboardID));
                                }
                            }
                        }
                    })
                    .addOnFailureListener(new OnFailureListener()
                    {
                        @Override
                        public void onFailure(@NonNull final Exception e)
                        {
                            boolean GetOutOfHere = true;

                            if(e instanceof FriendsResolutionRequiredException)
                            {
                                if(mRequestFriendsListAccess && retryCount < MAX_RETRY_COUNT)
                                {
                                    retryCount = retryCount + 1;
                                    mLeaderboardIDCached = LeaderboardID;
                                    // maxResults is cached unclamped; the replayed call clamps it
                                    // again.
                                    mMaxResultsCached = maxResults;
                                    mPageDirectionCached = PageDirection;

                                    // Code 8 selects request code 97684, index 3.
                                    RequestFriendsListConsent((FriendsResolutionRequiredException)e,8);

                                    GetOutOfHere = false;
                                }
                            }

                            if(GetOutOfHere)
                            {
                                retryCount = 0;

                                CPPOnFailure(
                                        8,
                                        "An error occured attempting to load more scores."
                                );
                            }
                        }
                    });
        }
        else
        {
            CPPOnFailure(
                    8,
                    "No initialised scores to load more for, use getTopScores or getPlayerCenteredScores first."
            );
        }
    }

    /**
     * Loads up to maxResults scores (clamped to 1..25) around the player's own rank, stores the
     * buffer under the leaderboard ID for LoadMoreScores, and hands it to CPPLeaderboardScores.
     * ClearCache is passed through to the client unchanged.
     */
    public void LoadPlayerCenteredScores(
            @NonNull final String LeaderboardID,
            final int TimeSpan,
            final int Collection,
            final int maxResults,
            final boolean ClearCache)
    {
        PlayGames.getLeaderboardsClient(mGameActivity)
                .loadPlayerCenteredScores(LeaderboardID,TimeSpan,Collection,ClampValue(maxResults), ClearCache)
                .addOnSuccessListener(new OnSuccessListener<AnnotatedData<LeaderboardsClient.LeaderboardScores>>()
                {
                    @Override
                    public void onSuccess(AnnotatedData<LeaderboardsClient.LeaderboardScores> annLeaderboardScores)
                    {
                        retryCount = 0;

                        LeaderboardsClient.LeaderboardScores scores = annLeaderboardScores.get();

                        if(scores != null)
                        {
                            if(scores.getScores() != null)
                            {
                                mScoreBuffers.put(LeaderboardID,scores.getScores());
                                CPPLeaderboardScores(1,mScoreBuffers.get(LeaderboardID));
                            }
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener()
                {
                    @Override
                    public void onFailure(@NonNull final Exception e)
                    {
                        boolean GetOutOfHere = true;

                        if(e instanceof FriendsResolutionRequiredException)
                        {
                            if(mRequestFriendsListAccess && retryCount < MAX_RETRY_COUNT)
                            {
                                retryCount = retryCount + 1;
                                mLeaderboardIDCached = LeaderboardID;
                                mTimeSpanCached = TimeSpan;
                                mCollectionCached = Collection;
                                mMaxResultsCached = maxResults;
                                // All five arguments are kept so OnActivityResult can replay this
                                // call as index 1.
                                mClearCacheCached = ClearCache;

                                // Code 6 selects request code 97682.
                                RequestFriendsListConsent((FriendsResolutionRequiredException)e,6);

                                GetOutOfHere = false;
                            }
                        }

                        if(GetOutOfHere)
                        {
                            //reset if there is a failure so we can try again.
                            retryCount = 0;

                            CPPOnFailure(
                                    6,
                                    "An error occured attempting to load player centered scores."
                            );
                        }
                    }
                });
    }

    /**
     * Follows the same flow as LoadPlayerCenteredScores but for the top of the leaderboard, with
     * failure code 7; its buffer also seeds LoadMoreScores for this ID.
     */
    public void LoadTopScores(
            @NonNull final String LeaderboardID,
            final int TimeSpan,
            final int Collection,
            final int maxResults,
            final boolean ClearCache)
    {
        PlayGames.getLeaderboardsClient(mGameActivity)
                .loadTopScores(LeaderboardID,TimeSpan,Collection,ClampValue(maxResults), ClearCache)
                .addOnSuccessListener(new OnSuccessListener<AnnotatedData<LeaderboardsClient.LeaderboardScores>>()
                {
                    @Override
                    public void onSuccess(AnnotatedData<LeaderboardsClient.LeaderboardScores> annLeaderboardScores)
                    {
                        retryCount = 0;

                        LeaderboardsClient.LeaderboardScores scores = annLeaderboardScores.get();

                        if(scores != null)
                        {
                            if(scores.getScores() != null)
                            {
                                mScoreBuffers.put(LeaderboardID,scores.getScores());
                                CPPLeaderboardScores(2,mScoreBuffers.get(LeaderboardID));
                            }
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener()
                {
                    @Override
                    public void onFailure(@NonNull final Exception e)
                    {
                        boolean GetOutOfHere = true;

                        if(e instanceof FriendsResolutionRequiredException)
                        {
                            if(mRequestFriendsListAccess && retryCount < MAX_RETRY_COUNT)
                            {
                                retryCount = retryCount + 1;
                                mLeaderboardIDCached = LeaderboardID;
                                mTimeSpanCached = TimeSpan;
                                mCollectionCached = Collection;
                                mMaxResultsCached = maxResults;
                                mClearCacheCached = ClearCache;

                                // Code 7 selects request code 97683.
                                RequestFriendsListConsent((FriendsResolutionRequiredException)e,7);

                                GetOutOfHere = false;
                            }
                        }

                        if(GetOutOfHere)
                        {
                            //reset if there is a failure so we can try again.
                            retryCount = 0;

                            CPPOnFailure(
                                    7,
                                    "An error occured attempting to load top scores."
                            );
                        }
                    }
                });
    }

    /**
     * The host activity must pass its results here for the UI callbacks and the consent retries to
     * happen. The two UI codes fire their display callbacks regardless of resultCode. A consent
     * code with RESULT_OK replays the cached load; any other result counts as denial, clears
     * retryCount and reports failure code index + 5, so index 2 gives 7. Unrelated request codes
     * have no effect.
     */
    public void OnActivityResult(final int requestCode, final int resultCode, Intent data)
    {
        if (requestCode == RC_ALL_LEADERBOARD_UI)
        {
            CPPOnAllLeaderboardsDisplayed();
        }

        if (requestCode == RC_LEADERBOARD_UI)
        {
            CPPOnLeaderboardDisplayed();
        }

        // UI request codes are not in ActionResultCodes, so for them the index is -1 and neither
        // branch below does anything.
        int RequestCodeIndex = FindIndex(requestCode);

        if(RequestCodeIndex >= 0 && resultCode == Activity.RESULT_OK)
        {
            // if a successful result was returned. see which request we were waiting for.
            switch(RequestCodeIndex)
            {
                case 0:
                    // The replayed call may fail again and start another consent round, which
                    // retryCount limits.
                    LoadCurrentPlayerLeaderboardScore(mLeaderboardIDCached, mTimeSpanCached, mCollectionCached);
                    break;
                case 1:
                    LoadPlayerCenteredScores(mLeaderboardIDCached, mTimeSpanCached, mCollectionCached, mMaxResultsCached, mClearCacheCached);
                    break;
                case 2:
                    LoadTopScores(mLeaderboardIDCached, mTimeSpanCached, mCollectionCached, mMaxResultsCached, mClearCacheCached);
                    break;
                case 3:
                    LoadMoreScores(mLeaderboardIDCached, mMaxResultsCached, mPageDirectionCached);
                    break;
                default:
                    break;
            }
        }
        else
        {
            if(RequestCodeIndex >= 0)
            {
                // friends list access was denied.
                switch(RequestCodeIndex)
                {
                    case 0:
                        retryCount = 0;
                        CPPOnFailure(5, "Friends List Access Denied.");
                        break;
                    case 1:
                        retryCount = 0;
                        CPPOnFailure(6, "Friends List Access Denied.");
                        break;
                    case 2:
                        retryCount = 0;
                        CPPOnFailure(7, "Friends List Access Denied.");
                        break;
                    case 3:
                        retryCount = 0;
                        CPPOnFailure(8, "Friends List Access Denied.");
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Submits the score without waiting for a result or reporting one.
     */
    public void SubmitLeaderboardScore(@NonNull final String leaderboardId, final long score)
    {
        PlayGames.getLeaderboardsClient(mGameActivity)
                .submitScore(leaderboardId, score);
    }

    /**
     * Submits the score and waits for the server's response, passing the ScoreSubmissionData
     * object itself to the native side; failures report code 8.
     */
    public void SubmitLeaderboardScoreImmediate(@NonNull final String leaderboardId, final long score)
    {
        PlayGames.getLeaderboardsClient(mGameActivity)
                .submitScoreImmediate(leaderboardId, score)
                .addOnSuccessListener(new OnSuccessListener<ScoreSubmissionData>()
                {
                    @Override
                    public void onSuccess(ScoreSubmissionData scoreSubmissionData)
                    {
                        CPPLeaderboardScoreSubmissionData(scoreSubmissionData);
                    }
                })
                .addOnFailureListener(new OnFailureListener()
                {
                    @Override
                    public void onFailure(@NonNull final Exception e)
                    {
                        CPPOnFailure(
                            8,
                            "Something went wrong submitting leaderboard score immediatly."
                        );
                    }
                });
    }
}
