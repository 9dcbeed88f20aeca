package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Google Play services' sign-in options: the scopes and the extras (email, id token,
 * server auth code) that an account signed in with them carries.
 */
public final class GoogleSignInOptions implements Serializable {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN =
            new Builder(null).requestId().requestProfile().build();
    public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN = new Builder(DEFAULT_SIGN_IN)
            .requestScope("https://www.googleapis.com/auth/games_lite").build();

    final Set<Scope> scopes = new HashSet<>();
    boolean email;
    String idTokenClientId;
    String serverAuthCodeClientId;

    private GoogleSignInOptions(GoogleSignInOptions from) {
        if (from != null) {
            scopes.addAll(from.scopes);
            email = from.email;
            idTokenClientId = from.idTokenClientId;
            serverAuthCodeClientId = from.serverAuthCodeClientId;
        }
    }

    public static final class Builder {
        private final GoogleSignInOptions mOptions;

        public Builder(GoogleSignInOptions options) {
            mOptions = new GoogleSignInOptions(options);
        }

        private Builder requestScope(String scopeUri) {
            mOptions.scopes.add(new Scope(scopeUri));
            return this;
        }

        public Builder requestId() {
            return requestScope("openid");
        }

        public Builder requestProfile() {
            return requestScope("profile");
        }

        public Builder requestEmail() {
            mOptions.email = true;
            return requestScope("email");
        }

        /**
         * This stub has no check here, while the real builder throws when requestIdToken and
         * requestServerAuthCode are given two different server client ids.
         */
        public Builder requestIdToken(String serverClientId) {
            mOptions.idTokenClientId = serverClientId;
            return this;
        }

        public Builder requestServerAuthCode(String serverClientId) {
            mOptions.serverAuthCodeClientId = serverClientId;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(mOptions);
        }
    }
}
