/*
 * Checks that the manifest declares READ_PHONE_STATE and that, with it denied, tapping login on
 * the launcher screen only asks for it. The request uses code 467 and names that one permission.
 * The only started intent is the platform's permission request action, and no other screen or
 * dialog follows.
 */
package vmax.com.emplogin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** READ_PHONE_STATE is the one permission login needs; without it login asks for it and sends nothing. */
@RunWith(RobolectricTestRunner.class)
public class LoginPermissionTest {

    @Test
    public void withoutPhoneStateLoginAsksForItAndSendsNothing() throws Exception {
        // Reads the requested permissions from the package info, so the denial below is about a
        // permission the app really declares.
        String[] declared = TestSupport.app().getPackageManager().getPackageInfo(
                TestSupport.app().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        assertTrue(Arrays.asList(declared).contains(Manifest.permission.READ_PHONE_STATE));

        shadowOf(TestSupport.app()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity login = TestSupport.launch();
        TestSupport.type(login, R.id.edt_username_login, "hod1");
        TestSupport.type(login, R.id.edt_password_login, "hod@123");
        TestSupport.click(login, R.id.btn_login);

        ShadowActivity.PermissionsRequest request = shadowOf(login).getLastRequestedPermission();
        assertEquals(467, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE}, request.requestedPermissions);
        // Robolectric records the permission request as a started activity with this action;
        // consuming it lets the next check prove no other screen was started.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(login).getNextStartedActivity().getAction());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
