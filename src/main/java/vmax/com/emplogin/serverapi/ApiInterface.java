/*
 * Declares Retrofit calls, each a form-encoded POST to a relative path, returning a Call whose
 * body Gson turns into the named type.
 */
package vmax.com.emplogin.serverapi;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import vmax.com.emplogin.pojoclasses.DprtLogin;
import vmax.com.emplogin.pojoclasses.EMpListPojo;
import vmax.com.emplogin.pojoclasses.Emp_Details_Data;

public interface ApiInterface {
    /**
     * Sends user_id and password as form fields to the department login script and parses a
     * DprtLogin.
     */
    @FormUrlEncoded
    @POST("check_dept_login.php")
    Call<DprtLogin> Dprt_Process(@Field("user_id") String userId,
                              @Field("password") String password);

    @FormUrlEncoded
    @POST("emp_details.php")
    Call<Emp_Details_Data> emp_Process(@Field("emp_id") String empId);

    /**
     * Takes a department id and asks the report script for its employee list.
     */
    @FormUrlEncoded
    @POST("hodreport.php")
    Call<EMpListPojo> empListData(@Field("dept_id") String dept_id);

}
