package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.ServiceState;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** Stand-in for Play Games' achievements client, working on ServiceState's achievements. */
public final class AchievementsClient {
    AchievementsClient() {
    }

    private static Task<Void> change(String achievementId, int steps, int state) {
        return ServiceState.call(true, () -> {
            Objects.requireNonNull(ServiceState.achievements.get(achievementId), achievementId)
                    .change(steps, state);
            return null;
        });
    }

    public void unlock(String achievementId) {
        change(achievementId, 0, Achievement.STATE_UNLOCKED);
    }

    /** Steps alone leave a hidden achievement hidden until they unlock it. */
    public void increment(String achievementId, int numSteps) {
        change(achievementId, numSteps, Achievement.STATE_HIDDEN);
    }

    public void reveal(String achievementId) {
        change(achievementId, 0, Achievement.STATE_REVEALED);
    }

    public Task<Intent> getAchievementsIntent() {
        return ServiceState.call(true, () -> new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS"));
    }

    /**
     * The forceReload flag is ignored; the real client uses it to skip its cache, while this stub
     * always reads the current state.
     */
    public Task<AnnotatedData<AchievementBuffer>> load(boolean forceReload) {
        return ServiceState.call(true, () -> {
            List<Achievement> copies = new ArrayList<>();
            for (Achievement achievement : ServiceState.achievements.values()) {
                copies.add(achievement.copy());
            }
            return new AnnotatedData<>(new AchievementBuffer(copies));
        });
    }
}
