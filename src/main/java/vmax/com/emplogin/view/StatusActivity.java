/*
 * Shows a complaint number and its new status taken from the intent extras, then after a fixed
 * delay opens DashboardActivity and finishes itself so the user lands on the dashboard.
 */
package vmax.com.emplogin.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import vmax.com.emplogin.R;

/*It is used to show the status of selected complaint and redirect to dashboard*/
public class StatusActivity extends AppCompatActivity {
    private TextView mTxtRefNo;
    private TextView mTxtUpdatedAs;

    /**
     * Delay in milliseconds before the dashboard opens.
     */
    private static int SPLASH_TIME_OUT = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status);
        mTxtRefNo = findViewById(R.id.txt_ref_no);
        mTxtUpdatedAs = findViewById(R.id.txt_update_status);

        if (getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            String ref = extras.getString("Complaint_no");
            String update = extras.getString("update_status");
            mTxtRefNo.setText(ref);
            mTxtUpdatedAs.setText(update);
            // The timer is only started when extras are present; without them the screen stays
            // until the user leaves it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startDashboardActivity();
                    // Finishing after starting the dashboard removes this screen from the back
                    // stack.
                    finish();
                }
            }, SPLASH_TIME_OUT);

        }
    }

    private void startDashboardActivity() {
        Intent homeIntent = new Intent(this, DashboardActivity.class);
        startActivity(homeIntent);
    }

}
