/*
 * Gives fragments the network check, progress dialog, toast and preference write that BaseActivity
 * offers, each reaching the context through requireContext. Every method therefore throws
 * IllegalStateException if it is called while the fragment is not attached.
 */
package com.apps.nemsapp.view.base

import android.app.ProgressDialog
import android.content.Context
import androidx.fragment.app.Fragment
import vmax.com.emplogin.utils.Utils

/**
 * Fragment counterpart of BaseActivity; setPreference writes the same store, so an activity's
 * getPreference reads what a fragment stored.
 */
open class BaseFragment : Fragment() {

    /**
     * Bound to the context that was current when it was first created, and reused after that.
     */
    private var progressDialog: ProgressDialog? = null

    fun isNetworkAvailable(): Boolean {
        return Utils.isNetworkAvailable(requireContext())
    }

    fun showDialogs() {
        if (progressDialog == null) {
            progressDialog = ProgressDialog(requireContext())
            progressDialog!!.setMessage("Loading...")
            progressDialog!!.setCancelable(false)
        }
        // Unlike BaseActivity.showDialog, there is no finishing check; only a dialog that is
        // already showing is skipped.
        if (!progressDialog!!.isShowing) {
            progressDialog!!.show()
        }
    }

    fun dismissDialog() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }

    fun showToastMessage(msg: String?) {
        Utils.showToastMessage(requireContext(), msg)
    }

    fun setPreference(key: String, value: String?) {
        // Uses BaseActivity.APP_PREFS and MODE_PRIVATE, so the value lands in the same file the
        // activities read.
        requireContext().getSharedPreferences(BaseActivity.APP_PREFS, Context.MODE_PRIVATE).edit()
            .putString(key, value).apply()
    }
}
