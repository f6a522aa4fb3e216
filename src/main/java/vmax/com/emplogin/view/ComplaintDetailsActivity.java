/*
 * Shows one complaint fetched from the server, lets the logged-in employee pick a new status for
 * it, and submits that status with a remark, today's date and the current coordinates. onCreate
 * builds the location client and finds the views. Each onResume reloads the complaint and the list
 * of allowed statuses. handleResponse fills the screen, stores the photo URLs in shared
 * preferences and takes the complaint's coordinates, then checks permission and shows the map.
 * Picks made in the status, department, designation and employee dialogs are saved in shared
 * preferences, where the submit code reads them back. The image-completion path queues an
 * UpdateBean for an upload service; every other status is sent straight to the update endpoint.
 */
package vmax.com.emplogin.view;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import vmax.com.emplogin.R;
import vmax.com.emplogin.adapter.DeptStatusAdapter;
import vmax.com.emplogin.adapter.DesgStatusAdapter;
import vmax.com.emplogin.adapter.EmpStatusAdapter;
import vmax.com.emplogin.adapter.StatusAdapter;
import vmax.com.emplogin.app.SharedPreferencesApp;
import vmax.com.emplogin.bean.UpdateBean;
import vmax.com.emplogin.response.ComplaintDetails;
import vmax.com.emplogin.response.ComplaintDetailsResponse;
import vmax.com.emplogin.response.GetStatus;
import vmax.com.emplogin.response.UpdateResponse;
import vmax.com.emplogin.service.ImageUploadIntentService;
import vmax.com.emplogin.utils.Base64;
import vmax.com.emplogin.utils.Constant;
import vmax.com.emplogin.utils.PermissionHandler;
import vmax.com.emplogin.utils.Utils;

/**
 * complaint details Activity
 */
