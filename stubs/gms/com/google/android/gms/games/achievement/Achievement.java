package com.google.android.gms.games.achievement;

/**
 * Stand-in for a Play Games achievement: standard, or incremental when it has total steps, which
 * unlocks once its steps reach them.
 */
public final class Achievement {
    public static final int STATE_UNLOCKED = 0;
    public static final int STATE_REVEALED = 1;
    public static final int STATE_HIDDEN = 2;

    private final String mAchievementId;
    private final int mTotalSteps;
    private int mState;
    private int mCurrentSteps;

    public Achievement(String achievementId, int totalSteps, int state, int currentSteps) {
        mAchievementId = achievementId;
        mTotalSteps = totalSteps;
        mState = state;
        mCurrentSteps = currentSteps;
    }

    public Achievement copy() {
        return new Achievement(mAchievementId, mTotalSteps, mState, mCurrentSteps);
    }

    /** Adds steps and moves the state towards unlocked, never back. */
    public void change(int steps, int state) {
        mCurrentSteps = Math.min(mTotalSteps, mCurrentSteps + steps);
        boolean allSteps = mTotalSteps > 0 && mCurrentSteps == mTotalSteps;
        mState = Math.min(mState, allSteps ? STATE_UNLOCKED : state);
    }

    public String getAchievementId() {
        return mAchievementId;
    }

    public int getState() {
        return mState;
    }

    public int getCurrentSteps() {
        return mCurrentSteps;
    }
}
