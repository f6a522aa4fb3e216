/*
 * Shows a list of options loaded through OptionViewModel in a RecyclerView and opens the screen
 * that matches the tapped option's id. onCreateView binds the adapter to the shared arrayList,
 * asks for location permissions, and starts a fetch with a progress dialog when the network is
 * available. It then observes dashLiveData and messageShow, and each of them dismisses that
 * dialog. The click handler indexes the same arrayList the observer fills, so a clicked position
 * refers to the most recently loaded items. If location permission is refused, a dialog that
 * cannot be cancelled sends the user to the app's settings page or finishes the host activity.
 */
package vmax.com.emplogin.fragments

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.apps.nemsapp.view.base.BaseFragment

import vmax.com.emplogin.databinding.FragmentSSCBinding
import vmax.com.emplogin.model.OptionModel
import vmax.com.emplogin.ui.activities.HoardingActivity
import vmax.com.emplogin.ui.activities.HolesActivity
import vmax.com.emplogin.ui.activities.TanksActivity
import vmax.com.emplogin.ui.adapter.RecyclerOptionsAdapter
import vmax.com.emplogin.view.DashboardActivity
import vmax.com.emplogin.viewmodel.OptionViewModel

class SSCFragment : BaseFragment(),RecyclerOptionsAdapter.OnItemClickListener {
    private lateinit var binding: FragmentSSCBinding
    private lateinit var optionViewModel : OptionViewModel
    private lateinit var recyclerOptionsAdapter: RecyclerOptionsAdapter
    /**
     * Filled in place by the dashLiveData observer and indexed by onItemClick; the adapter is
     * built over this same instance.
     */
    private val arrayList = ArrayList<OptionModel.Datum>()
    /**
     * Lets onRequestPermissionsResult tell this fragment's location request apart from other
     * requests.
     */
    private val requestPermissionCode = 1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentSSCBinding.inflate(inflater,container,false)
        binding.recyclerview.layoutManager = LinearLayoutManager(activity as Context)
        binding.recyclerview.setHasFixedSize(true)
        // The host must be DashboardActivity, otherwise this cast throws a ClassCastException.
        recyclerOptionsAdapter = RecyclerOptionsAdapter(activity as DashboardActivity,arrayList,this)
        binding.recyclerview.adapter = recyclerOptionsAdapter
        // Scoped to the fragment, so the view model outlives a recreated view of the same fragment
        // instance.
        optionViewModel =  ViewModelProvider(this).get(OptionViewModel::class.java)
        permissionDialog()

        // Without a network the list stays empty and no progress dialog is opened.
        if (isNetworkAvailable()){
            getOptionData()
        }

        // Observes on the view's lifecycle, so a recreated view does not add observers. The list is
        // cleared on every result, so each response replaces the old items rather than appending.
        optionViewModel.dashLiveData.observe(viewLifecycleOwner){
            arrayList.clear()
            // Status 200 fills the list; any other status leaves it cleared and shows the response
            // message, so a failed reload empties the screen.
            when(it.statusCode){
                200 -> {
                    if (it.data.size > 0){
                        arrayList.addAll(it.data)
                    }
                    recyclerOptionsAdapter.notifyDataSetChanged()
                }
                else -> {
                    recyclerOptionsAdapter.notifyDataSetChanged()
                    showToastMessage(it.message.toString());
                }
            }
            // Closes the dialog that getOptionData opened, whatever the status was.
            dismissDialog()
        }
        // A message from the view model also ends the loading state.
        optionViewModel.messageShow.observe(viewLifecycleOwner){
            showToastMessage(it);
            dismissDialog()
        }
        return binding.root
    }

    private fun getOptionData() {
        // Opened before the request so that the observers' dismissDialog calls have a dialog to
        // close.
        showDialogs()
        optionViewModel.getData()
    }

    /**
     * Id "1" opens TanksActivity, "2" opens HolesActivity and "3" opens HoardingActivity, with the
     * id stored under "Id" before launch; any other id does nothing.
     */
    override fun onItemClick(position: Int) {
        if (arrayList[position].id.equals("1")) {
            var intent = Intent(activity as DashboardActivity, TanksActivity::class.java)
            setPreference("Id", arrayList[position].id)
            startActivity(intent)
        }
        if (arrayList[position].id.equals("2")) {
            var intent = Intent(activity as DashboardActivity, HolesActivity::class.java)
            setPreference("Id", arrayList[position].id)
            startActivity(intent)
        }
        if (arrayList[position].id.equals("3")) {
            var intent = Intent(activity as DashboardActivity, HoardingActivity::class.java)
            setPreference("Id", arrayList[position].id)
            startActivity(intent)
        }
    }

    /**
     * Requests both permissions if either one is missing; the request is made whether or not a
     * rationale applies.
     */
    private fun permissionDialog() {
        if (ActivityCompat.checkSelfPermission(
                activity as Context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
            || ActivityCompat.checkSelfPermission(
                activity as Context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (shouldShowRequestPermissionRationale(
                    Manifest.permission.ACCESS_FINE_LOCATION)
            ) {
                if (shouldShowRequestPermissionRationale(
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                ) {
                }
            }

            // The fragment's own requestPermissions delivers the result to this fragment's
            // onRequestPermissionsResult.
            requestPermissions(                    //Method of Fragment
                arrayOf(                   //Request multiple permissions
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                ), requestPermissionCode
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String?>, grantResults:
        IntArray
    ) {
        if (requestCode == requestPermissionCode) {
            // Results follow the request order, with fine at index 0 and coarse at index 1; an
            // empty result or either denial opens the settings dialog.
            if ((grantResults.isEmpty()
                        || grantResults[0] != PackageManager.PERMISSION_GRANTED)
                || grantResults[1] != PackageManager.PERMISSION_GRANTED
            ) {
                permissionDialogBox()
            }
        } else {
            // Other request codes are left to the base implementation.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
    private fun permissionDialogBox() {
        val builder = AlertDialog.Builder(activity as Context)
        // The user must choose either Ok or Exit.
        builder.setCancelable(false)
        builder.setTitle("App requires permissions to work perfectly..!")
        builder.setPositiveButton(
            "Ok"
        ) { dialog, which ->
            dialog.dismiss()
            // Builds an intent for this app's details page in system settings; the package URI
            // selects the app.
            val i = Intent()
            i.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            val uri: Uri = Uri.fromParts("package", (activity as DashboardActivity)
                .getPackageName(), null)
            i.data = uri
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(i)
        }
        // Exit finishes DashboardActivity, which closes the screen hosting this fragment.
        builder.setNegativeButton(
            "Exit"
        ) { dialog, which ->
            dialog.dismiss()
            (activity as DashboardActivity).finish()
        }
        builder.show()
    }
}
