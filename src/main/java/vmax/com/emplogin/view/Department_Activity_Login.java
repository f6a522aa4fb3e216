package vmax.com.emplogin.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vmax.com.emplogin.R;
import vmax.com.emplogin.app.SharedPreferencesApp;
import vmax.com.emplogin.pojoclasses.DprtLogin;
import vmax.com.emplogin.serverapi.ApiClient;
import vmax.com.emplogin.serverapi.ApiInterface;
import vmax.com.emplogin.utils.NetworkConnectivity;
import vmax.com.emplogin.utils.PermissionHandler;
import vmax.com.emplogin.utils.Utils;

/**
 * a simple department login activity.
 */
public class Department_Activity_Login extends AppCompatActivity implements View.OnClickListener
{
    /*Interface for APi Interaction*/
    private ApiInterface apiInterface;

    /*Progress Dialog*/
    private ProgressDialog progressDialog;

    /*Text Fields here*/
    private EditText mEdtPassword, mEdtUsername;

    /*Button Login*/
    private Button mBtnLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_department_login);

        /*Define the ApiInterface AND ProgressDialog Object*/
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        init();
    }

    /**
     * the initialization method it allow to so basic initialization
     */
    private void init()
    {
        /*Initialization of Edittext*/
        mEdtPassword = findViewById(R.id.edt_password_login);
        mEdtUsername = findViewById(R.id.edt_username_login);
        /*Initialization of Button */
        mBtnLogin = findViewById(R.id.btn_login);
        /*Register Listener */
        mBtnLogin.setOnClickListener(this);
    }

    /**
     * This method is helpful to show loading progress dialog
     */
    protected void showpDialog()
    {
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    /**
     * it is helping tp hide the loading progress dialog
     */
    protected void hidepDialog()
    {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.btn_login:
                /*Login click is been handled here*/
                if (!PermissionHandler.isAllPermissionsGranted(this))
                {
                    PermissionHandler.reqAppPermissions(this);
                    return;
                }
                startLogin();
                break;
        }
    }

    /**
     * it handle the login operation
     */
    private void startLogin()
    {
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
     * it will call the login api to make the login api on the basis off userName and password
     * @param uName the userName=given by the user
     * @param pwd   the password given by the user
     */
    private void callLoginApi(String uName, String pwd)
    {
        showpDialog();
        Call<DprtLogin> dprtLoginCall = apiInterface.Dprt_Process(uName, pwd);
        dprtLoginCall.enqueue(new Callback<DprtLogin>() {
            @Override
            public void onResponse(Call<DprtLogin> call, Response<DprtLogin> response)
            {
                if (response.isSuccessful())
                {
                    DprtLogin dprtLogin = response.body();
                    if (dprtLogin.getStatusCode().equals(200)) {
                        SharedPreferencesApp.getSharedPreferencesEditor().putString("user_id", dprtLogin.getEmpdeptid()).commit();
                        SharedPreferencesApp.getSharedPreferencesEditor().putString("USER_DEPT_NAME", dprtLogin.getDeptname()).commit();
                        SharedPreferencesApp.getSharedPreferencesEditor().putString("user_name", mEdtUsername.getText().toString()).commit();
                        startDashBoardActivity();
                    } else
                        Utils.showSnackBar(Department_Activity_Login.this, getString(R.string.alert_login_failed));
                } else
                    Utils.showSnackBar(Department_Activity_Login.this,response.message());
                hidepDialog();
            }

            @Override
            public void onFailure(Call<DprtLogin> call, Throwable t) {
                Utils.showSnackBar(Department_Activity_Login.this,t.getMessage());
                hidepDialog();
            }
        });
    }

    /**
     * method will handle to start activity after successful login response
     */
    private void startDashBoardActivity()
    {
        Intent intent = new Intent();
        intent.setClass(this, Department_Dashboard_Activity.class);
        startActivity(intent);
        finish();
    }
}
