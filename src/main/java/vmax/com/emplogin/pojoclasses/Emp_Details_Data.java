/*
 * Gson model of one employee profile with name, designation, mobile, ULB name and section, read
 * through getters only.
 */
package vmax.com.emplogin.pojoclasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * emp_details.php answer: the logged-in employee's profile, every field a string.
 */
public class Emp_Details_Data {
    @SerializedName("emp_name")
    @Expose
    private String empName;
    @SerializedName("designation")
    @Expose
    private String designation;
    @SerializedName("Mobile")
    @Expose
    private String mobile;
    @SerializedName("Ulbname")
    @Expose
    private String ulbname;
    @SerializedName("Section")
    @Expose
    private String section;

    public String getEmpName() {
        return empName;
    }

    public String getDesignation() {
        return designation;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUlbname() {
        return ulbname;
    }

    public String getSection() {
        return section;
    }
}
