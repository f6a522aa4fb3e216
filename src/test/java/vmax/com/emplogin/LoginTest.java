/*
 * Robolectric tests of login through the real login screen. A valid login must reach the dashboard
 * and leave the user's profile in the app's shared preferences. A refused password must keep the
 * failure message on the login screen. An empty form must be answered by a toast.
 */
package vmax.com.emplogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vmax.com.emplogin.app.SharedPreferencesApp;
import vmax.com.emplogin.view.DashboardActivity;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void employeeLoginReachesTheDashboardAndStoresTheProfile() {
        // TestSupport.login drains earlier started intents and clicks login. It then waits up to
        // 20 seconds for the login screen to start something, and the cast fails if that is not
        // the dashboard.
        DashboardActivity dashboard = TestSupport.login("hod1", "hod@123");
        // Each key is read with a null default, so a key the login did not store fails its assert
        // instead of passing by accident.
        SharedPreferences prefs = SharedPreferencesApp.getSharedPreferences();
        assertEquals("101", prefs.getString("user_id", null));
        assertEquals("hod", prefs.getString("user_type", null));
        assertEquals("1", prefs.getString("status_emp", null));
        assertEquals("1", prefs.getString("emp_ulb", null));
        assertTrue(dashboard != null);
    }

    @Test
    public void wrongPasswordStaysOnLoginWithTheMessage() {
        // This passes only if the alert_login_failed text shows on the login screen and no
        // activity was started.
        TestSupport.loginIsRefused("hod1", "wrong");
    }

    @Test
    public void emptyFieldsAreAnsweredWithoutACall() {
        TestSupport.grantPhoneState();
        Activity login = TestSupport.launch();
        TestSupport.click(login, R.id.btn_login);
        // The toast is read right after click has idled the main looper, with no waitFor, because
        // the empty username is caught before any network call.
        assertEquals("Please enter username", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
