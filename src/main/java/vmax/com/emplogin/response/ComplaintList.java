/*
 * Holds one summary row of the complaint list reply. It is a lighter subset of ComplaintDetails
 * that adds street and complaintStatus, and Gson fills its public fields by their SerializedName
 * keys.
 */
package vmax.com.emplogin.response;

import com.google.gson.annotations.SerializedName;

public class ComplaintList {
        @SerializedName("Name")
        public String Name;
        @SerializedName("Mobile")
        public String Mobile;
        @SerializedName("Complaint_Type")
        public String Complaint_Type;
        @SerializedName("date_time")
        public String date_time;
        @SerializedName("Complaint_no")
        public String Complaint_no;
        @SerializedName("street")
            public String street;
        /**
         * status and complaintStatus are separate keys in the reply, each read into its own
         * string.
         */
        @SerializedName("status")
            public String status;
        @SerializedName("complaintStatus")
        public String complaintStatus;
        @SerializedName("Ward")
        public String Ward;
    }
