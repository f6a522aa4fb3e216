/*
 * Holds the status code and message of the password change reply; the message lands in the
 * messsage field.
 */
package vmax.com.emplogin.response;

import com.google.gson.annotations.SerializedName;

public class ForgotPasswordResponse {
    @SerializedName("status_code")
    public String status_code;
    @SerializedName("message")
    public String messsage;


}
