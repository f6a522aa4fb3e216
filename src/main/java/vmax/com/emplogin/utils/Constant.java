/*
 * Collects string keys and names shared across the app: the server root, dashboard category
 * labels, form field names sent to the server, screen extra keys, SharedPreferences keys, and the
 * PHP script paths appended to SERVER_URL. ImageUploadIntentService, for example, builds its
 * upload URL as SERVER_URL plus METHOD_UPDATE_WITH_IMAGE and reads the user id under
 * PrefKey.USER_ID. Changing a value changes what the server or saved preferences see, so each key
 * must stay equal to what the backend and already stored data use.
 */
package vmax.com.emplogin.utils;

public class Constant {

  /**
   * Holds the same value as Api_Constants.Base_URL and ends in a slash, so script names are
   * appended directly, as in SERVER_URL + METHOD_LOGIN.
   */
  public static final String SERVER_URL = "https://municipal-api.example/api/";

    public static final int UPDATE_ACTIVITY_RESULT_CODE = 2001;
    /**
     * Readable labels for the dashboard categories, which pair with counter keys in
     * DashBoardResponse such as pending_within_sla and pending_beyond_sla.
     */
    public static final String PENDING_WITH_SLA = "Pending with SLA";
    public static final String PENDING_BYND_SLA = "Pending beyond SLA";
    public static final String RESOLVED = "Resolved";
    public static final String REJECTED = "Rejected";

    public static final String ASSIGNED_YOU = "Reopen complaints assigned to you";
    public static final String RESOLVED_BY_YOU = "Reopen complaints resolved by you";
    public static final String TOTAL_ASSIGNED = "Total Assigned";
    public static final String FINANCIAL_IMPLICATIONS = "Financial Implications";
    public static final String REOPEN_COMPLETED = "Reopen Completed";

    /**
     * Form field names posted to the server. The upload in ImageUploadIntentService uses emp_id,
     * Complaint_no, update_status, update_date, lat, lng and remarks, and names its picture part
     * with the literal status_pic, the same text as PARAMS_STATUS_PIC.
     */
    public static class ApiParams {
        public static final String PARAMS_USER_ID = "user_id";
        /**
         * The capital C must match the server exactly; it shares its spelling with the
         * Complaint_no JSON key in the response classes.
         */
        public static final String PARAMS_COMPLAIN_NO = "Complaint_no";
        public static final String PARAMS_UPDATE_STATUS_ID = "update_status_id";
        public static final String PARAMS_UPDATE_DATE = "update_date";
        public static final String PARAMS_LATITUDE = "lat";
        public static final String PARAMS_LONGITUDE = "lng";
        public static final String PARAMS_STATUS_PIC = "status_pic";
        public static final String PARAMS_REMARK = "remarks";
        public static final String PARAMS_OLD_PASSWORD = "old_password";
        public static final String PARAMS_NEW_PASSWORD = "new_password";
        /**
         * These three send values that differ from their names: PARAMS_DEPT_STATUS sends dept_id,
         * PARAMS_DESG_STATUS sends desg_id, and PARAMS_EMP_STATUS sends employee_id.
         */
        public static final String PARAMS_DEPT_STATUS = "dept_id";
        public static final String PARAMS_DESG_STATUS = "desg_id";
        public static final String PARAMS_EMP_STATUS = "employee_id";
        public static final String PARAMS_UPDATE_STATUS = "update_status";
        public static final String PARAMS_EMP_ID = "emp_id";
        public static final String PARAMS_COMPLAIN_STATUS = "complaintStatus";
        public static final String PARAMS_RECORD_ID = "record_id";
        public static final String PARAMS_PASSWORD = "password";
        public static final String app_type_id = "app_type_id";
    }

    /**
     * Keys for extras passed between screens; each only has to match on the putting and the
     * getting side.
     */
    public static class BundleKeys {
        public static final String USER_ID = "user_id";
        public static final String COMPLAINT_ID = "complaint_id";
        public static final String COMPLAINT = "complaint";
        public static final String SERVICE = "service";
        public static final String COMPLAINT_TYPE = "complaint_type";
        public static final String COMPLAINT_TITLE = "complaint_title";
        /**
         * Unlike the other keys here, this value is upper case, so readers must use the constant
         * rather than retype the text.
         */
        public static final String COMPLAINT_STATUS = "COMPLAINT_STATUS";
    }

    /**
     * Keys into SharedPreferences, so renaming a value leaves entries saved under the old key
     * unreachable. Some names repeat ApiParams with different text, for example PARAMS_DEPT_STATUS
     * is dept_status here but dept_id there, so the enclosing class decides which string is used.
     */
    public static class PrefKey {
        public static final String USER_ID = "user_id";
        public static final String USER_NAME = "user_name";
        public static final String USER_DEPT_NAME = "USER_DEPT_NAME";
        public static final String USER_TYPE = "user_type";
        public static final String PARAMS_UPDATE_STATUS = "update_status";
        public static final String PARAMS_COMP_NO = "comp_no";
        public static final String PHOTO = "photo";
        public static final String PHOTO_ONE = "photo_one";
        public static final String PARAMS_DEPT_STATUS = "dept_status";
        public static final String PARAMS_DESG_STATUS = "desg_status";
        public static final String PARAMS_EMP_STATUS = "emp_status";
        public static final String emp_dp_id = "emp_dp_id";
        public static final String emp_desg_id = "emp_desg_id";
        public static final String emp_ulb = "emp_ulb";
        public static final String status_emp = "status_emp";
    }

    /**
     * Script paths relative to SERVER_URL. The four ending in "=" expect the caller to append a
     * value, so METHOD_GET_DEPT_STATUS plus 42 gives get_dept.php?emp_id=42; the rest are bare
     * script names.
     */
    public static class MethodName {
        public static final String METHOD_LOGIN = "login.php";
        public static final String METHOD_DASHBOARD = "dashboard.php";
        public static final String METHOD_DASHBOARD_Services = "service_dashboard.php";
        public static final String METHOD_GET_STATUS = "get_status.php";
        public static final String METHOD_GET_STATUS_T = "get_reopen_status.php?Complaint_no=";
        public static final String METHOD_GET_DEPT_STATUS = "get_dept.php?emp_id=";
        public static final String METHOD_GET_DESG_STATUS = "get_desg.php?dept_id=";
        public static final String METHOD_GET_EMP_STATUS = "get_emp_list.php?desg_id=";
        public static final String METHOD_FORGOT_PASSWORD = "changepass.php";
        public static final String METHOD_COMPLAINT_LIST = "complaintdetails.php";
        public static final String METHOD_COMPLAINT_DETAILS = "com_details.php";
        public static final String METHOD_Service_LIST = "servicedetails.php";
        public static final String METHOD_UPDATE = "update.php";
        /**
         * ImageUploadIntentService posts its multipart status update here; METHOD_UPDATE is a
         * separate path without an image.
         */
        public static final String METHOD_UPDATE_WITH_IMAGE = "updatewithimage.php";
    }
}
