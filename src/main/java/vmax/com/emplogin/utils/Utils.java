/*
 * Small static helpers for screens: snackbar and toast messages, a non-blank check for text
 * fields, and a network check.
 */
package vmax.com.emplogin.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

public class Utils {
    public static void showSnackBar(Activity activity, String message) {
        // android.R.id.content is the root of any activity's content, so no layout-specific view
        // id is needed.
        Snackbar.make(activity.findViewById(android.R.id.content),
                message, Snackbar.LENGTH_SHORT).show();
    }

    // Field not empty check
    public static boolean isFieldNotEmpty(EditText editText) {
        // Whitespace-only input counts as empty because of trim, and a null field returns false
        // instead of throwing.
        return editText != null && editText.getText().toString().trim().length() > 0;
    }

    // Check Internet connection availabilty
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null result means no active network and maps to false; isConnected only reports a
        // link, not that the server can be reached.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static void showToastMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
