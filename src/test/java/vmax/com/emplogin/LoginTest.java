package vmax.com.emplogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
        DashboardActivity dashboard = TestSupport.login("hod1", "hod@123");
        SharedPreferences prefs = SharedPreferencesApp.getSharedPreferences();
        assertEquals("101", prefs.getString("user_id", null));
        assertEquals("hod", prefs.getString("user_type", null));
        assertEquals("1", prefs.getString("status_emp", null));
        assertEquals("1", prefs.getString("emp_ulb", null));
        assertTrue(dashboard != null);
    }

    @Test
    public void wrongPasswordStaysOnLoginWithTheMessage() {
        TestSupport.grantPhoneState();
        Activity login = TestSupport.launch();
        TestSupport.type(login, R.id.edt_username_login, "hod1");
        TestSupport.type(login, R.id.edt_password_login, "wrong");
        TestSupport.click(login, R.id.btn_login);
        String failed = login.getString(R.string.alert_login_failed);
        TestSupport.waitFor("the failure message", () -> TestSupport.screen(login).contains(failed));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void emptyFieldsAreAnsweredWithoutACall() {
        TestSupport.grantPhoneState();
        Activity login = TestSupport.launch();
        TestSupport.click(login, R.id.btn_login);
        assertEquals("Please enter username", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
