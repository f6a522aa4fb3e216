/*
 * Runs the complaint and service details screens end to end. Each test logs in through
 * TestSupport, taps a dashboard tile to open a list, and taps a row's update button. The details
 * activity is then built from the intent that tap started, and the test waits for the server's
 * answers before asserting on screen text, status choices, loaded photos and started intents.
 * Updates pass through StatusActivity to a fresh DashboardActivity, and photo updates are finished
 * by running ImageUploadIntentService by hand. Started activities are drained through find, so
 * each helper only sees intents started since the previous drain. Tests that change a record
 * reopen it from a new list to read the stored state.
 */
package vmax.com.emplogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import vmax.com.emplogin.adapter.DashBoardAdapter;
import vmax.com.emplogin.adapter.DashBoardAdapterService;
import vmax.com.emplogin.app.SharedPreferencesApp;
import vmax.com.emplogin.bean.UpdateBean;
import vmax.com.emplogin.bean.DashboardDataBean;
import vmax.com.emplogin.service.ImageUploadIntentService;
import vmax.com.emplogin.utils.Base64;
import vmax.com.emplogin.view.ComplaintListActivity;
import vmax.com.emplogin.view.DashboardActivity;
import vmax.com.emplogin.view.ServcieListActivity;
import vmax.com.emplogin.view.FullImageActivity;
import vmax.com.emplogin.view.StatusActivity;
import vmax.com.emplogin.view.UpdateActivity;

