package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.ServiceState;
import com.google.android.gms.tasks.Task;

/** Stand-in for Google Play services' sign-in client, working on ServiceState. */
public final class GoogleSignInClient {
    static final String EXTRA_OPTIONS = "options";

    private final GoogleSignInOptions mOptions;

    GoogleSignInClient(GoogleSignInOptions options) {
        mOptions = options;
    }

    /** Succeeds when this app already has a signed-in account, signing it in with these options. */
    public Task<GoogleSignInAccount> silentSignIn() {
        return ServiceState.call(false, () -> {
            if (GoogleSignIn.getLastSignedInAccount(null) == null) {
                throw ServiceState.signInRequired();
            }
            ServiceState.appOptions = mOptions;
            return new GoogleSignInAccount(mOptions);
        });
    }

    /** The sign-in screen; it answers with this same intent when the user signs in. */
    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.SIGN_IN").putExtra(EXTRA_OPTIONS, mOptions);
    }

    public Task<Void> signOut() {
        return ServiceState.call(false, () -> {
            ServiceState.appOptions = null;
            return null;
        });
    }

    /** Needs a signed-in account; forgets it and every permission granted to this app. */
    public Task<Void> revokeAccess() {
        return ServiceState.call(false, () -> {
            if (ServiceState.appOptions == null) {
                throw ServiceState.signInRequired();
            }
            ServiceState.appOptions = null;
            ServiceState.grantedScopes.clear();
            return null;
        });
    }
}
