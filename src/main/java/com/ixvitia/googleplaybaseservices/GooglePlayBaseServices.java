package com.ixvitia.googleplaybaseservices;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.games.AuthenticationResult;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.PlayGamesSdk;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

/**
 * Java side of Google sign-in and Play Games sign-in. Results go to the native callbacks, and
 * failures go to CPPOnFailure with an operation code: 1 sign-in flow, 2 silent sign-in, 3 revoke,
 * 4 sign-out, 5 Play Games sign-in, 6 server access, 7 permissions.
 */
public class GooglePlayBaseServices {
    private final Activity mGameActivity;

    // Request Code is an arbitrary number that can be checked in
    // OnActivityResult to distinguish Google's SignIn Handler from other
    // messages. You should just make sure it doesn't conflict with
    // any other activities the app might use.
    private static final int RC_GOOGLE_SIGNIN = 67781;
    /**
     * Used when the GAMES_LITE scope is requested after an interactive sign-in.
     */
    private static final int RC_GOOGLE_SIGNIN_GAMES = 67782;
    private static final int RC_REQUEST_PERMISSION = 67783;

    /**
     * Set asynchronously by the constructor's check and by PlayGamesSignIn, so it reads false
     * until the first check completes.
     */
    private boolean mIsAuthenticated;
    private GoogleSignInAccount mAccountCached;

    /**
     * These cached flags let a retried sign-in after a resolution repeat the same request.
     */
    private boolean mRequestEmailCached = false;
    private boolean mRequestIdTokenCached = false;
    private boolean mRequestServerAuthCodeCached = false;

    private boolean mForceRefreshTokenCached = false;

    private boolean mDefaultGamesLight = false;

    /**
     * A single counter shared by every operation. Any success resets it, and every reported
     * failure resets it. It caps chained resolution attempts at MAX_RETRY_COUNT.
     */
    private int retryCount = 0;
    private static final int MAX_RETRY_COUNT = 10;

    private final String SERVER_CLIENT_ID;

    private final Scope SCOPE_APPFOLDER = new Scope("https://www.googleapis.com/auth/drive.appdata");
    private final Scope SCOPE_GAMES_LITE = new Scope("https://www.googleapis.com/auth/games_lite");


    /**
     * Resolution request codes indexed by operation code minus 1; for example, operation 5 (Play
     * Games sign-in) uses 67685. The order must match the switch in OnActivityResult.
     */
    private int[] ActionResultCodes = {
            67681,
            67682,
            67683,
            67684,
            67685,
            67686,
    };

    public static native void CPPOnPlayGamesSignIn(boolean IsAuthenticated);

    public static native void CPPOnGoogleSilentSignInFlow(GoogleSignInAccount account);

    public static native void CPPOnGoogleSignInFlow(GoogleSignInAccount account);

    public static native void CPPOnGoogleSignOut();

    public static native void CPPOnGoogleRevokeAccess();


    public static native void CPPOnServerAccessGranted(String token);

    public static native void CPPOnPermissionGranted();

    public static native void CPPOnFailure(int Code, int Status, String Message);

    /**
     * The Constructor
     *
     * @param activity
     */
    public GooglePlayBaseServices(Activity activity, String Server_Client_ID, boolean default_games_light) {
        this.mGameActivity = activity;
        this.mDefaultGamesLight = default_games_light;

        SERVER_CLIENT_ID = Server_Client_ID;

        PlayGamesSdk.initialize(activity);

        Task<AuthenticationResult> authResult = PlayGames.getGamesSignInClient(activity).isAuthenticated();

        // A failed task counts as not authenticated rather than being reported as a failure.
        authResult.addOnCompleteListener((task) -> {
            mIsAuthenticated = (task.isSuccessful() &&
                    task.getResult().isAuthenticated());
        });
    }

    private void CacheLoginPermissionRequests(boolean requestEmail, boolean requestIdToken, boolean requestServerAuthCode) {
        mRequestEmailCached = requestEmail;
        mRequestIdTokenCached = requestIdToken;
        mRequestServerAuthCodeCached = requestServerAuthCode;
    }