/**
 * Jobs 6-10, 13 and 21: details, status updates, the photo upload, the full-size photo and the calls.
 * Records each test changes in the shared stand-in: plainUpdate CP2001 (emp1, stays open: In Progress),
 * transmitted CP3001 (emp2 -> emp3), completedWithImage CP2002 (emp1, resolved), serviceDetailsAndUpdate
 * SR6001 (emp1, stays open), updateActivity CP1004 and twoQueuedUpdates CP1004, CP1007 (hod1, resolved -> resolved).
 * The others only read.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailsAndUpdatesTest {

    @Test
    public void complaintDetailsShowEveryFieldPhotosAndStatusChoices() {
        shadowOf(TestSupport.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION); // so the map is asked for
        // The controller is kept rather than only its activity, so the map's lifecycle can be
        // ended at the close of the test.
        ActivityController<?> c = details(list("hod1", "hod@123", false, "Pending with SLA"), "CP1001");
        Activity d = c.get();
        String screen = TestSupport.screen(d);
        // Each assertion message carries the whole rendered text, so a missing field shows what
        // was on screen instead.
        for (String s : new String[]{"Pending with SLA", "Anita Sharma", "9100000001", "anita@example.com", "12 Lake Road",
                "Ward 1", "CP1001", "2024-05-02 09:15:00", "Garbage not collected", "Garbage piling up",
                "Garbage has not been collected for three days.", "Mobile App", "Registered", "Ravi Kumar",
                "Municipal Health Officer", "9000000101"}) assertTrue(s + " in\n" + screen, screen.contains(s));
        // Both photo views must end up with a drawable; loaded advances the paused clock until
        // they do.
        loaded(d, R.id.img_place_photo);
        loaded(d, R.id.img_place_photo_one);
        // Compared through List.toString, so the order of the status choices is checked as well as
        // their content.
        assertEquals("[In Progress, Transmitted, Completed with Image, Redressed, Rejected, Reopened-Completed]",
                choices(d, R.id.txt_update_status).toString());
        c.pause().stop().destroy(); // the MapView's lifecycle, without Play services

        // a closed row (status "1", here Reopened-Completed) hides the update controls
        Activity closed = details(list(TestSupport.login("hod1", "hod@123"), false, "Total Assigned"), "CP1006").get();
        assertEquals(View.GONE, closed.findViewById(R.id.spinner_layout).getVisibility());
        assertEquals(View.GONE, closed.findViewById(R.id.btn_submit).getVisibility());
    }

    @Test
    public void submitAsksToSelectAStatusThenAPhotoFirst() {
        // CP1002 is the record with no photo (see tappingAPhotoOpensItFullSize). Submitting with
        // no status shows the select prompt, and submitting after Completed with Image shows the
        // capture prompt instead.
        Activity d = details(list("hod1", "hod@123", false, "Pending with SLA"), "CP1002").get();
        TestSupport.click(d, R.id.btn_submit);
        assertTrue(TestSupport.screen(d).contains("Please select status of complaint"));
        pick(d, R.id.txt_update_status, "Completed with Image");
        TestSupport.click(d, R.id.btn_submit);
        assertTrue(TestSupport.screen(d).contains("Capture Photo"));
        // find drains everything started so far; no StatusActivity among the intents means neither
        // submit went through.
        assertNull(find(i -> i.getComponent() != null && i.getComponent().getClassName().endsWith("StatusActivity")));
    }

    @Test
    public void plainUpdateShowsTheStatusThenTheDashboardAndTheNewState() {
        // CP2001 is found again under the same Financial Implications tile after the update, so In
        // Progress keeps it there.
        Activity d = details(list("emp1", "emp@123", false, "Financial Implications"), "CP2001").get();
        pick(d, R.id.txt_update_status, "In Progress");
        TestSupport.type(d, R.id.et_remark, "Slab ordered");
        TestSupport.click(d, R.id.btn_submit);
        DashboardActivity dash = statusThenDashboard(d, "CP2001", "In Progress");
        // Reopening from the new dashboard proves the status and remark were stored, not only
        // shown on the status screen.
        String screen = TestSupport.screen(details(list(dash, false, "Financial Implications"), "CP2001").get());
        assertTrue(screen, screen.contains("In Progress") && screen.contains("Slab ordered"));
    }

    @Test
    public void transmittedPicksDepartmentDesignationEmployeeAndMovesTheComplaint() {
        // Transmitted needs three chained picks; pick waits in choices until each field's list is
        // non-empty, so every list is loaded from the previous choice.
        Activity d = details(list("emp2", "emp2@123", false, "Pending with SLA"), "CP3001").get();
        pick(d, R.id.txt_update_status, "Transmitted");
        pick(d, R.id.txt_dept_status, "Public Health");
        pick(d, R.id.txt_desg_status, "Sanitary Inspector");
        assertEquals("[Lakshmi Devi, Suresh Babu]", choices(d, R.id.txt_emp_status).toString());
        pick(d, R.id.txt_emp_status, "Suresh Babu");
        TestSupport.click(d, R.id.btn_submit);
        DashboardActivity dash = statusThenDashboard(d, "CP3001", "Transmitted");
        // The empty view being visible shows emp2 has no rows left under Pending with SLA once
        // CP3001 is transmitted.
        Activity emptied = list(dash, false, "Pending with SLA");
        assertEquals(View.VISIBLE, emptied.findViewById(R.id.txt_empty).getVisibility());
        // The receiving user emp3 now finds CP3001 under Total Assigned, with the new status and
        // the chosen employee on its details.
        String screen = TestSupport.screen(details(list("emp3", "emp3@123", false, "Total Assigned"), "CP3001").get());
        assertTrue(screen, screen.contains("Transmitted") && screen.contains("Suresh Babu"));
    }

    @Test
    public void completedWithImageQueuesThePhotoAndTheServiceUploadsIt() {
        Activity d = details(list("emp1", "emp@123", false, "Pending beyond SLA"), "CP2002").get();
        pick(d, R.id.txt_update_status, "Completed with Image");
        // The capture button opens a source dialog; item 0 is the camera, since takePhoto then
        // asserts an image-capture intent was started.
        Bitmap photo = takePhoto(d, () -> {
            TestSupport.click(d, R.id.btn_capture);
            ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        });
        // The very bitmap returned by the camera result is what the preview shows.
        assertEquals(photo, ((BitmapDrawable) ((ImageView) d.findViewById(R.id.img_capture_image)).getDrawable()).getBitmap());
        TestSupport.type(d, R.id.et_remark, "Bin cleared");
        TestSupport.click(d, R.id.btn_submit);
        // Submitting starts ImageUploadIntentService; upload runs it synchronously, so the photo
        // is sent before the record is reopened.
        upload();
        resolvedWithThePhoto(statusThenDashboard(d, "CP2002", "Completed with Image"), "CP2002", "Bin cleared");
    }

    @Test
    public void serviceDetailsAndUpdate() {
        // true selects the last tab, the services tab, so the list is ServcieListActivity and
        // SR6001 opens the service details screen.
        Activity d = details(list("emp1", "emp@123", true, "Pending with SLA"), "SR6001").get();
        String screen = TestSupport.screen(d);
        for (String s : new String[]{"Sanjay Verma", "9100000041", "sanjay@example.com", "8 Church Street", "Ward 5",
                "2024-05-09 11:00:00", "Death certificate", "Death certificate request", "Certificate for a family member.",
                "Call Centre", "Registered"}) assertTrue(s + " in\n" + screen, screen.contains(s));
        pick(d, R.id.txt_update_status, "In Progress");
        TestSupport.type(d, R.id.et_remark, "Documents checked");
        TestSupport.click(d, R.id.btn_submit);
        DashboardActivity dash = statusThenDashboard(d, "SR6001", "In Progress");
        // Reopened from the new dashboard's services tab to read the stored status and remark.
        screen = TestSupport.screen(details(list(dash, true, "Pending with SLA"), "SR6001").get());
        assertTrue(screen, screen.contains("In Progress") && screen.contains("Documents checked"));
    }

    @Test
    public void tappingAPhotoOpensItFullSize() {
        // The list is kept so a second row, CP1002, can be opened from it after the first details
        // screen.
        Activity list = list("hod1", "hod@123", false, "Pending with SLA");
        Activity d = details(list, "CP1001").get();
        TestSupport.click(d, R.id.img_place_photo_one);
        // The second photo view sends the extra two with the value "2".
        Intent open = await(FullImageActivity.class);
        assertEquals("2", open.getStringExtra("two"));
        // Starting that intent and waiting for full_image proves the full-size screen can load the
        // photo it names.
        loaded(TestSupport.start(open), R.id.full_image);
        // CP1002 has no photo, so the tap shows a toast and starts no full-size screen.
        Activity none = details(list, "CP1002").get();
        TestSupport.click(none, R.id.img_place_photo);
        assertEquals("No image here", ShadowToast.getTextOfLatestToast());
        assertNull(find(i -> i.getComponent() != null && i.getComponent().getClassName().equals(FullImageActivity.class.getName())));
    }

    @Test
    public void dialIconsCallTheNumberOnceCallPhoneIsGranted() {
        // The dashboard is kept because its header dial icon is checked at the end.
        DashboardActivity dash = TestSupport.login("hod1", "hod@123");
        Activity list = list(dash, false, "Pending with SLA");
        View row = row(list, "CP1001");
        // Without CALL_PHONE, confirming the dial dialog only requests the permission; no
        // ACTION_CALL intent is started.
        row.findViewById(R.id.dial_iv).performClick();
        yes();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(list).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(find(i -> Intent.ACTION_CALL.equals(i.getAction())));
        shadowOf(TestSupport.app()).grantPermissions(Manifest.permission.CALL_PHONE);
        // With the permission granted, the same row's dial icon now places the call.
        row.findViewById(R.id.dial_iv).performClick();
        assertCall(list, "9100000001");
        Activity d = details(list, "CP1001").get();
        TestSupport.click(d, R.id.dial_iv_emp);
        assertCall(d, "9000000101");
        // The header's mobile field fills asynchronously, so the test waits until it has text
        // before its dial icon is tapped.
        TestSupport.waitFor("the header", () -> ((TextView) dash.findViewById(R.id.txt_mobile_user)).length() > 0);
        TestSupport.click(dash, R.id.dial_iv);
        assertCall(dash, "9000000101");
    }

    @Test
    public void updateActivityUploadsThePhotoWithItsRemarks() {
        // The login is needed only for what it leaves behind; the update screen itself is started
        // from a hand-built intent.
        TestSupport.login("hod1", "hod@123");
        Intent intent = new Intent(TestSupport.app(), UpdateActivity.class).putExtra("Complaint_no", "CP1004")
                .putExtra("update_date", "2024-6-1").putExtra("update_status_id", "8")
                .putExtra("update_status", "Completed with Image").putExtra("lat", 16.3).putExtra("lng", 80.4)
                .putExtra("remarks", "Photo of the site");
        Activity u = TestSupport.start(intent);
        TestSupport.click(u, R.id.btn_submit);
        // Submitting before any photo shows the prompt and starts nothing.
        assertTrue(TestSupport.screen(u).contains("Please take a photo first and then submit"));
        // On this screen the capture button goes straight to the camera, with no source dialog to
        // answer.
        takePhoto(u, () -> TestSupport.click(u, R.id.btn_capture));
        TestSupport.click(u, R.id.btn_submit);
        upload();
        resolvedWithThePhoto(statusThenDashboard(u, "CP1004", "Completed with Image"), "CP1004", "Photo of the site");
    }

    @Test
    public void twoQueuedUpdatesBothReachTheServerInOneRun() {
        // The Resolved list is opened before the run so CP1007's details can be opened from it
        // afterwards.
        Activity list = list("hod1", "hod@123", false, "Resolved");
        // A blank 40x30 bitmap compressed at quality 100 gives the JPEG bytes that both beans
        // carry Base64-encoded.
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
        for (String no : new String[]{"CP1004", "CP1007"}) {
            UpdateBean bean = new UpdateBean();
            bean.setComplaintNo(no);
            // Status id "8" is the same id UpdateActivity receives for Completed with Image in
            // updateActivityUploadsThePhotoWithItsRemarks.
            bean.setUpdateStatus("8");
            bean.setUpdateStatusDate("2024-6-2");
            bean.setLat("16.3");
            bean.setLan("80.4");
            bean.setRemarks("Queued for " + no);
            bean.setImageFile(Base64.encodeBytes(jpeg.toByteArray()));
            // Both beans are queued before the service exists, so a single handleIntent must send
            // CP1004 and CP1007.
            SharedPreferencesApp.getInstance().addDataInUpdateList(bean);
        }
        // An empty intent: the service has to take its work from the queue, not from extras.
        Robolectric.buildIntentService(ImageUploadIntentService.class, new Intent()).create().handleIntent();
        // An empty queue afterwards shows that both queued beans were taken off it.
        assertTrue(SharedPreferencesApp.getInstance().getUpdateBeanArrayList().isEmpty());
        String screen = TestSupport.screen(details(list, "CP1007").get());
        assertTrue(screen, screen.contains("Completed with Image") && screen.contains("Queued for CP1007"));
    }

    @Test
    public void aGalleryPickWithNoPictureShowsTheErrorOnBothDetailsScreens() {
        Activity complaint = details(list("hod1", "hod@123", false, "Pending with SLA"), "CP1002").get();
        Activity service = details(list("emp1", "emp@123", true, "Pending with SLA"), "SR6001").get();
        for (Activity d : new Activity[]{complaint, service}) {
            pick(d, R.id.txt_update_status, "Completed with Image");
            TestSupport.click(d, R.id.btn_capture);
            ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
            ShadowActivity.IntentForResult gallery = shadowOf(d).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_CHOOSER, gallery.intent.getAction());
            // A RESULT_OK answer with no data stands for a gallery pick that returned no picture.
            shadowOf(d).receiveResult(gallery.intent, Activity.RESULT_OK, null);
            // Idling the main looper lets the screen's handling of the result post its alert
            // before the text is read.
            ShadowLooper.idleMainLooper();
            assertTrue(TestSupport.screen(d).contains(d.getString(R.string.alert_response_error)));
        }
    }

    @Test
    public void locationUpdatesEndWithTheScreensThatAskedForThem() {
        // Location permission is granted so the screens can register for location updates.
        shadowOf(TestSupport.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) TestSupport.app().getSystemService(Context.LOCATION_SERVICE);
        ActivityController<?> complaint = details(list("hod1", "hod@123", false, "Pending with SLA"), "CP1002");
        // choices waits for the status list on each details screen, and takePhoto answers the
        // update screen's camera, before any listener is checked.
        choices(complaint.get(), R.id.txt_update_status);
        ActivityController<?> service = details(list("emp1", "emp@123", true, "Pending with SLA"), "SR6001");
        choices(service.get(), R.id.txt_update_status);
        // The update screen is built directly, with only the complaint number extra.
        ActivityController<UpdateActivity> update = Robolectric.buildActivity(UpdateActivity.class,
                new Intent(TestSupport.app(), UpdateActivity.class).putExtra("Complaint_no", "CP1004")).setup();
        takePhoto(update.get(), () -> TestSupport.click(update.get(), R.id.btn_capture));
        for (ActivityController<?> c : new ActivityController<?>[]{complaint, service, update}) {
            // Each screen must be a registered listener while alive and gone from the list once
            // destroyed.
            assertTrue(shadowOf(lm).getLocationUpdateListeners().contains(c.get()));
            c.pause().stop().destroy();
            assertFalse(shadowOf(lm).getLocationUpdateListeners().contains(c.get()));
        }
    }

    // ---------------------------------------------------------------- how a person moves through the app

    private static Activity list(String user, String password, boolean services, String tile) {
        // Drains every activity started so far, so the await in the other overload can only match
        // a list screen opened by this login.
        find(i -> false);
        return list(TestSupport.login(user, password), services, tile);
    }

    /** Taps the tile on the complaint or services tab and waits for the list's answer. */
    private static Activity list(DashboardActivity dash, boolean services, String tile) {
        if (services) {
            TabLayout tabs = dash.findViewById(R.id.tabLayout);
            tabs.getTabAt(tabs.getTabCount() - 1).select();
        }
        // A one-element array lets the waiting lambda hand the grid back; the pager lays its pages
        // out over later frames.
        GridView[] tiles = {null}; // the pager lays its pages out on the next frames
        TestSupport.waitFor("the tiles", () -> {
            // Each try advances the paused clock 20 ms so the pager can attach its pages.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            // Matching on the adapter class tells the services grid from the complaints grid,
            // since both pages can be in the view tree at once.
            return (tiles[0] = grid(dash.findViewById(R.id.viewPager), services ? DashBoardAdapterService.class : DashBoardAdapter.class)) != null;
        });
        GridView grid = tiles[0];
        for (int i = 0; i < grid.getAdapter().getCount(); i++)
            if (tile.equals(((DashboardDataBean) grid.getAdapter().getItem(i)).getItemName())) grid.performItemClick(null, i, i);
        Activity list = TestSupport.start(await(services ? ServcieListActivity.class : ComplaintListActivity.class));
        // Either answer ends the wait: an adapter set on the list, or the empty view shown when
        // there are no rows.
        TestSupport.waitFor("the " + tile + " list", () -> ((ListView) list.findViewById(R.id.lst_complaint)).getAdapter() != null
                || list.findViewById(R.id.txt_empty).getVisibility() == View.VISIBLE);
        return list;
    }

    /**
     * Depth-first search of the view tree, returning the first GridView whose adapter is an
     * instance of the given class, or null when none is found.
     */
    private static GridView grid(View v, Class<?> adapter) {
        if (v instanceof GridView && adapter.isInstance(((GridView) v).getAdapter())) return (GridView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                GridView g = grid(((ViewGroup) v).getChildAt(i), adapter);
                if (g != null) return g;
            }
        return null;
    }

    private static View row(Activity list, String no) {
        ListView rows = list.findViewById(R.id.lst_complaint);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // Each row is built fresh from the adapter with no recycled view, so rows that would
            // be off screen can still be found and clicked.
            View row = rows.getAdapter().getView(i, null, rows);
            if (no.contentEquals(((TextView) row.findViewById(R.id.txt_complain_no)).getText())) return row;
        }
        throw new AssertionError(no + " is not listed");
    }

    /** Record no, under the Resolved tile, shows the update's status and remark and the uploaded 40-pixel-wide photo. */
    private static void resolvedWithThePhoto(DashboardActivity dash, String no, String remark) {
        Activity after = details(list(dash, false, "Resolved"), no).get();
        String screen = TestSupport.screen(after);
        assertTrue(screen, screen.contains("Completed with Image") && screen.contains(remark));
        // 40 is the width of the bitmap takePhoto returns, so the Resolved record shows the
        // uploaded photo at that width.
        assertEquals(40, loaded(after, R.id.img_place_photo_one).getIntrinsicWidth());
    }

    /** The row's button opens the details screen; waits for com_details.php to fill it. */
    private static ActivityController<?> details(Activity list, String no) {
        row(list, no).findViewById(R.id.btn_update).performClick();
        // The class is resolved by name because complaint and service rows open different details
        // screens, and the suffix matches either of them.
        Intent intent = find(i -> i.getComponent() != null && i.getComponent().getClassName().endsWith("DetailsActivity"));
        ActivityController<? extends Activity> c;
        try {
            // setup takes the activity through create, start and resume with the captured intent.
            c = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        // The details are in once the complaint number field shows the record's number.
        TestSupport.waitFor("the details of " + no, () -> no.contentEquals(((TextView) c.get().findViewById(R.id.txt_complain_no)).getText()));
        return c;
    }

    /** Opens the choice list behind a "--Select--" field (once its server answer is in) and returns its labels. */
    private static List<String> choices(Activity d, int field) {
        List<String> labels = new ArrayList<>();
        TestSupport.waitFor("the choices", () -> {
            // The field is clicked again on each try, since its choices arrive only with the
            // server's answer.
            TestSupport.click(d, field);
            ListView lv = ShadowDialog.getLatestDialog().findViewById(R.id.lst_status);
            for (int i = 0; i < lv.getAdapter().getCount(); i++)
                labels.add(((TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.txt_status_name)).getText().toString());
            // An empty dialog is dismissed so the next try opens a fresh one; a filled one is left
            // open for pick to click.
            if (labels.isEmpty()) ShadowDialog.getLatestDialog().dismiss();
            return !labels.isEmpty();
        });
        return labels;
    }

    private static void pick(Activity d, int field, String label) {
        // choices returns labels in adapter order, so the index is the position to click in the
        // still-open dialog.
        int i = choices(d, field).indexOf(label);
        assertTrue(label + " is not offered", i >= 0);
        ListView lv = ShadowDialog.getLatestDialog().findViewById(R.id.lst_status);
        lv.performItemClick(null, i, i);
        // Idling lets the item click's effects reach the field before its text is read.
        ShadowLooper.idleMainLooper();
        assertEquals(label, ((TextView) d.findViewById(field)).getText().toString());
    }

    /** Answers the camera intent that `open` makes the screen start, as the camera would. */
    private static Bitmap takePhoto(Activity a, Runnable open) {
        open.run();
        // The camera request is taken from the activity's started-for-result queue and checked to
        // be an image capture.
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // Filled with a single colour so the photo is not blank.
        photo.eraseColor(0xFF2E7D32);
        // The bitmap goes back in the "data" extra of a RESULT_OK answer, where the camera puts
        // its thumbnail.
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        return photo;
    }

    /** Runs the upload service the screen started. */
    private static void upload() {
        // The screen's submit must have started exactly this service; it is then created and run
        // on the test thread.
        Intent service = shadowOf(TestSupport.app()).getNextStartedService();
        assertEquals(ImageUploadIntentService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildIntentService(ImageUploadIntentService.class, service).create().handleIntent();
    }

    /** StatusActivity shows the number and status, then after its 2 seconds opens the dashboard. */
    private static DashboardActivity statusThenDashboard(Activity from, String no, String status) {
        Activity st = TestSupport.start(await(StatusActivity.class));
        assertEquals(no, ((TextView) st.findViewById(R.id.txt_ref_no)).getText().toString());
        assertEquals(status, ((TextView) st.findViewById(R.id.txt_update_status)).getText().toString());
        // Nothing is started until the delay has passed.
        assertNull(shadowOf(st).peekNextStartedActivity());
        // Advancing the clock two seconds fires the delayed step, which finishes the status screen
        // and starts the dashboard.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(st.isFinishing());
        return (DashboardActivity) TestSupport.start(await(DashboardActivity.class));
    }

    /** Sets aside everything the app has started so far (permission requests among them) and returns the latest match. */
    private static Intent find(Predicate<Intent> match) {
        Intent found = null;
        // Keeps the first matching intent the loop sees, but drains the whole queue, so no older
        // intent can be matched by a later call.
        for (Intent i; (i = shadowOf(TestSupport.app()).getNextStartedActivity()) != null; )
            if (found == null && match.test(i)) found = i;
        return found;
    }

    /** Waits for the app to start the screen (after its server call) and returns the intent it used. */
    private static Intent await(Class<? extends Activity> screen) {
        Intent[] found = {null};
        // find drains on each try, so await returns the first matching intent once the server call
        // has led the app to start the screen.
        TestSupport.waitFor(screen.getSimpleName(), () -> (found[0] = find(i -> i.getComponent() != null
                && i.getComponent().getClassName().equals(screen.getName()))) != null);
        return found[0];
    }

    private static Drawable loaded(Activity a, int image) {
        ImageView v = a.findViewById(image);
        // Picasso hands its results over in 200 ms batches, on the (paused) clock: let time pass
        TestSupport.waitFor("the photo", () -> {
            // Each try advances the paused clock by 100 ms.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return v.getDrawable() != null;
        });
        return v.getDrawable();
    }

    private static void yes() {
        // The latest dialog is cast to the platform AlertDialog so its positive button can be
        // clicked.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the positive click posted, such as a permission request or a call.
        ShadowLooper.idleMainLooper();
    }

    private static void assertCall(Activity a, String number) {
        yes();
        // The call is read from the started activities after the dialog is confirmed.
        Intent call = find(i -> Intent.ACTION_CALL.equals(i.getAction()));
        assertNotNull("no call", call);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + number, call.getDataString());
    }
}
