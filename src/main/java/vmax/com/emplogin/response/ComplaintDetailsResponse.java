/*
 * Wraps the details reply; Gson fills the list from its data array.
 */
package vmax.com.emplogin.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ComplaintDetailsResponse {
    @SerializedName("data")
    public List<ComplaintDetails> mComplaintDetailsList;
}
