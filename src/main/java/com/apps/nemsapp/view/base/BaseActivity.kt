/*
 * Gives every activity the same helpers on top of AppCompatActivity: a network check, one progress
 * dialog, toasts, snackbars, keyboard hiding, a timestamp and string preferences. showDialog and
 * dismissDialog share one lazily created dialog, so they work as a pair. Preferences go to one of
 * the two private SharedPreferences files named in the companion object, and reading a key that
 * was never written gives null.
 */
package com.apps.nemsapp.view.base

import android.app.ProgressDialog
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.Snackbar
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import vmax.com.emplogin.utils.Utils

/**
 * Shared helpers for the geotagging screens: network check, progress dialog, toast, snackbar,
 * keyboard, current time, and two preference stores (APP_PREFS, also used by BaseFragment, and
 * LOGIN_PREFS for the captured coordinates).
 */
open class BaseActivity : AppCompatActivity() {

    /**
     * Created by the first showDialog and reused after that; it stays null if no dialog was ever
     * asked for.
     */
    private var progressDialog: ProgressDialog? = null

    fun isNetworkAvailable(): Boolean {
        return Utils.isNetworkAvailable(this)
    }

    fun showDialog() {
        if (progressDialog == null) {
            progressDialog = ProgressDialog(this)
            progressDialog!!.setMessage("Loading...")
            progressDialog!!.setCancelable(false)
        }
        // A finishing activity gets no dialog, and a dialog that is already up is not shown again,
        // so any number of showDialog calls need only one dismissDialog.
        if (!isFinishing && !progressDialog!!.isShowing) {
            progressDialog!!.show()
        }
    }

    fun dismissDialog() {
        // Safe to call before any showDialog, because a null or hidden dialog is skipped.
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }

    fun showToastMessage(msg: String?) {
        Utils.showToastMessage(this, msg)
    }

    fun setPreference(key: String, value: String?) {
        // apply() writes in the background, and putString with a null value removes the key, so a
        // later getPreference returns null.
        getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply()
    }

    fun getPreference(key: String): String? {
        return getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).getString(key, null)
    }

    fun setPreferLogin(key: String, value: String?) {
        getSharedPreferences(LOGIN_PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply()
    }

    fun getPreferLogin(key: String): String? {
        return getSharedPreferences(LOGIN_PREFS, Context.MODE_PRIVATE).getString(key, null)
    }

    fun snackBarView(view: View, msg: String) {
        Snackbar.make(view, msg, Snackbar.LENGTH_SHORT).show()
    }

    fun hideKeyboard() {
        // When nothing has focus, the decor view's window token is used, so the keyboard is still
        // hidden.
        val view = currentFocus ?: window.decorView
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun getDateTime(): String {
        // Locale.US keeps ASCII digits whatever the device language is; the 24-hour fields are
        // zero-padded and use the device's default time zone.
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
    }

    companion object {
        const val APP_PREFS = "nems_app"
        const val LOGIN_PREFS = "nems_login"
    }
}
