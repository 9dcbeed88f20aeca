/*
 * Exercises the sign-in wrapper: Play Games sign-in, silent and interactive Google sign-in,
 * sign-out, revoke, server access and extra permissions. Each test starts the activity, calls a
 * wrapper method, answers any screen through answer (which also checks the request code) and then
 * compares the recorded native callbacks. Failures come as CPPOnFailure with an operation code and
 * a status, so last(3) reads the name, the operation and the status.
 */
package com.ixvitia.googleplaybaseservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.android.gms.ServiceState;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import engine.GameActivity;

import org.junit.Test;

import java.util.List;

public class GooglePlayBaseServicesTest extends GameTest {
    /**
     * A scope that sign-in does not grant on its own; the permissions test expects it to stay
     * missing until the user agrees on a request screen.
     */
    private static final String DRIVE = "https://www.googleapis.com/auth/drive.appdata";

    /** The device account, signed in to this app through the sign-in screen. */
    private static GameActivity signedIn(String... settings) {
        deviceAccount();
        GameActivity game = start(settings);
        game.baseServices.LaunchGoogleSignInFlow(true, false, false);
        answer(game, 67781, Activity.RESULT_OK);
        return game;
    }

    @Test
    public void startChecksPlayGamesSignIn() {
        // Each start builds a new activity. Without the device account it reports not
        // authenticated, and with it, authenticated.
        assertFalse(start().baseServices.IsAuthenticated());
        deviceAccount();
        assertTrue(start().baseServices.IsAuthenticated());
    }

    @Test
    public void playGamesSignIn() {
        deviceAccount();
        start().baseServices.PlayGamesSignIn();
        assertEquals(List.of(List.of("CPPOnPlayGamesSignIn", true)), calls());
    }

    @Test
    public void silentSignInCarriesWhatWasAskedFor() {
        deviceAccount();
        ServiceState.appOptions = GoogleSignInOptions.DEFAULT_SIGN_IN;
        // Here the third flag is set and the second is not. The account carries a server auth
        // code, made of the server client id passed by start and the email, but no ID token.
        start().baseServices.GoogleSilentSignIn(true, false, true);
        GoogleSignInAccount account = (GoogleSignInAccount) last(2).get(1);
        assertEquals("CPPOnGoogleSilentSignInFlow", last(1).get(0));
        assertEquals("ann@example.com", account.getEmail());
        assertNull(account.getIdToken());
        assertEquals("auth-code:server-client:ann@example.com", account.getServerAuthCode());
    }

    @Test
    public void signInFlowGivesTheAccountThenTheCachedOne() {
        GameActivity game = signedIn();
        GoogleSignInAccount account = (GoogleSignInAccount) last(2).get(1);
        assertEquals(List.of("CPPOnGoogleSignInFlow", account), last(2));
        assertEquals("ann@example.com", account.getEmail());
        assertTrue(game.baseServices.GoogleIsSignedIn());

        // Asking again with the same flags returns the cached account at once and starts no
        // screen.
        game.baseServices.LaunchGoogleSignInFlow(true, false, false);
        assertEquals(List.of("CPPOnGoogleSignInFlow", account), last(2));
        assertNull(shadowOf(game).getNextStartedActivityForResult());

        // Setting the second flag makes the flow show the screen again. The new account carries an
        // ID token built like the auth code.
        game.baseServices.LaunchGoogleSignInFlow(true, true, false);
        answer(game, 67781, Activity.RESULT_OK);
        assertEquals("id-token:server-client:ann@example.com", ((GoogleSignInAccount) last(2).get(1)).getIdToken());
    }

    @Test
    public void signInFlowBackedOutFails() {
        deviceAccount();
        GameActivity game = start();
        game.baseServices.LaunchGoogleSignInFlow(false, false, false);
        answer(game, 67781, Activity.RESULT_CANCELED);
        // Backing out reports operation 1 with status 12501, and the app stays signed out.
        assertEquals(List.of("CPPOnFailure", 1, 12501), last(3));
        assertFalse(game.baseServices.GoogleIsSignedIn());
    }

