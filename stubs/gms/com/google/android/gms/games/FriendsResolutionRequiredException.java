package com.google.android.gms.games;

import com.google.android.gms.ServiceState;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

/** Stand-in for the failure of a friends load without friends-list access; agreeing grants it. */
public final class FriendsResolutionRequiredException extends ApiException {
    /** Status code of a failure that the user can resolve. */
    public static final int RESOLUTION_REQUIRED = 6;

    public FriendsResolutionRequiredException() {
        super(new Status(RESOLUTION_REQUIRED, () -> ServiceState.friendsListAccess = true));
    }
}
