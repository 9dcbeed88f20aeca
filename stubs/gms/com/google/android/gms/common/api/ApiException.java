package com.google.android.gms.common.api;

/** Stand-in for Google Play services' ApiException: a failed call's Status. */
public class ApiException extends Exception {
    private final Status mStatus;

    public ApiException(Status status) {
        super("Status " + status.getStatusCode());
        mStatus = status;
    }

    public Status getStatus() {
        return mStatus;
    }

    public int getStatusCode() {
        return mStatus.getStatusCode();
    }
}
