package vmax.com.emplogin.utils;

import android.content.Context;

public class NetworkConnectivity {

    // True when there is an active network that is connected.
    public static boolean isNetworkAvailable(Context context) {
        return Utils.isNetworkAvailable(context);
    }
}
