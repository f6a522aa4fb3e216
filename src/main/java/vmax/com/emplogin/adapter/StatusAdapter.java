/*
 * Lists GetStatus entries as rows from adapter_status_row, each showing only the entry's
 * status_desc. The list passed to the constructor is used directly as the data source.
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

public class StatusAdapter  extends BaseAdapter {

    /**
     * Replaced by the constructor's list, so this initial empty list is never read.
     */
    private List<GetStatus> mStatusList=new ArrayList<>();
    private LayoutInflater layoutInflater;
    private Context mContext;

    public StatusAdapter(Context context,List<GetStatus> mStatusList)
    {
        this.mContext=context;
        layoutInflater=(LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
       this. mStatusList=mStatusList;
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
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so each row's text
        // comes only from the current position.
        convertView = layoutInflater.inflate(R.layout.adapter_status_row, parent, false);
        TextView txtStatusName=convertView.findViewById(R.id.txt_status_name);

        txtStatusName.setText(mStatusList.get(position).status_desc);

        return convertView;
    }
}
