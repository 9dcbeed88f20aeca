package com.google.android.gms.games;

import com.google.android.gms.ServiceState;
import com.google.android.gms.tasks.Task;

/** Stand-in for Play Games' sign-in client: the player is signed in while the device has an account. */
public final class GamesSignInClient {
    GamesSignInClient() {
    }

    public Task<AuthenticationResult> isAuthenticated() {
        return ServiceState.call(false, () -> new AuthenticationResult(ServiceState.player() != null));
    }

    /**
     * Shows no sign-in screen, unlike Play Games.
     */
    public Task<AuthenticationResult> signIn() {
        return isAuthenticated();
    }

    /** The code is made from the server's client id and the signed-in player. */
    public Task<String> requestServerSideAccess(String serverClientId, boolean forceRefreshToken) {
        return ServiceState.call(true,
                () -> "auth-code:" + serverClientId + ":" + ServiceState.player().getPlayerId());
    }
}
