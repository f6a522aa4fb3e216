/*
 * Lets a user change their password by entering the old password and the new one twice. The submit
 * click runs client-side validation in callForgotPwdApi, which calls submitForgotPwdApi only when
 * every check passes. That method posts the user id, new password and old password as a form on a
 * background AsyncTask, then hands the raw body back to the UI thread, where
 * handleForgotPwdResponse parses it with Gson. The user id comes from the launching intent's
 * "user_id" extra, and a progress dialog is shown from onPreExecute until onPostExecute.
 */
package vmax.com.emplogin.view;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import vmax.com.emplogin.R;
import vmax.com.emplogin.app.SharedPreferencesApp;
import vmax.com.emplogin.response.ForgotPasswordResponse;
import vmax.com.emplogin.utils.Utils;

public class ForgotPasswordActivity extends AppCompatActivity implements View.OnClickListener {

    // widgets
    private EditText mEdtNewPwd;
    private EditText mEdtOldPwd;
    private EditText mEdtREtypePwd;
    private Button mBtnSubmit;

    // varaibles
    private String userId;

    private ProgressDialog progressDialog;

    /**
     * overide method triggered whenever the activity is created
     *
     * @param savedInstanceState instaence
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        // Read only when extras exist; otherwise userId keeps its default of null.
        if (getIntent().getExtras() != null) {
            userId = getIntent().getExtras().getString("user_id");
        }


        init();
    }

    /**
     * method used to init the widget
     */
    public void init() {
        mEdtNewPwd = findViewById(R.id.edt_new_pwd);
        mEdtOldPwd = findViewById(R.id.edt_old_pwd);
        mEdtREtypePwd = findViewById(R.id.edt_retype_pwd);

        mBtnSubmit = findViewById(R.id.btn_submit);
        setListener();
    }

    /**
     * method used to set the listner
     */
    public void setListener() {
        mBtnSubmit.setOnClickListener(this);
    }

    /**
     * Override method for click funtionality
     *
     * @param v view
     */
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                callForgotPwdApi();
                break;
        }
    }

    /**
     * this method used to perform client side validation
     */
    public void callForgotPwdApi() {
        // The checks run in a fixed order and only the first failure is reported: all three fields
        // filled, then length, then match. The old password has no length rule.
        if (Utils.isFieldNotEmpty(mEdtNewPwd) && Utils.isFieldNotEmpty(mEdtREtypePwd)
                && Utils.isFieldNotEmpty(mEdtOldPwd)) {
            // Both lengths are measured after trimming, so each needs at least 7 characters once
            // outer spaces are removed; for example "abc 123" has length 7 and passes, while
            // "abc12", with length 5, does not.
            if (mEdtNewPwd.getText().toString().trim().length() >= 7
                    && mEdtREtypePwd.getText().toString().trim().length() >= 7) {
                // Compared untrimmed, unlike the length check: "secret12 " and "secret12" both
                // pass the length rule with a trimmed length of 8, but fail here because of the
                // trailing space.
                if (mEdtNewPwd.getText().toString().equals(mEdtREtypePwd.getText().toString())) {
                    submitForgotPwdApi();
                } else {
                    Utils.showSnackBar(ForgotPasswordActivity.this, getString(R.string.alert_new_retype_not_same));
                }
            } else {
                Utils.showSnackBar(ForgotPasswordActivity.this, getString(R.string.alert_password_length));
            }
        } else {
            Utils.showSnackBar(ForgotPasswordActivity.this, getString(R.string.all_fields_mandatory));
        }
    }

    /**
     * method used for forgot password api call
     */
    public void submitForgotPwdApi() {
        // Read on the UI thread and captured as finals, so the background task never touches the
        // views; these values are trimmed, unlike in the match check.
        final String newPassword = mEdtNewPwd.getText().toString().trim();
        final String oldPassword = mEdtOldPwd.getText().toString().trim();

        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                showDialog();
            }

            @Override
            protected String doInBackground(Void... voids) {
                try {
                    String url = "https://municipal-api.example/api/changepass.php";

                    Log.e("forgot password url", url);
                    FormBody.Builder formBuilder = new FormBody.Builder();
                    formBuilder.add("user_id", userId);
                    formBuilder.add("new_password",newPassword);
                    formBuilder.add("old_password",oldPassword);

                    Request request = new Request.Builder().url(url).post(formBuilder.build()).build();

                    // The client comes from SharedPreferencesApp's builder; execute() blocks until
                    // the server answers, which is why this runs in doInBackground.
                    OkHttpClient client = SharedPreferencesApp.createOkHttpClient().build();
                    return client.newCall(request).execute().body().string();
                } catch (IOException e) {
                    // Any I/O failure becomes null, which onPostExecute turns into the generic
                    // response-error snackbar.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String response) {
                super.onPostExecute(response);

                // Hidden before the response is handled, so the dialog is already gone if handling
                // calls finish.
                hideDialog();
                if (response != null) {
                    handleForgotPwdResponse(response);
                } else {
                    Utils.showSnackBar(ForgotPasswordActivity.this, getString(R.string.alert_response_error));
                }
            }
        }.execute();
    }

    /**
     * method used for handle forgot password api response
     *
     * @param response json
     */
    public void handleForgotPwdResponse(String response) {

        try {
            Gson gson = new Gson();
            ForgotPasswordResponse pojo = gson.fromJson(response, ForgotPasswordResponse.class);
            if (pojo != null) {
                // The status is compared as a string, ignoring case; any value other than "200",
                // including a missing one, goes to the error branch.
                if ("200".equalsIgnoreCase(pojo.status_code)) {
                    // A non-blank server message is shown as a Toast, otherwise the bundled
                    // success text; either way the screen then closes.
                    if(pojo.messsage!=null&&pojo.messsage.trim().length()>0){
                        Toast.makeText(ForgotPasswordActivity.this,pojo.messsage,Toast.LENGTH_SHORT).show();
                    }else {
                        Utils.showSnackBar(ForgotPasswordActivity.this, getString(R.string.password_chage_success));
                    }

                    finish();
                } else {
                    // On a non-200 status the server's message is preferred, falling back to the
                    // generic error text when it is null.
                    Utils.showSnackBar(ForgotPasswordActivity.this, pojo.messsage != null ? pojo.messsage : getString(R.string.alert_response_error));
                }
            } else {
                Utils.showSnackBar(ForgotPasswordActivity.this, getString(R.string.alert_response_error));
            }

        } catch (JsonParseException e) {
            Utils.showSnackBar(ForgotPasswordActivity.this, getString(R.string.alert_response_error));
        }

    }

    /**
     * custom show dialog methid
     */
    public void showDialog() {

        // A new dialog is built on every call and the field points to the latest one, which is the
        // one hideDialog dismisses.
        progressDialog = new ProgressDialog(ForgotPasswordActivity.this);
        progressDialog.setMessage(getString(R.string.loading_message));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
    }

    /**
     * custom dismmiss dialog method
     */
    public void hideDialog() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

}
