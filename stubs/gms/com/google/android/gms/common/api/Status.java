package com.google.android.gms.common.api;

import android.app.Activity;

import com.google.android.gms.ServiceState;

/**
 * Stand-in for Google Play services' Status. Its resolution is what the user's agreeing on the
 * resolution screen does (see ServiceState.userAgrees).
 */
public final class Status {
    private final int mStatusCode;
    private final Runnable mResolution;

    public Status(int statusCode, Runnable resolution) {
        mStatusCode = statusCode;
        mResolution = resolution;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    public boolean hasResolution() {
        return mResolution != null;
    }

    /**
     * Starts a screen even with no resolution; Play services does nothing then.
     */
    public void startResolutionForResult(Activity activity, int requestCode) {
        ServiceState.startScreen(activity, "RESOLVE", requestCode, mResolution);
    }
}
