/*
 * Holds the dashboard reply for an employee: profile text plus a set of complaint counters. Every
 * counter is a String as received, so it must be parsed before arithmetic, and a missing key
 * leaves it null.
 */
package vmax.com.emplogin.response;

import com.google.gson.annotations.SerializedName;

public class DashBoardResponse {
    @SerializedName("emp_name")
    public String emp_name;
    @SerializedName("designation")
    public String designation;
    @SerializedName("Mobile")
    public String Mobile;
    @SerializedName("Ulbname")
    public String Ulbname;
    @SerializedName("Section")
    public String Section;
    @SerializedName("total_resolved")
    public String total_resolved;
    @SerializedName("f_Implications")
    public String f_Implications;
    @SerializedName("rejected")
    public String rejected;
    @SerializedName("resolved_you")
    public String resolved_you;
    @SerializedName("reopen_completed")
    public String reopen_completed;
    @SerializedName("assigned_you")
    public String assigned_you;
    /**
     * The two pending counters split pending work by whether it is inside or beyond the SLA;
     * Constant holds display labels with the same wording.
     */
    @SerializedName("pending_beyond_sla")
    public String pending_beyond_sla;
    @SerializedName("pending_within_sla")
    public String pending_within_sla;
    @SerializedName("total_assigned")
    public String total_assigned;
}
