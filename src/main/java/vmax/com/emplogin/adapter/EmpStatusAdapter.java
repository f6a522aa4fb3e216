/*
 * Lists GetStatus entries by showing each one's emp_name in an adapter_status_row row, using
 * position as the item id.
 */
package vmax.com.emplogin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import vmax.com.emplogin.R;
import vmax.com.emplogin.response.GetStatus;

public class EmpStatusAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater layoutInflater;
    /**
     * The constructor sets this to the caller's list by reference.
     */
    private List<GetStatus> mStatusList = new ArrayList<>();

    public EmpStatusAdapter(Context context, List<GetStatus> mStatusList) {
        this.mContext = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mStatusList = mStatusList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored.
        convertView = layoutInflater.inflate(R.layout.adapter_status_row, parent, false);
        TextView txtState = convertView.findViewById(R.id.txt_status_name);
        // Only emp_name is shown, and getItem returns the whole GetStatus.
        txtState.setText(mStatusList.get(position).emp_name);
        return convertView;
    }


    @Override
    public int getCount() {
        return mStatusList.size();
    }

    @Override
    public Object getItem(int position) {
        return mStatusList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as id.
        return position;
    }
}
