/*
 * Shows the logged-in employee's complaint or service records for one category, chosen by a label
 * passed in the launching intent. onCreate reads that label and a source marker from the extras,
 * then init binds the views and sets the title from the label. Each onResume starts a background
 * GET through an AsyncTask; the endpoint depends on the source marker, and the query carries the
 * stored employee id and a short record code mapped from the label. handleResponse parses the JSON
 * reply with Gson and then either binds the list through ComplaintListAdapter or shows the
 * empty-state text. A progress dialog stays up for the whole request.
 */
package vmax.com.emplogin.view;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import vmax.com.emplogin.R;
import vmax.com.emplogin.adapter.ComplaintListAdapter;
import vmax.com.emplogin.app.SharedPreferencesApp;
import vmax.com.emplogin.response.ComplaintList;
import vmax.com.emplogin.response.ComplaintListResponse;
import vmax.com.emplogin.utils.Utils;

public class ComplaintListActivity extends AppCompatActivity {

    private TextView mTxtTitle;
    private TextView mTxtEmpty;
    private ListView mLstComplainList;
    /**
     * Category label from the "complaint_type" extra; it sets both the screen title and the
     * record_id code sent to the server.
     */
    private String complaint_type = "";
    /**
     * Value of the "complaint" extra; it is only compared with "CompliantFragment" to choose the
     * endpoint, so any other value, including this empty default, selects the service endpoint.
     */
    private String fragment_type = "";
    private ProgressDialog progressDialog;
    private ComplaintListAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_list);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            complaint_type = bundle.getString("complaint_type");
            fragment_type = bundle.getString("complaint");
            Log.e("complaint_type", complaint_type);
        }
        init();

    }

    public void init() {
        mTxtTitle = findViewById(R.id.txt_title);
        mTxtEmpty = findViewById(R.id.txt_empty);
        mLstComplainList = findViewById(R.id.lst_complaint);
        mTxtTitle.setText(getComplaintTitle(complaint_type));

    }

    /**
     * Each known label is returned unchanged, so the title equals the label; any other label falls
     * back to the generic list title resource.
     */
    public String getComplaintTitle(String title_name) {
        switch (title_name) {
            case "Financial Implications": {
                return "Financial Implications";
            }
            case "Total Assigned": {
                return "Total Assigned";
            }
            case "Pending with SLA": {
                return "Pending with SLA";
            }
            case "Pending beyond SLA": {
                return "Pending beyond SLA";
            }


            case "Reopen complaints assigned to you": {
                return "Reopen complaints assigned to you";
            }
            case "Reopen complaints resolved by you": {
                return "Reopen complaints resolved by you";
            }
            case "Reopen Completed": {
                return "Reopen Completed";
            }

            case "Resolved": {
                return "Resolved";
            }


            default: {
                return getString(R.string.complaint_list);
            }
        }
    }

    /**
     * The current title text is handed to the adapter along with the rows; the list is shown and
     * the empty-state text hidden.
     */
    public void setAdapter(List<ComplaintList> complaintList) {
        Log.e("title", mTxtTitle.getText().toString());
        adapter = new ComplaintListAdapter(ComplaintListActivity.this, complaintList, mTxtTitle.getText().toString());
        mLstComplainList.setAdapter(adapter);
        mTxtEmpty.setVisibility(View.GONE);
        mLstComplainList.setVisibility(View.VISIBLE);
    }

    /**
     * Maps a category label to the short code sent as record_id, e.g. "Pending with SLA" gives
     * "withinSLA"; an unknown label gives "", so the parameter is sent with an empty value.
     */
    public String getComplaintType(String type) {
        switch (type) {
            case "Financial Implications": {
                return "fin";
            }
            case "Total Assigned": {
                return "td";
            }
            case "Pending with SLA": {
                return "withinSLA";

            }

            case "Pending beyond SLA": {
                return "beyondSLA";
            }
            case "Reopen complaints assigned to you": {
                return "assigned_you";
            }

            case "Reopen complaints resolved by you": {
                return "resolved_you";
            }
            case "Resolved": {
                return "totalSolved";
            }

            case "Reopen Completed": {
                return "reopen_completed";
            }
            default: {
                return "";
            }
        }
    }

    /**
     * Called from onResume, so the list is fetched again every time the screen returns to the
     * foreground.
     */
    public void callComplaintListApi() {

        new AsyncTask<Void, Void, String>() {


            @Override
            protected void onPreExecute() {

                showDialog();

            }

            @Override
            protected String doInBackground(Void... params) {


                String response = null;

                try {
                    SharedPreferences sharedPreferences = SharedPreferencesApp.getSharedPreferences();
                    // "-1" is sent as emp_id when no user id has been stored.
                    String user_id = sharedPreferences.getString("user_id", "-1");
                    String surl = "https://civic-portal.example/api/complaintdetails.php";
                    if (!fragment_type.equals("CompliantFragment")) {
                        surl = "https://civic-portal.example/api/servicedetails.php";
                    }

                    Log.e("complaints url", surl + " " + user_id + " " + complaint_type + "," + getComplaintType(complaint_type));
                    // The builder encodes each query value, e.g. emp_id=42, record_id=td and
                    // app_type_id=1 for the "Total Assigned" label.
                    HttpUrl.Builder httpBuider = HttpUrl.parse(surl).newBuilder();
                    httpBuider.addQueryParameter("emp_id", user_id);
                    httpBuider.addQueryParameter("record_id", getComplaintType(complaint_type));
                    httpBuider.addQueryParameter("app_type_id", "1");

                    String finalurl = httpBuider.build().toString();
                    Log.e("Final url", finalurl);

                    Request request = new Request.Builder().url(finalurl).build();
                    OkHttpClient okHttpClient = SharedPreferencesApp.createOkHttpClient().build();
                    // A blocking execute is used because doInBackground runs off the main thread;
                    // only IOException is caught, and it yields null for onPostExecute.
                    response = okHttpClient.newCall(request).execute().body().string();


                } catch (IOException e) {
                    response = null;
                }

                return response;
            }

            protected void onPostExecute(String response) {
                super.onPostExecute(response);



                // Null means the request itself failed, so a snackbar is shown and the list and
                // empty views keep their current state.
                if (response != null) {
                    handleResponse(response);
                } else {
                    Utils.showSnackBar(ComplaintListActivity.this, getString(R.string.alert_response_error));
                }

                // Runs on both branches, so the dialog never outlives the request.
                hideDialog();
            }

        }.execute();
    }

    /**
     * A status_code of "201" (case ignored) is checked first and shows the empty state even if
     * rows came back; otherwise a non-empty list is bound, and a null parse result, an empty list
     * or any exception during parsing also shows the empty state.
     */
    public void handleResponse(String response) {
        try {
            Gson gson = new Gson();
            ComplaintListResponse complaintListResponse = gson.fromJson(response, ComplaintListResponse.class);
            if (complaintListResponse != null) {

                if (complaintListResponse.status_code != null
                        && complaintListResponse.status_code.equalsIgnoreCase("201")) {
                    setNoData();
                } else if (complaintListResponse != null && complaintListResponse.mComplainDetailsList != null
                        && complaintListResponse.mComplainDetailsList.size() > 0) {
                    setAdapter(complaintListResponse.mComplainDetailsList);

                } else {
                    setNoData();
                }
            } else {
                setNoData();
            }
        } catch (Exception e) {
            setNoData();
        }
    }

    /**
     * Swaps visibility so that only the empty-state text is shown.
     */
    public void setNoData() {
        mTxtEmpty.setVisibility(View.VISIBLE);
        mLstComplainList.setVisibility(View.GONE);
    }

    public void showDialog() {
        // A new dialog is built on each call; one still showing from an earlier call is dismissed first.
        hideDialog();
        progressDialog = new ProgressDialog(ComplaintListActivity.this);
        progressDialog.setMessage(getString(R.string.loading_message));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * The field keeps pointing at the dismissed dialog; showDialog calls this again before
     * building a replacement.
     */
    public void hideDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Also runs right after onCreate, so this is where the first fetch starts.
     */
    @Override
    protected void onResume() {
        super.onResume();
        callComplaintListApi();

    }
}
