package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ServiceState;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

import java.util.Arrays;

/** Stand-in for Google Play services' GoogleSignIn entry points, working on ServiceState. */
public final class GoogleSignIn {
    /** Status code of a sign-in the user cancelled. */
    public static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    /**
     * The context is ignored here, while the real call uses it to read the account stored for the
     * app.
     */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        if (ServiceState.appOptions == null || ServiceState.deviceEmail == null) {
            return null;
        }
        return new GoogleSignInAccount(ServiceState.appOptions);
    }

    /** Reads the sign-in screen's answer: no data means the user backed out. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        return ServiceState.call(false, () -> {
            if (data == null || ServiceState.deviceEmail == null) {
                throw new ApiException(new Status(SIGN_IN_CANCELLED, null));
            }
            ServiceState.appOptions =
                    (GoogleSignInOptions) data.getSerializableExtra(GoogleSignInClient.EXTRA_OPTIONS);
            return new GoogleSignInAccount(ServiceState.appOptions);
        });
    }

    public static boolean hasPermissions(GoogleSignInAccount account, Scope... scopes) {
        return account != null && account.getGrantedScopes().containsAll(Arrays.asList(scopes));
    }

    /** Starts the consent screen; the user's agreeing grants the scopes. */
    public static void requestPermissions(Activity activity, int requestCode, GoogleSignInAccount account,
                                          Scope... scopes) {
        ServiceState.startScreen(activity, "CONSENT", requestCode,
                () -> ServiceState.grantedScopes.addAll(Arrays.asList(scopes)));
    }
}
