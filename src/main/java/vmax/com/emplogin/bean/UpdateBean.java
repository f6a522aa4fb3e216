/*
 * Plain holder for one update to a complaint: complaint number, new status and its date, lat and
 * lan values, remarks, an image name and image file, and a flag for whether it was uploaded. The
 * setters store values unchecked; the strings start as null and the flag as false.
 */
package vmax.com.emplogin.bean;

public class UpdateBean {

    private String lan;
    /**
     * lat and remarks share one declaration; both are plain strings, and no format is checked.
     */
    private String lat,remarks;
    private String imageName;
    private String imageFile;
    private boolean isUploaded;
    private String complaintNo;
    private String updateStatus;
    private String updateStatusDate;

    public String getComplaintNo() {
        return complaintNo;
    }

    public void setComplaintNo(String complaintNo) {
        this.complaintNo = complaintNo;
    }

    public String getUpdateStatus() {
        return updateStatus;
    }

    public void setUpdateStatus(String updateStatus) {
        this.updateStatus = updateStatus;
    }

    public String getUpdateStatusDate() {
        return updateStatusDate;
    }

    public void setUpdateStatusDate(String updateStatusDate) {
        this.updateStatusDate = updateStatusDate;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLan() {
        return lan;
    }

    public void setLan(String lan) {
        this.lan = lan;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    /**
     * Stays false until setIsUploaded(true) is called.
     */
    public boolean getIsUploaded() {
        return isUploaded;
    }

    public void setIsUploaded(boolean uploaded) {
        isUploaded = uploaded;
    }

    public String getImageFile() {
        return imageFile;
    }

    public void setImageFile(String imageFile) {
        this.imageFile = imageFile;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