    @Test
    public void signInFlowAsksForGamesLiteWhenDefault() {
        GameActivity game = signedIn(GameActivity.EXTRA_DEFAULT_GAMES_LIGHT);
        // With the games-light setting, no callback arrives after the first screen. A second
        // screen, with code 67782, must be answered first.
        assertTrue(calls().isEmpty());
        answer(game, 67782, Activity.RESULT_OK);
        assertEquals("CPPOnGoogleSignInFlow", last(1).get(0));

        game = signedIn(GameActivity.EXTRA_DEFAULT_GAMES_LIGHT);
        answer(game, 67782, Activity.RESULT_CANCELED);
        // Cancelling the second screen fails with status 0. The next flow then starts the sign-in
        // screen again rather than using a cached account.
        assertEquals(List.of("CPPOnFailure", 1, 0), last(3));
        game.baseServices.LaunchGoogleSignInFlow(true, false, false);
        assertEquals(67781, shadowOf(game).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void serverSideAccess() {
        deviceAccount();
        start().baseServices.RequestServerSideAccess(false);
        // This code is built from "player-" plus the email, unlike the sign-in server auth code,
        // and it is the only callback.
        assertEquals(List.of(List.of("CPPOnServerAccessGranted", "auth-code:server-client:player-ann@example.com")),
                calls());
    }

    @Test
    public void signOutAndRevokeForgetTheAccount() {
        GameActivity game = signedIn();
        game.baseServices.GoogleSignOut();
        assertEquals(List.of("CPPOnGoogleSignOut"), last(1));
        assertFalse(game.baseServices.GoogleIsSignedIn());

        game = signedIn();
        game.baseServices.GoogleRevokeAccess();
        assertEquals(List.of("CPPOnGoogleRevokeAccess"), last(1));
        assertFalse(game.baseServices.GoogleIsSignedIn());
    }

    @Test
    public void permissionsAreAskedForOnlyWhenMissing() {
        GameActivity game = start();
        game.baseServices.GoogleRequestPermissions(new String[]{DRIVE});
        // With no device account, operation 7 fails with status 4 and no scope is held.
        assertEquals(List.of("CPPOnFailure", 7, 4), last(3));
        assertFalse(game.baseServices.GoogleHasPermission("profile"));

        game = signedIn();
        assertTrue(game.baseServices.GoogleHasPermission("profile"));
        // Scopes already held are granted at once, without a screen.
        game.baseServices.GoogleRequestPermissions(new String[]{"profile"});
        assertEquals(List.of("CPPOnPermissionGranted"), last(1));
        assertNull(shadowOf(game).getNextStartedActivityForResult());

        game.baseServices.GoogleRequestPermissions(new String[]{"profile", DRIVE});
        // One missing scope is enough to start the screen. Cancelling it gives status 77, and the
        // scope stays missing.
        answer(game, 67783, Activity.RESULT_CANCELED);
        assertEquals(List.of("CPPOnFailure", 7, 77), last(3));
        assertFalse(game.baseServices.GoogleHasPermission(DRIVE));

        game.baseServices.GoogleRequestPermissions(new String[]{"profile", DRIVE});
        // userAgrees must come before the OK answer for the requested scope to be granted.
        ServiceState.userAgrees();
        answer(game, 67783, Activity.RESULT_OK);
        assertEquals(List.of("CPPOnPermissionGranted"), last(1));
        assertTrue(game.baseServices.GoogleHasPermission(DRIVE));
    }

    @Test
    public void offlineFailuresCarryTheirOperation() {
        GameActivity game = signedIn();
        // Offline, each operation fails with status 7 and its own code, 2 to 6, and none of them
        // starts a screen.
        ServiceState.offline = true;
        game.baseServices.GoogleSilentSignIn(false, false, false);
        assertEquals(List.of("CPPOnFailure", 2, 7), last(3));
        game.baseServices.GoogleRevokeAccess();
        assertEquals(List.of("CPPOnFailure", 3, 7), last(3));
        game.baseServices.GoogleSignOut();
        assertEquals(List.of("CPPOnFailure", 4, 7), last(3));
        game.baseServices.PlayGamesSignIn();
        assertEquals(List.of("CPPOnFailure", 5, 7), last(3));
        game.baseServices.RequestServerSideAccess(true);
        assertEquals(List.of("CPPOnFailure", 6, 7), last(3));
        assertNull(shadowOf(game).getNextStartedActivityForResult());
    }

    @Test
    public void signInResolutionRepeatsTheSilentSignIn() {
        deviceAccount();
        GameActivity game = start();
        // The device account exists but has not signed in to this app. So the silent sign-in shows
        // a resolution screen and calls back nothing yet.
        game.baseServices.GoogleSilentSignIn(true, false, false);
        assertTrue(calls().isEmpty());
        ServiceState.userAgrees();
        // After the user agrees, the OK answer makes the wrapper repeat the silent sign-in, which
        // now succeeds.
        answer(game, 67682, Activity.RESULT_OK);
        assertEquals("CPPOnGoogleSilentSignInFlow", last(1).get(0));
    }

    @Test
    public void resolutionsEndWhenCancelledAndStopAfterTen() {
        // There is no device account here, so the silent sign-in always needs resolution.
        GameActivity game = start();
        game.baseServices.GoogleSilentSignIn(false, false, false);
        // A cancelled resolution ends the attempt with status 0.
        answer(game, 67682, Activity.RESULT_CANCELED);
        assertEquals(List.of("CPPOnFailure", 2, 0), last(3));
        game.baseServices.GoogleSilentSignIn(false, false, false);
        // The only call stays the earlier failure through ten OK answers, and each answer must
        // find another resolution screen with code 67682. After the tenth, the attempt fails with
        // status 4.
        for (int i = 0; i < 10; ++i) {
            assertEquals(1, calls().size());
            answer(game, 67682, Activity.RESULT_OK);
        }
        assertEquals(List.of("CPPOnFailure", 2, 4), last(3));
    }

    @Test
    public void revokeResolutionRevokes() {
        deviceAccount();
        GameActivity game = start();
        // Revoking before any sign-in to this app needs a resolution screen with code 67683.
        // Agreeing and answering OK completes the revoke.
        game.baseServices.GoogleRevokeAccess();
        ServiceState.userAgrees();
        answer(game, 67683, Activity.RESULT_OK);
        assertEquals(List.of(List.of("CPPOnGoogleRevokeAccess")), calls());
        assertFalse(game.baseServices.GoogleIsSignedIn());
    }
}
