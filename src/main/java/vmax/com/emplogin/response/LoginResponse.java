/*
 * Holds the login reply: status code and message, plus emp_id, ulbid, the geotagging status,
 * employee type, designation and department, all kept as strings exactly as received.
 */
package vmax.com.emplogin.response;

import com.google.gson.annotations.SerializedName;

public class LoginResponse {
    @SerializedName("status_code")
    public String status_code;
    @SerializedName("message")
    public String message;
    @SerializedName("emp_id")
    public String emp_id;
    @SerializedName("ulbid")
    public String ulbid;
    @SerializedName("geotagging_status")
    public String geotagging_status;
    @SerializedName("emp_type")
    public String emp_type;
    @SerializedName("emp_desg")
    public String emp_desg;
    @SerializedName("emp_dept")
    public String emp_dept;

}
