/*
 * Wraps the complaint list reply: a status code kept as text, plus the rows under data.
 */
package vmax.com.emplogin.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ComplaintListResponse {
    @SerializedName("status_code")
    public String status_code;
    @SerializedName("data")
    public List<ComplaintList> mComplainDetailsList;
}
