/*
 * Lets the user photograph work on a complaint, record coordinates and queue a status update for
 * upload. onCreate reads the complaint number, status, date, remark and starting coordinates from
 * the extras. The capture button opens the camera and at the same time starts location updates;
 * onActivityResult keeps the photo as a Base64 JPEG and sets photoTaken. Submit, once a photo
 * exists, builds an UpdateBean, adds it to the update list held by SharedPreferencesApp, starts
 * ImageUploadIntentService, then opens StatusActivity and finishes with a result code. Location
 * fixes keep updating the coordinates until onDestroy removes the listener.
 */
package vmax.com.emplogin.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import vmax.com.emplogin.R;
import vmax.com.emplogin.app.SharedPreferencesApp;
import vmax.com.emplogin.bean.UpdateBean;
import vmax.com.emplogin.service.ImageUploadIntentService;
import vmax.com.emplogin.utils.Base64;
import vmax.com.emplogin.utils.Constant;
import vmax.com.emplogin.utils.PermissionHandler;
import vmax.com.emplogin.utils.Utils;

/*It is used to show  form to take image with coordinates and submit*/
public class UpdateActivity extends AppCompatActivity implements View.OnClickListener, LocationListener {
    /**
     * Used as the request code for the camera activity; onActivityResult matches on it.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 1;
    private static final int REQUEST_IMAGE_CAPTURE = 103;
    /**
     * Base64 JPEG of the latest capture; null until a photo is taken, and sent as the bean's
     * image.
     */
    String  photoString;
    private ImageView mImgCaptureImage;
    private Button mBtnCaptureImage, mBtnSubmit;
    boolean checkGPS = false;
    boolean checkNetwork = false;
    boolean canGetLocation = false;
    /**
     * Start from the intent extras and are overwritten by last-known locations and listener fixes.
     */
    double latitude, longitude;
    private String mCurrentPhotoPath = null;
    private ProgressDialog progressDialog;
    private String complaintNo = "", updateStatus = "", updateStatusId = "";
    private String remark = "";
    private String updateDate = "";
    /**
     * Passed to requestLocationUpdates: fixes come at most every 1000 ms and only after a 10 m
     * move.
     */
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 10;
    private static final long MIN_TIME_BW_UPDATES = 1000 * 1;
    protected  LocationManager locationManager;
    private Location loc;
    /**
     * Gates submit; only a successful camera result sets it.
     */
    boolean photoTaken=false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        init();
        if (getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            complaintNo = extras.getString("Complaint_no");
            updateDate = extras.getString("update_date");
            updateStatusId = extras.getString("update_status_id");
            updateStatus = extras.getString("update_status");
            // getDouble returns 0.0 when the key is absent, so a missing position starts as 0.0,
            // 0.0.
            latitude = extras.getDouble("lat");
            longitude = extras.getDouble("lng");
            remark = extras.getString("remarks");
        }
    }

    /*It is used to make view object*/
    private void init() {
        mBtnCaptureImage = findViewById(R.id.btn_capture);
        mBtnSubmit = findViewById(R.id.btn_submit);
        mImgCaptureImage = findViewById(R.id.img_capture_image);
        setLitener();
    }

    /*It is used to set listener to view*/
    public void setLitener() {
        mBtnCaptureImage.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Removes the listener registered in getLocation so fixes stop reaching a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only PermissionHandler.REQ_CODE is handled; results for other codes are ignored.
        if (requestCode == PermissionHandler.REQ_CODE) {
            if (!PermissionHandler.isAllPermissionsGranted(this)) {
                // The action button asks for the permissions again.
                Snackbar.make(mBtnSubmit, "Application need necessary permissions,to work properly,please grant all necessary permission", Snackbar.LENGTH_SHORT).setAction("Grand", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PermissionHandler.reqAppPermissions(UpdateActivity.this);
                    }
                }).show();
            }
        }
    }

    /*It is used to manage click on views*/
    @Override
    public void onClick(View view) {
        // Both buttons first require every app permission; if any is missing the request is made
        // and the click does nothing, so the user taps again after granting.
        switch (view.getId()) {
            case R.id.btn_capture:
                if (!PermissionHandler.isAllPermissionsGranted(this)) {
                    PermissionHandler.reqAppPermissions(this);
                    return;
                }
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The location request is made right after the camera launches, so fixes can
                // arrive while the camera is open.
                startActivityForResult(cameraIntent, REQUEST_CAMERA_PERMISSION);
                getLocation();
                break;

            case R.id.btn_submit:
                if (!PermissionHandler.isAllPermissionsGranted(this)) {
                    PermissionHandler.reqAppPermissions(this);
                    return;
                }
                Log.e("flag", String.valueOf(photoTaken));
                if(photoTaken){
                    submitData();
                }
                else {
                Utils.showSnackBar(UpdateActivity.this, "Please take a photo first and then submit");
                }
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled capture leaves the earlier photo, photoString and photoTaken unchanged.
        if (requestCode == REQUEST_CAMERA_PERMISSION && resultCode == RESULT_OK) {
            // The "data" extra of ACTION_IMAGE_CAPTURE holds a small thumbnail Bitmap, which is
            // what gets encoded and submitted.
            Bundle extras = data.getExtras();
            Bitmap imageBitmap = (Bitmap) extras.get("data");
            mImgCaptureImage.setImageBitmap(imageBitmap);
            // The return value is not needed because the method also stores the result in
            // photoString.
            BitMapToString(imageBitmap);
            photoTaken=true;
        }
    }

    /**
     * Compresses the bitmap to JPEG at quality 100 in memory, Base64-encodes the bytes with the
     * project's Base64 utility, and stores and returns the text.
     */
    private String BitMapToString(Bitmap bitmap){
        ByteArrayOutputStream baos=new  ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG,100, baos);
        byte [] b=baos.toByteArray();
        photoString = Base64.encodeBytes(b);
        System.out.println("Encode String : "+photoString);
        return photoString;
    }

    /**
     * Creates an empty uniquely named file in the app's external pictures folder, with a prefix of
     * "JPEG_" plus a yyyyMMdd_HHmmss timestamp, and records its path in mCurrentPhotoPath.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        mCurrentPhotoPath = image.getAbsolutePath();
        Log.e("IMAGE PHOTO PATH IS1", mCurrentPhotoPath);
        return image;
    }

    /**
     * Tries the network provider first and consults GPS only when no location is held yet; each
     * provider used registers this activity for updates. Because loc is a field, a location from
     * an earlier call makes later calls skip GPS.
     */
    private Location getLocation() {
        try {
            locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            checkGPS = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            checkNetwork = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            // With neither provider enabled nothing is registered and the coordinates keep their
            // earlier values.
            if (!checkGPS && !checkNetwork) {
                Utils.showSnackBar(UpdateActivity.this, "No Service Provider Available");
            } else {
                this.canGetLocation = true;
                if (checkNetwork) {
                    try {
                        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                                MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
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
                // GPS is asked only when the network gave no last-known fix.
                if (loc == null) {
                    try {
                        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                        Log.d("GPS Enabled", "GPS Enabled");
                        if (locationManager != null) {
                            loc = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                            if (loc != null) {
                                latitude = loc.getLatitude();
                                longitude = loc.getLongitude();
                            }
                        }
                    } catch (SecurityException e) {
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return loc;
    }

    /**
     * Refreshes the field from loc when one is held, otherwise returns the current value, which
     * may come from the extras or a listener fix.
     */
    public double getLongitude() {
        if (loc != null) {
            longitude = loc.getLongitude();
        }
        return longitude;
    }

    public double getLatitude() {
        if (loc != null) {
            latitude = loc.getLatitude();
        }
        return latitude;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Each fix overwrites both coordinates, so submit uses the most recent position received.
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    /*It is used to start status activity*/
    public void startStatusActivity() {

        Bundle extras = new Bundle();
        extras.putString("Complaint_no", complaintNo);
        extras.putString("update_status", updateStatus);
        Intent i = new Intent();
        i.setClass(UpdateActivity.this, StatusActivity.class);
        i.putExtras(extras);
        startActivity(i);
        // The result code is set before finish so the calling screen receives
        // Constant.UPDATE_ACTIVITY_RESULT_CODE.
        setResult(Constant.UPDATE_ACTIVITY_RESULT_CODE);
        finish();
    }

    /**
     * The service intent carries no extras; the update to send is added to SharedPreferencesApp
     * before this is called.
     */
    public void startImageUpload() {
        Intent i = new Intent();
        i.setClass(UpdateActivity.this, ImageUploadIntentService.class);
        startService(i);
    }

    /**
     * Sends the status id rather than its label, which only StatusActivity shows. Coordinates
     * become text by string concatenation, e.g. 17.385 becomes "17.385", or "0.0" with no fix and
     * no extra. isUploaded starts false to mark the update as pending.
     */
    public void submitData() {
        UpdateBean updateBean = new UpdateBean();
        updateBean.setComplaintNo(complaintNo);
        updateBean.setUpdateStatus(updateStatusId);
        updateBean.setUpdateStatusDate(updateDate);
        updateBean.setLat("" + latitude);
        updateBean.setLan("" + longitude);
        updateBean.setRemarks(remark);
        updateBean.setImageFile(photoString);
        updateBean.setIsUploaded(false);

        // The bean is stored before the upload service starts and before this screen finishes.
        SharedPreferencesApp.getInstance().addDataInUpdateList(updateBean);
        startImageUpload();
        startStatusActivity();
    }
}
