/*
 * Signs an employee in and saves the session details that later screens read from shared
 * preferences. A login click first checks runtime permissions; if any is missing it asks for them
 * and stops, and onRequestPermissionsResult offers to ask again. startLogin then validates the
 * fields and the network, and callLoginApi posts the credentials as a form on an AsyncTask,
 * passing the raw body to handleLoginResponse on the UI thread. A 200 status stores the employee
 * fields, opens DashboardActivity and finishes this screen. A separate button opens the department
 * login screen without finishing this one.
 */
package vmax.com.emplogin.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import vmax.com.emplogin.R;
import vmax.com.emplogin.app.SharedPreferencesApp;
import vmax.com.emplogin.response.LoginResponse;
import vmax.com.emplogin.utils.NetworkConnectivity;
import vmax.com.emplogin.utils.PermissionHandler;
import vmax.com.emplogin.utils.Utils;

/**
 * Account login activity
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    // widgets
    private EditText mEdtPassword, mEdtUsername;
    private Button mBtnLogin;
    String imeiString;
    private Button btn_dprt;
    private ProgressDialog progressDialog;

    /**
     * overide method called whenever a activity loaded
     *
     * @param savedInstanceState instance
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log);

        init();
    }

    /**
     * used to init the widget
     */
    public void init() {
        mEdtPassword = findViewById(R.id.edt_password_login);
        mEdtUsername = findViewById(R.id.edt_username_login);
        mBtnLogin = findViewById(R.id.btn_login);

        // This listener is attached directly, so the department button works without the
        // permission check that guards the login button.
        findViewById(R.id.btn_dprt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this,Department_Activity_Login.class));
            }
        });

        setListener();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the request made with PermissionHandler's code is handled; the grant arrays are
        // ignored and the permissions are checked again instead.
        if (requestCode == PermissionHandler.REQ_CODE) {

            if (!PermissionHandler.isAllPermissionsGranted(this)) {

                // The snackbar is anchored to the login button, and its action repeats the same
                // permission request, so the user can retry after each refusal.
                Snackbar
                        .make(
                                mBtnLogin,
                                "Application need necessary permissions,to work properly,please grant all necessary permission",
                                Snackbar.LENGTH_SHORT)
                        .setAction("Grand", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                PermissionHandler.reqAppPermissions(LoginActivity.this);
                            }
                        })
                        .show();

            }
        }
    }

    /**
     * used to set the listner
     */
    public void setListener() {
        mBtnLogin.setOnClickListener(this);
    }

    /**
     * Override method for handling listner functionality
     *
     * @param v this view
     */
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // Returns without logging in when any permission is missing, so the user has to
                // press login again after granting.
                if (!PermissionHandler.isAllPermissionsGranted(this)) {
                    PermissionHandler.reqAppPermissions(this);
                    return;
                }
                startLogin();
                break;
        }
    }

    public void startLogin() {
        // The checks run in order and stop at the first failure: username, then password, then
        // network; the values passed on to callLoginApi are trimmed.
        if (!Utils.isFieldNotEmpty(mEdtUsername))
            Toast.makeText(this, "Please enter username", Toast.LENGTH_SHORT).show();
        else if (!Utils.isFieldNotEmpty(mEdtPassword))
            Toast.makeText(this, "Please enter password", Toast.LENGTH_SHORT).show();
        else if (NetworkConnectivity.isNetworkAvailable(this))
            callLoginApi(mEdtUsername.getText().toString().trim(), mEdtPassword.getText().toString().trim());
        else
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
    }

    /**
     * method used to perform login api
     *
     * @param uName username
     * @param pwd   password
     */
    public void callLoginApi(final String uName, final String pwd) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                // The dialog is created here on the UI thread before the background request
                // starts.
                showDialog();
            }

            @Override
            protected String doInBackground(Void... voids) {
                try {
                    String url = "https://municipal-api.example/api/login.php";
                    Log.e("login url", url);
                    FormBody.Builder formBuilder = new FormBody.Builder();
                    formBuilder.add("user_id", uName);
                    formBuilder.add("password", pwd);

                    Request request = new Request.Builder().url(url).post(formBuilder.build()).build();
                    OkHttpClient client = SharedPreferencesApp.createOkHttpClient().build();
                    // execute() blocks until the server answers, so the call has to stay in
                    // doInBackground; the whole body is read as one string for Gson.
                    return client.newCall(request).execute().body().string();
                } catch (IOException e) {
                    // An I/O failure becomes null, which onPostExecute reports with the generic
                    // response-error snackbar.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String response) {
                super.onPostExecute(response);

                if (response != null) {
                    handleLoginResponse(response);
                } else {
                    Utils.showSnackBar(LoginActivity.this, getString(R.string.alert_response_error));
                }

                // Runs for both outcomes, so the dialog closes whether or not a response arrived.
                hideDialog();
            }

            @Override
            protected void onProgressUpdate(Void... values) {
                super.onProgressUpdate(values);
            }
        }.execute();
    }

    /**
     * method used to handle api response
     *
     * @param response json
     */
    public void handleLoginResponse(String response) {
        try {
            Gson gson = new Gson();
            LoginResponse pojo = gson.fromJson(response, LoginResponse.class);
            // The status is compared as a string, ignoring case; a null pojo goes to the
            // login-failed snackbar, while a null status_code throws and is caught below as a
            // response error.
            if (pojo != null && pojo.status_code.equalsIgnoreCase("200")) {
                // Each key is committed separately. EmployeeListActivity sends "emp_dp_id" as the
                // department id, and "user_id" is the same key Department_Activity_Login writes,
                // so the most recent login of either kind wins.
                SharedPreferencesApp.getSharedPreferencesEditor().putString("user_id", pojo.emp_id).commit();
                SharedPreferencesApp.getSharedPreferencesEditor().putString("user_type", pojo.emp_type).commit();
                SharedPreferencesApp.getSharedPreferencesEditor().putString("emp_dp_id", pojo.emp_dept).commit();
                SharedPreferencesApp.getSharedPreferencesEditor().putString("emp_desg_id", pojo.emp_desg).commit();
                SharedPreferencesApp.getSharedPreferencesEditor().putString("status_emp", pojo.geotagging_status).commit();
                SharedPreferencesApp.getSharedPreferencesEditor().putString("emp_ulb", pojo.ulbid).commit();
                SharedPreferencesApp.getSharedPreferencesEditor().putString("emp_desg_id", pojo.emp_desg).commit();
                // The saved username is the raw field text, not the trimmed value that was sent.
                SharedPreferencesApp.getSharedPreferencesEditor().putString("user_name", mEdtUsername.getText().toString()).commit();
                startDashBoardActivity();
            } else {
                Utils.showSnackBar(LoginActivity.this, getString(R.string.alert_login_failed));
            }
        } catch (Exception e) {
            Utils.showSnackBar(LoginActivity.this, getString(R.string.alert_response_error));
        }

        hideDialog();
    }

    /**
     * method used to redirect home activity
     */
    public void startDashBoardActivity() {
        Intent intent = new Intent();
        // Calling finish() after starting the dashboard removes this screen from the back stack,
        // so Back does not return to the login form.
        intent.setClass(this, DashboardActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * custom dialog
     */
    public void showDialog() {

        // A new dialog replaces the field on every login attempt, and hideDialog dismisses only
        // the latest one.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.lbl_loading_msg));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
    }

    /**
     * method used to hide the dialog
     */
    public void hideDialog() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }
}
