/*
 * Drives the change-password screen reached from the dashboard. Each test logs in and opens the
 * screen through the toolbar menu item, then fills the old, new and retyped fields and taps
 * submit. It then checks either the success toast and how later logins behave, or a message left
 * on the still-open screen.
 */
package vmax.com.emplogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import vmax.com.emplogin.view.DashboardActivity;
import vmax.com.emplogin.view.ForgotPasswordActivity;

/**
 * Change password from the dashboard menu. emp4 is this class's own user: its password changes here. The checks
 * log in as emp1 and type a wrong old password, so a broken check can't change emp1's password for other tests.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    /** Logs in and opens ForgotPasswordActivity through the dashboard toolbar's menu item. */
    private static Activity open(String user, String password) {
        DashboardActivity dashboard = TestSupport.login(user, password);
        // Clearing it makes the next started activity read below the one the menu item launches.
        shadowOf(dashboard).clearNextStartedActivities(); // the dashboard's own permission request
        Toolbar toolbar = dashboard.findViewById(R.id.toolbar);
        // performIdentifierAction returns true only if an item with this id was found and
        // performed.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.change_pwd, 0));
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(ForgotPasswordActivity.class.getName(), intent.getComponent().getClassName());
        // The screen receives the logged-in user's id as the "user_id" extra.
        assertEquals(user, intent.getStringExtra("user_id"));
        return TestSupport.start(intent);
    }

    private static void submit(Activity screen, String old, String neu, String retyped) {
        TestSupport.type(screen, R.id.edt_old_pwd, old);
        TestSupport.type(screen, R.id.edt_new_pwd, neu);
        TestSupport.type(screen, R.id.edt_retype_pwd, retyped);
        TestSupport.click(screen, R.id.btn_submit);
    }

    private static void assertShows(Activity screen, int message) {
        String text = screen.getString(message);
        // The resource's text is looked up first, so the wait matches the exact string the screen
        // shows.
        TestSupport.waitFor(text, () -> TestSupport.screen(screen).contains(text));
        // A refused submission must leave the screen open.
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void goodChangeIsTheNextLoginsPassword() {
        Activity screen = open("emp4", "emp4@123");
        submit(screen, "emp4@123", "emp4new@1", "emp4new@1");
        // Success closes the screen, then shows the toast checked next.
        TestSupport.waitFor("the screen to close", screen::isFinishing);
        assertEquals("Password changed successfully", ShadowToast.getTextOfLatestToast());

        // Logging in with the new password must succeed; clearing drops that dashboard's
        // permission request.
        shadowOf(TestSupport.login("emp4", "emp4new@1")).clearNextStartedActivities();

        // The old password must now be refused.
        TestSupport.loginIsRefused("emp4", "emp4@123");
    }

    @Test
    public void wrongOldPasswordShowsTheServersAnswer() {
        Activity screen = open("emp1", "emp@123");
        // The new passwords are valid and match, so only the server's old-password check can
        // refuse this; the message text comes from its answer.
        submit(screen, "not-emp1s", "emp1new@1", "emp1new@1");
        TestSupport.waitFor("the server's answer", () -> TestSupport.screen(screen).contains("Old password is incorrect"));
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void emptyFieldIsMandatory() {
        Activity screen = open("emp1", "emp@123");
        submit(screen, "", "emp1new@1", "emp1new@1");
        assertShows(screen, R.string.all_fields_mandatory);
    }

    @Test
    public void newPasswordUnderSevenCharactersIsRefused() {
        Activity screen = open("emp1", "emp@123");
        // "short6" is six characters, one below the seven-character minimum in the test name.
        submit(screen, "not-emp1s", "short6", "short6");
        assertShows(screen, R.string.alert_password_length);
    }

    @Test
    public void newAndRetypedMustMatch() {
        Activity screen = open("emp1", "emp@123");
        // The two entries differ only in their last character.
        submit(screen, "not-emp1s", "emp1new@1", "emp1new@2");
        assertShows(screen, R.string.alert_new_retype_not_same);
    }
}
