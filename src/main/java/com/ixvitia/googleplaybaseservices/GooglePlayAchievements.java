package com.ixvitia.googleplaybaseservices;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.PlayGamesSdk;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Java side of the achievements bridge; every result goes back to native code through the static
 * native callbacks, and a failure reports code 1 (display intent) or 2 (load).
 */
public class GooglePlayAchievements {
    private final Activity mGameActivity;

    /**
     * Request code for the achievements screen; OnActivityResult matches on it, so it must stay
     * distinct from the codes used in GooglePlayBaseServices when both share the Activity.
     */
    private static final int RC_ACHIEVEMENT_UI = 9003;

    /**
     * This static C++ class will wrap the incoming Achievement Data object,
     * constructing it into a structure we can communicate up to native C++.
     *
     * @param achievementData
     */
    public static native void CPPAchievementData(AchievementBuffer achievementData);

    /**
     * This static C++ callback call will fire upon any failure, regardless
     * of the reason, and should provide at the very least an error code and
     * message.
     * <p>
     * Error Codes:
     * 1 - Launch Achievement Intent Display
     * 2 - Load Achievements
     *
     * @param code
     * @param message
     */
    public static native void CPPOnFailure(int code, String message);

    /**
     * This static C++ callback call will fire when the Achievement Intent Display
     * returns its result to the Activity.
     */
    public static native void CPPOnAchivementsDisplayed();

    /**
     * The Constructor
     *
     * @param activity
     */
    public GooglePlayAchievements(Activity activity) {
        // The same Activity is used to fetch each client and to start the achievements screen, so
        // its result only arrives if the Activity forwards it to OnActivityResult.
        this.mGameActivity = activity;

        // Initialize PlayGames
        PlayGamesSdk.initialize(activity);
    }


    /**
     * This method is the one used to save progress on incremental achievements.
     * Once the achievement has been fired, you cannot "go back", and this does not
     * check to see if it's already been unlocked or not.
     *
     * @param achievementId
     * @param numSteps
     */
    public void IncrementAchievement(String achievementId, int numSteps) {
        // Fire and forget: the returned task is not observed, so a failed increment never reaches
        // CPPOnFailure.
        PlayGames.getAchievementsClient(mGameActivity).increment(achievementId, numSteps);
    }

    /**
     * Fetches the intent for the Google Play Achievements dialog and
     * launches it.
     * <p>
     * Required Error Check:
     * 1 - Failed to retrieve the achievement display intent.
     */
    public void LaunchAchievementDisplay() {
        // Only fetching the intent can fail here; once the screen starts, its outcome comes back
        // through OnActivityResult instead.
        PlayGames.getAchievementsClient(mGameActivity).getAchievementsIntent()
                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        // Starting with RC_ACHIEVEMENT_UI is what makes OnActivityResult fire
                        // CPPOnAchivementsDisplayed later.
                        mGameActivity.startActivityForResult(intent, RC_ACHIEVEMENT_UI);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        CPPOnFailure(1, "An error occured attempting to retrieve the achievement display intent.");
                    }
                });
    }

    /**
     * This retrieves the achievements and hands them to native C++.
     *
     * @param forceReload
     */
    public void LoadAchievements(boolean forceReload) {
        // With forceReload false the load may be served from cached data rather than the server.
        PlayGames.getAchievementsClient(mGameActivity).load(forceReload)
                .addOnSuccessListener(new OnSuccessListener<AnnotatedData<AchievementBuffer>>() {
                    @Override
                    public void onSuccess(AnnotatedData<AchievementBuffer> achievementData) {
                        AchievementBuffer buffer = achievementData.get();

                        // A null buffer ends the call silently, so native code receives neither
                        // data nor a failure.
                        if (buffer == null) return;

                        CPPAchievementData(buffer);
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        CPPOnFailure(2, "An error occured attempting to load achievements.");
                    }
                });
    }

    /**
     * This is the method that should be called by the Activity, to assist in callback
     * structures.
     *
     * @param requestCode Intent Request Type.
     * @param resultCode  Result type from the activity.
     * @param data        Intent Data Bundle
     */
    public void OnActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is ignored; closing the achievements screen in any way counts as
        // displayed.
        switch (requestCode) {
            case RC_ACHIEVEMENT_UI:
                CPPOnAchivementsDisplayed();
                break;
            default:
                break;
        }
    }

    /**
     * This method reveals a discovered achievement to the user.
     *
     * @param achievementId Achievement RemoteId
     */
    public void RevealAchievement(String achievementId) {
        // As with increment, the task is not observed, so failures are not reported.
        PlayGames.getAchievementsClient(mGameActivity).reveal(achievementId);
    }

    /**
     * This method unlocks a single-step achievement.
     *
     * @param achievementId Achievement RemoteId
     */
    public void UnlockAchievement(String achievementId) {
        // Not observed either, so unlock failures are not reported.
        PlayGames.getAchievementsClient(mGameActivity).unlock(achievementId);
    }
}
