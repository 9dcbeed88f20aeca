package com.ixvitia.googleplaybaseservices;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ServiceState;

import engine.GameActivity;
import engine.NativeSide;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Starts the engine's activity as the engine does and reads what reached the native side. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    protected static final String SERVER_CLIENT_ID = "server-client";

    /**
     * ServiceState and NativeSide.calls are static. Clearing them before each test keeps one
     * test's accounts, boards and callbacks from leaking into the next.
     */
    @Before
    public void resetServices() {
        ServiceState.reset();
        NativeSide.calls.clear();
    }

    protected static void deviceAccount() {
        // Tests check this email and name in accounts, players and token strings.
        ServiceState.setDeviceAccount("ann@example.com", "Ann");
    }

    /** The engine's activity with the given boolean settings switched on. */
    protected static GameActivity start(String... settings) {
        Intent intent = new Intent().putExtra(GameActivity.EXTRA_SERVER_CLIENT_ID, SERVER_CLIENT_ID);
        for (String setting : settings) {
            intent.putExtra(setting, true);
        }
        // setup() runs onCreate before returning, so the wrappers exist when the caller gets the
        // activity.
        return Robolectric.buildActivity(GameActivity.class, intent).setup().get();
    }

    /** Closes the screen started last, which must have the request code; OK answers with data. */
    protected static void answer(GameActivity activity, int requestCode, int resultCode) {
        // Taking the entry consumes it: each started screen can be answered once, and an empty
        // queue gives null.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        // Only OK hands back data, which is the started intent; any other result passes null.
        shadowOf(activity).receiveResult(started.intent, resultCode,
                resultCode == Activity.RESULT_OK ? started.intent : null);
    }

    /** Each native callback so far as its name and arguments. */
    protected static List<List<Object>> calls() {
        List<List<Object>> calls = new ArrayList<>();
        for (Object[] call : NativeSide.calls) {
            // Arrays compare by identity, so each call becomes a list to let assertEquals compare
            // contents.
            calls.add(Arrays.asList(call));
        }
        return calls;
    }

    /** The first size items (name, then arguments) of the last native callback. */
    protected static List<Object> last(int size) {
        // This throws if no callback was recorded or size exceeds the call's length. A failure
        // that also carries a message, e.g. ("CPPOnFailure", 2, msg), gives ("CPPOnFailure", 2)
        // for size 2.
        return Arrays.asList(NativeSide.calls.get(NativeSide.calls.size() - 1)).subList(0, size);
    }
}
