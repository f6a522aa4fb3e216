/*
 * Logs in as emp1, taps the toolbar's logout item and checks four results. The app's preferences
 * must be emptied and the dashboard must be finishing. The next started intent must carry
 * FLAG_ACTIVITY_CLEAR_TOP and must start the login screen.
 */
package vmax.com.emplogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vmax.com.emplogin.app.SharedPreferencesApp;
import vmax.com.emplogin.view.DashboardActivity;
import vmax.com.emplogin.view.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Test
    public void logoutClearsThePreferencesAndReturnsToLogin() {
        DashboardActivity dashboard = TestSupport.login("emp1", "emp@123");
        // The preferences are checked non-empty first, so the empty check after the tap proves
        // that logout cleared them.
        assertTrue(!SharedPreferencesApp.getSharedPreferences().getAll().isEmpty());
        shadowOf(dashboard).clearNextStartedActivities(); // the dashboard's own permission request
        Toolbar toolbar = dashboard.findViewById(R.id.toolbar);
        // performIdentifierAction returns true only when an item with that id exists and its
        // action was handled.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.logout, 0));
        assertTrue(SharedPreferencesApp.getSharedPreferences().getAll().isEmpty());
        assertTrue(dashboard.isFinishing());
        // Peeking leaves the intent queued, so TestSupport.next below can still take and start it.
        Intent intent = shadowOf(dashboard).peekNextStartedActivity();
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(TestSupport.next(dashboard) instanceof LoginActivity);
    }
}
