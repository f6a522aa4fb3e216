/*
 * Tests the dashboard after login against a shared backend: the profile header, the tabs and pages
 * each kind of user gets, and the complaint and service tiles with the lists they open. It also
 * covers reused list row views, refetching an empty list on return, and the HOD's employee list.
 * The helpers at the end drive the UI as taps would. grid selects a tab and waits for its tile
 * adapter, tap clicks a tile by label and returns the activity it starts, and rows waits for a
 * list's adapter. Tests therefore read views only after the asynchronous loads have filled them.
 */
package vmax.com.emplogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import vmax.com.emplogin.fragments.CompliantFragment;
import vmax.com.emplogin.response.ComplaintList;
import vmax.com.emplogin.fragments.SSCFragment;
import vmax.com.emplogin.fragments.ServicesFragment;
import vmax.com.emplogin.view.ComplaintListActivity;
import vmax.com.emplogin.view.DashboardActivity;
import vmax.com.emplogin.view.EmployeeListActivity;
import vmax.com.emplogin.view.ServcieListActivity;

/**
 * Dashboard header, tabs, tiles and their lists, and the HOD's employee list.
 * Other tests change some complaints' statuses in the same backend, so tile counts are checked
 * against the rows their list shows, and row contents only for closed records that stay put:
 * CP1004 (hod1, Resolved) and SR5004 (hod1, service Rejected).
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Test
    public void headerShowsTheEmployeeProfile() {
        DashboardActivity dashboard = TestSupport.login("hod1", "hod@123");
        TextView name = dashboard.findViewById(R.id.txt_name_user);
        // The name arrives asynchronously; once it is non-empty, the other header fields are read
        // without further waiting.
        TestSupport.waitFor("the profile", () -> name.getText().length() > 0);
        assertEquals("Ravi Kumar", name.getText().toString());
        assertEquals("Welcome Ravi Kumar", text(dashboard, R.id.txt_welcome_user));
        assertEquals("Municipal Health Officer", text(dashboard, R.id.txt_designation_user));
        assertEquals("9000000101", text(dashboard, R.id.txt_mobile_user));
        assertEquals("Riverside Municipal Corporation", text(dashboard, R.id.txt_ulb_user));
        assertEquals("Sanitation", text(dashboard, R.id.txt_section_user));
    }

    @Test
    public void tabsAndEmployeeListButtonFollowTheUserKind() {
        DashboardActivity hod = TestSupport.login("hod1", "hod@123");
        // The HOD gets three tabs with SSC geotagging second; an employee gets two, so Services
        // moves to index 1.
        assertEquals(List.of("Compliant", "SSC GeoTagging", "Services"), tabs(hod));
        assertEquals(View.VISIBLE, hod.findViewById(R.id.emp_list_button).getVisibility());
        assertEquals(SSCFragment.class, page(hod, 1).getClass());
        assertEquals(ServicesFragment.class, page(hod, 2).getClass());

        DashboardActivity employee = TestSupport.login("emp1", "emp@123");
        assertEquals(List.of("Compliant", "Services"), tabs(employee));
        assertEquals(View.GONE, employee.findViewById(R.id.emp_list_button).getVisibility());
        assertEquals(ServicesFragment.class, page(employee, 1).getClass());
        assertEquals(CompliantFragment.class, page(employee, 0).getClass());
    }

    @Test
    public void complaintTileOpensItsList() {
        DashboardActivity dashboard = TestSupport.login("hod1", "hod@123");
        GridView grid = grid(dashboard, 0);
        // The complaint page has 8 tiles, the services page 5.
        assertEquals(8, grid.getAdapter().getCount());
        // The count is read before tapping so it can be compared with the rows the list then
        // shows, both from the backend's current state.
        String count = tileCount(grid, "Resolved");
        ComplaintListActivity list = (ComplaintListActivity) tap(dashboard, grid, "Resolved");
        assertEquals("Resolved", text(list, R.id.txt_title));
        ListView rows = rows(list);
        // The tile shows its count as text, so the row count is compared as a string.
        assertEquals(count, String.valueOf(rows.getAdapter().getCount()));
        assertTrue(rowTexts(rows).contains(
                "CP1004|Mosquito menace|Kiran Patel|9100000004|Ward 1|Temple Lane|2024-04-20 07:30:00"));
    }

    @Test
    public void serviceTileOpensItsList() {
        DashboardActivity dashboard = TestSupport.login("hod1", "hod@123");
        GridView grid = grid(dashboard, 2);
        assertEquals(5, grid.getAdapter().getCount());
        String count = tileCount(grid, "Rejected");
        ServcieListActivity list = (ServcieListActivity) tap(dashboard, grid, "Rejected");
        assertEquals("Rejected", text(list, R.id.txt_title));
        ListView rows = rows(list);
        assertEquals(count, String.valueOf(rows.getAdapter().getCount()));
        assertTrue(rowTexts(rows).contains(
                "SR5004|Building permission|Meena Pillai|9100000034|Ward 4|College Road|2024-05-03 14:00:00"));
    }

    /** A row view handed back for an open complaint drops the resolved row's status and label. */
    @Test
    public void recycledRowShowsTheOpenComplaintsOwnStatus() {
        DashboardActivity dashboard = TestSupport.login("hod1", "hod@123");
        ListView rows = rows(tap(dashboard, grid(dashboard, 0), "Total Assigned"));
        // position throws unless the list has at least one closed and one open row.
        int closed = position(rows, "1"), open = position(rows, "0");
        ((ComplaintList) rows.getAdapter().getItem(open)).Mobile = null; // a record sent without a mobile
        // With no view to reuse, the closed record gets a fresh row: status "1" and the button
        // text "Detailes", spelled as the adapter sets it.
        View row = rows.getAdapter().getView(closed, null, rows);
        assertEquals("1|Detailes", join(row, R.id.txt_status, R.id.btn_update));
        // Handing the closed row in as the view to reuse must return that same view, so the checks
        // below prove its old texts were overwritten.
        assertEquals(row, rows.getAdapter().getView(open, row, rows));
        assertEquals("", text(row, R.id.txt_status));
        assertEquals("Update", text(row, R.id.btn_update));
        // The open record's mobile was set to null above, so an empty text here shows the closed
        // record's number was not left behind.
        assertEquals("", text(row, R.id.txt_mobile));
    }

    /** The same for a services row: no status and no mobile of the closed record stay. */
    @Test
    public void recycledServiceRowKeepsNothingOfTheEarlierRecord() {
        DashboardActivity dashboard = TestSupport.login("hod1", "hod@123");
        ListView rows = rows(tap(dashboard, grid(dashboard, 2), "Total Assigned"));
        int closed = position(rows, "1"), open = position(rows, "0");
        ((ComplaintList) rows.getAdapter().getItem(open)).Mobile = null;
        View row = rows.getAdapter().getView(closed, null, rows);
        // Services rows are checked for status and mobile only, not the button.
        assertEquals("1", text(row, R.id.txt_status));
        assertEquals(row, rows.getAdapter().getView(open, row, rows));
        assertEquals("", text(row, R.id.txt_status));
        assertEquals("", text(row, R.id.txt_mobile));
    }

    /**
     * An empty list that the server fills while the user is away shows the rows on return, and coming back twice
     * before a fetch ends leaves no loading dialog up. CP2003 (emp1, Rejected) moves to emp2 as Redressed.
     */
    @Test
    public void emptyListShowsWhatArrivedMeanwhileOnReturn() throws Exception {
        DashboardActivity dashboard = TestSupport.login("emp2", "emp2@123");
        GridView grid = grid(dashboard, 0);
        // The Resolved list for this user starts empty.
        int tile = tile(grid, "Resolved");
        // The tile is clicked directly instead of through tap, so the list can be built with its
        // own controller and paused and resumed later.
        grid.performItemClick(grid.getAdapter().getView(tile, null, grid), tile, tile);
        // setup takes the new activity through create, start and resume using the intent the
        // dashboard started.
        ActivityController<ComplaintListActivity> list = Robolectric.buildActivity(ComplaintListActivity.class,
                shadowOf(dashboard).getNextStartedActivity()).setup();
        View empty = list.get().findViewById(R.id.txt_empty);
        // The first fetch must finish empty before the backend is changed.
        TestSupport.waitFor("the empty text", () -> empty.getVisibility() == View.VISIBLE);
        // Two direct backend updates, in this order, put the record into the state the method's
        // doc comment describes; the numeric codes are the server's.
        update("Complaint_no=CP2003&update_status=5&employee_id=103");
        update("Complaint_no=CP2003&update_status=9");
        // Dialogs already shown are counted so that only those raised by the resumes below are
        // checked.
        int shown = ShadowDialog.getShownDialogs().size();
        // Two pause/resume cycles run back to back, so the second refetch starts while the first
        // may still be running.
        list.pause().resume().pause().resume();
        assertEquals("CP2003", ((ComplaintList) rows(list.get()).getAdapter().getItem(0)).Complaint_no);
        assertEquals(View.VISIBLE, list.get().findViewById(R.id.lst_complaint).getVisibility());
        assertEquals(View.GONE, empty.getVisibility());
        List<Dialog> loading = ShadowDialog.getShownDialogs().subList(shown, ShadowDialog.getShownDialogs().size());
        // Each resume shows one loading dialog, two in all.
        assertEquals(2, loading.size());
        // Every one of them must close, so overlapping fetches leave no dialog up.
        TestSupport.waitFor("the loading dialogs to close", () -> loading.stream().noneMatch(Dialog::isShowing));
    }

    /** A tile showing 0 (emp1 has several; which ones may move with other tests) opens the empty text. */
    @Test
    public void tileWithNoComplaintsShowsTheEmptyText() {
        DashboardActivity dashboard = TestSupport.login("emp1", "emp@123");
        GridView grid = grid(dashboard, 0);
        String empty = null;
        // The loop stops at the first tile showing "0"; if there is none, empty stays null and
        // tile fails with "no tile null".
        for (int i = 0; i < grid.getAdapter().getCount() && empty == null; i++) {
            View tile = grid.getAdapter().getView(i, null, grid);
            if (text(tile, R.id.txt_item_number_dashboard_gird).equals("0")) empty = text(tile, R.id.txt_item_name_dashboard_gird);
        }
        Activity list = tap(dashboard, grid, empty);
        View emptyText = list.findViewById(R.id.txt_empty);
        TestSupport.waitFor("the empty text", () -> emptyText.getVisibility() == View.VISIBLE);
        assertEquals("No records found", ((TextView) emptyText).getText().toString());
        // The list is hidden while the empty text shows.
        assertEquals(View.GONE, list.findViewById(R.id.lst_complaint).getVisibility());
    }

    @Test
    public void hodSeesEachEmployeeOfTheDepartmentWithCounts() throws Exception {
        DashboardActivity dashboard = TestSupport.login("hod1", "hod@123");
        TestSupport.click(dashboard, R.id.emp_list_button);
        EmployeeListActivity list = (EmployeeListActivity) TestSupport.next(dashboard);
        RecyclerView recycler = list.findViewById(R.id.emp_list_recycler_view);
        TestSupport.waitFor("the employees", () -> recycler.getAdapter().getItemCount() > 0);
        // RecyclerView creates its rows only during layout, so it is measured and laid out at a
        // phone-sized 1080x1920 before its children are read.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View row = recycler.getChildAt(i);
            shown.add(join(row, R.id.s_no_txt, R.id.emp_name, R.id.assigned_no, R.id.resolved_no, R.id.pending_no));
        }
        assertEquals("1|Ravi Kumar|11|5|6", shown.get(0)); // no test changes hod1's counts
        // Others' counts move with other tests' updates; each row must still add up.
        for (int i = 0; i < shown.size(); i++) {
            // split takes a regex, where a bare | would match the empty string, so the pipe is
            // escaped.
            String[] cells = shown.get(i).split("\\|");
            // Serial numbers must run 1, 2, 3 in row order.
            assertEquals(String.valueOf(i + 1), cells[0]);
            // Assigned must equal resolved plus pending, e.g. 11 = 5 + 6 in the first row; the
            // row's text is the failure message.
            assertEquals(shown.get(i), Integer.parseInt(cells[2]), Integer.parseInt(cells[3]) + Integer.parseInt(cells[4]));
        }
        // This fixes both the set of employees and their order.
        assertEquals("Ravi Kumar,Lakshmi Devi,Suresh Babu", String.join(",",
                shown.stream().map(r -> r.split("\\|")[1]).toArray(String[]::new)));
    }

    // ---- helpers

    /** A status update sent straight to the backend, as another officer's phone would send it. */
    private static void update(String query) throws IOException {
        // execute runs synchronously, so the update has happened before the test goes on; close
        // releases the response without reading it.
        new OkHttpClient().newCall(new Request.Builder()
                .url("https://complaints-portal.example/api/update.php?" + query).build()).execute().close();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String join(View view, int... ids) {
        StringBuilder out = new StringBuilder();
        // A separator goes before every part but the first, e.g. "1" and "Detailes" give
        // "1|Detailes".
        for (int id : ids) out.append(out.length() == 0 ? "" : "|").append(text(view, id));
        return out.toString();
    }

    private static List<String> tabs(DashboardActivity dashboard) {
        TabLayout tabs = dashboard.findViewById(R.id.tabLayout);
        List<String> out = new ArrayList<>();
        // String.valueOf turns a tab with null text into "null" instead of throwing.
        for (int i = 0; i < tabs.getTabCount(); i++) out.add(String.valueOf(tabs.getTabAt(i).getText()));
        return out;
    }

    /** Selects tab `position` as a tap would and returns the pager's page now shown. */
    private static Fragment page(DashboardActivity dashboard, int position) {
        ((TabLayout) dashboard.findViewById(R.id.tabLayout)).getTabAt(position).select();
        // The wait ends only once the pager shows the selected page.
        TestSupport.waitFor("page " + position, () -> ((ViewPager) dashboard.findViewById(R.id.viewPager)).getCurrentItem() == position);
        for (Fragment f : dashboard.getSupportFragmentManager().getFragments()) {
            // The pager may hold neighbouring pages' fragments too; the shown page is taken to be
            // the one whose menu is visible and which has a view.
            if (f.isMenuVisible() && f.getView() != null) return f;
        }
        throw new AssertionError("no page shown");
    }

    /** The tiles of the page under tab `position`, once the dashboard counts have arrived. */
    private static GridView grid(DashboardActivity dashboard, int position) {
        View page = page(dashboard, position).getView();
        GridView grid = page.findViewById(R.id.grd_dashboard);
        // The tile adapter is set only once the dashboard counts have arrived.
        TestSupport.waitFor("the tiles", () -> grid.getAdapter() != null);
        return grid;
    }

    private static int tile(GridView grid, String label) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Each tile is built fresh, with no view to reuse, just to read its label; the first
            // match wins.
            if (text(grid.getAdapter().getView(i, null, grid), R.id.txt_item_name_dashboard_gird).equals(label)) return i;
        }
        throw new AssertionError("no tile " + label);
    }

    private static String tileCount(GridView grid, String label) {
        return text(grid.getAdapter().getView(tile(grid, label), null, grid), R.id.txt_item_number_dashboard_gird);
    }

    private static Activity tap(DashboardActivity dashboard, GridView grid, String label) {
        int i = tile(grid, label);
        // performItemClick fires the grid's item click listener with the tile's position and id,
        // as a real tap would.
        grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, grid.getAdapter().getItemId(i));
        return TestSupport.next(dashboard);
    }

    /** The position of a row whose record has the given status ("1" closed, "0" open). */
    private static int position(ListView rows, String status) {
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // The first row with a matching status wins.
            if (((ComplaintList) rows.getAdapter().getItem(i)).status.equals(status)) return i;
        }
        throw new AssertionError("no row with status " + status);
    }

    private static ListView rows(Activity list) {
        ListView rows = list.findViewById(R.id.lst_complaint);
        // The adapter is set only once the list's fetch completes.
        TestSupport.waitFor("the list", () -> rows.getAdapter() != null);
        return rows;
    }

    private static List<String> rowTexts(ListView rows) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // Each row is built with no view to reuse, so each string shows only its own record.
            out.add(join(rows.getAdapter().getView(i, null, rows), R.id.txt_complain_no, R.id.txt_complain_type,
                    R.id.txt_name, R.id.txt_mobile, R.id.txt_ward, R.id.txt_street, R.id.txt_date_time));
        }
        return out;
    }
}
