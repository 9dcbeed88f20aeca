/*
 * Checks the achievements and players wrappers through the activity built by GameTest.start,
 * reading results from the recorded native callbacks. Achievement changes show only when a later
 * load delivers the buffer. Screens and the current player need the device account; a missing
 * account or going offline arrives as CPPOnFailure with an operation code.
 */
package com.ixvitia.googleplaybaseservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.android.gms.ServiceState;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;

import engine.GameActivity;

import org.junit.Test;

import java.util.List;

/** Achievements and the current player. */
public class GooglePlayAchievementsAndPlayersTest extends GameTest {
    @Test
    public void changesShowOnTheNextLoad() {
        deviceAccount();
        ServiceState.addAchievement("win", 0, false);
        ServiceState.addAchievement("five", 5, false);
        ServiceState.addAchievement("secret", 0, true);
        GooglePlayAchievements achievements = start().achievements;
        // "win" has no steps, so unlocking it is enough. "five" needs 5 steps and 2 + 3 reaches
        // exactly 5, so the load below expects it unlocked with 5 current steps.
        achievements.UnlockAchievement("win");
        achievements.IncrementAchievement("five", 2);
        achievements.IncrementAchievement("five", 3);
        achievements.RevealAchievement("secret");
        achievements.LoadAchievements(true);

        // The buffer is the callback's first argument, and entries come back in the order the
        // achievements were added.
        AchievementBuffer loaded = (AchievementBuffer) last(2).get(1);
        assertEquals("CPPAchievementData", last(1).get(0));
        assertEquals(Achievement.STATE_UNLOCKED, loaded.get(0).getState());
        assertEquals(Achievement.STATE_UNLOCKED, loaded.get(1).getState());
        assertEquals(5, loaded.get(1).getCurrentSteps());
        assertEquals(Achievement.STATE_REVEALED, loaded.get(2).getState());

        // Going offline makes the same load fail with operation code 2 instead of delivering data.
        ServiceState.offline = true;
        achievements.LoadAchievements(true);
        assertEquals(List.of("CPPOnFailure", 2), last(2));
    }

    @Test
    public void displayClosedWhateverTheAnswer() {
        deviceAccount();
        GameActivity game = start();
        game.achievements.LaunchAchievementDisplay();
        // Even a cancelled answer gives the displayed callback, and it is the only one recorded.
        answer(game, 9003, Activity.RESULT_CANCELED);
        assertEquals(List.of(List.of("CPPOnAchivementsDisplayed")), calls());
    }

    @Test
    public void displayNeedsAPlayer() {
        GameActivity game = start();
        game.achievements.LaunchAchievementDisplay();
        // Without setDeviceAccount the display fails with code 1 and starts no screen.
        assertEquals(List.of("CPPOnFailure", 1), last(2));
        assertNull(shadowOf(game).getNextStartedActivityForResult());
    }

    @Test
    public void currentPlayerComesFromTheDeviceAccount() {
        // The wrapper is created before the device account exists, so the second call succeeding
        // shows the player is looked up on each call, not at start.
        GooglePlayPlayers players = start().players;
        players.GetCurrentPlayer();
        assertEquals(List.of("CPPOnFailure", 1), last(2));

        deviceAccount();
        players.GetCurrentPlayer();
        Player player = (Player) last(2).get(1);
        assertEquals("CPPOnPlayerRetrieved", last(1).get(0));
        assertEquals("Ann", player.getDisplayName());
    }
}
