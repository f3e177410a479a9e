/*
 * Hosts the app's screens as fragments in the activity's content view, starting on Home and
 * swapping in others with back-stack entries, and exposes the live activity and its DbService
 * through static getters.
 */
package lanvatro.affinity.core;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import lanvatro.affinity.fragments.Home;
import lanvatro.affinity.utils.DbService;

public class MainActivity extends FragmentActivity {

    private static MainActivity instance;
    private static DbService dbService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both statics are overwritten on every onCreate, so after a recreation the getters return
        // the newest activity and its DbService.
        instance = this;
        dbService = new DbService(this);

        // A non-null bundle means the fragment manager is restoring its own fragments, so adding
        // Home again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new Home()).commit();
        }
    }

    public static MainActivity getInstance() {
        return instance;
    }

    public static DbService getDbService() {
        return dbService;
    }

    public void changeFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment).addToBackStack(null).commit();
    }

}
