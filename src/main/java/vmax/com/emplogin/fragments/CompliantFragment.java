/*
 * Shows an employee's complaint dashboard as a grid of tiles, each holding a label, an icon and a
 * count fetched from the server. onCreateView starts the request and then fills the shared tile
 * list with zero counts; because the request finishes on the main thread only after onCreateView
 * returns, the placeholders always exist before the response is applied. handleResponse writes
 * each count into the matching tile by label and then attaches a fresh adapter, so the grid stays
 * without an adapter until a response parses. Tapping a tile opens ComplaintListActivity with that
 * tile's label.
 */
package vmax.com.emplogin.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

import vmax.com.emplogin.R;
import vmax.com.emplogin.adapter.DashBoardAdapter;
import vmax.com.emplogin.app.SharedPreferencesApp;
import vmax.com.emplogin.bean.DashboardDataBean;
import vmax.com.emplogin.response.DashBoardResponse;
import vmax.com.emplogin.utils.Utils;
import vmax.com.emplogin.view.ComplaintListActivity;

public class CompliantFragment extends Fragment {
    private View view;
    private GridView mGridView;
    private DashBoardAdapter mDashBoardAdapter;
    /**
     * Single list shared by the setup, the response handler and every adapter built in setAdapter;
     * it is updated in place rather than replaced.
     */
    private List<DashboardDataBean> mLstDashBoard = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_compliant_layout, container, false);
        mGridView = view.findViewById(R.id.grd_dashboard);
        // The request is started before the placeholders are built, but its result is delivered to
        // the main thread, which is busy until this method returns, so the list is already filled
        // when handleResponse runs.
        callDashBoardApi();
        setDataForAdapter();
        setListener();
        return view;
    }

    private void setListener() {
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The adapter is null until the first response has been parsed, so taps on the
                // grid before then are ignored.
                if (mDashBoardAdapter != null) {
                    DashboardDataBean item = (DashboardDataBean) mDashBoardAdapter.getItem(i);
                    if (item != null) {
                        String itemName = item.getItemName();
                        startComplaintListActivity(itemName);
                    }
                }
            }
        });
    }

    /**
     * The ComplaintListActivity receives the tapped tile's label under "complaint_type", and
     * "complaint" names this fragment as the screen that opened it.
     */
    private void startComplaintListActivity(String item) {
        Bundle bundle = new Bundle();
        bundle.putString("complaint_type", item);
        bundle.putString("complaint", "CompliantFragment");
        Intent intent = new Intent();
        intent.setClass(getActivity(), ComplaintListActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void setDataForAdapter() {
        // Clearing first keeps the tile count at eight if this method runs again, instead of
        // appending a second set.
        mLstDashBoard.clear();
        DashboardDataBean bean = new DashboardDataBean();
        bean.setItemName("Total Assigned");
        bean.setItemIconId(R.mipmap.ic_total_assigned);
        bean.setItemTotalNumber("0");
        mLstDashBoard.add(bean);

        DashboardDataBean bean1 = new DashboardDataBean();
        bean1.setItemName("Pending with SLA");
        bean1.setItemIconId(R.mipmap.ic_sla_pending);
        bean1.setItemTotalNumber("0");
        mLstDashBoard.add(bean1);

        DashboardDataBean bean2 = new DashboardDataBean();
        bean2.setItemName("Pending beyond SLA");
        bean2.setItemIconId(R.mipmap.ic_pending_bynd_sla);
        bean2.setItemTotalNumber("0");
        mLstDashBoard.add(bean2);

        // Insertion order sets the grid position, so Financial Implications appears fourth, before
        // Resolved.
        DashboardDataBean bean5 = new DashboardDataBean();
        bean5.setItemName("Financial Implications");
        bean5.setItemIconId(R.mipmap.implications);
        bean5.setItemTotalNumber("0");
        mLstDashBoard.add(bean5);

        DashboardDataBean bean3 = new DashboardDataBean();
        bean3.setItemName("Resolved");
        bean3.setItemIconId(R.mipmap.ic_resolved);
        bean3.setItemTotalNumber("0");
        mLstDashBoard.add(bean3);

        DashboardDataBean bean7 = new DashboardDataBean();
        bean7.setItemName("Reopen complaints resolved by you");
        bean7.setItemIconId(R.mipmap.ic_resolved_you);
        bean7.setItemTotalNumber("0");
        mLstDashBoard.add(bean7);

        DashboardDataBean bean6 = new DashboardDataBean();
        bean6.setItemName("Reopen complaints assigned to you");
        bean6.setItemIconId(R.mipmap.ic_assigned_you);
        bean6.setItemTotalNumber("0");
        mLstDashBoard.add(bean6);

        DashboardDataBean bean4 = new DashboardDataBean();
        bean4.setItemName("Reopen Completed");
        bean4.setItemIconId(R.mipmap.ic_reopen_completed);
        bean4.setItemTotalNumber("0");
        mLstDashBoard.add(bean4);
    }

    public void setAdapter() {
        mGridView.setVisibility(View.VISIBLE);
        // A new adapter is built on each successful response, so taps are resolved against the
        // most recently attached adapter.
        mDashBoardAdapter = new DashBoardAdapter(getActivity(), mLstDashBoard);
        mGridView.setAdapter(mDashBoardAdapter);
    }

    public void callDashBoardApi() {
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

            }

            @Override
            protected String doInBackground(Void... voids) {
                try {
                    SharedPreferences shared_preferences = SharedPreferencesApp.getSharedPreferences();
                    // If no user id has been stored yet, "-1" is sent as the employee id instead
                    // of failing.
                    String userId = shared_preferences.getString("user_id", "-1");
                    Log.e("dashboard url", "https://civic-desk.example/api/dashboard.php " + userId);
                    HttpUrl.Builder httpBuider = HttpUrl.parse("https://civic-desk.example/api/dashboard.php").newBuilder();
                    httpBuider.addQueryParameter("emp_id", userId);
                    String url = httpBuider.build().toString();
                    Log.e("Final url", url);
                    Request request = new Request.Builder().url(url).build();
                    // The HTTP status is not checked, so an error page's body is returned like a
                    // normal one and left to the JSON parse in handleResponse.
                    Response response = SharedPreferencesApp.createOkHttpClient().build().newCall(request).execute();
                    return response.body().string();
                } catch (IOException e) {
                    // A network or read failure becomes null, which onPostExecute turns into the
                    // error snackbar.
                    return null;
                }

            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // The fragment may have been detached while the request ran, and getString or
                // getActivity would then fail, so the result is dropped.
                if (!isAdded()) return;
                if(s!=null){
                    handleResponse(s);
                }else {
                    Utils.showSnackBar(getActivity(),getString(R.string.alert_response_error));
                }

            }
        }.execute();
    }

    public void handleResponse(String s) {
        try {
            // Gson returns null for an empty body, which skips the update and leaves the zero
            // placeholders and any previous adapter in place.
            DashBoardResponse response = new Gson().fromJson(s, DashBoardResponse.class);
            if (response != null) {
                for (DashboardDataBean dashboardDataBean : mLstDashBoard) {
                    // Tiles are matched by their exact label text, so renaming a label in
                    // setDataForAdapter without changing the matching case here leaves that tile's
                    // count unchanged.
                    switch (dashboardDataBean.getItemName()) {
                        case "Total Assigned":
                            dashboardDataBean.setItemTotalNumber(response.total_assigned);
                            break;
                        case "Pending with SLA":
                            dashboardDataBean.setItemTotalNumber(response.pending_within_sla);
                            break;
                        case "Pending beyond SLA":
                            dashboardDataBean.setItemTotalNumber(response.pending_beyond_sla);
                            break;
                        case "Reopen Completed":
                            dashboardDataBean.setItemTotalNumber(response.reopen_completed);
                            break;
                        case "Resolved":
                            dashboardDataBean.setItemTotalNumber(response.total_resolved);
                            break;
                        case "Financial Implications":
                            dashboardDataBean.setItemTotalNumber(response.f_Implications);
                            break;
                        case "Reopen complaints resolved by you":
                            dashboardDataBean.setItemTotalNumber(response.resolved_you);
                            break;
                        case "Reopen complaints assigned to you":
                            dashboardDataBean.setItemTotalNumber(response.assigned_you);
                            break;
                    }
                }
                setAdapter();

            }
        } catch (Exception e) {
            Utils.showSnackBar(getActivity(), getString(R.string.alert_response_error));
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume follows onCreateView, so the first display sends two requests, and each return
        // to this screen refreshes the counts again.
        callDashBoardApi();
    }
}
