/*
 * Main screen after login. It shows the employee's profile fetched through Retrofit, a ViewPager
 * of tabbed pages (complaints, an optional geotagging page, services), an employee-list button for
 * "hod" users, and a menu for password change and logout. onCreate builds the API client and the
 * dialog, init binds the header views and starts the profile fetch, and only then are the tabs
 * added and TapPageAdapter created with the final tab count. At the end of onCreate the runtime
 * permissions are checked and, if any is missing, requested with code 108. The result is read by
 * index, so each handler's index order must match the request array for that Android version. Tab
 * taps and page swipes are linked in both directions.
 */
package vmax.com.emplogin.view;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.POST_NOTIFICATIONS;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_MEDIA_AUDIO;
import static android.Manifest.permission.READ_MEDIA_IMAGES;
import static android.Manifest.permission.READ_MEDIA_VIDEO;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vmax.com.emplogin.R;
import vmax.com.emplogin.adapter.TapPageAdapter;
import vmax.com.emplogin.app.SharedPreferencesApp;
import vmax.com.emplogin.pojoclasses.Emp_Details_Data;
import vmax.com.emplogin.serverapi.ApiClient;
import vmax.com.emplogin.serverapi.ApiInterface;

public class DashboardActivity extends AppCompatActivity implements TabLayout.BaseOnTabSelectedListener {


    private TextView mTxtDesignation;
    private TextView mTxtMobile;
    private TextView mTxtName;
    private TextView mTxtSection;
    private TextView mTxtUlb;
    private TextView mTxtWelcomeUser;
    private ApiInterface apiInterface;
    private ProgressDialog progressDialog;
    private ImageView mDial_iv;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private Button emp_list_button;
    /**
     * Ties the runtime-permission request to its branch in onRequestPermissionsResult; the
     * call-permission request uses a different code.
     */
    public static final int RequestPermissionCode = 108;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Must exist before init(), because init() calls dashBoard_Data(), which uses it at once.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // One dialog instance is reused by showpDialog and hidepDialog for the profile fetch.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);


        init();
        // Tabs are added in a fixed order: "Compliant", then "SSC GeoTagging" only when status_emp
        // is "1", then "Services", so there are two or three tabs.
        tabLayout.addTab(tabLayout.newTab().setText("Compliant"));
        SharedPreferences sharedPreferences = SharedPreferencesApp.getSharedPreferences();
        // The "-1" default when nothing is stored hides the geotagging tab.
        String status_emp = sharedPreferences.getString("status_emp", "-1");

