package vmax.com.emplogin.utils;

/**
 * Standard Base64 (padded, no line breaks) for image bytes sent to the server.
 */
public class Base64 {

    public static String encodeBytes(byte[] source) {
        return android.util.Base64.encodeToString(source, android.util.Base64.NO_WRAP);
    }
}
