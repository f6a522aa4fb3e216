package vmax.com.emplogin.bean;

/**
 * One dashboard tile: its label, its icon resource id and the count shown under it (kept as text).
 */
public class DashboardDataBean {

    private String itemName;
    private int itemIconId;
    private String itemTotalNumber;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getItemIconId() {
        return itemIconId;
    }

    public void setItemIconId(int itemIconId) {
        this.itemIconId = itemIconId;
    }

    public String getItemTotalNumber() {
        return itemTotalNumber;
    }

    public void setItemTotalNumber(String itemTotalNumber) {
        this.itemTotalNumber = itemTotalNumber;
    }
}
