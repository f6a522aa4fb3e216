/*
 * Holds the server base URL as a static field that is not final, so any code can reassign it.
 */
package vmax.com.emplogin.serverapi;

public class Api_Constants {
   public static String Base_URL = "https://municipal-api.example/api/";
}
