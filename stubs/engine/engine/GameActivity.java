package engine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixvitia.googleplaybaseservices.GooglePlayAchievements;
import com.ixvitia.googleplaybaseservices.GooglePlayBaseServices;
import com.ixvitia.googleplaybaseservices.GooglePlayLeaderboards;
import com.ixvitia.googleplaybaseservices.GooglePlayPlayers;

/**
 * Stand-in for the game engine's activity: it creates the four wrappers with the settings of its
 * launch intent and forwards activity results to them, as the engine does.
 */
public class GameActivity extends Activity {
    public static final String EXTRA_SERVER_CLIENT_ID = "serverClientId";
    public static final String EXTRA_DEFAULT_GAMES_LIGHT = "defaultGamesLight";
    public static final String EXTRA_REQUEST_FRIENDS_LIST_ACCESS = "requestFriendsListAccess";

    public GooglePlayBaseServices baseServices;
    public GooglePlayAchievements achievements;
    public GooglePlayLeaderboards leaderboards;
    public GooglePlayPlayers players;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        baseServices = new GooglePlayBaseServices(this, intent.getStringExtra(EXTRA_SERVER_CLIENT_ID),
                intent.getBooleanExtra(EXTRA_DEFAULT_GAMES_LIGHT, false));
        achievements = new GooglePlayAchievements(this);
        leaderboards = new GooglePlayLeaderboards(this,
                intent.getBooleanExtra(EXTRA_REQUEST_FRIENDS_LIST_ACCESS, false));
        players = new GooglePlayPlayers(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        baseServices.OnActivityResult(requestCode, resultCode, data);
        achievements.OnActivityResult(requestCode, resultCode, data);
        leaderboards.OnActivityResult(requestCode, resultCode, data);
    }
}
