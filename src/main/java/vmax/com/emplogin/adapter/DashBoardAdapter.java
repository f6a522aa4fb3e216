/*
 * Fills grid cells from DashboardDataBean items, each showing the item's name, its total-number
 * value and an icon taken from a drawable resource id. A cell's views are looked up once, cached
 * in a holder kept in the view's tag, and rebound for whatever position the grid asks for.
 */
package vmax.com.emplogin.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import vmax.com.emplogin.R;
import vmax.com.emplogin.bean.DashboardDataBean;

public class DashBoardAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The constructor replaces this with the caller's list by reference, so outside changes show
     * up after the grid refreshes.
     */
    private List<DashboardDataBean> mDashboardDataList = new ArrayList<>();
    private LayoutInflater layoutInflater;

    public DashBoardAdapter(Context mContext, List<DashboardDataBean> mDashboardDataList) {
        this.mDashboardDataList = mDashboardDataList;
        this.mContext = mContext;
        layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        DashboardDataBean dashboardItem = mDashboardDataList.get(position);
        // A fresh cell is inflated only when the grid gives no recycled view.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.adapter_dashboard_grid, parent, false);
            holder = new ViewHolder();
            holder.itemName = convertView.findViewById(R.id.txt_item_name_dashboard_gird);
            holder.itemNumber = convertView.findViewById(R.id.txt_item_number_dashboard_gird);
            holder.itemIcon = convertView.findViewById(R.id.img_item_image_dashboard_grid);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // All three values are rebound on every call because a recycled cell still holds the
        // previous item.
        holder.itemName.setText(dashboardItem.getItemName());
        holder.itemNumber.setText(dashboardItem.getItemTotalNumber());
        // getItemIconId must be a valid drawable resource id, or the image lookup fails.
        holder.itemIcon.setImageResource(dashboardItem.getItemIconId());
        return convertView;
    }


    @Override
    public int getCount() {
        return mDashboardDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDashboardDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position is used as the id, so ids are not stable across list changes.
        return position;
    }

    public static class ViewHolder {
        TextView itemName, itemNumber;
        ImageView itemIcon;
    }
}
