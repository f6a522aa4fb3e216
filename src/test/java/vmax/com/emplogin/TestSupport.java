package vmax.com.emplogin;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import vmax.com.emplogin.view.DashboardActivity;

/** Drives the app as a person would: from the launcher, through real network calls to the stand-in. */
public final class TestSupport {
    private TestSupport() {}

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the activity that the manifest names as MAIN/LAUNCHER. */
    public static Activity launch() {
        // Material keeps the snackbar on screen as "current" until its timeout, which Robolectric's clock never
        // reaches, and a new one waits behind it; it holds that snackbar weakly, so an earlier test's is let go here.
        System.gc();
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertNotNull("no launcher activity in the manifest", intent);
        return start(intent);
    }

    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The activity that `from` started last, started in turn. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        return start(intent);
    }

    /** Runs the main looper while background calls finish, until the condition holds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try { Thread.sleep(30); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    /** Every text shown in the activity's window, hints included, snackbars too. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            out.append(text.getText()).append('\n');
            if (text instanceof EditText && text.getHint() != null) out.append(text.getHint()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void grantPhoneState() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /** Logs in from the launcher and returns the dashboard. */
    public static DashboardActivity login(String user, String password) {
        grantPhoneState();
        Activity login = launch();
        type(login, R.id.edt_username_login, user);
        type(login, R.id.edt_password_login, password);
        // Robolectric keeps one list of started activities for the app: drop what earlier screens started.
        while (shadowOf(login).getNextStartedActivity() != null) { }
        click(login, R.id.btn_login);
        waitFor("the dashboard", () -> shadowOf(login).peekNextStartedActivity() != null);
        return (DashboardActivity) next(login);
    }

    /** Logs in from the launcher with a password the server refuses: the failure message shows and no screen starts. */
    public static void loginIsRefused(String user, String password) {
        grantPhoneState();
        Activity login = launch();
        type(login, R.id.edt_username_login, user);
        type(login, R.id.edt_password_login, password);
        click(login, R.id.btn_login);
        String failed = login.getString(R.string.alert_login_failed);
        waitFor("the failure message", () -> screen(login).contains(failed));
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