         if(status_emp.equals("1")){
          tabLayout.addTab(tabLayout.newTab().setText("SSC GeoTagging"));
        }
        tabLayout.addTab(tabLayout.newTab().setText("Services"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);


        // Built after all tabs are added, so getTabCount returns the final count (2 or 3) and the
        // page count matches the tabs.
        TapPageAdapter tapPageAdapter = new TapPageAdapter(this,
                getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(tapPageAdapter);
        // Swipes move the tab indicator here, while onTabSelected moves the pager on taps.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(this);

        emp_list_button = findViewById(R.id.emp_list_button);
        // Only the exact value "hod" shows the button; the "" default hides it.
        String user_type=sharedPreferences.getString("user_type","");
        if(user_type.equals("hod")){
            emp_list_button.setVisibility(View.VISIBLE);
        }else{
            emp_list_button.setVisibility(View.GONE);
        }

        emp_list_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Intent intent = new Intent(DashboardActivity.this, EmployeeListActivity.class);
                startActivity(intent);

            }
        });


        // Permissions are requested only when at least one in this Android version's set is
        // missing.
        if (!checkPermission()) {
            requestPermission();
        }


    }

    /**
     * All ten statuses are read on every version, but each branch combines only the subset that is
     * requested on that version.
     */
    public boolean checkPermission() {
        int camear = ContextCompat.checkSelfPermission(getApplicationContext(),
                CAMERA);
        int storage = ContextCompat.checkSelfPermission(getApplicationContext(),
                READ_EXTERNAL_STORAGE);
        int readphone = ContextCompat.checkSelfPermission(getApplicationContext(),
                READ_PHONE_STATE);
        int coarse = ContextCompat.checkSelfPermission(getApplicationContext(),
                ACCESS_COARSE_LOCATION);
        int fine = ContextCompat.checkSelfPermission(getApplicationContext(),
                ACCESS_FINE_LOCATION);

        int readimages = ContextCompat.checkSelfPermission(getApplicationContext(), READ_MEDIA_IMAGES);
        int readaudio = ContextCompat.checkSelfPermission(getApplicationContext(), READ_MEDIA_AUDIO);
        int readvideo = ContextCompat.checkSelfPermission(getApplicationContext(), READ_MEDIA_VIDEO);
        int postNotificatin = ContextCompat.checkSelfPermission(getApplicationContext(), POST_NOTIFICATIONS);
        int wtitestorage = ContextCompat.checkSelfPermission(getApplicationContext(),
                WRITE_EXTERNAL_STORAGE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            // READ_EXTERNAL_STORAGE is not requested from Android 13 on, so it is not checked here
            return camear == PackageManager.PERMISSION_GRANTED &&
                    readphone == PackageManager.PERMISSION_GRANTED &&
                    coarse == PackageManager.PERMISSION_GRANTED &&
                    fine == PackageManager.PERMISSION_GRANTED &&
                    readimages==PERMISSION_GRANTED    &&
                    readaudio==PERMISSION_GRANTED    &&
                    readvideo==PERMISSION_GRANTED &&
                    postNotificatin == PackageManager.PERMISSION_GRANTED;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            // On Android 7 through 12, camera, both storage permissions, phone state and both
            // location permissions must be granted; the media and notification permissions are
            // ignored.
            return camear == PackageManager.PERMISSION_GRANTED &&
                    storage == PackageManager.PERMISSION_GRANTED &&
                    readphone == PackageManager.PERMISSION_GRANTED &&
                    coarse == PackageManager.PERMISSION_GRANTED &&
                    fine == PackageManager.PERMISSION_GRANTED



                    &&
                    wtitestorage == PackageManager.PERMISSION_GRANTED;
        } else {
            // Below Android 7, the same six permissions as the branch above are required.
            return camear == PackageManager.PERMISSION_GRANTED &&
                    storage == PackageManager.PERMISSION_GRANTED &&
                    readphone == PackageManager.PERMISSION_GRANTED &&
                    coarse == PackageManager.PERMISSION_GRANTED &&
                    fine == PackageManager.PERMISSION_GRANTED

                    &&
                    wtitestorage == PackageManager.PERMISSION_GRANTED;
        }

    }

    /**
     * The array order matters, because the result handlers read grantResults by position; on
     * Android 13 and later the eight entries run from camera through notifications as listed.
     */
    private void requestPermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(DashboardActivity.this, new String[]{
                    CAMERA,
                    READ_PHONE_STATE,
                    ACCESS_FINE_LOCATION,
                    ACCESS_COARSE_LOCATION,
                    READ_MEDIA_IMAGES,
                    READ_MEDIA_VIDEO,
                    READ_MEDIA_AUDIO,
                    POST_NOTIFICATIONS


            }, RequestPermissionCode);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Six entries in this order: camera, read storage, phone state, fine location, coarse
            // location, write storage; the branch below requests the same list.
            ActivityCompat.requestPermissions(DashboardActivity.this, new String[]{
                    CAMERA,
                    READ_EXTERNAL_STORAGE,
                    READ_PHONE_STATE,
                    ACCESS_FINE_LOCATION,
                    ACCESS_COARSE_LOCATION,
                    WRITE_EXTERNAL_STORAGE

            }, RequestPermissionCode);


        } else {
            ActivityCompat.requestPermissions(DashboardActivity.this, new String[]{
                    CAMERA,
                    READ_EXTERNAL_STORAGE,
                    READ_PHONE_STATE,
                    ACCESS_FINE_LOCATION,
                    ACCESS_COARSE_LOCATION,
                    WRITE_EXTERNAL_STORAGE

            }, RequestPermissionCode);

        }


    }

    /**
     * Only code 108 is handled; the call-permission result (435) falls through with no action, and
     * an empty grantResults from an interrupted request is skipped.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case RequestPermissionCode:
                if (grantResults.length > 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        handlePermissionsTiramisuAndAbove(grantResults);
                    } else {
                        handlePermissionsNougatToS(grantResults);

                    }

                }
                break;
        }
    }

    /**
     * Indices 0–5 follow the pre-13 request array, so index 3 is fine location and index 4 is
     * coarse. The outcome is only reported in a toast and nothing else changes.
     */
    private void handlePermissionsNougatToS(int[] grantResults) {
        boolean CameraPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
        boolean ReadExternalStoragePermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;
        boolean ReadPhoneStatePermission = grantResults[2] == PackageManager.PERMISSION_GRANTED;
        boolean locationaccess = grantResults[3] == PERMISSION_GRANTED;
        boolean coarseaccess = grantResults[4] == PERMISSION_GRANTED;
        boolean writestorage = grantResults[5] == PERMISSION_GRANTED;

        if (CameraPermission && ReadExternalStoragePermission && ReadPhoneStatePermission && locationaccess && coarseaccess
                && writestorage) {
            Toast.makeText(this, "Permission Granted", Toast.LENGTH_SHORT).show();

        } else {
            Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Indices 0–7 follow the Android 13 request array: 2 is fine location, 3 coarse, 4 images, 5
     * video, 6 audio and 7 notifications.
     */
    private void handlePermissionsTiramisuAndAbove(int[] grantResults) {
        boolean CameraPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;

        boolean ReadPhoneStatePermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;
        boolean locationaccess = grantResults[2] == PERMISSION_GRANTED;
        boolean coarseaccess = grantResults[3] == PERMISSION_GRANTED;
        boolean readimages = grantResults[4] == PERMISSION_GRANTED;
        boolean readVideo = grantResults[5] == PERMISSION_GRANTED;
        boolean readAudio= grantResults[6] == PERMISSION_GRANTED;
        boolean postNotification = grantResults[7] == PackageManager.PERMISSION_GRANTED;


        if (CameraPermission  && ReadPhoneStatePermission && locationaccess && coarseaccess
                && readimages &&  readVideo &&  readAudio && postNotification) {
            Toast.makeText(this, "Permission Granted", Toast.LENGTH_SHORT).show();

        } else {
            Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * The isShowing check keeps repeated calls from showing the same dialog twice.
     */
    protected void showpDialog() {
        if (!progressDialog.isShowing()) progressDialog.show();
    }

    protected void hidepDialog() {
        if (progressDialog.isShowing()) progressDialog.dismiss();
    }


    /**
     * Views are bound before dashBoard_Data starts, because its callback writes into them through
     * setData.
     */
    public void init() {
        mTxtDesignation = findViewById(R.id.txt_designation_user);
        mTxtMobile = findViewById(R.id.txt_mobile_user);
        mTxtName = findViewById(R.id.txt_name_user);
        mTxtSection = findViewById(R.id.txt_section_user);
        mTxtUlb = findViewById(R.id.txt_ulb_user);
        mTxtWelcomeUser = findViewById(R.id.txt_welcome_user);
        mDial_iv = findViewById(R.id.dial_iv);
        dashBoard_Data();

        mDial_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The number in the message is whatever setData last put into mTxtMobile.
                AlertDialog.Builder builder = new AlertDialog.Builder(DashboardActivity.this);

                builder.setTitle("Call");
                builder.setMessage("Do You Want to Call?" + mTxtMobile.getText().toString());
                builder.setCancelable(false);
                builder.setPositiveButton(
                        "Yes",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                intent.setData(Uri.parse("tel:" + mTxtMobile.getText().toString()));
                                // CALL_PHONE is checked at tap time. If it is missing, it is
                                // requested with code 435 and no call is placed, so the user has
                                // to tap again after granting.
                                if (ActivityCompat.checkSelfPermission(DashboardActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                                    ActivityCompat.requestPermissions(DashboardActivity.this,
                                            new String[]{Manifest.permission.CALL_PHONE}, 435);

                                } else {
                                    startActivity(intent);
                                }
                            }
                        });
                builder.setNegativeButton(
                        "No",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
                builder.show();
            }
        });
    }

    /**
     * Sends the stored user id ("-1" if none) and fetches the profile asynchronously; the dialog
     * shows until the callback runs.
     */
    private void dashBoard_Data() {

        showpDialog();

        SharedPreferences sharedPreferences = SharedPreferencesApp.getSharedPreferences();
        String user_id = sharedPreferences.getString("user_id", "-1");
        Call<Emp_Details_Data> call = apiInterface.emp_Process(user_id);
        call.enqueue(new Callback<Emp_Details_Data>() {
            @Override
            public void onResponse(Call<Emp_Details_Data> call, Response<Emp_Details_Data> response) {
                // A non-2xx reply leaves the header with its layout text; the dialog is hidden on
                // every outcome, including onFailure.
                if (response.isSuccessful()) {
                    Emp_Details_Data data = response.body();

                    setData(data);

                }
                hidepDialog();

            }

            @Override
            public void onFailure(Call<Emp_Details_Data> call, Throwable t) {
                hidepDialog();

            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Each field is written only when non-null, so a missing value keeps the view's previous text;
     * the welcome line fills the name into the R.string.welcome format.
     */
    public void setData(Emp_Details_Data data) {

        if (data.getEmpName() != null) {
            mTxtName.setText(data.getEmpName());
            mTxtWelcomeUser.setText(String.format(getString(R.string.welcome), data.getEmpName()));
        }
        if (data.getDesignation() != null) {
            mTxtDesignation.setText(data.getDesignation());

        }
        if (data.getMobile() != null) {
            mTxtMobile.setText(data.getMobile());
        }

        if (data.getUlbname() != null) {
            mTxtUlb.setText(data.getUlbname());
        }

        if (data.getSection() != null) {
            mTxtSection.setText(data.getSection());
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns false for any other item so that the framework keeps processing it.
        int id = item.getItemId();
        switch (id) {
            case R.id.change_pwd: {
                startForgotPassword();
                return true;
            }
            case R.id.logout: {


                SharedPreferences sharedPreferences = SharedPreferencesApp.getSharedPreferences();
                // Logout clears every stored preference, including user_id and user_type, before
                // opening the login screen.
                sharedPreferences.edit().clear().apply();
                startLogin();
                return true;
            }

        }
        return false;
    }

    /**
     * CLEAR_TOP plus finish() removes the dashboard, so Back from login does not return here.
     */
    public void startLogin() {
        Intent intent = new Intent();
        intent.setClass(DashboardActivity.this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }


    /**
     * The stored user_name ("-1" if missing) is passed to the password screen under the key
     * "user_id".
     */
    public void startForgotPassword() {

        SharedPreferences sharedPreferences = SharedPreferencesApp.getSharedPreferences();
        String user_name = sharedPreferences.getString("user_name", "-1");

        Bundle bundle = new Bundle();
        bundle.putString("user_id", user_name);

        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(DashboardActivity.this, ForgotPasswordActivity.class);
        startActivity(intent);
    }

    /**
     * super finishes the activity, then the home-screen intent sends the user to the launcher.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent a = new Intent(Intent.ACTION_MAIN);
        a.addCategory(Intent.CATEGORY_HOME);
        a.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(a);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab positions equal page indices because both are built in the same order with the same
        // count.
        viewPager.setCurrentItem(tab.getPosition());
    }

    /**
     * Nothing is needed when a tab loses selection.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Reselecting the current tab leaves the page as it is.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


}
