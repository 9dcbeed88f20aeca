package com.google.android.gms.common.api;

import java.io.Serializable;

/** Stand-in for Google Play services' OAuth scope: equal when the URIs are. */
public final class Scope implements Serializable {
    private final String mScopeUri;

    /**
     * Accepts an empty URI; Play services throws.
     */
    public Scope(String scopeUri) {
        mScopeUri = scopeUri;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Scope && ((Scope) other).mScopeUri.equals(mScopeUri);
    }

    @Override
    public int hashCode() {
        return mScopeUri.hashCode();
    }

    @Override
    public String toString() {
        return mScopeUri;
    }
}
