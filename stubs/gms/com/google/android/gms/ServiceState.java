package com.google.android.gms;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.tasks.Task;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Stand-in for Google Play services itself, not Google's code: the device's account, this app's
 * sign-in and permissions, and the game's achievements and leaderboards as its console sets them
 * up. The stand-in clients read and change it; tests and the example set it up.
 */
public final class ServiceState {
    private static final int SIGN_IN_REQUIRED = 4;
    private static final int NETWORK_ERROR = 7;

    /** Every call fails with NETWORK_ERROR while offline. */
    public static boolean offline;
    /** The device's Google account; Play Games signs its player in by itself. */
    public static String deviceEmail;
    public static String deviceName;
    /** The options this app's account was signed in with, null while signed out. */
    public static GoogleSignInOptions appOptions;
    public static final Set<Scope> grantedScopes = new HashSet<>();
    public static boolean friendsListAccess;
    public static final Set<String> friendIds = new HashSet<>();
    public static final Map<String, Achievement> achievements = new LinkedHashMap<>();
    public static final Map<String, Leaderboard> leaderboards = new LinkedHashMap<>();
    public static boolean sdkInitialized;
    /** What the screen open now asks the user to agree to. */
    private static Runnable sOnAgree;

    private ServiceState() {
    }

    public static void reset() {
        offline = false;
        deviceEmail = null;
        deviceName = null;
        appOptions = null;
        grantedScopes.clear();
        friendsListAccess = false;
        friendIds.clear();
        achievements.clear();
        leaderboards.clear();
        sdkInitialized = false;
        sOnAgree = null;
    }

    public static void setDeviceAccount(String email, String displayName) {
        deviceEmail = email;
        deviceName = displayName;
    }

    /** An achievement as the console sets it up; totalSteps 0 makes a standard one. */
    public static void addAchievement(String id, int totalSteps, boolean hidden) {
        achievements.put(id, new Achievement(id, totalSteps,
                hidden ? Achievement.STATE_HIDDEN : Achievement.STATE_REVEALED, 0));
    }

    public static void addLeaderboard(String id, String displayName, int scoreOrder) {
        leaderboards.put(id, new Leaderboard(id, displayName, scoreOrder));
    }

    /** Another player's score on a leaderboard; a friend shows in the friends collection too. */
    public static void addScore(String leaderboardId, String playerName, long score, boolean friend) {
        Player player = new Player("player-" + playerName, playerName);
        leaderboards.get(leaderboardId).submit(player, score);
        if (friend) {
            friendIds.add(player.getPlayerId());
        }
    }

    /** The user agrees to what the open screen asks: signs in, grants permissions or access. */
    public static void userAgrees() {
        if (sOnAgree != null) {
            sOnAgree.run();
        }
    }

    public static void startScreen(Activity activity, String action, int requestCode, Runnable onAgree) {
        sOnAgree = onAgree;
        activity.startActivityForResult(new Intent("com.google.android.gms." + action), requestCode);
    }

    /** The player Play Games signs in from the device account, or null without one. */
    public static Player player() {
        return deviceEmail == null ? null : new Player("player-" + deviceEmail, deviceName);
    }

    /** Failure whose resolution signs this app in with the device account. */
    public static ApiException signInRequired() {
        return new ApiException(new Status(SIGN_IN_REQUIRED, () -> {
            if (appOptions == null && deviceEmail != null) {
                appOptions = GoogleSignInOptions.DEFAULT_SIGN_IN;
            }
        }));
    }

    /** Runs a call as a finished task: offline or without a needed player it fails. */
    public static <T> Task<T> call(boolean needsPlayer, Callable<T> work) {
        try {
            if (offline) {
                throw new ApiException(new Status(NETWORK_ERROR, null));
            }
            if (needsPlayer && deviceEmail == null) {
                throw signInRequired();
            }
            return new Task<>(work.call(), null);
        } catch (Exception e) {
            return new Task<>(null, e);
        }
    }
}
