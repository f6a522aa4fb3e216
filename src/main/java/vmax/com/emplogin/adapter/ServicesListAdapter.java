/*
 * Shows each ComplaintList entry as a row built from adapter_service_row, and turns taps on a row
 * into navigation or a phone call. getView inflates a row once, caches its views in a ViewHolder,
 * and rebinds text and listeners on every call, so a recycled row acts on the item now at its
 * position. The details button goes through startComplaintDetails. That method saves the complaint
 * number under "comp_no" in the app's shared preferences, then opens ServiceDetailsActivity with
 * the number, the constructor's title and both status values. The dial icon asks for confirmation
 * in a dialog before calling the entry's mobile number.
 */
package vmax.com.emplogin.adapter;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

import vmax.com.emplogin.R;
import vmax.com.emplogin.app.SharedPreferencesApp;
import vmax.com.emplogin.response.ComplaintList;
import vmax.com.emplogin.view.ServiceDetailsActivity;

public class ServicesListAdapter extends BaseAdapter {

    private String type_value;

    /**
     * Holds the list handed to the constructor itself, not a copy, so getCount and getView follow
     * whatever that list holds; a null list makes getCount throw.
     */
    private List<ComplaintList> mComplainDetailsList = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private Context mContext;
    /**
     * Not shown in rows; it is only forwarded to the details screen as "complaint_title".
     */
    private String mTitleName;


    /**
     * The context must be an Activity, because the dial handler casts it to request the call
     * permission, and a plain Context there throws ClassCastException.
     */
    public ServicesListAdapter(Context context, List<ComplaintList> mComplainDetailsList, String title_name) {
        this.mContext = context;
        layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mComplainDetailsList = mComplainDetailsList;
        this.mTitleName = title_name;
    }

    /**
     * Caches a row's child views in the row's tag, so findViewById runs only when a row is first
     * inflated.
     */
    public static class ViewHolder {
        TextView txtComplaintNo, txtComplaintType, txtName, txtMobileNo, txtWard, txtStreet, mText_date_time, txt_status;
        ImageView dial_iv;
        Button btnUpdate;
    }

    @Override
    public int getCount() {
        return mComplainDetailsList.size();
    }

    @Override
    public Object getItem(int position) {
        return mComplainDetailsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id shifts when entries before it are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        final ComplaintList details = mComplainDetailsList.get(position);
        // A null convertView means a new row must be inflated; a recycled row already carries its
        // ViewHolder as its tag, set below.
        if (convertView == null) {

            convertView = layoutInflater.inflate(R.layout.adapter_service_row, parent, false);

            holder = new ViewHolder();
            holder.txtComplaintNo = convertView.findViewById(R.id.txt_complain_no);
            holder.txtComplaintType = convertView.findViewById(R.id.txt_complain_type);
            holder.txtName = convertView.findViewById(R.id.txt_name);
            holder.txtMobileNo = convertView.findViewById(R.id.txt_mobile);
            holder.txtWard = convertView.findViewById(R.id.txt_ward);
            holder.txtStreet = convertView.findViewById(R.id.txt_street);
            holder.dial_iv = convertView.findViewById(R.id.dial_iv);
            holder.btnUpdate = convertView.findViewById(R.id.btn_update);
            holder.btnUpdate.setText("Detailes");
            holder.mText_date_time = convertView.findViewById(R.id.txt_date_time);
            holder.txt_status = convertView.findViewById(R.id.txt_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A null field clears its TextView, so a reused row keeps no text bound for an earlier item.
        holder.txtComplaintNo.setText(details.Complaint_no);

        holder.txtComplaintType.setText(details.Complaint_Type);

        holder.txtName.setText(details.Name);

        holder.txtMobileNo.setText(details.Mobile);

        holder.txtWard.setText(details.Ward);

        holder.txtStreet.setText(details.street);

        holder.mText_date_time.setText(details.date_time);

        // Status is compared without a null check, so every entry must carry a non-null status.
        if (details.status.equals("1")) {
            holder.txt_status.setText(details.status);
            holder.btnUpdate.setText("Detailes");
        } else {
            // Any other status, for example "2", blanks the field, so a recycled row does not keep
            // the previous item's status.
            holder.txt_status.setText("");
        }
        // Listeners are replaced on every bind, and each one captures this call's details, so the
        // buttons on a recycled row act on the item now shown.
        holder.btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startComplaintDetails(details.Complaint_no, details.status, details.complaintStatus);
            }
        });
        holder.dial_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("Call");
                builder.setMessage("Do You Want to Call? " + details.Mobile);
                // With cancelling disabled, only the Yes or No buttons close the dialog.
                builder.setCancelable(false);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent call = new Intent(Intent.ACTION_CALL);
                        call.setData(Uri.parse("tel:" + details.Mobile));
                        // The system refuses ACTION_CALL without CALL_PHONE, so the permission is
                        // requested first; 435 is the request code the Activity's permission
                        // callback receives.
                        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            // ask for the call permission; the dialog stays open until it is granted
                            ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.CALL_PHONE}, 435);
                            return;
                        }
                        // The dialog is dismissed only after the call activity has been started.
                        mContext.startActivity(call);
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });
                builder.show();
            }
        });
        return convertView;
    }

    /**
     * Called from each row's details button with that row's values; a null value is put into the
     * Bundle as null.
     */
    public void startComplaintDetails(String complaintNo, String status, String complaintStatus) {
        Log.e("mTitleName", mTitleName + " " + status + " " + complaintStatus);
        // commit() writes synchronously, so "comp_no" is stored before the next activity is
        // started.
        SharedPreferencesApp.getSharedPreferencesEditor().putString("comp_no", complaintNo).commit();
        Bundle bundle = new Bundle();
        bundle.putString("complaint_id", complaintNo);
        bundle.putString("complaint_title", mTitleName);
        bundle.putString("status", status);
        bundle.putString("COMPLAINT_STATUS", complaintStatus);
        Intent mIntent = new Intent();
        // The explicit target class plus the four bundle keys above, which are case-sensitive, are
        // all the data this intent carries.
        mIntent.setClass(mContext, ServiceDetailsActivity.class);
        mIntent.putExtras(bundle);
        mContext.startActivity(mIntent);
    }

}
