/*
 * Gson model of a response made of a status code and a list of per-employee rows, each with a
 * serial number, a name and assigned, resolved and pending counts, all kept as strings. Only
 * getters exist, so Gson fills the fields by reflection. @Expose matters only if the Gson in use
 * excludes fields without that annotation.
 */
package vmax.com.emplogin.pojoclasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * hodreport.php answer: a numeric status code and one row per employee.
 */
public class EMpListPojo {
    /**
     * Boxed Integer, so a missing status_code reads as null rather than 0; unboxing it without a
     * null check throws.
     */
    @SerializedName("status_code")
    @Expose
    private Integer statusCode;
    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public Integer getStatusCode() {
        return statusCode;
    }

    public List<Datum> getData() {
        return data;
    }

    /**
     * Static nested class, so Gson can create rows without an outer instance.
     */
    public static class Datum {
        @SerializedName("sno")
        @Expose
        private String sno;
        @SerializedName("emp_name")
        @Expose
        private String empName;
        @SerializedName("assigned")
        @Expose
        private String assigned;
        /**
         * The counts stay text as sent, so any arithmetic or sorting has to parse them first.
         */
        @SerializedName("resolved")
        @Expose
        private String resolved;
        @SerializedName("pending")
        @Expose
        private String pending;

        public String getSno() {
            return sno;
        }

        public String getEmpName() {
            return empName;
        }

        public String getAssigned() {
            return assigned;
        }

        public String getResolved() {
            return resolved;
        }

        public String getPending() {
            return pending;
        }
    }
}
