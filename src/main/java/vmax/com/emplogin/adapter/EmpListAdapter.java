/*
 * RecyclerView adapter for an employee summary table, one row per EMpListPojo.Datum, showing
 * serial number, name and the assigned, resolved and pending counts. The holder looks up the five
 * TextViews once per inflated row, and onBindViewHolder fills them for each position.
 */
package vmax.com.emplogin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vmax.com.emplogin.R;
import vmax.com.emplogin.pojoclasses.EMpListPojo;
import vmax.com.emplogin.view.EmployeeListActivity;

public class EmpListAdapter extends RecyclerView.Adapter<EmpListAdapter.MyHolderClass> {

    private Context context;
    /**
     * Kept by reference, so the caller must notify the adapter after changing it.
     */
    private ArrayList<EMpListPojo.Datum> list;

    /**
     * Accepts only EmployeeListActivity, which also serves as the context for inflating rows.
     */
    public EmpListAdapter(EmployeeListActivity context, ArrayList<EMpListPojo.Datum> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyHolderClass onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView add the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.emp_list_adp_layout, parent, false);
        MyHolderClass myHolderClass = new MyHolderClass(view);
        return myHolderClass;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolderClass mhc, int i) {
        // Joining with "" turns each value into a String, so setText takes it as text rather than
        // as a resource id, and a null value shows as "null".
        mhc.s_no_txt.setText("" + list.get(i).getSno());
        mhc.emp_name.setText("" + list.get(i).getEmpName());
        mhc.assigned_no.setText("" + list.get(i).getAssigned());
        mhc.resolved_no.setText("" + list.get(i).getResolved());
        mhc.pending_no.setText("" + list.get(i).getPending());
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size directly, and an empty list shows no rows.
        return list.size();
    }

    /**
     * Caches the five TextViews of one row so that binding does no lookups.
     */
    public class MyHolderClass extends RecyclerView.ViewHolder {
        private TextView s_no_txt, emp_name, assigned_no, resolved_no, pending_no;

        public MyHolderClass(@NonNull View view) {
            super(view);

            s_no_txt = view.findViewById(R.id.s_no_txt);
            emp_name = view.findViewById(R.id.emp_name);
            assigned_no = view.findViewById(R.id.assigned_no);
            resolved_no = view.findViewById(R.id.resolved_no);
            pending_no = view.findViewById(R.id.pending_no);
        }
    }
}