public class ComplaintDetailsActivity extends AppCompatActivity implements View.OnClickListener,
        LocationListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    private TextView mTxtAddress;
    private TextView mTxtComplaintNo;
    private TextView mTxtComplaintType;
    private TextView mTxtDescription;
    private TextView mTxtEmail;
    private TextView mTxtMobile;
    private TextView mTxtName;
    private TextView mTxtReceivedThrough;
    private TextView mTxtSelectDate;
    private TextView mTxtUpdateStatus;
    private TextView mTxtSubject;
    private TextView mTxtWard;
    private TextView mTxtAssigned_to;
    private TextView mTxtDesignation;
    private TextView mTxtTitle;
    private TextView mTxtEmpMobileNo;
    private TextView mCurrentStatusText;
    private TextView mText_date_time;
    private TextView mText_remark;
    private ImageView dial_iv;
    private ImageView dial_iv_emp;
    private ImageView mImgPhotos;
    private ImageView mImgPhotos_one;
    private EditText et_remark;
    private String userChoosenTask;
    private Button mBtnSubmit;
    private LinearLayout layout_remark_et;
    private LinearLayout layout_spinner;
    private ProgressDialog progressDialog;
    /**
     * Stays "-1" when the activity is started without extras; otherwise it is the complaint number
     * sent to the details, update and upload calls.
     */
    private String complaint_id = "-1";
    /**
     * Replaced by the "complaint_title" extra. A value of "Resolved" hides the editing controls in
     * init.
     */
    private String titleName = "Complain Details";
    private String status;
    /**
     * Compared by exact, case-sensitive text with the status the server reports. On a match,
     * handleResponse hides the status picker and the submit button.
     */
    private String currentStatus = "Redressed";
    private String currentStatusReject ="Rejected";
    /**
     * Sent as the complaintStatus query parameter of the details request. It is replaced by the
     * "COMPLAINT_STATUS" extra when extras exist.
     */
    private String complaintStatus = "complaintStatus";
    private static final int REQUEST_LOCATION_PERMISSION = 101;
    /**
     * Makes sure the location permission prompt is shown at most once for each instance of this
     * activity, however often the details reload.
     */
    private boolean locationPermissionAsked = false;
    private List<GetStatus> mGetStatusList = new ArrayList<>();
    private List<GetStatus> mGetDeptStatusList = new ArrayList<>();
    private List<GetStatus> mGetDesgStatusList = new ArrayList<>();
    private List<GetStatus> mGetEmpStatusList = new ArrayList<>();
    /**
     * Shared by all four pick dialogs, so it holds whichever id was chosen last: a status,
     * department, designation or employee id. checkForSubmitApiCall compares it with status ids.
     */
    private String selectedStatusId = "-1";
    /**
     * Set by the date picker, but both submit paths overwrite it with today's date from getDate
     * before sending.
     */
    private String selectedDate = "-1";
    private Dialog statusDialog;
    private GoogleApiClient mGoogleApiClient;
    private MapView mMapView;
    /**
     * The complaint's coordinates from the server at first. getLocation, onConnected and
     * onLocationChanged later replace them with the device fix, and the submit paths send whatever
     * they hold at that moment. The default is 0.0.
     */
    private double latitude;
    private double longitude;
    private static final int CAMERA_REQUEST = 1;
    private static final int SELECT_PICTURE_ONE = 400;
    /**
     * Set from the camera or the gallery. It must be non-null before a "Completed with Image"
     * status can be submitted.
     */
    Bitmap photo;
    private Location loc;
    protected LocationManager locationManager;
    boolean checkGPS = false;
    boolean checkNetwork = false;
    boolean canGetLocation = false;
    boolean photoTaken = false;
    private String remark_text;
    ImageView img_capture_image;
    Button btn_capture;
    LinearLayout image_layout;
    LinearLayout spinner_layout_dept,spinner_layout_desg,spinner_layout_emp;
    /**
     * Base64 text of the chosen photo as a JPEG, put into the UpdateBean by startUpdateActivity.
     */
    String photoString;
    private TextView txt_dept_status;
    private TextView txt_desg_status;
    private TextView txt_emp_status;
    /**
     * Distance and time thresholds for both LocationManager registrations in getLocation: at least
     * 10 metres and 1000 ms between updates.
     */
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 10; // 10 meters
    private static final long MIN_TIME_BW_UPDATES = 1000; // 1 second
    /**
     * Request code for the location-settings resolution dialog started from
     * displayLocationSettingsRequest.
     */
    private static final int REQUEST_CHECK_SETTINGS = 10002;

    /**
     * Balanced by the disconnect in onStop. The client always exists here because onCreate builds
     * it before onStart runs. A successful connect leads to onConnected.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Connect the client.
        mGoogleApiClient.connect();
    }

    /**
     * The API client is built before init, and MapView.onCreate is forwarded after the views
     * exist. The map view only works if the host activity forwards each lifecycle call to it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_detail);

        mMapView = findViewById(R.id.mapView);
        // The guard keeps an existing client, so a second onCreate on the same instance does not
        // replace the client that onStart connects.
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        }
        init();
        mMapView.onCreate(savedInstanceState);
    }

    /**
     * Called at the end of every handleResponse. It shows the map only when fine location is
     * already granted, because the map's my-location layer needs that permission.
     */
    public void CheckForVersionPermission() {
        // check permission for marshmallow and requests
        if (!checkPermissionIsGiven()) {
            // asked once per screen: the prompt's own pause and resume reload the details, which come back here
            if (!locationPermissionAsked) {
                // The flag is set before the request because the permission prompt pauses and
                // resumes the activity. onResume then reloads the details and reaches this method
                // again.
                locationPermissionAsked = true;
                requestForPermission();
            }
        } else {
            // With the permission granted, the map is drawn right away. After a grant from the
            // prompt, onRequestPermissionsResult does the same.
            loadMapWithData();
        }
    }

    /**
     * Checks only ACCESS_FINE_LOCATION. onConnected uses the same check before it reads the fused
     * location.
     */
    private boolean checkPermissionIsGiven() {
        return ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The answer comes back through onRequestPermissionsResult under REQUEST_LOCATION_PERMISSION,
     * the only request code that method handles.
     */
    private void requestForPermission() {
        ActivityCompat.requestPermissions(ComplaintDetailsActivity.this,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                REQUEST_LOCATION_PERMISSION);
    }

    /**
     * getMapAsync runs its callback once the map is ready, so the marker uses the latitude and
     * longitude held at that later moment, not when this method was called.
     */
    public void loadMapWithData() {
        try {
            mMapView.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    try {
                        // With no coordinates from the server and no device fix yet, both fields
                        // are still 0.0, so the marker lands at 0,0.
                        googleMap.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude)).title("Current Location"));
                        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                        // setMyLocationEnabled throws SecurityException without location
                        // permission. The catch below drops it, leaving only the marker and camera
                        // steps that ran before it.
                        googleMap.setMyLocationEnabled(true);
                        googleMap.setMyLocationEnabled(true);
                        googleMap.getUiSettings().setZoomControlsEnabled(true);
                        // For zooming automatically to the location of the marker
                        MapsInitializer.initialize(ComplaintDetailsActivity.this);
                        // Zoom level 12 centred on the same point as the marker, animated rather
                        // than jumped.
                        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 12.0f));
                        // The activity's onResume does not forward to the map view, so this call
                        // is the only place the map view gets resumed.
                        mMapView.onResume();
                    } catch (SecurityException securityException) {

                    }
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // initialization
    public void init() {
        // Without extras, complaint_id, titleName and complaintStatus keep their defaults and
        // status stays null.
        if (getIntent().getExtras() != null) {
            Bundle data = getIntent().getExtras();
            complaint_id = data.getString("complaint_id");
            titleName = data.getString("complaint_title");
            status = data.getString("status");
            complaintStatus = data.getString("COMPLAINT_STATUS");
        }
        mTxtTitle = findViewById(R.id.txt_title);
        mTxtAddress = findViewById(R.id.txt_address);
        mTxtComplaintNo = findViewById(R.id.txt_complain_no);
        mTxtComplaintType = findViewById(R.id.txt_complain_type);
        mTxtDescription = findViewById(R.id.txt_description);
        mTxtEmail = findViewById(R.id.txt_email);
        mTxtMobile = findViewById(R.id.txt_mobile);
        mTxtName = findViewById(R.id.txt_name);
        mTxtReceivedThrough = findViewById(R.id.txt_received_through);
        mTxtSelectDate = findViewById(R.id.txt_select_date);
        mCurrentStatusText = findViewById(R.id.txt_current_status);
        mTxtSubject = findViewById(R.id.txt_subject);
        mTxtUpdateStatus = findViewById(R.id.txt_update_status);
        txt_dept_status = findViewById(R.id.txt_dept_status);
        txt_desg_status = findViewById(R.id.txt_desg_status);
        txt_emp_status = findViewById(R.id.txt_emp_status);
        mTxtAssigned_to = findViewById(R.id.txt_assigned_to);
        mTxtDesignation = findViewById(R.id.txt_designation);
        mTxtEmpMobileNo = findViewById(R.id.txt_emp_mobile);
        mTxtWard = findViewById(R.id.txt_ward);
        mImgPhotos = findViewById(R.id.img_place_photo);
        mImgPhotos_one = findViewById(R.id.img_place_photo_one);
        mImgPhotos.setOnClickListener(this);
        mImgPhotos_one.setOnClickListener(this);
        mBtnSubmit = findViewById(R.id.btn_submit);
        dial_iv = findViewById(R.id.dial_iv);
        dial_iv_emp = findViewById(R.id.dial_iv_emp);
        mText_date_time = findViewById(R.id.txt_date_time);
        mText_remark = findViewById(R.id.txt_remarks);
        layout_remark_et = findViewById(R.id.layout_remark_et);
        et_remark = findViewById(R.id.et_remark);
        layout_spinner = findViewById(R.id.spinner_layout);
        mTxtTitle.setText(titleName);

        // setListener only touches views found above it, so it has to run after those findViewById
        // calls.
        setListener();

        img_capture_image = findViewById(R.id.img_capture_image);
        image_layout = findViewById(R.id.image_layout);
        btn_capture = findViewById(R.id.btn_capture);
        spinner_layout_dept = findViewById(R.id.spinner_layout_dept);
        spinner_layout_desg = findViewById(R.id.spinner_layout_desg);
        spinner_layout_emp = findViewById(R.id.spinner_layout_emp);

        // A title of "Resolved", or a status extra of "1", hides the status picker, the remark box
        // and the submit button, which makes the screen read-only.
        if( titleName.equalsIgnoreCase("Resolved") || status.equals("1") ){
            layout_spinner.setVisibility(View.GONE);
            mTxtUpdateStatus.setVisibility(View.GONE);
            layout_remark_et.setVisibility(View.GONE);
            mBtnSubmit.setVisibility(View.GONE);
        }

        // The date row is always hidden. Submitted dates come from getDate instead.
        mTxtSelectDate.setVisibility(View.GONE);

        // Calls the complainant's number shown on screen after a Yes/No confirmation. The number
        // is whatever handleResponse put in the text view.
        dial_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check is on the displayed text, so before the details load, or when the
                // server sends no mobile number, only a snackbar appears.
                if(mTxtMobile.getText().toString().isEmpty()){
                    Utils.showSnackBar(ComplaintDetailsActivity.this, "Mobile Number not available!");
                }else{
                    AlertDialog.Builder builder = new AlertDialog.Builder(ComplaintDetailsActivity.this);
                    builder.setTitle("Call");
                    builder.setMessage("Do You Want to Call?" + mTxtMobile.getText().toString());
                    builder.setCancelable(false);
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent i = new Intent(Intent.ACTION_CALL);
                            i.setData(Uri.parse("tel:" + mTxtMobile.getText().toString()));
                            // Without CALL_PHONE, the permission is requested under code 435 and
                            // the call is dropped. onRequestPermissionsResult ignores that code,
                            // so the user has to tap Yes again after granting.
                            if (ActivityCompat.checkSelfPermission(ComplaintDetailsActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(ComplaintDetailsActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 435); //Any number can be used here
                                return;
                            }
                            startActivity(i);
                        }
                    });

                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }

            }
        });

        // Same confirm-and-call flow as above, for the assigned employee's number filled from
        // empMobile.
        dial_iv_emp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mTxtEmpMobileNo.getText().toString().isEmpty()){
                    Utils.showSnackBar(ComplaintDetailsActivity.this, "Mobile Number not available!");
                }else{
                    AlertDialog.Builder builder = new AlertDialog.Builder(ComplaintDetailsActivity.this);
                    builder.setTitle("Call");
                    builder.setMessage("Do You Want to Call?" + mTxtEmpMobileNo.getText().toString());
                    builder.setCancelable(false);
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent i = new Intent(Intent.ACTION_CALL);
                            i.setData(Uri.parse("tel:" + mTxtEmpMobileNo.getText().toString()));
                            // Same permission handling as the complainant dialer: the call is
                            // placed only on a later tap once CALL_PHONE is granted.
                            if (ActivityCompat.checkSelfPermission(ComplaintDetailsActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(ComplaintDetailsActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 435); //Any number can be used here
                                return;
                            }
                            startActivity(i);
                        }
                    });

                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }

            }
        });
    }

    // listener method
    public void setListener() {
        // The activity is the click handler for all these views, and onClick tells them apart by
        // view id. The logs only record each view's starting text.
        mTxtUpdateStatus.setOnClickListener(this);
        Log.e("mTxtUpdateStatus_txt",mTxtUpdateStatus.getText().toString());
        mTxtSelectDate.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);

        txt_dept_status.setOnClickListener(this);
        Log.e("mTxtUpdateStatus_txt",txt_dept_status.getText().toString());

        txt_desg_status.setOnClickListener(this);
        Log.e("mTxtUpdateStatus_txt",txt_desg_status.getText().toString());

        txt_emp_status.setOnClickListener(this);
        Log.e("mTxtUpdateStatus_txt",txt_emp_status.getText().toString());
    }

    @Override
    public void onClick(View v) {
        // On click event of the listeners.
        switch (v.getId()) {
            case R.id.txt_update_status:
                // The location is refreshed when the status dialog opens, so a device fix may
                // already replace the server coordinates by the time the user submits.
                loc = getLocation();
                showGetStatusdialog();
                break;
            case R.id.txt_dept_status:
                showGetStatusdialogDept();
                break;
            case R.id.txt_desg_status:
                showGetStatusdialogDesg();
                break;
            case R.id.txt_emp_status:
                showGetStatusdialogEmp();
                break;

            case R.id.btn_submit:
                // Validation compares the displayed labels with the literal placeholder
                // "--Select--", so the checks depend on those exact strings.
                if ("--Select--".equals(mTxtUpdateStatus.getText().toString())) {
                    Utils.showSnackBar(ComplaintDetailsActivity.this, "Please select status of complaint");
                } else if("Transmitted".equals(mTxtUpdateStatus.getText().toString())){
                    if("--Select--".equals(txt_dept_status.getText().toString())){
                        Utils.showSnackBar(ComplaintDetailsActivity.this, "Please select Department");
                    }else if("--Select--".equals(txt_desg_status.getText().toString())){
                        Utils.showSnackBar(ComplaintDetailsActivity.this, "Please select Designation");
                    }else if("--Select--".equals(txt_emp_status.getText().toString())){
                        Utils.showSnackBar(ComplaintDetailsActivity.this, "Please select Employee");
                    }else if("No Data Available".equals(txt_emp_status.getText().toString())){
                        Utils.showSnackBar(ComplaintDetailsActivity.this, "Data Not Send");
                    }else{
                      checkForSubmitApiCall(ComplaintDetailsActivity.this);

                    }
                } else if ("Completed with Image".equals(mTxtUpdateStatus.getText().toString())) {
                    Log.e("photoString_txt",String.valueOf(photo));
                    if( photo == null){
                        Utils.showSnackBar(ComplaintDetailsActivity.this, "Capture Photo");
                    }else if(photo != null){
                        checkForSubmitApiCall(ComplaintDetailsActivity.this);
                    }
                } else {
                    // Any other status label goes straight to submission, with no further checks.
                    checkForSubmitApiCall(ComplaintDetailsActivity.this);

                }

                break;
            case R.id.img_place_photo:
                // The photo URL saved by handleResponse is read here. An empty string means the
                // server sent none. The "-1" default is non-empty, so if the key was never written
                // the full-image screen still opens.
                if(SharedPreferencesApp.getSharedPreferences().getString("photo","-1").isEmpty()){
                    Toast.makeText(this,"No image here",Toast.LENGTH_LONG).show();
                }else{
                    Intent intent = new Intent(ComplaintDetailsActivity.this, FullImageActivity.class);
                    // The extra key ("one" or "two") tells the full-image screen which stored
                    // photo to show.
                    intent.putExtra("one","1");
                    startActivity(intent);
                }
                break;
            case R.id.img_place_photo_one:
                if(SharedPreferencesApp.getSharedPreferences().getString("photo_one","-1").isEmpty()){
                    Toast.makeText(this,"No image here",Toast.LENGTH_LONG).show();
                }
                else{
                    Intent intent = new Intent(ComplaintDetailsActivity.this, FullImageActivity.class);
                    intent.putExtra("two","2");
                    startActivity(intent);
                }

                break;
            default:
                break;


        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both calls run on every resume, including returns from the camera, the gallery, the
        // permission prompt and the full-image screen. Each reload also puts the server
        // coordinates back into latitude and longitude.
        callComplaintDetailsApi();
        callStatusApi();
    }

    /**
     * Api details
     **/
    public void callComplaintDetailsApi() {
        // The blocking OkHttp call runs in doInBackground off the main thread. onPostExecute gets
        // the body on the main thread, or null after an IOException.
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                // A modal, non-cancelable spinner is shown. onPostExecute hides it on both the
                // success and the failure branch.
                showDialog();
            }

            @Override
            protected String doInBackground(Void... voids) {
                try {
                    // The logged-in employee id saved in shared preferences under "user_id", with
                    // "-1" when absent.
                    String emp_id = SharedPreferencesApp.getSharedPreferences().getString("user_id", "-1");
                    Log.e("complaints details url", "https://complaints-portal.example/api/com_details.php"+" "+emp_id +" "+complaint_id+" "+complaintStatus);
                    // addQueryParameter percent-encodes each value, so ids containing spaces or
                    // symbols reach the server intact.
                    HttpUrl.Builder builder = HttpUrl.parse("https://complaints-portal.example/api/com_details.php").newBuilder();
                    builder.addQueryParameter("emp_id", emp_id);
                    builder.addQueryParameter("Complaint_no", complaint_id);
                    builder.addQueryParameter("complaintStatus", complaintStatus);

                    String url = builder.build().toString();
                    Log.e("Final url", url);

                    Request request = new Request.Builder()
                            .url(url)
                            .build();

                    // Making the request
                    OkHttpClient client = SharedPreferencesApp.createOkHttpClient().build();
                    Response response = client.newCall(request).execute();
                    // Getting its body
                    String resultString = response.body().string();
                    return resultString;
                } catch (IOException e) {
                    // A network failure becomes null, which onPostExecute turns into the generic
                    // error snackbar.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (result != null) {
                    handleResponse(result);
                } else {
                    Utils.showSnackBar(ComplaintDetailsActivity.this, getString(R.string.alert_response_error));
                }
                hideDialog();
            }
        }.execute();


    }

    /**
     * Parses the details JSON with Gson and applies only the first complaint in the list. Each
     * field is null-checked, so a missing field leaves the view's earlier text. Any exception,
     * such as malformed JSON or a bad coordinate, shows the error snackbar.
     */
    public void handleResponse(String result) {
        try {
            Gson gson = new Gson();
            ComplaintDetailsResponse complaintDetailsResponse = gson.fromJson(result, ComplaintDetailsResponse.class);
            if (complaintDetailsResponse != null) {
                if (complaintDetailsResponse.mComplaintDetailsList != null && complaintDetailsResponse.mComplaintDetailsList.size() > 0) {
                    // Only element 0 is used, even if the server sends more than one entry.
                    ComplaintDetails complaintDetails = complaintDetailsResponse.mComplaintDetailsList.get(0);
                    if (null != complaintDetails) {
                        if (null != complaintDetails.address) {
                            mTxtAddress.setText(complaintDetails.address);
                        }
                        if (null != complaintDetails.Complaint_no) {
                            mTxtComplaintNo.setText(complaintDetails.Complaint_no);
                        }
                        if (null != complaintDetails.Complaint_Type) {
                            mTxtComplaintType.setText(complaintDetails.Complaint_Type);
                        }
                        if (null != complaintDetails.Description) {
                            mTxtDescription.setText(complaintDetails.Description);
                        }
                        if (null != complaintDetails.empName) {
                            mTxtAssigned_to.setText(complaintDetails.empName);
                        }
                        if(null != complaintDetails.empMobile){
                            mTxtEmpMobileNo.setText(complaintDetails.empMobile);
                        }
                        if (null != complaintDetails.empDesignation) {
                            mTxtDesignation.setText(complaintDetails.empDesignation);
                        }
                        if (null != complaintDetails.status) {
                            mCurrentStatusText.setText(complaintDetails.status);
                        }
                        if (null != complaintDetails.date_time) {
                            mText_date_time.setText(complaintDetails.date_time);
                        }
                        if (null != complaintDetails.email) {
                            mTxtEmail.setText(complaintDetails.email);
                        }
                        if (null != complaintDetails.Mobile) {
                            mTxtMobile.setText(complaintDetails.Mobile);
                        }
                        if (null != complaintDetails.Name) {
                            mTxtName.setText(complaintDetails.Name);
                        }
                        if (null != complaintDetails.received_through) {
                            mTxtReceivedThrough.setText(complaintDetails.received_through);
                        }
                        if (null != complaintDetails.Subject) {
                            mTxtSubject.setText(complaintDetails.Subject);
                        }
                        if (null != complaintDetails.Ward) {
                            mTxtWard.setText(complaintDetails.Ward);
                        }
                        if(null != complaintDetails.remarks){
                            mText_remark.setText(complaintDetails.remarks);
                        }

                        if (null != complaintDetails.Photo) {
                            // The URL is saved with a synchronous commit so that onClick can
                            // decide whether to open the full-image screen. Picasso then loads it
                            // into the thumbnail.
                            SharedPreferencesApp.getSharedPreferencesEditor().putString("photo",complaintDetails.Photo).commit();
                            Picasso.with(this).load(Uri.parse(complaintDetails.Photo)).into(mImgPhotos);
                        } else {
                            // An empty string marks "no photo", which makes the thumbnail tap show
                            // "No image here".
                            SharedPreferencesApp.getSharedPreferencesEditor().putString("photo","").commit();
                        }

                        if (null != complaintDetails.Photo_one) {
                            SharedPreferencesApp.getSharedPreferencesEditor().putString("photo_one",complaintDetails.Photo_one).commit();
                            Picasso.with(this).load(Uri.parse(complaintDetails.Photo_one)).into(mImgPhotos_one);
                        } else {
                            SharedPreferencesApp.getSharedPreferencesEditor().putString("photo_one","").commit();
                        }

                        // Both coordinates must be present. parseDouble throws on non-numeric
                        // text, for example "17.38" gives 17.38 but "" throws. The outer catch
                        // then skips the status check below.
                        if (null != complaintDetails.lat && null != complaintDetails.lng) {
                            latitude = Double.parseDouble(complaintDetails.lat);
                            longitude = Double.parseDouble(complaintDetails.lng);
                            Log.e("latlong",""+latitude+longitude);
                        }
                        // A server status of exactly "Redressed" or "Rejected" hides the picker
                        // row and the submit button. Unlike the check in init, the status label
                        // itself stays visible.
                        if(currentStatus.equals(mCurrentStatusText.getText().toString()) || currentStatusReject.equals(mCurrentStatusText.getText().toString())){
                            layout_spinner.setVisibility(View.GONE);
                            mBtnSubmit.setVisibility(View.GONE);
                        }

                    }
                }
            }
        } catch (Exception jse) {
            Utils.showSnackBar(ComplaintDetailsActivity.this, getString(R.string.alert_response_error));
        }
        // Runs after the try/catch, so the permission check and the map still happen when parsing
        // fails, using whatever coordinates are held.
        CheckForVersionPermission();
    }

    // show dialog on screen
    public void showDialog() {
        // A new dialog is created on each call and only the newest is kept in the field.
        // hideDialog can therefore dismiss only the most recently shown spinner.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading_message));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }
    // hide dialog

    public void hideDialog() {
        // The null guard covers a hideDialog call before any showDialog.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /*********************** Status update ***************************/
    public void callStatusApi() {
        // Fetches the statuses offered in the status dialog. No spinner is shown, so opening the
        // dialog before this returns shows the previous list (at first, an empty one).
        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... voids) {
                try {
                    // The complaint number comes from the "comp_no" preference, not the
                    // complaint_id extra, with "-1" when the preference is missing.
                    String compNo = SharedPreferencesApp.getSharedPreferences().getString("comp_no", "-1");

                    String get_status_url = "https://complaints-portal.example/api/get_reopen_status.php?" + "Complaint_no" + "=" +
                            compNo;

                    Log.e("get status url", get_status_url);

                    // The id is joined into the URL text and not added as an encoded parameter.
                    // HttpUrl.parse then normalises the whole string.
                    HttpUrl.Builder builder = HttpUrl.parse(get_status_url).newBuilder();

                    String url = builder.build().toString();

                    Request request = new Request.Builder()
                            .url(url)
                            .build();

                    // Making the request
                    OkHttpClient client = SharedPreferencesApp.createOkHttpClient().build();
                    Response response = client.newCall(request).execute();
                    // Getting its body
                    String resultString = response.body().string();
                    return resultString;
                } catch (IOException e) {
                    return null;
                }
            }

            @Override
            protected void onPreExecute() {
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (result != null) {
                    handleGetStatusResponse(result);
                } else {
                    Utils.showSnackBar(ComplaintDetailsActivity.this, getString(R.string.alert_response_error));
                }

            }
        }.execute();


    }

    /**
     * Replaces the status list wholesale with the parsed JSON array. On a parse error the old list
     * stays and a snackbar is shown.
     */
    public void handleGetStatusResponse(String result) {
        try {
            Gson gson = new Gson();
            mGetStatusList = gson.fromJson(result, new TypeToken<List<GetStatus>>() {
            }.getType());

        } catch (Exception jse) {
            Utils.showSnackBar(ComplaintDetailsActivity.this, getString(R.string.alert_response_error));
        }
    }

    /**
     * Same replacement for the department list, but a parse error is ignored silently and the
     * previous list stays.
     */
    public void handleGetStatusResponseDept(String result) {
        try {
            Gson gson = new Gson();
            mGetDeptStatusList = gson.fromJson(result, new TypeToken<List<GetStatus>>() {
            }.getType());

        } catch (Exception jse) {

        }
    }

    /**
     * Designation list counterpart. Parse errors are ignored and the previous list kept.
     */
    public void handleGetStatusResponseDesg(String result) {
        try {
            Gson gson = new Gson();
            mGetDesgStatusList = gson.fromJson(result, new TypeToken<List<GetStatus>>() {
            }.getType());

        } catch (Exception jse) {

        }
    }

    /**
     * Employee list counterpart. Parse errors are ignored and the previous list kept.
     */
    public void handleGetStatusResponseEmp(String result) {
        try {
            Gson gson = new Gson();
            mGetEmpStatusList = gson.fromJson(result, new TypeToken<List<GetStatus>>() {
            }.getType());

        } catch (Exception jse) {

        }
    }

    /**
     * Dialog for status details
     **/
    private void showGetStatusdialog() {

        statusDialog = new Dialog(this);
        statusDialog.setTitle("Select Status");
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.layout_dialog_status, null, false);
        statusDialog.setContentView(customView);
        statusDialog.setCancelable(true);


        final ListView listView = statusDialog.findViewById(R.id.lst_status);
        // The adapter is given the list held when the dialog opens. A later refresh assigns a new
        // list to the field and does not change an open dialog.
        final StatusAdapter statusAdapter = new StatusAdapter(this, mGetStatusList);
        listView.setAdapter(statusAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (null != statusAdapter) {
                    GetStatus getStatus = (GetStatus) statusAdapter.getItem(position);
                    if (null != getStatus) {
                        selectedStatusId = getStatus.status_id;
                        Log.e("selectedStatusId",selectedStatusId);
                        mTxtUpdateStatus.setText(getStatus.status_desc);
                        // The status id is persisted under "update_status", which
                        // submitWithoutImage and startUpdateActivity read back when building the
                        // request.
                        SharedPreferencesApp.getSharedPreferencesEditor().putString("update_status", selectedStatusId).commit();
                        statusDialog.dismiss();
                        layout_remark_et.setVisibility(View.VISIBLE);

                        // Status id "8" shows the capture controls and wires the capture button.
                        // Any other id hides them but keeps a photo picked earlier in the photo
                        // field.
                        if("8".equals(selectedStatusId)){
                            image_layout.setVisibility(View.VISIBLE);
                            btn_capture.setVisibility(View.VISIBLE);
                            img_capture_image.setVisibility(View.VISIBLE);
                            capturePhoto();
                        }else{
                            image_layout.setVisibility(View.GONE);
                            btn_capture.setVisibility(View.GONE);
                            img_capture_image.setVisibility(View.GONE);
                        }

                        // Status id "5" shows the department row and starts fetching the
                        // departments for the logged-in employee.
                        if("5".equals(selectedStatusId)){
                            spinner_layout_dept.setVisibility(View.VISIBLE);
                            txt_dept_status.setVisibility(View.VISIBLE);
                            String emp_id = SharedPreferencesApp.getSharedPreferences().getString("user_id", "-1");
                            Log.e("emp_id_dept",emp_id);
                            callStatusApiDept(emp_id);
                        }else{
                            spinner_layout_dept.setVisibility(View.GONE);
                            txt_dept_status.setVisibility(View.GONE);
                        }
                    }

                }
            }
        });

        statusDialog.show();
    }
    /** DEPARTMENT **/
    public void callStatusApiDept(String emp_id) {
        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... voids) {
                try {
                    String get_status_url = "https://complaints-portal.example/api/get_dept.php?" + "emp_id" + "=" +
                            emp_id;

                    Log.e("get dept status url", get_status_url);

                    HttpUrl.Builder builder = HttpUrl.parse(get_status_url).newBuilder();

                    String url = builder.build().toString();

                    Request request = new Request.Builder()
                            .url(url)
                            .build();

                    // Making the request
                    OkHttpClient client = SharedPreferencesApp.createOkHttpClient().build();
                    Response response = client.newCall(request).execute();
                    // Getting its body
                    String resultString = response.body().string();
                    return resultString;
                } catch (IOException e) {
                    return null;
                }
            }

            @Override
            protected void onPreExecute() {
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (result != null) {
                    handleGetStatusResponseDept(result);
                } else {
                    Utils.showSnackBar(ComplaintDetailsActivity.this, getString(R.string.alert_response_error));
                }
            }
        }.execute();


    }
    /** DESIGNATION **/
    public void callStatusApiDesg(String dept_id) {
        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... voids) {
                try {
                    String get_status_url = "https://complaints-portal.example/api/get_desg.php?" + "dept_id" + "=" +
                            dept_id;

                    Log.e("get desg status url", get_status_url);

                    HttpUrl.Builder builder = HttpUrl.parse(get_status_url).newBuilder();

                    String url = builder.build().toString();

                    Request request = new Request.Builder()
                            .url(url)
                            .build();

                    // Making the request
                    OkHttpClient client = SharedPreferencesApp.createOkHttpClient().build();
                    Response response = client.newCall(request).execute();
                    // Getting its body
                    String resultString = response.body().string();
                    return resultString;
                } catch (IOException e) {
                    return null;
                }
            }

            @Override
            protected void onPreExecute() {
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (result != null) {
                    handleGetStatusResponseDesg(result);
                } else {
                    Utils.showSnackBar(ComplaintDetailsActivity.this, getString(R.string.alert_response_error));
                }
            }
        }.execute();


    }

    /** EMPLOYEE **/
    public void callStatusApiEmp(String desg_id) {
        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... voids) {
                try {
                    String get_status_url = "https://complaints-portal.example/api/get_emp_list.php?" + "desg_id" + "=" +
                            desg_id;

                    Log.e("get emp status url", get_status_url);

                    HttpUrl.Builder builder = HttpUrl.parse(get_status_url).newBuilder();

                    String url = builder.build().toString();

                    Request request = new Request.Builder()
                            .url(url)
                            .build();

                    // Making the request
                    OkHttpClient client = SharedPreferencesApp.createOkHttpClient().build();
                    Response response = client.newCall(request).execute();
                    // Getting its body
                    String resultString = response.body().string();
                    return resultString;
                } catch (IOException e) {
                    return null;
                }
            }

            @Override
            protected void onPreExecute() {
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (result != null) {
                    handleGetStatusResponseEmp(result);
                } else {
                    Utils.showSnackBar(ComplaintDetailsActivity.this, getString(R.string.alert_response_error));
                }
            }
        }.execute();


    }

    /** Department dialog **/
    private void showGetStatusdialogDept() {

        statusDialog = new Dialog(this);
        statusDialog.setTitle("Select Status");
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.layout_dialog_status, null, false);
        statusDialog.setContentView(customView);
        statusDialog.setCancelable(true);


        final ListView listView = statusDialog.findViewById(R.id.lst_status);
        final DeptStatusAdapter deptStatusAdapter = new DeptStatusAdapter(this, mGetDeptStatusList);
        listView.setAdapter(deptStatusAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (null != deptStatusAdapter) {
                    GetStatus getStatus = (GetStatus) deptStatusAdapter.getItem(position);
                    if (null != getStatus) {
                        // This overwrites selectedStatusId with a department id, so after this
                        // pick the field no longer holds the status id.
                        selectedStatusId = getStatus.dept_id;
                        txt_dept_status.setText(getStatus.dept_desc);
                        SharedPreferencesApp.getSharedPreferencesEditor().putString("dept_status", selectedStatusId).commit();
                        statusDialog.dismiss();
                        layout_remark_et.setVisibility(View.VISIBLE);
                        Log.e("selectedStatusIdDept",selectedStatusId);

                        // getStatus is already known to be non-null here, so the designation row
                        // is always shown and loaded after a department pick.
                        if(null != getStatus){
                            spinner_layout_desg.setVisibility(View.VISIBLE);
                            txt_desg_status.setVisibility(View.VISIBLE);
                            callStatusApiDesg(selectedStatusId);
                        }else{
                            spinner_layout_desg.setVisibility(View.GONE);
                            txt_desg_status.setVisibility(View.GONE);
                        }
                    }

                }
            }
        });

        statusDialog.show();
    }

    /** Designation dialog **/
    private void showGetStatusdialogDesg() {

        statusDialog = new Dialog(this);
        statusDialog.setTitle("Select Status");
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.layout_dialog_status, null, false);
        statusDialog.setContentView(customView);
        statusDialog.setCancelable(true);


        final ListView listView = statusDialog.findViewById(R.id.lst_status);
        final DesgStatusAdapter desgStatusAdapter = new DesgStatusAdapter(this, mGetDesgStatusList);
        listView.setAdapter(desgStatusAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (null != desgStatusAdapter) {
                    GetStatus getStatus = (GetStatus) desgStatusAdapter.getItem(position);
                    if (null != getStatus) {
                        selectedStatusId = getStatus.desg_id;
                        txt_desg_status.setText(getStatus.desg_desc);
                        SharedPreferencesApp.getSharedPreferencesEditor().putString("desg_status", selectedStatusId).commit();
                        statusDialog.dismiss();
                        layout_remark_et.setVisibility(View.VISIBLE);
                        Log.e("selectedStatusIdDsg",selectedStatusId);
                        if(null != getStatus){
                            spinner_layout_emp.setVisibility(View.VISIBLE);
                            txt_emp_status.setVisibility(View.VISIBLE);
                            callStatusApiEmp(selectedStatusId);
                        }else{
                            spinner_layout_emp.setVisibility(View.GONE);
                            txt_emp_status.setVisibility(View.GONE);
                        }
                    }

                }
            }
        });

        statusDialog.show();
    }

    /** Employee dialog **/
    private void showGetStatusdialogEmp() {

        statusDialog = new Dialog(this);
        statusDialog.setTitle("Select Status");
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.layout_dialog_status, null, false);
        statusDialog.setContentView(customView);
        statusDialog.setCancelable(true);


        final ListView listView = statusDialog.findViewById(R.id.lst_status);
        final EmpStatusAdapter empStatusAdapter = new EmpStatusAdapter(this, mGetEmpStatusList);
        listView.setAdapter(empStatusAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (null != empStatusAdapter) {
                    GetStatus getStatus = (GetStatus) empStatusAdapter.getItem(position);
                    if (null != getStatus) {
                        selectedStatusId = getStatus.emp_id;
                        txt_emp_status.setText(getStatus.emp_name);
                        SharedPreferencesApp.getSharedPreferencesEditor().putString("emp_status", selectedStatusId).commit();
                        statusDialog.dismiss();
                        layout_remark_et.setVisibility(View.VISIBLE);

                    }

                }
            }
        });

        statusDialog.show();
    }

    /**
     * DatePicker months count from zero, so one is added: year Y, month index 2 and day 5 give
     * "Y-3-5", with no zero padding.
     */
    private DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker picker,
                              int selectedYear, int selectedMonth, int selectedDay) {
            int year = selectedYear;
            int month = selectedMonth+1;
            int day = selectedDay;
            mTxtSelectDate.setText(year+"-"+month+"-"+day);
            selectedDate = year+"-"+month+"-"+day;
        }
    };

    /**
     * Opens a date picker set to today. Its listener writes both the label and selectedDate.
     */
    public void showDatePickerDialog(Context context) {
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, myDateListener, year, month, day);
        datePickerDialog.show();
    }

    /**
     * Refreshes the location first, then picks the submit path from the status label or
     * selectedStatusId. Only "Completed with Image" or id "8" takes the queued upload path. Every
     * other case calls submitWithoutImage.
     */
    public void checkForSubmitApiCall(Context context) {

        // getLocation can update latitude and longitude right away from a last-known fix, before
        // the request reads them.
        loc = getLocation();

        Log.e("status for",SharedPreferencesApp.getSharedPreferences().getString("update_status", "-1") + " " +
                SharedPreferencesApp.getSharedPreferences().getString("dept_status", "-1") + " " +
                SharedPreferencesApp.getSharedPreferences().getString("desg_status", "-1") + " " +
                SharedPreferencesApp.getSharedPreferences().getString("emp_status", "-1"));

        // The label test matters because selectedStatusId may hold a department, designation or
        // employee id after the chain picks. The status label still shows "Transmitted".
        if(mTxtUpdateStatus.getText().toString().equals("Transmitted") || selectedStatusId.equals("5")){
            submitWithoutImage();
        }else if(mTxtUpdateStatus.getText().toString().equals("Reopened-Completed") || selectedStatusId.equals("12")){
            submitWithoutImage();
        }else if(mTxtUpdateStatus.getText().toString().equals("Completed with Image") || selectedStatusId.equals("8")){
                startUpdateActivity();

        }else{
            submitWithoutImage();
        }
    }

    /**
     * Uses a separate, short-lived client to ask whether high-accuracy location settings are met
     * (10 s interval, 5 s fastest). setAlwaysShow requests that the system dialog be shown when a
     * fix is needed.
     */
    private void displayLocationSettingsRequest(Context context) {
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API).build();
        googleApiClient.connect();

        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);


        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> pendingResult = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        pendingResult.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                // The temporary client is disconnected as soon as the result arrives. The
                // activity's own client is not touched.
                googleApiClient.disconnect();
                final Status status = result.getStatus();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        Log.i(getClass().getName(), "All location settings are satisfied.");
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        Log.i(getClass().getName(), "Location settings are not satisfied. Show the user a dialog to upgrade location settings ");
                        try {
                            // Show the dialog by calling startResolutionForResult().
                            status.startResolutionForResult(ComplaintDetailsActivity.this, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {
                            Log.i(getClass().getName(), "PendingIntent unable to execute request.");
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        Log.i(getClass().getName(), "Location settings are inadequate, and cannot be fixed here. Dialog not created.");
                        break;
                }
            }
        });
    }

    /**
     * Only wires the capture button. The image picker opens on a later tap, and only when every
     * permission PermissionHandler checks has been granted. Otherwise it requests them and the
     * user must tap again.
     */
    public void capturePhoto() {
        btn_capture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!PermissionHandler.isAllPermissionsGranted(getApplicationContext())) {
                    PermissionHandler.reqAppPermissions(ComplaintDetailsActivity.this);
                    return;
                }
                selectImage();
            }
        });
    }

    /*********************** Capture Photo ***************************/
    private void selectImage() {
        // Choices are matched by their display text, so changing these labels means changing the
        // comparisons below too.
        final CharSequence[] items = {"Take Photo", "Choose from Gallery", "Cancel"};
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");

        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Take Photo")) {
                    userChoosenTask = "Take Photo";

                    // No output URI is given, so the camera app returns only a small thumbnail
                    // bitmap in the "data" extra, which onActivityResult reads.
                    Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(cameraIntent, CAMERA_REQUEST);

                } else if (items[item].equals("Choose from Gallery")) {
                    userChoosenTask = "Choose from Gallery";
                    openGallery(SELECT_PICTURE_ONE);
                } else if (items[item].equals("Cancel")) {

                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Acts only for SELECT_PICTURE_ONE. It opens a chooser for any openable image, and the result
     * returns under that same code.
     */
    private void openGallery(int request) {
        if (request == SELECT_PICTURE_ONE) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_PICTURE_ONE);
        }

    }

    private static final int UPDATE_ACTIVITY_CODE = 10001;

    /**
     * Queues the update instead of sending it: the bean takes today's date, the stored status id,
     * the coordinates, the trimmed remark and the Base64 photo, marked not yet uploaded. The
     * upload service is started, StatusActivity opens, and this activity stays open.
     */
    public void startUpdateActivity() {
        selectedDate = getDate();
        remark_text = et_remark.getText().toString().trim();
        Log.e("remark_text",remark_text);
        UpdateBean updateBean = new UpdateBean();
        updateBean.setComplaintNo(complaint_id);
        updateBean.setUpdateStatus(SharedPreferencesApp.getSharedPreferences().getString("update_status", "-1"));
        updateBean.setUpdateStatusDate(selectedDate);
        updateBean.setLat("" + latitude);
        updateBean.setLan("" + longitude);
        updateBean.setRemarks(remark_text);
        updateBean.setImageFile(photoString);
        updateBean.setIsUploaded(false);
        // The bean goes into a list held by SharedPreferencesApp, and the upload service is
        // started without extras.
        SharedPreferencesApp.getInstance().addDataInUpdateList(updateBean);
        startImageUpload();
        startStatusActivity();
    }

    public void startImageUpload() {
        Intent intent = new Intent();
        intent.setClass(this, ImageUploadIntentService.class);
        startService(intent);


    }

    /**
     * Today's date as year-month-day with a one-based month and no padding: Calendar month 0, day
     * 7 gives "Y-1-7".
     */
    public String getDate() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        return (year + "-" + month + "-" + day);
    }

    /**
     * Cancelled results are ignored. Camera results carry the thumbnail bitmap in the extras.
     * Gallery results carry a content URI that is decoded separately.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_CANCELED) {
            if (requestCode == CAMERA_REQUEST) {
                // The thumbnail is shown, encoded into photoString, and then marks photoTaken.
                photo = (Bitmap) data.getExtras().get("data");
                img_capture_image.setImageBitmap(photo);
                BitMapToString(photo);
                photoTaken = true;


            } else if (requestCode == SELECT_PICTURE_ONE) {
                onSelectFromGalleryResult(data);

            } else if (UPDATE_ACTIVITY_CODE == requestCode) {
                if (requestCode == Constant.UPDATE_ACTIVITY_RESULT_CODE) {
                    finish();
                }

            }
        }

    }

    /**
     * photo is cleared first, so a failed gallery pick leaves no bitmap and the image-completion
     * submit stays blocked until a new photo is taken.
     */
    private void onSelectFromGalleryResult(Intent data) {
        Bitmap bm = null;
        photo = null;
        if (data != null) {
            try {
                // The picked image is decoded at full size from its content URI. An IOException
                // leaves bm null.
                bm = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), data.getData());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        photo = bm;
        // The preview is set before the null check, so a failed pick also clears the shown image.
        img_capture_image.setImageBitmap(photo);
        if (photo == null) {
            Utils.showSnackBar(ComplaintDetailsActivity.this, getString(R.string.alert_response_error));
            return;
        }
        BitMapToString(photo);
        photoTaken = true;

    }

    /**
     * JPEG at quality 100, Base64-encoded into the photoString field. Callers ignore the return
     * value and rely on the field.
     */
    private String BitMapToString(Bitmap bitmap) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        byte[] b = bos.toByteArray();
        photoString = Base64.encodeBytes(b);
        System.out.println("Encode String : " + photoString);
        return photoString;
    }

    /**
     * Date and remark are captured on the main thread before the task starts, since the EditText
     * must be read there. The request is a GET with every value as a query parameter.
     */
    public void submitWithoutImage() {
        selectedDate = getDate();
        remark_text = et_remark.getText().toString().trim();
        Log.e("remark_text",remark_text);
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                showDialog();
            }

            @Override
            protected String doInBackground(Void... voids) {
                try {
                    String emp_id = SharedPreferencesApp.getSharedPreferences().getString("user_id", "-1");


                    Log.e("update url", "https://complaints-portal.example/api/update.php");

                    HttpUrl.Builder builder = HttpUrl.parse("https://complaints-portal.example/api/update.php").newBuilder();
                    builder.addQueryParameter("emp_id", emp_id);
                    builder.addQueryParameter("Complaint_no",complaint_id);
                    builder.addQueryParameter("update_date",selectedDate);
                    // The branch reads the stored status id, not the label. Only id "5" adds the
                    // department, designation and employee ids saved by the chain dialogs.
                    if(SharedPreferencesApp.getSharedPreferences().getString("update_status", "-1").equals("5")) {
                        builder.addQueryParameter("update_status", SharedPreferencesApp.getSharedPreferences().getString("update_status", "-1"));
                        builder.addQueryParameter("dept_id", SharedPreferencesApp.getSharedPreferences().getString("dept_status", "-1"));
                        builder.addQueryParameter("desg_id", SharedPreferencesApp.getSharedPreferences().getString("desg_status", "-1"));
                        builder.addQueryParameter("employee_id", SharedPreferencesApp.getSharedPreferences().getString("emp_status", "-1"));
                    }else{
                        builder.addQueryParameter("update_status", SharedPreferencesApp.getSharedPreferences().getString("update_status", "-1"));
                    }
                    // The coordinates are formatted by string concatenation, for example 17.385
                    // becomes "17.385". With no server or device position they are "0.0".
                    builder.addQueryParameter("lat", "" + latitude);
                    builder.addQueryParameter("lng", "" + longitude);
                    builder.addQueryParameter("remarks", remark_text);


                    String url = builder.build().toString();

                    Request request = new Request.Builder()
                            .url(url)
                            .build();

                    // Making the request
                    OkHttpClient client = SharedPreferencesApp.createOkHttpClient().build();
                    // Blocking call on the background thread. The body is read whatever the HTTP
                    // status is.
                    Response response = client.newCall(request).execute();
                    // Getting its body
                    String resultString = response.body().string();
                    return resultString;
                } catch (IOException e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (result != null) {
                    handleUpdateApiResponse(result);
                } else {
                    Utils.showSnackBar(ComplaintDetailsActivity.this, getString(R.string.alert_response_error));
                }
                hideDialog();
            }
        }.execute();


    }

    /**
     * Success needs a status_code of "200" (any case) and a non-null status_desc. StatusActivity
     * then opens and this screen finishes. A null status_code throws, and the catch shows the same
     * failure message.
     */
    public void handleUpdateApiResponse(String result) {
        try {
            Gson gson = new Gson();

            UpdateResponse updateResponse = gson.fromJson(result, UpdateResponse.class);
            if(updateResponse != null && updateResponse.status_code.equalsIgnoreCase("200") ){
                // A 200 response without status_desc shows nothing and leaves the screen open.
                if (null != updateResponse.status_desc) {
                    startStatusActivity();
                    finish();
                }
            }else{
                Utils.showSnackBar(this,"Status update unsuccessful, please try again later");
            }

        } catch (Exception jse) {
            Utils.showSnackBar(this,"Status update unsuccessful, please try again later");
        }
    }
    /**
     * Only the location request code is handled. A grant draws the map and starts location lookup.
     * A denial does nothing, and locationPermissionAsked prevents asking again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_LOCATION_PERMISSION:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadMapWithData();
                    getLocation();
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Map view lifecycle forwarding, needed for the view to pause its rendering with the
        // activity.
        mMapView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Forwards stop to the map and disconnects the client connected in onStart.
        mMapView.onStop();

        // Disconnect the client.
        mGoogleApiClient.disconnect();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Besides forwarding destroy to the map, this removes the LocationManager updates that
        // getLocation registered with this activity as the listener.
        mMapView.onDestroy();
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Forwarded so the map view can release memory when the system runs low.
        mMapView.onLowMemory();
    }

    /**
     * Opens StatusActivity with the complaint number and the status label shown on screen. Both
     * submit paths end here.
     */
    public void startStatusActivity(){
        Bundle bundle = new Bundle();
        bundle.putString("Complaint_no", complaint_id);
        bundle.putString("update_status", mTxtUpdateStatus.getText().toString());
        Intent intentStatusActivity = new Intent();
        intentStatusActivity.setClass(this, StatusActivity.class);
        intentStatusActivity.putExtras(bundle);
        startActivity(intentStatusActivity);
    }

    /**
     * Tries the fused last location first. If that is null, it falls back to LocationManager: with
     * neither provider enabled it asks to change settings; otherwise it registers for network
     * updates and reads the network's last fix, then GPS only if still nothing. Callers mostly use
     * the latitude and longitude fields, because the return value may be null.
     */
    private Location getLocation() {
        try {
            loc = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            if (loc != null) {
                latitude = loc.getLatitude();
                longitude = loc.getLongitude();
            } else {

                locationManager = (LocationManager)
                        this.getSystemService(LOCATION_SERVICE);

                // getting GPS status
                checkGPS = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

                // getting network status
                checkNetwork = locationManager.isProviderEnabled
                        (LocationManager.NETWORK_PROVIDER);

                if (!checkGPS && !checkNetwork) {
                    // With both providers off no fix is possible, so the settings dialog is
                    // requested instead.
                    displayLocationSettingsRequest(ComplaintDetailsActivity.this);

                } else {
                    this.canGetLocation = true;
                    // First get location from Network Provider
                    if (checkNetwork) {
                        try {
                            // Registers this activity for network updates (1000 ms, 10 m). Calling
                            // again with the same listener replaces the earlier request, so
                            // repeated submits do not stack registrations.
                            locationManager.requestLocationUpdates(
                                    LocationManager.NETWORK_PROVIDER,
                                    MIN_TIME_BW_UPDATES,
                                    MIN_DISTANCE_CHANGE_FOR_UPDATES, this);

                            Log.d("Network", "Network");
                            if (locationManager != null) {
                                loc = locationManager
                                        .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                            }

                            if (loc != null) {
                                latitude = loc.getLatitude();
                                longitude = loc.getLongitude();
                            }

                        } catch (SecurityException securityException) {


                        }
                    }
                }
                // Fall back to GPS when no location is known yet
                if (checkGPS) {

                    // GPS is tried only when the fused and network lookups both left loc null.
                    if (loc == null) {
                        try {
                            locationManager.requestLocationUpdates(
                                    LocationManager.GPS_PROVIDER,
                                    MIN_TIME_BW_UPDATES,
                                    MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                            Log.d("GPS Enabled", "GPS Enabled");
                            if (locationManager != null) {
                                loc = locationManager
                                        .getLastKnownLocation(LocationManager.GPS_PROVIDER);
                                if (loc != null) {
                                    latitude = loc.getLatitude();
                                    longitude = loc.getLongitude();
                                }
                            }
                        } catch (SecurityException securityException)
                        {

                        }
                    }
                }
            }
        } catch(SecurityException e){
            // Without location permission, the fused call or the provider queries throw
            // SecurityException. It is logged, and loc keeps its previous value.
            e.printStackTrace();
        }

        return loc;
    }

    /**
     * Keeps latitude and longitude current for as long as the LocationManager registration from
     * getLocation lasts, which is until onDestroy.
     */
    @Override
    public void onLocationChanged(Location location) {
        if(location != null){
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
    }

    /**
     * Part of the LocationListener interface. Provider status changes need no handling here.
     */
    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    /**
     * Runs after mGoogleApiClient connects in onStart. It reads the fused last location only when
     * fine location is granted, and a null fix leaves the coordinates unchanged.
     */
    @Override
    public void onConnected(Bundle bundle) {
        try {

            if (checkPermissionIsGiven()) {

                loc = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);

                if (loc != null) {
                latitude = loc.getLatitude();
                longitude = loc.getLongitude();
                }
            }
        }
       catch (SecurityException e) {

        }
    }

    /**
     * Suspension needs no handling. getLocation falls back to LocationManager when the fused
     * lookup gives nothing.
     */
    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * Connection failures are not handled. Location then comes only from the LocationManager path
     * in getLocation.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }



}
