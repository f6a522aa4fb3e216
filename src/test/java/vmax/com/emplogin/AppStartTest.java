/*
 * Checks under Robolectric that launching the app opens the login screen with its username and
 * password fields and login text, and that each listed generated view binding inflates. The second
 * test finds every binding class by name through reflection. As a result, a missing or renamed
 * layout fails at Class.forName at run time instead of failing to compile.
 */
package vmax.com.emplogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vmax.com.emplogin.view.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherIsTheLoginScreen() {
        Activity activity = TestSupport.launch();
        assertTrue(activity instanceof LoginActivity);
        assertNotNull(activity.findViewById(R.id.edt_username_login));
        assertNotNull(activity.findViewById(R.id.edt_password_login));
        String screen = TestSupport.screen(activity);
        // Passing the screen text as the message shows everything on screen when the check fails.
        assertTrue(screen, screen.contains("Login") && screen.contains("Department Login"));
    }

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // Binding class names without the "Binding" suffix, which is appended when each class is
        // loaded below.
        String[] names = {"ActivityComplaintDetail", "ActivityComplaintList", "ActivityDashboard",
                "ActivityDepartmentDashboard", "ActivityDepartmentLogin", "ActivityEmployeeList",
                "ActivityForgotPassword", "ActivityHoarding", "ActivityHoles", "ActivityIIHL", "ActivityLog",
                "ActivityMaps", "ActivityServicesDetail", "ActivitySplash", "ActivityStatus", "ActivityTanks",
                "ActivityToilets", "ActivityUpdate", "AdapterComplaintRow", "AdapterDashboardGrid",
                "AdapterServiceRow", "AdapterStatusRow", "EmpListAdpLayout", "FragmentSSC",
                "OptionsAdapterLayout", "TankApaterLayout"};
        // A themed context lets layouts that reference theme attributes resolve them during
        // inflation.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(TestSupport.app(), R.style.AppTheme));
        for (String name : names) {
            Class<?> type = Class.forName("vmax.com.emplogin.databinding." + name + "Binding");
            // inflate is static, so it is invoked with a null receiver; a missing class or method
            // throws and fails the test.
            ViewBinding binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            View root = binding.getRoot();
            // A generated binding narrows getRoot's declared return type to the layout's root view
            // class, so this checks that the inflated root has that class.
            assertTrue(name, type.getMethod("getRoot").getReturnType().isInstance(root));
        }
    }
}
