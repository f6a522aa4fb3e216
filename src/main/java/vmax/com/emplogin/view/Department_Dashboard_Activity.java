/*
 * Inflates the department dashboard layout and does nothing else; it reads no login data or intent
 * extras.
 */
package vmax.com.emplogin.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import vmax.com.emplogin.R;

public class Department_Dashboard_Activity extends AppCompatActivity
{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_department__dashboard_);
    }
}
