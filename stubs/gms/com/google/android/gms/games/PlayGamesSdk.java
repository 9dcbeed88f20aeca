package com.google.android.gms.games;

import android.content.Context;

import com.google.android.gms.ServiceState;

/** Stand-in for the Play Games SDK's set-up, which must come before any client. */
public final class PlayGamesSdk {
    private PlayGamesSdk() {
    }

    public static void initialize(Context context) {
        ServiceState.sdkInitialized = true;
    }
}
