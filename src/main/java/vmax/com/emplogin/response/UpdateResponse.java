/*
 * Holds the status update reply; ImageUploadIntentService treats a status_code of "200" as success
 * and shows status_desc.
 */
package vmax.com.emplogin.response;

import com.google.gson.annotations.SerializedName;

public class UpdateResponse {
    @SerializedName("status_code")
    public String status_code;
    @SerializedName("status_desc")
    public String status_desc;


}
