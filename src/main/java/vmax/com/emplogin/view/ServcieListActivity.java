/*
 * Shows the complaint or service records of one category for the signed-in employee. onCreate
 * reads a category label and a source-screen marker from the intent extras, and init shows the
 * title for that label. Each onResume runs an AsyncTask that builds a query from the stored user
 * id and the record code mapped from the label, then fetches it on a worker thread. handleResponse
 * parses the JSON with Gson and then either fills the ListView through ServicesListAdapter or
 * shows the empty-state text. A progress dialog is shown before the request and dismissed after
 * it.
 */
package vmax.com.emplogin.view;

import android.app.ProgressDialog;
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
import okhttp3.Request;

import vmax.com.emplogin.R;
import vmax.com.emplogin.adapter.ServicesListAdapter;
import vmax.com.emplogin.app.SharedPreferencesApp;
import vmax.com.emplogin.response.ComplaintList;
import vmax.com.emplogin.response.ComplaintListResponse;
import vmax.com.emplogin.utils.Utils;

public class ServcieListActivity extends AppCompatActivity 
{
    private ProgressDialog progressDialog;
    private TextView mTxtTitle;
    /**
     * Both default to empty, so with no extras the title falls to the default string and the
     * service-details endpoint is chosen.
     */
    private String complaint_type = "";
    private String fragment_type = "";
    private ListView mLstComplainList;
    private ServicesListAdapter adapter;
    private TextView mTxtEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_list);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            complaint_type = bundle.getString("complaint_type");
            fragment_type = bundle.getString("complaint");

            Log.e("complaint_type",complaint_type);
            Log.e("fragment_type",fragment_type);
        }

        init();
    }

    public void init()
    {
        mTxtTitle = findViewById(R.id.txt_title);
        mTxtEmpty = findViewById(R.id.txt_empty);
        mLstComplainList = findViewById(R.id.lst_complaint);

        // The title must be set here because setAdapter later hands this same displayed text to
        // the adapter.
        mTxtTitle.setText(getComplaintTitle(complaint_type));
    }

    /**
     * Each of the eight known labels maps to itself; any other label yields the
     * R.string.complaint_list text, e.g. "Resolved" gives "Resolved" but "Closed" gives the
     * default string.
     */
    public String getComplaintTitle(String complaint_type)
    {
        String title = "";

        switch (complaint_type)
        {
            case "Total Assigned":
                title = "Total Assigned";
                break;
            case "Pending with SLA" :
                title = "Pending with SLA";
                break;
            case "Pending beyond SLA" :
                title = "Pending beyond SLA";
                break;
            case "Resolved" :
                title = "Resolved";
                break;

            case "Rejected" :
                title = "Rejected";
                break;

            case "Reopen complaints assigned to you":
                title = "Reopen complaints assigned to you";
                break;

            case  "Reopen complaints resolved by you":
                title = "Reopen complaints resolved by you";
                break;
            case  "Reopen Completed":
                title = "Reopen Completed";
                break;
            default:
                title = getString(R.string.complaint_list);
                break;
        }

        return title;
    }

    /**
     * Builds a new adapter on each call, passing the displayed title so the rows know the
     * category, then swaps visibility so the list shows and the empty text hides.
     */
    public void setAdapter(List<ComplaintList> mComplainDetailsList)
    {
        Log.e("title",mTxtTitle.getText().toString());
        adapter = new ServicesListAdapter(this,mComplainDetailsList,mTxtTitle.getText().toString());
        mLstComplainList.setAdapter(adapter);
        mTxtEmpty.setVisibility(View.GONE);
        mLstComplainList.setVisibility(View.VISIBLE);
    }

    /**
     * Maps the display label to the record_id code the server expects, e.g. "Pending beyond SLA"
     * becomes "beyondSLA"; an unknown label gives an empty record_id that is still sent.
     */
    public String getComplaintType(String complaint_type) {
        String recordId = "";

        switch (complaint_type) {
            case "Total Assigned":
                recordId = "td";
                break;
            case "Pending with SLA":
                recordId = "withinSLA";
                break;
            case "Pending beyond SLA":
                recordId = "beyondSLA";
                break;
            case "Resolved":
                recordId = "totalSolved";
                break;
            case "Rejected":
                recordId = "fin";
                break;
            case "Reopen complaints assigned to you":
                recordId = "assigned_you";
                break;
            case "Reopen complaints resolved by you":
                recordId = "resolved_you";
                break;
            case "Reopen Completed":
                recordId = "reopen_completed";
                break;

            default:
                recordId = "";
                break;
        }

        return recordId;
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker, so the
     * dialog and views are only touched around the network call, never during it.
     */
    public void callComplaintListApi(){
        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                showDialog();
            }

            @Override
            protected String doInBackground(Void... params) {
                try {
                    // A missing user id is sent as "-1" rather than skipping the request.
                    String user_id = SharedPreferencesApp.getSharedPreferences().getString("user_id", "-1");

                    String url = "";

                    // Only the exact marker "CompliantFragment" selects the complaint endpoint;
                    // any other value, including empty, selects the service endpoint.
                    if (fragment_type.equals("CompliantFragment"))
                    {
                        url = "https://portal.example/api/complaintdetails.php";
                    }
                    else
                    {
                        url = "https://portal.example/api/servicedetails.php";
                    }

                    Log.e("complaints url",url+" "+user_id+" "+complaint_type+","+getComplaintType(complaint_type));
                    // HttpUrl.Builder encodes each query value; app_type_id is always "1".
                    HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
                    urlBuilder.addQueryParameter("emp_id", user_id);
                    urlBuilder.addQueryParameter("record_id", getComplaintType(complaint_type));
                    urlBuilder.addQueryParameter("app_type_id", "1");
                    String final_url = urlBuilder.build().toString();
                    Log.e("Final url", final_url);

                    Request request = new Request.Builder()
                            .url(final_url)
                            .build();

                    // The call runs synchronously on the worker thread and the whole body is read
                    // as a string; an IOException returns null, which onPostExecute turns into an
                    // error snackbar.
                    return SharedPreferencesApp.createOkHttpClient().build().newCall(request).execute().body().string();

                }catch (IOException e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);

                if (result != null) {
                    handleResponse(result);
                } else {
                    Utils.showSnackBar(ServcieListActivity.this,getString(R.string.alert_response_error));
                }

                // Runs after both the success and the error branch, so the spinner is always
                // dismissed.
                hideDialog();
            }
        }.execute();
    }

    /**
     * A status_code of "201" (case-insensitive) counts as no data even if a list is present;
     * otherwise a non-empty list is shown, and an empty list, null parse result or any parse
     * exception shows the empty state.
     */
    public void handleResponse(String response)
    {
        try {
            ComplaintListResponse mComplainListResponse = new Gson().fromJson(response, ComplaintListResponse.class);
            if (mComplainListResponse != null) {

                if (mComplainListResponse.status_code != null && mComplainListResponse.status_code.equalsIgnoreCase("201")) {
                    setNoData();
                } else if (mComplainListResponse != null && mComplainListResponse.mComplainDetailsList != null && mComplainListResponse.mComplainDetailsList.size() > 0) {
                    setAdapter(mComplainListResponse.mComplainDetailsList);
                } else {
                    setNoData();
                }

            } else {
                setNoData();
            }
        }catch (Exception e)
        {
            setNoData();
        }
    }

    /**
     * Only swaps visibility; any adapter set earlier stays attached to the now hidden list.
     */
    public void setNoData()
    {
        mTxtEmpty.setVisibility(View.VISIBLE);
        mLstComplainList.setVisibility(View.GONE);
    }

    /**
     * Dismisses any earlier dialog first so repeated loads never stack spinners.
     */
    public void showDialog()
    {
        hideDialog();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading_message));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
    }

    public void hideDialog()
    {
        if(progressDialog != null)
        {
            progressDialog.dismiss();
        }
    }

    /**
     * Refetching on every resume refreshes the list whenever the user returns to this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        callComplaintListApi();
    }
}
