/*
 * Holds one entry from a status lookup reply: an id and description pair each for status,
 * department and designation, plus an employee id and name, all as strings.
 */
package vmax.com.emplogin.response;

import com.google.gson.annotations.SerializedName;

public class GetStatus {
    @SerializedName("status_id")
    public String status_id;
    @SerializedName("status_desc")
    public String status_desc;
    @SerializedName("emp_id")
    public String emp_id;
    @SerializedName("emp_name")
    public String emp_name;
    @SerializedName("dept_id")
    public String dept_id;
    @SerializedName("dept_desc")
    public String dept_desc;

    @SerializedName("desg_id")
    public String desg_id;
    @SerializedName("desg_desc")
    public String desg_desc;
}