    /**
     * Returns -1 when the request code is not a resolution code.
     */
    private int FindIndex(int request) {
        for (int i = 0; i < ActionResultCodes.length; ++i) {
            if (ActionResultCodes[i] == request) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Helper Handling Failures
     */
    private void HandleFailure(Exception ex, int code, String Message) {
        // The do/while(false) exists only so that break can skip to the end. The return on a
        // started resolution is the one path that leaves the retry count raised.
        do {
            if (ex instanceof ApiException) {
                ApiException e = (ApiException) ex;

                // If we have a resolution and have not exceeded the retry count,
                // attempt to correct the failure.
                if (e.getStatus().hasResolution() && retryCount < MAX_RETRY_COUNT) {
                    ++retryCount;

                    try {
                        // The code must be within 1 to 6 to index ActionResultCodes. Code 7 never
                        // reaches this method.
                        e.getStatus().startResolutionForResult(mGameActivity, ActionResultCodes[code - 1]);
                        return;
                    } catch (Exception err2) {
                        retryCount = 0;
                        CPPOnFailure(code, e.getStatusCode(), Message);
                        break;
                    }
                }
                // Reached when there is no resolution or the retry limit is hit.
                retryCount = 0;
                CPPOnFailure(code, e.getStatusCode(), Message);
                break;
            }

            retryCount = 0;
            // A status of 0 means the exception was not an ApiException.
            CPPOnFailure(code, 0, Message);
        } while (false);
    }

    public boolean IsAuthenticated() {
        return mIsAuthenticated;
    }

    /**
     * C++ Shape
     * public static native void CPPOnGoogleSilentSignInFlow('...');
     * <p>
     * This will attempt to silently sign in, meaning it won't present
     * any Activity Dialog interrupting the user, and instead will
     * attempt to authenticate them using the GoogleSignInAccount cached.
     *
     * @param requestEmail
     * @param requestIdToken
     * @param requestServerAuthCode
     */
    public void GoogleSilentSignIn(boolean requestEmail, boolean requestIdToken, boolean requestServerAuthCode) {
        CacheLoginPermissionRequests(requestEmail, requestIdToken, requestServerAuthCode);

        // Request id and profile, plus email, IdToken and server auth code when asked for
        GoogleSignInOptions.Builder gsoBuilder = new GoogleSignInOptions.Builder(
                mDefaultGamesLight ? GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN : GoogleSignInOptions.DEFAULT_SIGN_IN);
        // The builder's return value is discarded here; this works only because the builder
        // mutates itself in place.
        gsoBuilder.requestId().requestProfile();
        if (requestEmail) {
            gsoBuilder = gsoBuilder.requestEmail();
        }
        if (requestIdToken) {
            // The same SERVER_CLIENT_ID is used for both the ID token and the server auth code.
            gsoBuilder = gsoBuilder.requestIdToken(SERVER_CLIENT_ID);
        }
        if (requestServerAuthCode) {
            gsoBuilder = gsoBuilder.requestServerAuthCode(SERVER_CLIENT_ID);
        }

        // Silently sign in and handle result
        GoogleSignInOptions gso = gsoBuilder.build();
        Task<GoogleSignInAccount> task = GoogleSignIn.getClient(mGameActivity, gso).silentSignIn();
        task.addOnSuccessListener(new OnSuccessListener<GoogleSignInAccount>() {
            @Override
            public void onSuccess(GoogleSignInAccount googleAccount) {
                retryCount = 0;

                mAccountCached = googleAccount;
                CPPOnGoogleSilentSignInFlow(googleAccount);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // Operation code 2 selects resolution index 1, which reruns the silent sign-in
                // with the cached flags.
                HandleFailure(e, 2, "An error occured attempting to sliently sign in to Google.");
            }
        });
    }

    /**
     * C++ Shape
     * public static native void CPPOnGoogleSignInFlow('...');
     * <p>
     * If a GoogleSignInAccount is already cached it is returned directly;
     * otherwise user interaction is required and the Google Sign in
     * activity UI is launched.
     *
     * @param requestEmail
     * @param requestIdToken
     * @param requestServerAuthCode
     */
    public void LaunchGoogleSignInFlow(boolean requestEmail, boolean requestIdToken, boolean requestServerAuthCode) {
        CacheLoginPermissionRequests(requestEmail, requestIdToken, requestServerAuthCode);

        // A cached account is returned only if it holds what the request flags ask for.
        if (mAccountCached != null
                && (!requestEmail || mAccountCached.getEmail() != null)
                && (!requestIdToken || mAccountCached.getIdToken() != null)
                && (!requestServerAuthCode || mAccountCached.getServerAuthCode() != null)) {
            CPPOnGoogleSignInFlow(mAccountCached);
            return;
        }

        // Request id and profile, plus email, IdToken and server auth code when asked for
        GoogleSignInOptions.Builder gsoBuilder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        gsoBuilder.requestId().requestProfile();
        if (requestEmail) {
            gsoBuilder = gsoBuilder.requestEmail();
        }
        if (requestIdToken) {
            gsoBuilder = gsoBuilder.requestIdToken(SERVER_CLIENT_ID);
        }
        if (requestServerAuthCode) {
            gsoBuilder = gsoBuilder.requestServerAuthCode(SERVER_CLIENT_ID);
        }

        // Build the Intent Launch Request
        GoogleSignInOptions gso = gsoBuilder.build();
        GoogleSignInClient googleClient = GoogleSignIn.getClient(mGameActivity, gso);
        Intent launchIntent = googleClient.getSignInIntent();
        mGameActivity.startActivityForResult(launchIntent, RC_GOOGLE_SIGNIN);
    }


    /**
     * C++ Shape
     * public static native void CPPOnPlayGamesSignIn('...');
     * <p>
     * Used to sign in to Google Play Games.
     */
    public void PlayGamesSignIn() {
        PlayGames.getGamesSignInClient(mGameActivity).signIn()
                .addOnSuccessListener(new OnSuccessListener<AuthenticationResult>() {
                    @Override
                    public void onSuccess(AuthenticationResult authenticationResult) {
                        retryCount = 0;
                        mIsAuthenticated = authenticationResult.isAuthenticated();
                        CPPOnPlayGamesSignIn(mIsAuthenticated);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    public void onFailure(@NonNull Exception ex) {
                        HandleFailure(ex, 5, "An error trying to login to Google Play Games.");
                    }
                });
    }

    /**
     * C++ Shape
     * public static native void CPPOnServerAccessGranted('...');
     * <p>
     * Used to Request a Server Side Token Authenication
     */
    public void RequestServerSideAccess(boolean forceRefreshToken) {
        // Cached so that a resolution retry repeats the same refresh choice.
        mForceRefreshTokenCached = forceRefreshToken;

        PlayGames.getGamesSignInClient(mGameActivity).requestServerSideAccess(
                        SERVER_CLIENT_ID, forceRefreshToken)
                .addOnSuccessListener(new OnSuccessListener<String>() {
                    @Override
                    public void onSuccess(String serverAuthCode) {
                        retryCount = 0;
                        CPPOnServerAccessGranted(serverAuthCode);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    public void onFailure(@NonNull Exception ex) {
                        HandleFailure(ex, 6, "An error occured fetching server side access token.");
                    }
                });
    }

    /**
     * C++ Shape
     * public static native void CPPOnGoogleRevokeAccess();
     * <p>
     * This will attempt to revoke the current Google Account that's
     * attached to the application.
     */
    public void GoogleRevokeAccess() {
        GoogleSignInOptions.Builder gsoBuilder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
        GoogleSignInClient googleClient = GoogleSignIn.getClient(mGameActivity, gsoBuilder.build());
        googleClient.revokeAccess()
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void task) {
                        retryCount = 0;
                        // Clearing the cached account forces the next LaunchGoogleSignInFlow to
                        // show the UI again.
                        mAccountCached = null;
                        CPPOnGoogleRevokeAccess();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception ex) {
                        HandleFailure(ex, 3, "An error occured attempting to revoke the Google Account's access.");
                    }
                });
    }

    /**
     * C++ Shape
     * public static native void CPPOnGoogleSignOut();
     * <p>
     * This signs out of your client session. It doesn't revoke
     * permission of your App.
     */
    public void GoogleSignOut() {
        GoogleSignInOptions.Builder gsoBuilder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
        GoogleSignInClient googleClient = GoogleSignIn.getClient(mGameActivity, gsoBuilder.build());
        googleClient.signOut()
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void task) {
                        retryCount = 0;
                        mAccountCached = null;
                        CPPOnGoogleSignOut();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception ex) {
                        HandleFailure(ex, 4, "An error occured attempting to sign out of Google.");
                    }
                });
    }

    /**
     * C++ Shape
     * public static native void CPPOnPermissionGranted();
     * <p>
     * This will attempt to grant permission for the requested scopes, and return
     * that the permission has been granted (CPPOnPermissionGranted) upon
     * a successful permission grant to the user in OnActivityResult.
     *
     * @param scopesRequested
     */
    public void GoogleRequestPermissions(String[] scopesRequested) {
        GoogleSignInAccount curGoogleAccount = GoogleSignIn.getLastSignedInAccount(mGameActivity);
        if (curGoogleAccount == null) {
            // Status 4 is used here for the no-account case.
            CPPOnFailure(7, 4, "No Google account signed in to request permissions for.");
            return;
        }

        try {
            // This will hold the scopes permissions we are going to ask for...
            ArrayList<Scope> scopes = new ArrayList<Scope>();

            for (int i = 0; i < scopesRequested.length; ++i) {
                // Only scopes not already granted are requested. If all are granted, success is
                // reported immediately without any UI.
                if (!GoogleHasPermission(scopesRequested[i])) {
                    scopes.add(new Scope(scopesRequested[i]));
                }
            }

            if (!scopes.isEmpty()) {
                GoogleSignIn.requestPermissions(
                        mGameActivity,
                        RC_REQUEST_PERMISSION,
                        curGoogleAccount,
                        scopes.toArray(new Scope[0]));
            } else {
                CPPOnPermissionGranted();
            }
        } catch (Exception e) {
            // This shouldn't happen, but if it does, report it
            CPPOnFailure(7, 0, "An error occured attempting to request permissions.");
        }
    }

    /**
     * C++ Shape
     * public static native void CPPOnGoogleSignInFlow('...');
     * public static native void CPPOnGoogleSignOut('...');
     * public static native void CPPOnGoogleRevokeAccess('...');
     * public static native void CPPOnPermissionGranted('...');
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void OnActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case RC_REQUEST_PERMISSION:
                if (resultCode == Activity.RESULT_OK) {
                    CPPOnPermissionGranted();
                } else {
                    boolean isUserCanceled = (resultCode == Activity.RESULT_CANCELED);
                    // Status 77 marks a cancellation by the user; any other non-OK result reports
                    // 0.
                    CPPOnFailure(7, isUserCanceled ? 77 : 0, "An error occured attempting to request permission.");
                }
                break;
            case RC_GOOGLE_SIGNIN:
                GoogleSignIn.getSignedInAccountFromIntent(data);

                // Only this second call's task is observed.
                GoogleSignIn.getSignedInAccountFromIntent(data)
                        .addOnSuccessListener(new OnSuccessListener<GoogleSignInAccount>() {
                            @Override
                            // Called if succeeded
                            public void onSuccess(GoogleSignInAccount googleAccount) {
                                retryCount = 0;
                                mAccountCached = googleAccount;

                                // Request SCOPE_GAMES_LITE
                                if (GoogleSignIn.hasPermissions(googleAccount, SCOPE_GAMES_LITE) || !mDefaultGamesLight) {
                                    CPPOnGoogleSignInFlow(googleAccount);
                                } else {
                                    GoogleSignIn.requestPermissions(
                                            mGameActivity,
                                            RC_GOOGLE_SIGNIN_GAMES,
                                            googleAccount,
                                            SCOPE_GAMES_LITE);
                                }
                            }
                        })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            // Called if failed
                            public void onFailure(@NonNull Exception ex) {
                                HandleFailure(ex, 1, "An error occured attempting to retrieve Google Sign In Account from Activity Intent.");
                            }
                        });
                break;

            case RC_GOOGLE_SIGNIN_GAMES:
                if (resultCode != Activity.RESULT_OK) {
                    // A failed GAMES_LITE grant drops the cached account, so a later
                    // LaunchGoogleSignInFlow asks again.
                    mAccountCached = null;
                    CPPOnFailure(1, 0, "An error occured attempting to request GAMES_LITE permission.");
                    // unable to connect to google games lite
                } else {
                    // succeeded to connect to google games lite
                    CPPOnGoogleSignInFlow(mAccountCached);
                }
                break;
            default:
                /*
                 * Handle Resolutions
                 */
                int index = FindIndex(requestCode);

                // A cancelled or failed resolution is reported as a failure of its operation and
                // resets the retry count.
                if (index >= 0) {
                    if (resultCode == Activity.RESULT_OK) {
                        switch (index) {
                            case 0:
                                LaunchGoogleSignInFlow(
                                        mRequestEmailCached,
                                        mRequestIdTokenCached,
                                        mRequestServerAuthCodeCached);
                                break;
                            case 1:
                                GoogleSilentSignIn(
                                        mRequestEmailCached,
                                        mRequestIdTokenCached,
                                        mRequestServerAuthCodeCached);
                                break;
                            case 2:
                                GoogleRevokeAccess();
                                break;
                            case 3:
                                GoogleSignOut();
                                break;
                            case 4:
                                PlayGamesSignIn();
                                break;
                            case 5:
                                RequestServerSideAccess(mForceRefreshTokenCached);
                                break;
                            default:
                                break;
                        }
                    } else {
                        retryCount = 0;
                        CPPOnFailure(index + 1, 0, "The resolution was cancelled or failed.");
                    }
                }
                break;
        }
    }


    /**
     * C++ Shape
     * public static native boolean GoogleHasPermission('...');
     *
     * @param scope
     * @return
     */
    public boolean GoogleHasPermission(String scope) {
        // Permission checks use the last signed-in account, not mAccountCached.
        GoogleSignInAccount curGoogleAccount = GoogleSignIn.getLastSignedInAccount(mGameActivity);
        if (curGoogleAccount == null)
            return false;

        try {
            return GoogleSignIn.hasPermissions(curGoogleAccount, new Scope(scope));
        } catch (Exception e) {
            // A scope string that cannot be built or checked counts as not granted.
            return false;
        }
    }

    /**
     * C++ Shape
     * public static native boolean GoogleIsSignedIn();
     *
     * @return
     */
    public boolean GoogleIsSignedIn() {
        GoogleSignInAccount curGoogleAccount = GoogleSignIn.getLastSignedInAccount(mGameActivity);
        if (curGoogleAccount == null)
            return false;
        return true;
    }
}
