/*
 * Robolectric tests of the dashboard's SSC GeoTagging tab and the forms behind it. Each test logs
 * in, grants camera, storage and location, registers a camera app and selects the tab. It then
 * clicks list rows until a form starts, fills the form, fakes a GPS fix and a photo, and submits.
 * A photo is faked by writing a small JPEG to the file behind the camera intent's EXTRA_OUTPUT URI
 * and answering RESULT_OK. Screens pass their choices (Id, SubId, title, IMAGE_PATH) through
 * BaseActivity.APP_PREFS, which prefs reads. Lists and answers come from background calls, so they
 * are awaited with waitFor rather than asserted at once.
 */
package vmax.com.emplogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vmax.com.emplogin.TestSupport.app;
import static vmax.com.emplogin.TestSupport.click;
import static vmax.com.emplogin.TestSupport.screen;
import static vmax.com.emplogin.TestSupport.type;
import static vmax.com.emplogin.TestSupport.waitFor;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.apps.nemsapp.view.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import vmax.com.emplogin.ui.activities.HoardingActivity;
import vmax.com.emplogin.ui.activities.HolesActivity;
import vmax.com.emplogin.ui.activities.IIHLActivity;
import vmax.com.emplogin.ui.activities.TanksActivity;
import vmax.com.emplogin.ui.activities.ToiletsActivity;
import vmax.com.emplogin.view.DashboardActivity;

/** Jobs 15-20: the SSC GeoTagging tab, its options, tank types and the four forms. */
@RunWith(RobolectricTestRunner.class)
public class SSCGeotaggingTest {

