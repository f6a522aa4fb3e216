/*
 * Holds the JSON body that ApiInterface.Dprt_Process gets back from the department login call.
 * Gson maps each snake_case key to a private field, which is read and written through plain
 * getters and setters.
 */
package vmax.com.emplogin.pojoclasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DprtLogin {
    @SerializedName("emp_dept_id")
    @Expose
    private String empdeptid;
    @SerializedName("dept_name")
    @Expose
    private String deptname;
    /**
     * statusCode and empId are boxed Integers, so they stay null when the key is missing from the
     * reply, and unboxing them unchecked would throw.
     */
    @SerializedName("status_code")
    @Expose
    private Integer statusCode;
    @SerializedName("emp_id")
    @Expose
    private Integer empId;
    @SerializedName("message")
    @Expose
    private String message;

    public String getEmpdeptid() {
        return empdeptid;
    }

    public void setEmpdeptid(String empdeptid) {
        this.empdeptid = empdeptid;
    }

    public String getDeptname() {
        return deptname;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public Integer getEmpId() {
        return empId;
    }

    public void setEmpId(Integer empId) {
        this.empId = empId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
