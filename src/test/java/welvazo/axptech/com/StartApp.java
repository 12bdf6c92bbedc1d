/*
 * Boots the application under Robolectric and creates a BackendStub before anything else. The stub
 * is stopped in a finally block, so it is released even when a view lookup or cast throws. The
 * test prints the application class, the main activity's toolbar title, the title of the toolbar
 * menu's start item, the three tab labels and the home page text, and asserts nothing.
 */
package welvazo.axptech.com;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStub;
import welvazo.axptech.com.activityPackage.MainActivityUpdated;
import welvazo.axptech.com.fragmentPackage.HomeFragment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start in its host: Robolectric stands in for Android. Starts the backend stand-in,
 * launches the launcher screen as Android would and prints what the main screen shows.
 * Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // The stub is created before the activity is launched, and its second and third arguments
        // are read from the application's string resources rather than written as literals.
        BackendStub backend = new BackendStub(18089, app.getString(R.string.wechat_app_id), app.getString(R.string.wechat_app_secret));
        try {
            System.out.println("Application: " + app.getClass().getName());
            MainActivityUpdated main = Robolectric.buildActivity(MainActivityUpdated.class).setup().get();
            // Running the main looper until idle lets work the activity posted during setup finish
            // before its views are read.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            System.out.println("Toolbar: " + ((TextView) main.findViewById(R.id.toolbarText)).getText());
            System.out.println("Menu: " + ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.start).getTitle());
            for (int id : new int[]{R.id.homeText, R.id.statsText, R.id.configText}) {
                System.out.println("Tab: " + ((TextView) main.findViewById(id)).getText());
            }
            for (Fragment page : main.getSupportFragmentManager().getFragments()) {
                if (page instanceof HomeFragment) {
                    // The cast expects the home page's root view to be a TextView; any other root
                    // throws ClassCastException, and the finally block still stops the stub.
                    System.out.println("Home page: " + ((TextView) page.getView()).getText());
                }
            }
        } finally {
            backend.stop();
        }
    }
}
