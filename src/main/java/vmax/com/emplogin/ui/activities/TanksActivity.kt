/*
 * Shows a list of records fetched for the stored "Id" preference, and sends a tapped record to one
 * of two screens. On creation it asks for location permissions and binds the RecyclerView to an
 * adapter backed by arrayList. If a network is available, it shows a progress dialog and asks
 * TankViewModel for data. Replies come back through dashLiveData or messageShow, which refill the
 * shared list or show a toast and then close the dialog. A tap saves the record's id and
 * description as preferences before the next activity starts.
 */
package vmax.com.emplogin.ui.activities

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.apps.nemsapp.view.base.BaseActivity
import java.util.ArrayList
import vmax.com.emplogin.databinding.ActivityTanksBinding
import vmax.com.emplogin.model.TankModel
import vmax.com.emplogin.ui.adapter.RecyclerTankAdapter
import vmax.com.emplogin.viewmodel.TankViewModel

class TanksActivity : BaseActivity(),RecyclerTankAdapter.OnItemClickListener {
    private lateinit var binding : ActivityTanksBinding

    private lateinit var tankViewModel: TankViewModel
    /**
     * The adapter is given this same list instance, so it is always cleared and refilled in place
     * and never reassigned; otherwise the adapter would keep showing the old list.
     */
    private var arrayList: ArrayList<TankModel.Datum> = ArrayList()
    private val requestPermissionCode = 1
    private  lateinit var tankAdapter: RecyclerTankAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTanksBinding.inflate(layoutInflater)
        setContentView(binding.root)
        permissionDialog()
        binding.backButton.setOnClickListener {
          finish()
        }

        binding.recyclerview.layoutManager = LinearLayoutManager(applicationContext)
        binding.recyclerview.setHasFixedSize(true)
        tankAdapter = RecyclerTankAdapter(applicationContext, arrayList,this)
        binding.recyclerview.adapter =tankAdapter
        // The ViewModel must be obtained before getTankData and the observers use it, because
        // reading an unset lateinit property throws.
        tankViewModel = ViewModelProvider(this)[TankViewModel::class.java]

        // With no network, no request is made and no dialog is shown, so the list stays empty.
        if (isNetworkAvailable()){
            getTankData()
        }
        tankViewModel.dashLiveData.observe(this, Observer {
            // Clearing first means a reply with a null or non-200 status leaves the list empty and
            // shows its message.
            arrayList.clear()
            if (it.statusCode!=null && it.statusCode==200) {
                if (it.data.size > 0) {
                    arrayList.addAll(it.data)
                }
                tankAdapter.notifyDataSetChanged()
            }else{
               tankAdapter.notifyDataSetChanged()
               showToastMessage(it.message.toString())
            }
            // Closes the progress dialog opened in getTankData, for both success and failure
            // replies.
            dismissDialog()
        })

        tankViewModel.messageShow.observe(this){
            showToastMessage(it)
            dismissDialog()
        }
    }

    private fun permissionDialog() {

        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)
            }

            requestPermissions(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                requestPermissionCode
            )

        }
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<out String>,
                                            grantResults: IntArray
    ) {
        when (requestCode) {
            requestPermissionCode -> {
                // Indices 0 and 1 follow the order of the request: fine, then coarse. An empty
                // result or a denial of either one opens the settings prompt.
                if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                    permissionDialogBox()
                }
            } else -> {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
        }
    }

    // Asks the user to grant the permissions in the app's system settings, or exit
    private fun permissionDialogBox() {
        val alertDialog = AlertDialog.Builder(this@TanksActivity)
        // Not cancellable, so the user must choose between opening settings and leaving the
        // screen.
        alertDialog.setCancelable(false)
        alertDialog.setTitle("App requires permissions to work perfectly..!")
        alertDialog.setPositiveButton("Ok") { dialog, which ->
            dialog.dismiss()
            val myAppSettings = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", packageName, null))
            myAppSettings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(myAppSettings)
        }

        alertDialog.setNegativeButton("Exit") { dialog, which ->
            dialog.dismiss()
            finish()

        }
        alertDialog.show()
    }


    private fun getTankData() {
        showDialog()
        // The ViewModel gets the "Id" preference as a string; the reply arrives later through
        // dashLiveData or messageShow.
        tankViewModel.getTankData(getPreference("Id").toString())
    }

    override fun onItemClick(position: Int) {
        // Id "4" opens IIHLActivity and every other id opens ToiletsActivity. Both branches save
        // SubId and title first so the next screen can read them. position indexes arrayList,
        // which holds the same data as the adapter.
        if (arrayList[position].id=="4") {
            val i = Intent(applicationContext, IIHLActivity::class.java)
            setPreference("SubId", arrayList[position].id)
            setPreference("title", arrayList[position].description)
            startActivity(i)
        }else {
            val i = Intent(applicationContext, ToiletsActivity::class.java)
            setPreference("SubId", arrayList[position].id)
            setPreference("title", arrayList[position].description)
            startActivity(i)
        }
    }
}
