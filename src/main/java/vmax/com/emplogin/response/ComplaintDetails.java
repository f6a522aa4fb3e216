/*
 * Carries one complaint record from the details reply. Gson writes straight into public String
 * fields, whose keys are fixed by SerializedName with the server's own capitalisation.
 * ComplaintDetailsResponse wraps a list of these under its data key.
 */
package vmax.com.emplogin.response;

import com.google.gson.annotations.SerializedName;

public class ComplaintDetails {
        @SerializedName("Name")
        public String Name;
        @SerializedName("Mobile")
        public String Mobile;
        @SerializedName("email")
        public String email;
        @SerializedName("address")
            public String address;
        @SerializedName("Ward")
            public String Ward;
        @SerializedName("Complaint_no")
        public String Complaint_no;
        @SerializedName("date_time")
        public String date_time;
        @SerializedName("Complaint_Type")
        public String Complaint_Type;
        @SerializedName("Subject")
        public String Subject;
        @SerializedName("Description")
            public String Description;
        @SerializedName("received_through")
            public String received_through;
        @SerializedName("status")
            public String status;
        @SerializedName("remarks")
            public String remarks;
        /**
         * The emp_ keys are renamed to camel case in Java, unlike the other fields, so it is the
         * JSON key, not the field name, that must stay in step with the server.
         */
        @SerializedName("emp_name")
            public String empName;
        @SerializedName("emp_designation")
            public String empDesignation;
        @SerializedName("emp_mobile")
            public String empMobile;
        /**
         * Coordinates arrive as text and need parsing before any numeric use; a missing key leaves
         * the field null.
         */
        @SerializedName("lat")
            public String lat;
        @SerializedName("lng")
            public String lng;
        /**
         * Photo and Photo_one are plain strings from the reply; nothing here loads or checks them.
         */
        @SerializedName("Photo")
            public String Photo;
        @SerializedName("Photo_one")
            public String Photo_one;
    }