    @Test
    public void optionsShowEachOptionAndOpenItsScreen() {
        DashboardActivity dashboard = sscTab("hod1", "hod@123");
        RecyclerView list = dashboard.findViewById(R.id.recyclerview);
        // row scrolls the list until the labelled row shows, so a row that starts out of view is
        // still found.
        View tanks = row(list, "Tanks");
        assertNotNull(row(list, "Holes"));
        assertNotNull(row(list, "Hoarding"));
        // The icon is polled for, not asserted at once, since the row can show before its drawable
        // is set.
        waitFor("the option icon", () -> ((ImageView) tanks.findViewById(R.id.icon)).getDrawable() != null);
        assertEquals(Color.parseColor("#1E88E5"), ((ColorDrawable) tanks.findViewById(R.id.layout).getBackground()).getColor());

        // Each pair holds a row label and the Id its click must store. The index i also picks the
        // screen from the array below, so both arrays must keep the same order.
        String[][] expected = {{"Tanks", "1"}, {"Holes", "2"}, {"Hoarding", "3"}};
        Class<?>[] screens = {TanksActivity.class, HolesActivity.class, HoardingActivity.class};
        for (int i = 0; i < 3; i++) {
            row(list, expected[i][0]).findViewById(R.id.bg_card_layout).performClick();
            // getNextStartedActivity removes the intent it returns, so each loop turn sees only
            // the screen its own click started.
            assertEquals(screens[i].getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
            assertEquals(expected[i][1], prefs().getString("Id", null));
        }
    }

    @Test
    public void tankTypesOfTheIdOpenTheHouseholdOrTheToiletsForm() {
        Activity tanks = option(sscTab("hod1", "hod@123"), "Tanks");
        RecyclerView list = tanks.findViewById(R.id.recyclerview);
        // Both clicks write SubId and title, and the second overwrites the first, so each pair is
        // asserted before the next click.
        row(list, "Individual Household Latrine").findViewById(R.id.bg_card_layout).performClick();
        assertEquals(IIHLActivity.class.getName(), shadowOf(tanks).getNextStartedActivity().getComponent().getClassName());
        assertEquals("4", prefs().getString("SubId", null));
        assertEquals("Individual Household Latrine", prefs().getString("title", null));
        row(list, "Community Toilets").findViewById(R.id.bg_card_layout).performClick();
        assertEquals(ToiletsActivity.class.getName(), shadowOf(tanks).getNextStartedActivity().getComponent().getClassName());
        assertEquals("5", prefs().getString("SubId", null));
        assertEquals("Community Toilets", prefs().getString("title", null));
    }

    @Test
    public void toiletsFormStoresAreaWardPhotoAndLocationOfTheUsersUlb() throws Exception {
        // emp3 gets a 3-item ward list where hod1 gets 6, and the record must carry ulbid=2 and
        // EmpId=104. The form therefore works with the logged-in user's own ULB.
        Activity form = tankType(option(sscTab("emp3", "emp3@123"), "Tanks"), "Community Toilets");
        assertEquals("Community Toilets", ((TextView) form.findViewById(R.id.title_txt)).getText().toString());
        // loaded waits for exactly 3 entries, so a list still filling, or another ULB's list of 6,
        // fails by timeout.
        Spinner wards = loaded(form, R.id.spinner_ward, 3);
        assertEquals("Lakeside Ward B", wards.getAdapter().getItem(2));
        // fix delivers a GPS location, and the form is expected to print it as Latitude: 17.385
        // before the location button is ever pressed.
        fix(17.385, 78.4867);
        assertTrue(screen(form).contains("Latitude: 17.385"));
        type(form, R.id.area_et, "Gandhi Nagar");
        select(wards, 2);
        takePhoto(form);
        // The location button is pressed after the fix, so the captured coordinates are 17.385 and
        // 78.4867.
        click(form, R.id.location_capture_layout);
        // Wardno is 22 while the chosen spinner position is 2, so what is sent is not the position
        // for this list. Parts are matched as substrings, so image=geo_st_ pins only the start of
        // the file name.
        submitShowsTheStoredRecord(form, "Septic tank record", "EmpId=104", "Area=Gandhi Nagar", "Wardno=22", "ulbid=2",
                "Typeid=5", "latitude=17.385", "longitude=78.4867", "image=geo_st_");
    }

    @Test
    public void toiletsChecksAnswerOnTheScreen() throws Exception {
        // Each submit must report the first missing field in a fixed order: area, ward, image,
        // then location. Filling one field at a time moves the message on.
        Activity form = tankType(option(sscTab("hod1", "hod@123"), "Tanks"), "Community Toilets");
        Spinner wards = loaded(form, R.id.spinner_ward, 6);
        click(form, R.id.form_sub_but);
        // The area error is read from the window's text (screen includes hints and errors shown as
        // text), while the ward and location errors come as toasts.
        assertTrue(screen(form).contains("Enter Area"));
        type(form, R.id.area_et, "Market Road");
        click(form, R.id.form_sub_but);
        assertEquals("Please Select Ward No", ShadowToast.getTextOfLatestToast());
        select(wards, 1);
        click(form, R.id.form_sub_but);
        assertTrue(screen(form).contains("Please Capture  Image"));
        takePhoto(form);
        click(form, R.id.form_sub_but);
        assertEquals("Please click on capture location", ShadowToast.getTextOfLatestToast());
        // No answer dialog may appear while the location is missing. ProgressDialog is a subclass
        // of AlertDialog, so it is excluded to avoid mistaking a loading spinner for the answer.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
    }

    @Test
    public void householdLatrineFormSendsEachField() throws Exception {
        Activity form = tankType(option(sscTab("hod1", "hod@123"), "Tanks"), "Individual Household Latrine");
        Spinner wards = loaded(form, R.id.spinner_ward, 6);
        // The if-yes list has 3 items, and position 2 chosen below must come back as
        // YesOrNoValue=2.
        Spinner ifYes = loaded(form, R.id.spinner_if_yes, 3);
        fix(17.44, 78.35);
        select(wards, 4);
        type(form, R.id.area_et, "Ameerpet");
        type(form, R.id.house_no_et, "12-3/A");
        type(form, R.id.house_name_et, "Kamala");
        type(form, R.id.mobile_no_et, "9876543210");
        click(form, R.id.radio_yes);
        // yes_layout is hidden until Yes is chosen, and the if-yes choices made next depend on it
        // being shown.
        assertEquals(View.VISIBLE, form.findViewById(R.id.yes_layout).getVisibility());
        select(ifYes, 2);
        click(form, R.id.radio_yes_septic);
        takePhoto(form);
        // IsGeoTagged=Yes is expected here although location_capture_layout is never clicked in
        // this form; only the GPS fix is given.
        submitShowsTheStoredRecord(form, "HHno=12-3/A", "ResidentName=Kamala", "Area=Ameerpet", "MobileNo=9876543210",
                "HHToiletFacility=Yes", "YesOrNoValue=2", "IsGeoTagged=Yes", "latitude=17.44", "longitude=78.35",
                "Typeid=4", "ulbid=1", "Wardno=4", "image=geo_st_");
    }

    @Test
    public void holesFormSendsHoleConditionAndLength() throws Exception {
        Activity form = option(sscTab("hod1", "hod@123"), "Holes");
        Spinner wards = loaded(form, R.id.spinner_ward, 6);
        // The conditions list has 4 items; position 3 is chosen below and must be sent as
        // ConditionValue=3.
        Spinner conditions = loaded(form, R.id.spinner_conditions, 4);
        fix(17.39, 78.47);
        type(form, R.id.area_et, "Kukatpally");
        select(wards, 2);
        type(form, R.id.hole_id_et, "MH-07");
        select(conditions, 3);
        type(form, R.id.length_et, "12.5");
        takePhoto(form);
        // Holes and Hoarding share the Maintenance/IEC answer and the geo_iec_ image prefix, while
        // the tank forms use geo_st_.
        submitShowsTheStoredRecord(form, "Maintenance/IEC record", "Area=Kukatpally", "UniqueId=MH-07", "ConditionValue=3",
                "SewerLineLength=12.5", "latitude=17.39", "longitude=78.47", "Typeid=2", "Wardno=2", "image=geo_iec_");
    }

    @Test
    public void hoardingFormSendsColonyAndLocation() throws Exception {
        Activity form = option(sscTab("hod1", "hod@123"), "Hoarding");
        Spinner wards = loaded(form, R.id.spinner_ward, 6);
        fix(17.41, 78.44);
        type(form, R.id.area_et, "Begumpet");
        select(wards, 5);
        // The slum/colony spinner is not awaited with loaded; its items are there at once, and
        // position 1 must be sent as Slum.
        select(form.findViewById(R.id.spinner_slum_colony), 1);
        takePhoto(form);
        submitShowsTheStoredRecord(form, "Maintenance/IEC record", "Area=Begumpet", "Wardno=5", "Slum_Unplanned_colony=Slum",
                "latitude=17.41", "longitude=78.44", "Typeid=3", "image=geo_iec_");
    }

    @Test
    public void photoNeedsOnlyTheCameraFromAndroid13() throws Exception {
        DashboardActivity dashboard = sscTab("hod1", "hod@123");
        // From Android 13 on no storage permission is granted.
        shadowOf(app()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // sscTab granted storage first, so the denial above is what each takePhoto must work
        // without. The same dashboard is reused because option and tankType start each screen from
        // the intent it last started.
        takePhoto(option(dashboard, "Hoarding"));
        takePhoto(option(dashboard, "Holes"));
        takePhoto(tankType(option(dashboard, "Tanks"), "Community Toilets"));
    }

    /** The screen is recreated while the camera is open; a ward is chosen as a restored spinner reports it (no view). */
    @Test
    public void photoOutlivesARecreatedFormAndAFailedCompressionIsShown() throws Exception {
        DashboardActivity dashboard = sscTab("hod1", "hod@123");
        // Each path lists the row labels clicked from the dashboard on; Tanks needs a second
        // click, on the tank type.
        for (String[] path : new String[][]{{"Hoarding"}, {"Holes"}, {"Tanks", "Community Toilets"}}) {
            Activity from = dashboard;
            for (int i = 0; i < path.length; i++) {
                // After the first click, the screen that click started is built, so the next label
                // can be clicked in its list.
                if (i > 0) from = TestSupport.next(from);
                row(from.findViewById(R.id.recyclerview), path[i]).findViewById(R.id.bg_card_layout).performClick();
            }
            Intent intent = shadowOf(from).getNextStartedActivity();
            // The form is built here rather than through TestSupport.next so that its controller
            // is kept for recreate.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            // The camera intent comes from the first instance. The recreated form must accept its
            // result, so the photo's target survives recreation.
            Intent camera = openCamera(controller.get());
            Activity form = controller.recreate().get();
            loaded(form, R.id.spinner_ward, 6).setSelection(2);
            photoTaken(form, camera);
            // A camera app that leaves EXTRA_OUTPUT empty: as on a device, nothing decodes, so nothing compresses.
            ShadowBitmapFactory.setAllowInvalidImageData(false);
            // The toast record is cleared so the assert reads only the toast caused by this empty
            // result.
            ShadowToast.reset();
            // openCamera runs again for a fresh request. No JPEG is written this time, so the
            // result points at nothing that decodes.
            shadowOf(form).receiveResult(openCamera(form), Activity.RESULT_OK, null);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(form.getString(R.string.alert_response_error), ShadowToast.getTextOfLatestToast());
            // IMAGE_PATH must be emptied, so the photo photoTaken stored a moment ago no longer
            // counts.
            assertEquals("", prefs().getString("IMAGE_PATH", null));
        }
    }

    // ---------------------------------------------------------------- helpers

    /** A user who allows camera, storage and location, on a device with a camera app; the dashboard's SSC tab. */
    private static DashboardActivity sscTab(String user, String password) {
        // As on a device, Pictures lies in external storage (FileProvider's external-path root), and that storage
        // stays where it is: FileProvider's static cache of roots would otherwise keep an earlier test's storage.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        try {
            // sCache is a private static field of FileProvider. If the library renames it, every
            // test here fails through the AssertionError below.
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // A camera activity that answers ACTION_IMAGE_CAPTURE in the default category is
        // registered, so a resolve of the capture intent finds an app.
        ShadowPackageManager pm = shadowOf(app().getPackageManager());
        pm.setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        ComponentName camera = new ComponentName("com.android.camera", "com.android.camera.Camera");
        pm.addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(camera, capture);
        DashboardActivity dashboard = TestSupport.login(user, password);
        // Tab 1 must be titled SSC GeoTagging, so a reordered tab bar fails here rather than in a
        // later, more confusing step.
        TabLayout.Tab tab = ((TabLayout) dashboard.findViewById(R.id.tabLayout)).getTabAt(1);
        assertEquals("SSC GeoTagging", String.valueOf(tab.getText()));
        tab.select();
        // Idling lets the selected tab build and show its option list before row looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        return dashboard;
    }

    /** The row of a list whose type_text is the given text, once the list shows it (scrolled to, as a person would). */
    private static View row(RecyclerView list, String text) {
        // These are one-slot arrays, so the polling lambda can update the found view and the
        // scroll index.
        View[] found = new View[1];
        int[] next = {0};
        waitFor("the row " + text, () -> {
            // Each poll scrolls one position further, wrapping by the item count. With 3 items the
            // positions run 0, 1, 2, 0, so every row is brought into view within a few polls.
            // While the list is empty nothing scrolls.
            if (list.getAdapter().getItemCount() > 0) list.scrollToPosition(next[0]++ % list.getAdapter().getItemCount());
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView label = list.getChildAt(i).findViewById(R.id.type_text);
                // If several children show the same label, the last one in child order is kept.
                if (label != null && text.contentEquals(label.getText())) found[0] = list.getChildAt(i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static Activity option(DashboardActivity dashboard, String text) {
        // option and tankType click the row and build the screen from the intent that the click
        // started.
        row(dashboard.findViewById(R.id.recyclerview), text).findViewById(R.id.bg_card_layout).performClick();
        return TestSupport.next(dashboard);
    }

    private static Activity tankType(Activity tanks, String text) {
        row(tanks.findViewById(R.id.recyclerview), text).findViewById(R.id.bg_card_layout).performClick();
        return TestSupport.next(tanks);
    }

    private static Spinner loaded(Activity form, int id, int count) {
        Spinner spinner = form.findViewById(id);
        // The wait ends only when the count matches exactly, and the spinner's resource entry name
        // is used in the timeout message.
        waitFor("the list of " + form.getResources().getResourceEntryName(id),
                () -> spinner.getAdapter() != null && spinner.getAdapter().getCount() == count);
        return spinner;
    }

    /** Chooses an item as the spinner's popup would (Robolectric's own shadow would report no item view). */
    private static void select(Spinner spinner, int position) {
        // The property is set only for this call and cleared in finally, so the plain setSelection
        // in the recreation test still goes through Robolectric's shadow.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        try {
            spinner.setSelection(position);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
        // The position is checked after idling, so a listener that reset the selection would be
        // caught.
        assertEquals(position, spinner.getSelectedItemPosition());
    }

    /** The device's location service gets a fix, as the GPS would report it. */
    private static void fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(5f);
        location.setTime(System.currentTimeMillis());
        // simulateLocation hands the fix to listeners on the shadowed LocationManager, and idling
        // runs their callbacks on the main looper.
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the photo button and answers as the camera would: a JPEG written to EXTRA_OUTPUT, then RESULT_OK. */
    private static void takePhoto(Activity form) throws Exception {
        photoTaken(form, openCamera(form));
    }

    /** Taps the photo button (Pictures/CDMA is emptied first); the camera's intent. */
    private static Intent openCamera(Activity form) throws Exception {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "CDMA");
        // A stale old.jpg is planted first, so the check after the tap proves the tap emptied the
        // folder.
        folder.mkdirs();
        File stale = new File(folder, "old.jpg");
        // createNewFile returns false when the file is already there from an earlier call, so
        // exists() is accepted as well.
        assertTrue(stale.createNewFile() || stale.exists());
        click(form, R.id.photo_click_layout);
        // The clock is advanced 500 ms so that delayed posts run before the camera intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse("Pictures/CDMA is emptied first", stale.exists());
        // getNextStartedActivityForResult removes the request from the queue, and the intent
        // returned is the one receiveResult answers.
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        return camera;
    }

    private static void photoTaken(Activity form, Intent camera) throws Exception {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "CDMA");
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo is named by the URI's last segment inside Pictures/CDMA. The next assert
        // checks that FileProvider maps that file back to the same URI, which ties the URI to this
        // folder.
        File photo = new File(folder, output.getLastPathSegment());
        assertEquals(output, FileProvider.getUriForFile(app(), "vmax.com.emplogin.provider", photo));
        // A real 64x48 RGB JPEG with a filled rectangle is written, so the form's decode of the
        // photo succeeds.
        BufferedImage picture = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        picture.getGraphics().fillRect(8, 8, 32, 24);
        assertTrue(ImageIO.write(picture, "jpg", photo));
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        String name = ((TextView) form.findViewById(R.id.filename)).getText().toString();
        // The shown name must contain _tiny_ and end in .jpg, and IMAGE_PATH must name a file with
        // that same name.
        assertTrue(name, name.contains("_tiny_") && name.endsWith(".jpg"));
        assertEquals(View.VISIBLE, form.findViewById(R.id.image_view_layout).getVisibility());
        assertTrue(new File(prefs().getString("IMAGE_PATH", "")).getName().equals(name));
    }

    /** Submits the form, checks the stored record that the answer dialog shows, and takes its OK back to the dashboard. */
    private static void submitShowsTheStoredRecord(Activity form, String... parts) {
        click(form, R.id.form_sub_but);
        // Submission waits on a background call. The ProgressDialog is skipped, and the dialog
        // must be showing, not just created.
        waitFor("the answer dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) && ShadowDialog.getLatestDialog().isShowing());
        // Each part is a substring check on the dialog message, so field order is not checked and
        // extra fields are allowed.
        String stored = String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
        for (String part : parts) {
            assertTrue(stored, stored.contains(part));
        }
        backToDashboard(form);
    }

    private static void backToDashboard(Activity form) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        // The flags are masked so only CLEAR_TASK and NEW_TASK are compared; other flags may also
        // be set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK,
                next.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
        assertTrue(form.isFinishing());
    }

    private static SharedPreferences prefs() {
        // The app context opens the same named file the screens write, so a value stored by any
        // screen is seen here.
        return app().getSharedPreferences(BaseActivity.APP_PREFS, Context.MODE_PRIVATE);
    }
}
