/*
 * Shows one complaint's details fetched from the server, marks a location on an embedded map, and
 * lets an employee submit a new status for that complaint. onCreate builds the location client and
 * binds views; each onResume re-fetches the details and the list of selectable statuses, and the
 * details response triggers the location-permission check and the map load. Picking a status can
 * open a chain of department, designation and employee pickers, or reveal photo-capture controls.
 * Picks are kept both in fields and in the shared preference keys update_status, dept_status,
 * desg_status and emp_status, which the submit paths read back. Submission either sends one GET
 * update request, or queues an UpdateBean carrying a Base64 photo and starts a background upload
 * service. The latitude and longitude fields are shared: complaint coordinates, the fused last
 * location and LocationManager callbacks all write them, and the map and both submit paths read
 * them.
 */
package vmax.com.emplogin.view;

import android.Manifest;
import android.app.Activity;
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
import okhttp3.Request;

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
 * Acts as its own click listener, LocationManager listener and GoogleApiClient callback target, so
 * onDestroy must unregister it from the location manager that getLocation registered it with.
 */
public class ServiceDetailsActivity extends AppCompatActivity implements View.OnClickListener, LocationListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private ImageView mImgPhotos, dial_iv;
    private ImageView mImgPhotos_one;
    private TextView mTxtTitle, mText_date_time;
    private TextView mTxtComplaintNo, mText_remark, mTxtWard, mTxtAddress, mTxtComplaintType, mTxtDescription, mTxtEmail, mTxtMobile, mTxtName, mTxtReceivedThrough, mTxtSubject;
    private TextView mTxtSelectDate, mTxtUpdateStatus, mCurrentStatusText,txt_dept_status,txt_desg_status,txt_emp_status;
    private EditText et_remark;
    private LinearLayout layout_remark_et,layout_spinner;
    private Button mBtnSubmit;
    /**
     * Passed as the minimum-distance argument of requestLocationUpdates, where the long widens to
     * the float parameter.
     */
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 10; // 10mtr
    /**
     * Minimum time in milliseconds between LocationManager updates, used for both the network and
     * GPS providers.
     */
    private static final long MIN_TIME_BW_UPDATES = 1000; // 1 seconds
    /**
     * Replaced from the launching intent's extras in init, then sent as Complaint_no in the
     * details and update requests, stored in queued UpdateBeans and passed on to StatusActivity.
     */
    private String complaint_id = "-1";
    /**
     * currentStatus and currentStatusReject are matched exactly against the server's status text
     * in handleResponse to hide the submit controls; status is read from the extras and compared
     * with "1" in init.
     */
    private String titleName = "Complain Details", currentStatus = "Redressed", currentStatusReject = "Rejected", status;

    /**
     * Overwritten from the COMPLAINT_STATUS extra and forwarded unchanged as the complaintStatus
     * query parameter of the details request.
     */
    private String complaintStatus = "complaintStatus";
    /**
     * Request code for the gallery chooser; it differs from CAMERA_REQUEST so onActivityResult can
     * tell the two image sources apart.
     */
    private static final int SELECT_PICTURE_ONE = 400;

    /**
     * Each of these four lists is replaced wholesale by its Gson handler when a response arrives,
     * so a picker opened before its response lands shows the previous list, which is empty on a
     * fresh screen.
     */
    private List<GetStatus> mGetStatusList = new ArrayList<>();
    private List<GetStatus> mGetDeptStatusList = new ArrayList<>();
    private List<GetStatus> mGetDesgStatusList = new ArrayList<>();
    private List<GetStatus> mGetEmpStatusList = new ArrayList<>();
    /**
     * Every picker level overwrites selectedStatusId with its own id: status, then department,
     * designation and employee. After a department pick it therefore holds a department id, and
     * only the update_status preference still holds the status id. selectedDate is overwritten
     * with getDate() just before each submit.
     */
    private String selectedStatusId = "-1", selectedDate = "-1";

    private static final int UPDATE_ACTIVITY_CODE = 10001;

    /**
     * Shared by all four pickers; opening one replaces the reference, and the item-click handlers
     * dismiss whichever dialog it currently points at.
     */
    private Dialog statusDialog;
    private String userChoosenTask;
    /**
     * The MapView needs the activity's lifecycle calls forwarded by hand; see onCreate, onPause,
     * onStop, onDestroy and onLowMemory.
     */
    private MapView mMapView;
    /**
     * Connected in onStart and disconnected in onStop; onConnected and getLocation read the fused
     * last location through it.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Stay at 0.0 until complaint coordinates or a device location write them. Whichever write
     * came last decides the map marker and the lat and lng values that get submitted.
     */
    private double latitude,longitude;
    private Location loc;
    boolean canGetLocation = false, checkGPS = false, checkNetwork = false;
    /**
     * Created lazily inside getLocation, and only when the fused provider has no last location,
     * which is why onDestroy null-checks it before removing updates.
     */
    protected LocationManager locationManager;
    private static final int REQUEST_LOCATION_PERMISSION = 101;
    /**
     * Never reset while this activity instance lives, so a declined prompt is not shown again
     * until the activity is recreated.
     */
    private boolean locationPermissionAsked = false;
    /**
     * Request code handed to the location-settings resolution dialog started from
     * displayLocationSettingsRequest.
     */
    private static final int REQUEST_CHECK_SETTINGS = 10002;
    /**
     * Replaced by every showDialog call, so hideDialog dismisses only the most recently created
     * dialog.
     */
    private ProgressDialog progressDialog;
    /**
     * Captured on the UI thread just before a submit, so the background task never touches the
     * EditText.
     */
    private String remark_text;

    /**
     * Each start reconnects the client that onStop disconnects; once connected, onConnected
     * refreshes the coordinates from the fused last location.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // The client must already exist here, which holds because onCreate always runs before
        // onStart.
        mGoogleApiClient.connect();
    }

    /**
     * The order matters: the location client is built first, then views are bound in init, then
     * the MapView receives onCreate. Loading the map waits for the details response started from
     * onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_services_detail);

        mMapView = findViewById(R.id.mapView);
        // The field is null on every new instance, so the client is built once per activity
        // object.
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        }
        // Must follow setContentView, because init looks up every view by id in the inflated
        // layout.
        init();
        // MapView requires its onCreate before getMapAsync is used, which happens later in
        // loadMapWithData.
        mMapView.onCreate(savedInstanceState);

    }

    /**
     * Runs at the end of every handleResponse. With fine location granted it loads the map;
     * without it, it requests the permission, and onRequestPermissionsResult loads the map once it
     * is granted.
     */
    public void CheckForVersionPermission() {
        if (!checkPermissionIsGiven()) {
            // asked once per screen: the prompt's own pause and resume reload the details, which come back here
            if (!locationPermissionAsked) {
                locationPermissionAsked = true;
                requestForPermission();
            }
        } else {
            loadMapWithData();
        }
    }

    /**
     * Only ACCESS_FINE_LOCATION is checked; coarse-only access counts as not granted.
     */
    private boolean checkPermissionIsGiven() {
        int locationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        return locationPermission == PackageManager.PERMISSION_GRANTED;
    }

    private void requestForPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION_PERMISSION);
    }

    /**
     * The map arrives asynchronously, so the marker uses whatever latitude and longitude hold when
     * the callback fires, not when this method is called.
     */
    public void loadMapWithData() {
        try {
            mMapView.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap map) {
                    try {

                        // With neither complaint coordinates nor a device fix available, the
                        // marker sits at 0.0, 0.0.
                        map.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude)).title("Current Location"));
                        map.getUiSettings().setMyLocationButtonEnabled(false);

                        // setMyLocationEnabled throws SecurityException without a location
                        // permission; the catch below swallows it, so the camera move and map
                        // resume are skipped in that case.
                        map.setMyLocationEnabled(true);
                        map.setMyLocationEnabled(true);
                        map.getUiSettings().setZoomControlsEnabled(true);

                        // Zoom level 12 frames roughly a city area around the marker.
                        MapsInitializer.initialize(ServiceDetailsActivity.this);
                        // For zooming automatically to the location of the marker
                        map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 12.0f));
                        // The activity's own onResume does not forward to the map view, so the map
                        // is resumed here once it is ready.
                        mMapView.onResume();
                    } catch (SecurityException e) {

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Reads the launch extras, binds every view, wires click handlers and hides the update
     * controls for finished complaints. It relies on setContentView having already run.
     */
    public void init() {
        // Without extras, the field defaults stay in place: complaint id "-1" and the default
        // title.
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            complaint_id = bundle.getString("complaint_id");
            titleName = bundle.getString("complaint_title");
            status = bundle.getString("status");
            complaintStatus = bundle.getString("COMPLAINT_STATUS");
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

        mTxtWard = findViewById(R.id.txt_ward);
        mImgPhotos = findViewById(R.id.img_place_photo);
        mImgPhotos_one = findViewById(R.id.img_place_photo_one);
        mImgPhotos.setOnClickListener(this);
        mImgPhotos_one.setOnClickListener(this);

        mBtnSubmit = findViewById(R.id.btn_submit);
        dial_iv = findViewById(R.id.dial_iv);
        mText_date_time = findViewById(R.id.txt_date_time);

        mText_remark = findViewById(R.id.txt_remarks);
        layout_remark_et=findViewById(R.id.layout_remark_et);
        et_remark=findViewById(R.id.et_remark);
        layout_spinner=findViewById(R.id.spinner_layout);

        // Sets the header from the complaint_title extra, or the default title when there were no
        // extras.
        mTxtTitle.setText(titleName);
        // Called only after the status, date and submit views are bound, because setListener
        // dereferences them.
        setListener();

        img_capture_image=findViewById(R.id.img_capture_image);
        image_layout=findViewById(R.id.image_layout);
        btn_capture=findViewById(R.id.btn_capture);

        spinner_layout_dept=findViewById(R.id.spinner_layout_dept);
        spinner_layout_desg=findViewById(R.id.spinner_layout_desg);
        spinner_layout_emp=findViewById(R.id.spinner_layout_emp);

        // A title of "Resolved" or a status extra of "1" hides the picker, status label, remark
        // box and submit button, leaving the screen read-only.
        if (titleName.equalsIgnoreCase("Resolved") || status.equals("1")) {
            layout_spinner.setVisibility(View.GONE);
            mTxtUpdateStatus.setVisibility(View.GONE);
            layout_remark_et.setVisibility(View.GONE);
            mBtnSubmit.setVisibility(View.GONE);
        }
        // Always hidden; the submitted date comes from getDate() at submit time, not from a pick.
        mTxtSelectDate.setVisibility(View.GONE);

        // The dial icon asks for confirmation before calling the number currently shown in the
        // mobile field.
        dial_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ServiceDetailsActivity.this);

                // set title
                alertDialogBuilder.setTitle("Call");

                // set dialog message
                alertDialogBuilder
                        .setMessage("Do You Want to Call?" + mTxtMobile.getText().toString())
                        .setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent callIntent = new Intent(Intent.ACTION_CALL);
                                callIntent.setData(Uri.parse("tel:" + mTxtMobile.getText().toString()));

                                // Without CALL_PHONE it requests the permission under code 435 and
                                // returns. onRequestPermissionsResult has no branch for that code,
                                // so the user taps the dial icon again after granting.
                                if (ActivityCompat.checkSelfPermission(ServiceDetailsActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(ServiceDetailsActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 435);
                                    return;
                                }
                                startActivity(callIntent);
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });

                // create alert dialog
                AlertDialog alertDialog = alertDialogBuilder.create();

                // show it
                alertDialog.show();
            }
        });
    }

    /**
     * Routes taps on the status, date, department, designation and employee fields and on submit
     * to this activity's onClick, and logs each field's starting text.
     */
    public void setListener() {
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

    /**
     * Dispatches by view id. The submit case validates the pickers by comparing their displayed
     * text with fixed labels before handing off to checkForSubmitApiCall.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // handleResponse stores either the photo URL or an empty string under "photo", so an
            // empty value means the complaint has no image. If the key was never written, the "-1"
            // default is not empty and the full-image screen opens anyway.
            case R.id.img_place_photo:
                if (SharedPreferencesApp.getSharedPreferences().getString("photo", "-1").isEmpty()) {
                    Toast.makeText(this, "No image here", Toast.LENGTH_LONG).show();
                } else {
                    // FullImageActivity gets only a marker extra; the image address travels
                    // through the shared preferences written in handleResponse.
                    Intent intent = new Intent(this, FullImageActivity.class);
                    intent.putExtra("one", "1");
                    startActivity(intent);
                }
                break;

            case R.id.img_place_photo_one:
                if (SharedPreferencesApp.getSharedPreferences().getString("photo_one", "-1").isEmpty()) {
                    Toast.makeText(this, "No image here", Toast.LENGTH_LONG).show();
                } else {
                    Intent intent = new Intent(this, FullImageActivity.class);
                    intent.putExtra("two", "2");
                    startActivity(intent);
                }
                break;

            // Refreshes the coordinates before the picker opens, so a later submit carries a
            // recent location.
            case R.id.txt_update_status:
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
                // "--Select--" is the unpicked text of each field, so any field still showing it
                // blocks submission with a prompt naming that field.
                if ("--Select--".equals(mTxtUpdateStatus.getText().toString())) {
                    Utils.showSnackBar(this, "Please select status of complaint");
                } else if ("Transmitted".equals(mTxtUpdateStatus.getText().toString())) {
                    if ("--Select--".equals(txt_dept_status.getText().toString())) {
                        Utils.showSnackBar(this, "Please select Department");
                    } else if ("--Select--".equals(txt_desg_status.getText().toString())) {
                        Utils.showSnackBar(this, "Please select Designation");
                    } else if ("--Select--".equals(txt_emp_status.getText().toString())) {
                        Utils.showSnackBar(this, "Please select Employee");
                    } else if ("No Data Available".equals(txt_emp_status.getText().toString())) {
                        Utils.showSnackBar(this, "Data Not Send");
                    } else {
                        checkForSubmitApiCall(this);
                    }
                }else if ("Completed with Image".equals(mTxtUpdateStatus.getText().toString())){
                    Log.e("photoString_txt",String.valueOf(photo));
                    if(photo == null){
                        Utils.showSnackBar(this, "Capture Photo");
                    }else if(photo != null){
                        checkForSubmitApiCall(this);
                    }
                }
                else {
                    checkForSubmitApiCall(this);
                }
                break;
        }
    }

    /**
     * Runs on every resume, including the return from the camera, gallery, permission prompt or
     * settings dialog. Both requests run in parallel and may finish in either order.
     */
    @Override
    protected void onResume() {
        super.onResume();
        callComplaintDetailsApi();
        callStatusApi();
    }

    /**
     * Api for getting complaint details
     */
    public void callComplaintDetailsApi() {
        // The network call runs in doInBackground; onPreExecute and onPostExecute run on the UI
        // thread, where the progress dialog and views are touched.
        AsyncTask<Void, Void, String> asyncTask = new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                showDialog();
            }

            @Override
            protected String doInBackground(Void... params) {
                try {
                    // Falls back to "-1" when no user id has been saved.
                    String userId = SharedPreferencesApp.getSharedPreferences().getString("user_id", "-1");
                    Log.e("complaints details url", "https://civic-complaints.example/api/com_details.php"+" "+userId+" "+complaint_id+" "+complaintStatus);
                    // HttpUrl's builder percent-encodes each query value, so ids containing spaces
                    // or symbols are sent correctly.
                    HttpUrl.Builder urlBuilder = HttpUrl.parse("https://civic-complaints.example/api/com_details.php").newBuilder();
                    urlBuilder.addQueryParameter("emp_id", userId);
                    urlBuilder.addQueryParameter("Complaint_no", complaint_id);
                    urlBuilder.addQueryParameter("complaintStatus", complaintStatus);
                    String url = urlBuilder.build().toString();
                    Log.e("Final url", url);
                    Request request = new Request.Builder().url(url).build();
                    // An IOException is swallowed and null is returned, and onPostExecute turns
                    // that null into an error snackbar.
                    return SharedPreferencesApp.createOkHttpClient().build().newCall(request).execute().body().string();
                } catch (IOException e) {
                }
                return null;
            }

            @Override
            protected void onPostExecute(String response) {
                super.onPostExecute(response);
                if (response != null) {
                    handleResponse(response);
                } else {
                    Utils.showSnackBar(ServiceDetailsActivity.this, getString(R.string.alert_response_error));
                }
                // Runs on both the success and the error path, so the blocking progress dialog is
                // always cleared.
                hideDialog();
            }
        };
        asyncTask.execute();
    }

    /**
     * Parse response received from the call
     *
     * @param apiResponse : json response
     */
    public void handleResponse(String apiResponse) {
        try {
            ComplaintDetailsResponse complaintDetailsResponse = null;
            Gson gson = new Gson();
            complaintDetailsResponse = gson.fromJson(apiResponse, ComplaintDetailsResponse.class);
            if (complaintDetailsResponse != null) {
                if (complaintDetailsResponse.mComplaintDetailsList != null && complaintDetailsResponse.mComplaintDetailsList.size() > 0) {
                    ComplaintDetails complaintDetails = complaintDetailsResponse.mComplaintDetailsList.get(0);
                    if (complaintDetails != null) {
                        if (complaintDetails.address != null)
                            mTxtAddress.setText(complaintDetails.address);

                        if (complaintDetails.Complaint_no != null)
                            mTxtComplaintNo.setText(complaintDetails.Complaint_no);

                        if (complaintDetails.Complaint_Type != null)
                            mTxtComplaintType.setText(complaintDetails.Complaint_Type);

                        if (complaintDetails.Description != null)
                            mTxtDescription.setText(complaintDetails.Description);

                        if (complaintDetails.status != null)
                            mCurrentStatusText.setText(complaintDetails.status);

                        if (complaintDetails.date_time != null)
                            mText_date_time.setText(complaintDetails.date_time);

                        if (complaintDetails.email != null)
                            mTxtEmail.setText(complaintDetails.email);

                        if (complaintDetails.Mobile != null)
                            mTxtMobile.setText(complaintDetails.Mobile);

                        if (complaintDetails.Name != null)
                            mTxtName.setText(complaintDetails.Name);

                        if (complaintDetails.received_through != null)
                            mTxtReceivedThrough.setText(complaintDetails.received_through);

                        if (complaintDetails.Subject != null)
                            mTxtSubject.setText(complaintDetails.Subject);

                        if (complaintDetails.Ward != null) {
                            mTxtWard.setText(complaintDetails.Ward);
                        }

                        if (complaintDetails.remarks != null) {
                            mText_remark.setText(complaintDetails.remarks);
                        }

                        if (complaintDetails.Photo != null) {
                            // commit writes synchronously, so the URL is already stored when the
                            // photo view is tapped and FullImageActivity reads it.
                            SharedPreferencesApp.getSharedPreferencesEditor().putString("photo",complaintDetails.Photo).commit();
                            // Picasso loads the image asynchronously into the view; this call only
                            // starts the load.
                            Picasso.with(this).load(Uri.parse(complaintDetails.Photo)).into(mImgPhotos);
                        } else {
                            // Stores an empty string rather than removing the key, so onClick's
                            // isEmpty check shows "No image here" instead of opening the viewer.
                            SharedPreferencesApp.getSharedPreferencesEditor().putString("photo","").commit();
                        }

                        if (complaintDetails.Photo_one != null) {
                            SharedPreferencesApp.getSharedPreferencesEditor().putString("photo_one",complaintDetails.Photo_one).commit();
                            Picasso.with(this).load(Uri.parse(complaintDetails.Photo_one)).into(mImgPhotos_one);
                        } else {
                            SharedPreferencesApp.getSharedPreferencesEditor().putString("photo_one","").commit();
                        }
                        // Double.parseDouble throws NumberFormatException on non-numeric text. The
                        // catch below then shows the error snackbar and skips the status check,
                        // although the fields set above keep their new text.
                        if (complaintDetails.lat!=null && complaintDetails.lng!=null) {
                            latitude = Double.parseDouble(complaintDetails.lat);
                            longitude = Double.parseDouble(complaintDetails.lng);
                            Log.e("latlong",""+latitude+longitude);
                        }

                        // Compares the displayed status, which may still be stale text if the
                        // server sent none, with "Redressed" and "Rejected"; either match hides
                        // the picker and submit button.
                        if (currentStatus.equals(mCurrentStatusText.getText().toString())
                                || currentStatusReject.equals(mCurrentStatusText.getText().toString())) {
                            layout_spinner.setVisibility(View.GONE);
                            mBtnSubmit.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Utils.showSnackBar(ServiceDetailsActivity.this, getString(R.string.alert_response_error));
        }

        // Runs after every parse, successful or not, so the map loads with whatever coordinates
        // the fields hold at that point.
        CheckForVersionPermission();
    }

    /**
     * Init Dialog
     */
    public void showDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading_message));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * Hide Dialog
     */
    public void hideDialog() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    /**
     * Api for getting the status list
     */
    public void callStatusApi() {
        AsyncTask<Void, Void, String> asyncTask = new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {

            }

            @Override
            protected String doInBackground(Void... params) {
                try {
                    String compNo = SharedPreferencesApp.getSharedPreferences().getString("comp_no", "-1");

                    // The complaint number is concatenated into the URL unencoded; HttpUrl.parse
                    // then normalises it.
                    String url = "https://civic-complaints.example/api/get_reopen_status.php?Complaint_no="+compNo;
                    Log.e("get status url", url);
                    HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
                    String urlReq = urlBuilder.build().toString();
                    Request request = new Request.Builder().url(urlReq).build();
                    return SharedPreferencesApp.createOkHttpClient().build().newCall(request).execute().body().string();
                } catch (IOException e) {
                }
                return null;
            }

            @Override
            protected void onPostExecute(String response) {
                super.onPostExecute(response);
                if (response != null) {
                    handleGetStatusResponse(response);
                } else {
                    Utils.showSnackBar(ServiceDetailsActivity.this, getString(R.string.alert_response_error));
                }
            }
        };
        asyncTask.execute();
    }
    /**
     * Parse response received from the call
     *
     * @param apiResponse : json response
     */
    public void handleGetStatusResponse(String apiResponse) {
        try {
            mGetStatusList = new Gson().fromJson(apiResponse,
                    new TypeToken<List<GetStatus>>() {
                    }.getType());
        } catch (Exception e) {
            Utils.showSnackBar(ServiceDetailsActivity.this, getString(R.string.alert_response_error));
        }
    }

    /**
     * Parse response received from the call
     *
     * @param apiResponse : json response
     */
    public void handleGetStatusResponseDept(String apiResponse) {
        try {
            mGetDeptStatusList = new Gson().fromJson(apiResponse,
                    new TypeToken<List<GetStatus>>() {
                    }.getType());
        } catch (Exception e) {
        }
    }

    /**
     * Parse response received from the call
     *
     * @param apiResponse : json response
     */
    public void handleGetStatusResponseDesg(String apiResponse) {
        try {
            mGetDesgStatusList = new Gson().fromJson(apiResponse,
                    new TypeToken<List<GetStatus>>() {
                    }.getType());
        } catch (Exception e) {
        }
    }

    /**
     * Parse response received from the call
     *
     * @param apiResponse : json response
     */
    public void handleGetStatusResponseEmp(String apiResponse) {
        try {
            mGetEmpStatusList = new Gson().fromJson(apiResponse,
                    new TypeToken<List<GetStatus>>() {
                    }.getType());
        } catch (Exception e) {
        }
    }

    /**
     * Builds a list dialog over the current status list. A pick records the status id and label,
     * stores the id under update_status and reveals the remark box. The ids "8" and "5" then open
     * extra steps: photo-capture controls, or the department picker.
     */
    private void showGetStatusdialog() {
        statusDialog = new Dialog(this);
        statusDialog.setTitle("Select Status");
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialog_view = inflater.inflate(R.layout.layout_dialog_status, null, false);
        statusDialog.setContentView(dialog_view);
        statusDialog.setCancelable(true);
        ListView listView = statusDialog.findViewById(R.id.lst_status);
        // The adapter wraps the list object held at this moment, so a later response that replaces
        // the field does not update an already open dialog.
        final StatusAdapter statusAdapter = new StatusAdapter(this, mGetStatusList);
        listView.setAdapter(statusAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (statusAdapter != null) {
                    GetStatus getStatus = (GetStatus) statusAdapter.getItem(position);
                    if (getStatus != null) {
                        selectedStatusId = getStatus.status_id;
                        Log.e("selectedStatusId",selectedStatusId);
                        mTxtUpdateStatus.setText(getStatus.status_desc);
                        // This preference, not selectedStatusId, is what both submit paths later
                        // send as update_status.
                        SharedPreferencesApp.getSharedPreferencesEditor().putString("update_status",selectedStatusId).commit();
                        statusDialog.dismiss();
                        layout_remark_et.setVisibility(View.VISIBLE);

                        if("8".equals(selectedStatusId)){
                            image_layout.setVisibility(View.VISIBLE);
                            btn_capture.setVisibility(View.VISIBLE);
                            img_capture_image.setVisibility(View.VISIBLE);
                            // Only wires the capture button; the camera or gallery opens when that
                            // button is tapped.
                            capturePhoto();
                        }else{
                            image_layout.setVisibility(View.GONE);
                            btn_capture.setVisibility(View.GONE);
                            img_capture_image.setVisibility(View.GONE);
                        }

                        if("5".equals(selectedStatusId)){
                            spinner_layout_dept.setVisibility(View.VISIBLE);
                            txt_dept_status.setVisibility(View.VISIBLE);
                            String userId = SharedPreferencesApp.getSharedPreferences().getString("user_id", "-1");
                            Log.e("emp_id_dept",userId);
                            // Departments are fetched for the logged-in user's id. The picker
                            // shows them only when opened after this response arrives, otherwise
                            // it shows the older list.
                            callStatusApiDept(userId);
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

    /**
     * Api for getting the department list
     */
    public void callStatusApiDept(final String empId) {
        AsyncTask<Void, Void, String> asyncTask = new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {

            }

            @Override
            protected String doInBackground(Void... params) {
                try {
                    String url = "https://civic-complaints.example/api/get_dept.php?emp_id="+empId;
                    Log.e("get dept status url", url);
                    HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
                    String urlReq = urlBuilder.build().toString();
                    Request request = new Request.Builder().url(urlReq).build();
                    return SharedPreferencesApp.createOkHttpClient().build().newCall(request).execute().body().string();
                } catch (IOException e) {
                }
                return null;
            }

            @Override
            protected void onPostExecute(String response) {
                super.onPostExecute(response);
                if (response != null) {
                    handleGetStatusResponseDept(response);
                } else {
                    Utils.showSnackBar(ServiceDetailsActivity.this, getString(R.string.alert_response_error));
                }
            }
        };
        asyncTask.execute();
    }

    /**
     * Api for getting the designation list
     */
    public void callStatusApiDesg(final String deptId) {
        AsyncTask<Void, Void, String> asyncTask = new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {

            }

            @Override
            protected String doInBackground(Void... params) {
                try {
                    String url = "https://civic-complaints.example/api/get_desg.php?dept_id="+deptId;
                    Log.e("get desg status url", url);
                    HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
                    String urlReq = urlBuilder.build().toString();
                    Request request = new Request.Builder().url(urlReq).build();
                    return SharedPreferencesApp.createOkHttpClient().build().newCall(request).execute().body().string();
                } catch (IOException e) {
                }
                return null;
            }

            @Override
            protected void onPostExecute(String response) {
                super.onPostExecute(response);
                if (response != null) {
                    handleGetStatusResponseDesg(response);
                } else {
                    Utils.showSnackBar(ServiceDetailsActivity.this, getString(R.string.alert_response_error));
                }
            }
        };
        asyncTask.execute();
    }

    /**
     * Api for getting the employee list
     */
    public void callStatusApiEmp(final String desgId) {
        AsyncTask<Void, Void, String> asyncTask = new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {

            }

            @Override
            protected String doInBackground(Void... params) {
                try {
                    String url = "https://civic-complaints.example/api/get_emp_list.php?desg_id="+desgId;
                    Log.e("get emp status url", url);
                    HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
                    String urlReq = urlBuilder.build().toString();
                    Request request = new Request.Builder().url(urlReq).build();
                    return SharedPreferencesApp.createOkHttpClient().build().newCall(request).execute().body().string();
                } catch (IOException e) {
                }
                return null;
            }

            @Override
            protected void onPostExecute(String response) {
                super.onPostExecute(response);
                if (response != null) {
                    handleGetStatusResponseEmp(response);
                } else {
                    Utils.showSnackBar(ServiceDetailsActivity.this, getString(R.string.alert_response_error));
                }
            }
        };
        asyncTask.execute();
    }

    /**
     * Department picker. A pick stores the department id under dept_status, shows the designation
     * row and fetches that department's designations.
     */
    private void showGetStatusdialogDept() {
        statusDialog = new Dialog(this);
        statusDialog.setTitle("Select Status");
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialog_view = inflater.inflate(R.layout.layout_dialog_status, null, false);
        statusDialog.setContentView(dialog_view);
        statusDialog.setCancelable(true);
        ListView listView = statusDialog.findViewById(R.id.lst_status);
        final DeptStatusAdapter deptStatusAdapter = new DeptStatusAdapter(this, mGetDeptStatusList);
        listView.setAdapter(deptStatusAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (deptStatusAdapter != null) {
                    GetStatus getDeptStatus = (GetStatus) deptStatusAdapter.getItem(position);
                    if (getDeptStatus != null) {
                        // This overwrites selectedStatusId with the department id, so the status
                        // id survives only in the update_status preference.
                        selectedStatusId = getDeptStatus.dept_id;
                        txt_dept_status.setText(getDeptStatus.dept_desc);
                        SharedPreferencesApp.getSharedPreferencesEditor().putString("dept_status",selectedStatusId).commit();
                        statusDialog.dismiss();
                        layout_remark_et.setVisibility(View.VISIBLE);
                        Log.e("selectedStatusIdDept",selectedStatusId);

                        if(getDeptStatus!=null){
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

    /**
     * Designation picker. A pick stores the designation id under desg_status, shows the employee
     * row and fetches the employees for that designation.
     */
    private void showGetStatusdialogDesg() {
        statusDialog = new Dialog(this);
        statusDialog.setTitle("Select Status");
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialog_view = inflater.inflate(R.layout.layout_dialog_status, null, false);
        statusDialog.setContentView(dialog_view);
        statusDialog.setCancelable(true);
        ListView listView = statusDialog.findViewById(R.id.lst_status);
        final DesgStatusAdapter desgStatusAdapter = new DesgStatusAdapter(this, mGetDesgStatusList);
        listView.setAdapter(desgStatusAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (desgStatusAdapter != null) {
                    GetStatus getDesgStatus = (GetStatus) desgStatusAdapter.getItem(position);
                    if (getDesgStatus != null) {
                        selectedStatusId = getDesgStatus.desg_id;
                        txt_desg_status.setText(getDesgStatus.desg_desc);
                        SharedPreferencesApp.getSharedPreferencesEditor().putString("desg_status",selectedStatusId).commit();

                        statusDialog.dismiss();
                        layout_remark_et.setVisibility(View.VISIBLE);
                        Log.e("selectedStatusIdDsg",selectedStatusId);

                        if(getDesgStatus!=null){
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

    /**
     * Employee picker, the last step of the chain. A pick stores the employee id under emp_status
     * and fetches nothing more.
     */
    private void showGetStatusdialogEmp() {
        statusDialog = new Dialog(this);
        statusDialog.setTitle("Select Status");
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialog_view = inflater.inflate(R.layout.layout_dialog_status, null, false);
        statusDialog.setContentView(dialog_view);
        statusDialog.setCancelable(true);
        ListView listView = statusDialog.findViewById(R.id.lst_status);
        final EmpStatusAdapter empStatusAdapter = new EmpStatusAdapter(this, mGetEmpStatusList);
        listView.setAdapter(empStatusAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (empStatusAdapter != null) {
                    GetStatus getEmpStatus = (GetStatus) empStatusAdapter.getItem(position);
                    if (getEmpStatus != null) {
                        selectedStatusId = getEmpStatus.emp_id;
                        txt_emp_status.setText(getEmpStatus.emp_name);
                        SharedPreferencesApp.getSharedPreferencesEditor().putString("emp_status",selectedStatusId).commit();

                        statusDialog.dismiss();
                        layout_remark_et.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        statusDialog.show();
    }


    /**
     * DatePicker months are zero-based, hence month + 1. Day 5 of month index 2 in year Y becomes
     * "Y-3-5", with no zero padding.
     */
    private DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker picker, int year, int month, int day) {
            mTxtSelectDate.setText("" + year + "-" + (month + 1) + "-" + day);
            selectedDate = "" + year + "-" + (month + 1) + "-" + day;
        }
    };

    /**
     * Opens the picker preset to today's date, with results delivered to myDateListener.
     */
    public void showDatePickerDialog(Context context) {
        final Calendar calendar = Calendar.getInstance();
        int yy = calendar.get(Calendar.YEAR);
        int mm = calendar.get(Calendar.MONTH);
        int dd = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePicker = new DatePickerDialog(context, myDateListener, yy, mm, dd);
        datePicker.show();
    }

    /**
     * Refreshes the location, then picks the submit path. "Transmitted" or id "5",
     * "Reopened-Completed" or id "12", and any unmatched status go through submitWithoutImage;
     * "Completed with Image" or id "8" goes through the queued photo upload.
     */
    public void checkForSubmitApiCall(Context context) {
        loc = getLocation();
        Log.e("status for",SharedPreferencesApp.getSharedPreferences().getString("update_status","-1")+" "+
                SharedPreferencesApp.getSharedPreferences().getString("dept_status","-1")+" "+
                SharedPreferencesApp.getSharedPreferences().getString("desg_status","-1")+" "+
                SharedPreferencesApp.getSharedPreferences().getString("emp_status","-1"));

        // selectedStatusId may hold a department, designation or employee id by now, so the
        // displayed label is checked first in each condition.
        if (mTxtUpdateStatus.getText().toString().equals("Transmitted") || selectedStatusId.equals("5")) {
            submitWithoutImage();
        } else if (mTxtUpdateStatus.getText().toString().equals("Reopened-Completed") || selectedStatusId.equals("12")) {
            submitWithoutImage();
        } else if (mTxtUpdateStatus.getText().toString().equals("Completed with Image") || selectedStatusId.equals("8")) {
            startUpdateActivity();
        } else {
            submitWithoutImage();
        }

    }


    /**
     * Uses a separate short-lived client to ask whether the device's location settings meet a
     * high-accuracy request. When they can be fixed, the system resolution dialog opens; its
     * result comes back to onActivityResult under REQUEST_CHECK_SETTINGS.
     */
    private void displayLocationSettingsRequest(Context context) {
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API).build();
        googleApiClient.connect();

        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // The interval is 10000 ms, and the fastest interval is half of it: 10000 / 2 = 5000 ms.
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(10000 / 2);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        // Requires the settings dialog to show even if the user dismissed it before.
        builder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                // The temporary client is no longer needed once the result is in, so it is
                // disconnected before the status is examined.
                googleApiClient.disconnect();
                final Status status = result.getStatus();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        // All location settings are satisfied.
                        Log.i(getClass().getName(), "All location settings are satisfied.");
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        // Location settings are not satisfied. But could be fixed by showing the user
                        // a dialog.
                        Log.i(getClass().getName(), "Location settings are not satisfied. Show the user " +
                                "a dialog to upgrade location settings ");

                        try {
                            // Show the dialog by calling startResolutionForResult().
                            status.startResolutionForResult(ServiceDetailsActivity.this, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {
                            Log.i(getClass().getName(), "PendingIntent unable to execute request.");
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        // Location settings are not satisfied. However, we have no way to fix the
                        // settings so we won't show the dialog.
                        Log.i(getClass().getName(), "Location settings are inadequate, and cannot be " +
                                "fixed here. Dialog not created.");
                        break;
                }
            }
        });

    }

    //camera
    Button btn_capture;
    /**
     * Preview of the captured or picked image, shown only after status id "8" is picked.
     */
    ImageView img_capture_image;
    /**
     * Set from a camera or gallery result. A non-null value is what lets "Completed with Image"
     * pass the submit check.
     */
    Bitmap photo;
    /**
     * Request code for the camera intent; it must differ from SELECT_PICTURE_ONE and
     * UPDATE_ACTIVITY_CODE for onActivityResult routing.
     */
    private final static int CAMERA_REQUEST = 1;
    LinearLayout spinner_layout_dept,spinner_layout_desg,spinner_layout_emp;
    LinearLayout image_layout;
    /**
     * Each call replaces the capture button's listener. Without the app permissions, a tap
     * requests them and returns, so the user taps again after granting.
     */
    public void capturePhoto(){
        btn_capture.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (!PermissionHandler.isAllPermissionsGranted(getApplicationContext())) {
                    PermissionHandler.reqAppPermissions(ServiceDetailsActivity.this);
                    return;
                }
                selectImage();

            }});
    }

    /**
     * Offers camera, gallery or cancel, and matches the chosen item by its text, so renaming an
     * entry means changing the matching comparison below too.
     */
    private void selectImage() {
        final CharSequence[] items = { "Take Photo", "Choose from Gallery",
                "Cancel" };

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Take Photo")) {
                    userChoosenTask = "Take Photo";
                    // Without an output URI, ACTION_IMAGE_CAPTURE returns only a small thumbnail
                    // bitmap in the "data" extra, which onActivityResult reads.
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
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
     * Acts only for SELECT_PICTURE_ONE. It opens a chooser of apps that can return an openable
     * image through ACTION_GET_CONTENT.
     */
    private void openGallery(int REQUEST_CODE){
        if(REQUEST_CODE == SELECT_PICTURE_ONE){
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Select Picture"),SELECT_PICTURE_ONE);
        }
    }

    /**
     * Starts no activity of its own for a result. It builds an UpdateBean for the photo status,
     * adds it to the update list kept by SharedPreferencesApp, starts the upload service and opens
     * StatusActivity. Unlike the direct submit, it does not finish this screen.
     */
    public void startUpdateActivity() {
        selectedDate = getDate();
        remark_text=et_remark.getText().toString().trim();
        Log.e("remark_text",remark_text);
        UpdateBean updateBean = new UpdateBean();
        updateBean.setComplaintNo(complaint_id);
        // The status comes from the update_status preference, because selectedStatusId may hold a
        // later picker's id.
        updateBean.setUpdateStatus(SharedPreferencesApp.getSharedPreferences().getString("update_status","-1"));
        updateBean.setUpdateStatusDate(selectedDate);
        updateBean.setLat(""+latitude);
        updateBean.setLan(""+longitude);
        updateBean.setRemarks(remark_text);
        // photoString is the Base64 JPEG made by BitMapToString when the image arrived in
        // onActivityResult.
        updateBean.setImageFile(photoString);
        updateBean.setIsUploaded(false);
        // The bean is added to the stored list before the upload service is started.
        SharedPreferencesApp.getInstance().addDataInUpdateList(updateBean);
        startImageUpload();
        startStatusActivity();

    }

    /**
     * The intent carries no extras; it only starts ImageUploadIntentService.
     */
    public void startImageUpload(){
        Intent msgIntent = new Intent();
        msgIntent.setClass(this,ImageUploadIntentService.class);
        startService(msgIntent);
    }

    /**
     * Builds today's date as year-month-day without zero padding: month index 0 and day 7 in year
     * Y give "Y-1-7".
     */
    public String getDate() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int date = c.get(Calendar.DAY_OF_MONTH);
        String mdate = year+"-"+(month+1)+"-"+date;
        return mdate;
    }

    /**
     * Cancelled results are ignored, so the earlier bitmap and preview stay as they were. Camera
     * and gallery results are decoded, previewed and encoded to Base64.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_CANCELED) {
            if (requestCode == CAMERA_REQUEST) {
                // Reads the thumbnail bitmap that the camera app puts in the "data" extra.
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
     * Clears photo first, so a failed or empty pick leaves no bitmap behind from an earlier
     * capture, and the submit check then asks for a photo.
     */
    private void onSelectFromGalleryResult(Intent data) {
        photo = null;
        if (data != null) {
            try {
                photo = MediaStore.Images.Media.getBitmap(getApplicationContext()
                        .getContentResolver(), data.getData());

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // A null bitmap clears the preview before the error is shown.
        img_capture_image.setImageBitmap(photo);
        if (photo == null) {
            Utils.showSnackBar(ServiceDetailsActivity.this, getString(R.string.alert_response_error));
            return;
        }
        BitMapToString(photo);
        photoTaken = true;
    }

    /**
     * Base64 text of the last captured or picked image, written only by BitMapToString and read by
     * startUpdateActivity.
     */
    String photoString;

    // Base64
    private String BitMapToString(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] b = baos.toByteArray();
        photoString = Base64.encodeBytes(b);
        System.out.println("Encode String : " + photoString);

        return photoString;
    }

    /**
     * Set to true once a camera or gallery image has been encoded.
     */
    boolean photoTaken=false;
    /**
     * Sends the status update as a single GET request with today's date, the remark and the
     * current coordinates. A "5" status also carries the department, designation and employee ids
     * read back from preferences.
     */
    public void submitWithoutImage() {
        // The date and remark are captured here on the UI thread, because doInBackground must not
        // read views.
        selectedDate = getDate();
        remark_text=et_remark.getText().toString().trim();
        Log.e("remark_text",remark_text);
        AsyncTask<Void, Void, String> asyncTask = new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                showDialog();
            }

            @Override
            protected String doInBackground(Void... params) {
                try {
                    String userId = SharedPreferencesApp.getSharedPreferences().getString("user_id", "-1");

                    Log.e("update url", "https://civic-complaints.example/api/update.php");
                    HttpUrl.Builder urlBuilder = HttpUrl.parse("https://civic-complaints.example/api/update.php").newBuilder();
                    urlBuilder.addQueryParameter("emp_id", userId);
                    urlBuilder.addQueryParameter("Complaint_no", complaint_id);
                    urlBuilder.addQueryParameter("update_date", selectedDate);
                    // Branches on the stored status preference. Only "5" adds dept_id, desg_id and
                    // employee_id, each falling back to "-1" if never picked.
                    if(SharedPreferencesApp.getSharedPreferences().getString("update_status","-1").equals("5")){
                        urlBuilder.addQueryParameter("update_status", SharedPreferencesApp.getSharedPreferences().
                                getString("update_status","-1"));
                        urlBuilder.addQueryParameter("dept_id", SharedPreferencesApp.getSharedPreferences().
                                getString("dept_status","-1"));
                        urlBuilder.addQueryParameter("desg_id", SharedPreferencesApp.getSharedPreferences().
                                getString("desg_status","-1"));
                        urlBuilder.addQueryParameter("employee_id", SharedPreferencesApp.getSharedPreferences().
                                getString("emp_status","-1"));
                    }else {
                        urlBuilder.addQueryParameter("update_status", SharedPreferencesApp.getSharedPreferences().
                                getString("update_status","-1"));
                    }
                    // Doubles become text by concatenation, so a missing fix is sent as "0.0".
                    urlBuilder.addQueryParameter("lat", latitude+"");
                    urlBuilder.addQueryParameter("lng", longitude+"");
                    // An empty remark is still sent, as an empty remarks parameter.
                    urlBuilder.addQueryParameter("remarks", remark_text);

                    String url = urlBuilder.build().toString();
                    Request request = new Request.Builder().url(url).build();
                    return SharedPreferencesApp.createOkHttpClient().build().newCall(request).execute().body().string();
                } catch (IOException e) {
                }
                return null;
            }

            @Override
            protected void onPostExecute(String response) {
                super.onPostExecute(response);
                if (response != null) {
                    handleUpdateApiResponse(response);
                } else {
                    Utils.showSnackBar(ServiceDetailsActivity.this, getString(R.string.alert_response_error));
                }
                hideDialog();
            }
        };
        asyncTask.execute();
    }

    /**
     * Parse response received from the call
     *
     * @param apiResponse : json response
     */
    public void handleUpdateApiResponse(String apiResponse) {
        try {
            UpdateResponse updateResponse = null;
            Gson gson = new Gson();
            updateResponse = gson.fromJson(apiResponse, UpdateResponse.class);
            if (updateResponse != null && updateResponse.status_code.equalsIgnoreCase("200")) {
                if (updateResponse.status_desc != null) {
                    startStatusActivity();
                    finish();
                }
            } else {
                Utils.showSnackBar(ServiceDetailsActivity.this, "Status update unsuccessful, please try again later");
            }
        } catch (Exception e) {
            Utils.showSnackBar(ServiceDetailsActivity.this, "Status update unsuccessful, please try again later");
        }
    }

    /**
     * Only the location request code is handled. When it is granted, the map is loaded and a
     * location is fetched; CALL_PHONE and PermissionHandler results fall through with no action.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_LOCATION_PERMISSION: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadMapWithData();
                    getLocation();
                }
            }
        }
    }

    /**
     * Forwards pause to the MapView, as its lifecycle contract requires.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * Stops the map and disconnects the client that onStart connects.
     */
    @Override
    protected void onStop() {
        super.onStop();
        mMapView.onStop();
        mGoogleApiClient.disconnect();
    }

    /**
     * Destroys the map and unregisters this activity from any LocationManager updates started in
     * getLocation.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    /**
     * Lets the MapView release cached resources when the system is short of memory.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }


    /**
     * Passes the complaint id and the displayed status label to StatusActivity, without finishing
     * this screen.
     */
    public void startStatusActivity() {
        Bundle bundle = new Bundle();
        bundle.putString("Complaint_no", complaint_id);
        bundle.putString("update_status", mTxtUpdateStatus.getText().toString());
        Intent intent = new Intent();
        intent.setClass(this, StatusActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Tries the fused last location first. If that is null, it falls back to LocationManager: with
     * both providers off it asks the user to change settings; otherwise it registers for network
     * updates and reads the network's last fix, then tries GPS only if there is still no fix. It
     * may return null, and registered updates keep writing the coordinates through
     * onLocationChanged.
     */
    private Location getLocation() {
        try {
            // Throws SecurityException without a location permission; the outer catch then skips
            // the LocationManager fallback entirely.
            loc = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            if (loc != null) {
                latitude = loc.getLatitude();
                longitude = loc.getLongitude();
            } else {
                locationManager = (LocationManager) this.getSystemService(LOCATION_SERVICE);
                checkGPS = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                checkNetwork = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

                if (!checkGPS && !checkNetwork) {
                    // With no provider enabled, no updates are registered and loc stays null, so
                    // the current coordinates are left unchanged.
                    displayLocationSettingsRequest(ServiceDetailsActivity.this);
                } else {
                    this.canGetLocation = true;
                    if (checkNetwork) {
                        try {
                            // Registers this activity for network fixes, at most one per second or
                            // ten metres, until onDestroy removes it.
                            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                                    MIN_TIME_BW_UPDATES,
                                    MIN_DISTANCE_CHANGE_FOR_UPDATES, this);

                            Log.d("Network", "Network");
                            if (locationManager != null) {
                                loc = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                            }
                            if (loc != null) {
                                latitude = loc.getLatitude();
                                longitude = loc.getLongitude();
                            }
                        } catch (SecurityException e) {
                        }
                    }
                }
                if (checkGPS) {
                    // GPS is used only when the network step produced no fix, so an enabled
                    // network provider with a known fix takes priority.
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
                        } catch (SecurityException e) {
                        }
                    }
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return loc;
    }

    /**
     * Writes each fix from the registered providers into the shared coordinates, which later
     * submits read.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
    }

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
     * Reads the fused last location only when fine location is granted. If that location is null,
     * the coordinates keep their earlier values, which may be the complaint's own.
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
        }catch (SecurityException e){

        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }
}
