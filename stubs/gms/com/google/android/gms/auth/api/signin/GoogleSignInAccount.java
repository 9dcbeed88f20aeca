package com.google.android.gms.auth.api.signin;

import com.google.android.gms.ServiceState;
import com.google.android.gms.common.api.Scope;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Google Play services' signed-in account: the device account as the options it was
 * signed in with, and the permissions granted since, show it.
 */
public final class GoogleSignInAccount {
    private final String mEmail;
    private final String mIdToken;
    private final String mServerAuthCode;
    private final Set<Scope> mGrantedScopes = new HashSet<>();

    GoogleSignInAccount(GoogleSignInOptions options) {
        mEmail = options.email ? ServiceState.deviceEmail : null;
        mIdToken = token("id-token", options.idTokenClientId);
        mServerAuthCode = token("auth-code", options.serverAuthCodeClientId);
        mGrantedScopes.addAll(options.scopes);
        mGrantedScopes.addAll(ServiceState.grantedScopes);
    }

    /**
     * Unlike Play services, which return a token signed by Google, this builds plain text from the
     * kind, the client id and the device email.
     */
    private static String token(String kind, String serverClientId) {
        return serverClientId == null ? null : kind + ":" + serverClientId + ":" + ServiceState.deviceEmail;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getIdToken() {
        return mIdToken;
    }

    public String getServerAuthCode() {
        return mServerAuthCode;
    }

    public Set<Scope> getGrantedScopes() {
        return mGrantedScopes;
    }
}
