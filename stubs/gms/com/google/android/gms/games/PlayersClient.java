package com.google.android.gms.games;

import com.google.android.gms.ServiceState;
import com.google.android.gms.tasks.Task;

/** Stand-in for Play Games' players client. */
public final class PlayersClient {
    PlayersClient() {
    }

    public Task<Player> getCurrentPlayer() {
        return ServiceState.call(true, ServiceState::player);
    }
}
