package com.google.android.gms.games;

/** Stand-in for a Play Games player. */
public final class Player {
    private final String mPlayerId;
    private final String mDisplayName;

    /**
     * Play Games' Player is an interface with no constructor.
     */
    public Player(String playerId, String displayName) {
        mPlayerId = playerId;
        mDisplayName = displayName;
    }

    public String getPlayerId() {
        return mPlayerId;
    }

    public String getDisplayName() {
        return mDisplayName;
    }
}
