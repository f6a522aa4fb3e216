/*
 * Drives the department login as a user would. submit grants phone state, launches the launcher
 * and taps its department button. It then fills the username and password on the department login
 * screen, taps login and returns that screen. The success test waits for the next started activity
 * and checks three things: it is the department dashboard, the login screen is finishing, and the
 * user id, department name and user name are now in the app's shared preferences. The failure test
 * waits for the login-failed string on screen, then checks that nothing was started and the screen
 * stays open.
 */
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
import vmax.com.emplogin.view.Department_Activity_Login;
import vmax.com.emplogin.view.Department_Dashboard_Activity;

@RunWith(RobolectricTestRunner.class)
public class DepartmentLoginTest {

    /** From the launcher's department button, submits the department login form. */
    private static Activity submit(String user, String password) {
        // Phone state comes first, because without READ_PHONE_STATE a login only asks for that
        // permission and sends nothing.
        TestSupport.grantPhoneState();
        Activity login = TestSupport.launch();
        TestSupport.click(login, R.id.btn_dprt);
        Activity dept = TestSupport.next(login);
        assertTrue(dept instanceof Department_Activity_Login);
        TestSupport.type(dept, R.id.edt_username_login, user);
        TestSupport.type(dept, R.id.edt_password_login, password);
        TestSupport.click(dept, R.id.btn_login);
        return dept;
    }

    @Test
    public void departmentLoginReachesTheDepartmentDashboard() {
        Activity dept = submit("dept1", "dept@123");
        TestSupport.waitFor("the department dashboard", () -> shadowOf(dept).peekNextStartedActivity() != null);
        assertTrue(TestSupport.next(dept) instanceof Department_Dashboard_Activity);
        assertTrue(dept.isFinishing());
        SharedPreferences prefs = SharedPreferencesApp.getSharedPreferences();
        assertEquals("1", prefs.getString("user_id", null));
        assertEquals("Public Health", prefs.getString("USER_DEPT_NAME", null));
        assertEquals("dept1", prefs.getString("user_name", null));
    }

    @Test
    public void wrongPasswordStaysWithTheMessage() {
        Activity dept = submit("dept1", "wrong");
        String failed = dept.getString(R.string.alert_login_failed);
        TestSupport.waitFor("the failure message", () -> TestSupport.screen(dept).contains(failed));
        assertNull(shadowOf(dept).getNextStartedActivity());
        assertTrue(!dept.isFinishing());
    }
}
