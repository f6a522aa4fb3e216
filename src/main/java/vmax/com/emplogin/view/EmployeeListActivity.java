/*
 * Loads the employee list for the logged-in employee's department and shows it in a vertical
 * RecyclerView. The department id is read from the preference key "emp_dp_id", which LoginActivity
 * writes after a successful login; if that key is absent, an empty string is sent. A full-screen
 * loading dialog covers the single Retrofit request and is dismissed in both callbacks. Results
 * replace the contents of the list that was handed to the adapter.
 */
package vmax.com.emplogin.view;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vmax.com.emplogin.R;
import vmax.com.emplogin.adapter.EmpListAdapter;
import vmax.com.emplogin.app.SharedPreferencesApp;
import vmax.com.emplogin.pojoclasses.EMpListPojo;
import vmax.com.emplogin.serverapi.ApiClient;
import vmax.com.emplogin.serverapi.ApiInterface;
import vmax.com.emplogin.utils.Utils;

public class EmployeeListActivity extends AppCompatActivity
{

    /*list for EMpllist Data*/
    private ArrayList<EMpListPojo.Datum> datumArrayList=new ArrayList<>();

    /*recycler view*/
    private RecyclerView emp_list_recycler_view;

    /*Emp Adapter*/
    private EmpListAdapter empListAdapter;

    /*ApiInterface Object*/
    private ApiInterface apiInterface;

    /*department id*/
    private String detp_id="";

    /*A custom-dialog for app*/
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_list);

        apiInterface= ApiClient.getClient().create(ApiInterface.class);

        // The translucent full-screen theme lets the loading layout cover the screen, and because
        // the dialog is not cancelable, only the request callbacks close it.
        dialog=new Dialog(this,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.loading);
        dialog.setCancelable(false);
        /*initialiasation of recycler view*/
        emp_list_recycler_view= findViewById(R.id.emp_list_recycler_view);
        emp_list_recycler_view.setHasFixedSize(true);
        emp_list_recycler_view.setLayoutManager(new LinearLayoutManager(this));
        empListAdapter=new EmpListAdapter(this,datumArrayList);
        emp_list_recycler_view.setAdapter(empListAdapter);

        // Read after the adapter is set up; because of the empty-string default, a request still
        // goes out when no login has stored a department.
        detp_id=SharedPreferencesApp.getSharedPreferences().getString("emp_dp_id","");

        // Without a network nothing is requested and no message is shown, so the list stays empty.
        if(Utils.isNetworkAvailable(this))
        {
            empListAdapter.notifyDataSetChanged();
            GetEmpListData();
        }
    }

    /**
     * it hit the api to get the emp list
     */
    private void GetEmpListData()
    {
        dialog.show();
        apiInterface.empListData(detp_id).enqueue(new Callback<EMpListPojo>() {
            @Override
            public void onResponse(Call<EMpListPojo> call, Response<EMpListPojo> response)
            {
                // Dismissed before the response is examined, so the dialog closes on every
                // outcome, including HTTP errors.
                if(dialog!=null)
                    dialog.dismiss();
                if(response.isSuccessful())
                {
                    EMpListPojo pojo=response.body();
                    if(pojo!=null && pojo.getStatusCode().equals(200))
                    {
                        // The list is cleared only after the server reports status 200, so an HTTP
                        // error or any other status keeps the rows already shown; if the data is
                        // empty, the screen is left blank.
                        datumArrayList.clear();
                        if(pojo.getData()!=null && pojo.getData().size()>0)
                        {
                            datumArrayList.addAll(pojo.getData());
                            empListAdapter.notifyDataSetChanged();
                        }
                        else
                            Utils.showToastMessage(EmployeeListActivity.this,"");
                    }
                    else
                        Utils.showToastMessage(EmployeeListActivity.this,response.message());
                }
                else
                    Utils.showToastMessage(EmployeeListActivity.this,response.message());
            }

            @Override
            public void onFailure(Call<EMpListPojo> call, Throwable t) {
                Log.d("","the cause of crash "+t.getMessage());
                Toast.makeText(EmployeeListActivity.this,"error user",Toast.LENGTH_SHORT).show();
                if(dialog!=null)
                    dialog.dismiss();
            }
        });
    }
}
