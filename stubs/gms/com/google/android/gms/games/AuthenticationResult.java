package com.google.android.gms.games;

/** Stand-in for Play Games' authentication result. */
public final class AuthenticationResult {
    private final boolean mIsAuthenticated;

    AuthenticationResult(boolean isAuthenticated) {
        mIsAuthenticated = isAuthenticated;
    }

    public boolean isAuthenticated() {
        return mIsAuthenticated;
    }
}
