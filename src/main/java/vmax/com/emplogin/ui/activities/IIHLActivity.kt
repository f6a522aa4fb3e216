package vmax.com.emplogin.ui.activities

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.apps.nemsapp.view.base.BaseActivity
import com.bumptech.glide.Glide
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.SettingsClient
import com.zxy.tiny.Tiny
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import vmax.com.emplogin.R
import vmax.com.emplogin.app.SharedPreferencesApp
import vmax.com.emplogin.databinding.ActivityIIHLBinding
import vmax.com.emplogin.model.DropDownModel
import vmax.com.emplogin.view.DashboardActivity
import vmax.com.emplogin.viewmodel.DropDownViewModel
import vmax.com.emplogin.viewmodel.FormSubmitViewModel
import vmax.com.emplogin.viewmodel.WardViewModel

/**
 * Household latrine (IIHL) form: house, resident, mobile, area, ward, toilet facility with its
 * if-yes / if-no choice, septic tank, a compressed photo and the stored coordinates, sent through
 * FormSubmitViewModel (insert_Septic_tanks).
 */
class IIHLActivity : BaseActivity(), View.OnClickListener {
    private val UPDATE_INTERVAL_IN_MILLISECONDS = 100L
    private val FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS / 2
    private val REQUEST_CHECK_SETTINGS = 1
    private val cameraRequestCode = 100
    private val multiplePermission = 101
    private val directoryName = "CDMA"
    private val cameraPermissions = arrayOf(
        Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    private lateinit var binding: ActivityIIHLBinding
    private lateinit var formSubmitViewModel: FormSubmitViewModel
    private lateinit var wardViewModel: WardViewModel
    private lateinit var dropDownViewModel: DropDownViewModel
    private var mFusedLocationClient: FusedLocationProviderClient? = null
    private var mSettingsClient: SettingsClient? = null
    private var mLocationRequest: LocationRequest? = null
    private var mLocationSettingsRequest: LocationSettingsRequest? = null
    private var mLocationCallback: LocationCallback? = null
    private var mCurrentLocation: Location? = null

    private val wardIds = ArrayList<String>()
    private val ifYesIds = ArrayList<String>()
    private val ifNoIds = ArrayList<String>()
    private var wardId = ""
    private var ifYesId = ""
    private var ifNoId = ""
    private var HToiletFacility = ""
    private var IsGeoTagged = ""
    private var empId = ""
    private var ulbId = ""
    private var outFile: File? = null
    private val errorObserver = Observer<String> { msg ->
        showToastMessage(msg)
        dismissDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIIHLBinding.inflate(layoutInflater)
        setContentView(binding.root)

        empId = SharedPreferencesApp.getSharedPreferences().getString("user_id", "-1").toString()
        ulbId = SharedPreferencesApp.getSharedPreferences().getString("emp_ulb", "-1").toString()
        formSubmitViewModel = ViewModelProvider(this).get(FormSubmitViewModel::class.java)
        wardViewModel = ViewModelProvider(this).get(WardViewModel::class.java)
        dropDownViewModel = ViewModelProvider(this).get(DropDownViewModel::class.java)
        // Cleared so a photo must be taken on this screen before validation passes.
        setPreference("IMAGE_PATH", "")
        // Location permission is asked for on the screens before this one.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(applicationContext)
        mSettingsClient = LocationServices.getSettingsClient(applicationContext)
        createLocationCallback()
        createLocationRequest()
        buildLocationSettingsRequest()
        startLocationUpdates()
        updateUI()

        binding.backButton.setOnClickListener {
            setPreference("IMAGE_PATH", "")
            finish()
        }
        binding.titleTxt.text = getPreference("title")

        // One progress dialog covers both lists; each answer dismisses it.
        if (isNetworkAvailable()) {
            showDialog()
            wardViewModel.getWardData(ulbId)
            dropDownViewModel.getDropDownData()
        }
        wardViewModel.dashLiveData.observe(this) {
            if (it != null && it.isNotEmpty()) {
                wardIds.clear()
                wardIds.addAll(it.map { ward -> ward.wardId })
                binding.spinnerWard.adapter = listAdapter(it.map { ward -> ward.wardDesc })
            }
            dismissDialog()
        }
        wardViewModel.messageShow.observe(this, errorObserver)
        dropDownViewModel.dashLiveData.observe(this) {
            if (it != null) {
                fillSpinner(binding.spinnerIfYes, it.ifYes, ifYesIds)
                fillSpinner(binding.spinnerIfNo, it.ifNo, ifNoIds)
            }
            dismissDialog()
        }
        dropDownViewModel.messageShow.observe(this, errorObserver)

        // Toilet facility: Yes shows the if-yes choice, No the if-no choice.
        showToiletChoice()
        binding.radioGroup.setOnCheckedChangeListener { _, _ -> showToiletChoice() }

        binding.photoClickLayout.setOnClickListener(this)
        binding.formSubBut.setOnClickListener(this)

        // 200 shows a blocking dialog whose Ok goes to the dashboard; anything else a toast.
        formSubmitViewModel.dashLiveData.observe(this) {
            if (it != null && it.status_code == 200) {
                pop(it.message)
            } else {
                showToastMessage(it?.message)
            }
            dismissDialog()
        }
        formSubmitViewModel.messageShow.observe(this, errorObserver)
    }

    private fun listAdapter(items: List<String>) =
        ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, items)

    private fun fillSpinner(spinner: Spinner, items: List<DropDownModel.Datum>?, ids: ArrayList<String>) {
        if (items.isNullOrEmpty()) return
        ids.clear()
        ids.addAll(items.map { it.id })
        spinner.adapter = listAdapter(items.map { it.description })
    }

    private fun showToiletChoice() {
        binding.yesLayout.visibility = if (binding.radioYes.isChecked) View.VISIBLE else View.GONE
        binding.noLayout.visibility = if (binding.radioNo.isChecked) View.VISIBLE else View.GONE
    }

    private fun yesNo(yes: Boolean, no: Boolean) = if (yes) "Yes" else if (no) "No" else ""

    private fun pop(msg: String) {
        AlertDialog.Builder(this).setMessage(msg).setCancelable(false)
            .setPositiveButton("Ok") { dialog, _ ->
                dialog.dismiss()
                resetForm()
            }.create().show()
    }

    /** Clears the stored coordinates and leaves the dashboard as the only screen in the task. */
    private fun resetForm() {
        viewModelStore.clear()
        setPreferLogin("LATTITUDE", "")
        setPreferLogin("LONGITUDE", "")
        startActivity(
            Intent(this, DashboardActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        finish()
    }

    override fun onClick(v: View?) {
        hideKeyboard()
        if (v == binding.photoClickLayout) {
            try {
                // Only the latest photo is kept in Pictures/CDMA.
                val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), directoryName)
                if (dir.exists()) {
                    deleteFile1(dir)
                }
                val tinyPath = getPreference("IMAGE_PATH")
                if (!tinyPath.isNullOrEmpty()) {
                    deleteTinyImage(tinyPath)
                }
                Handler(Looper.getMainLooper()).postDelayed({
                    setPreference("IMAGE_PATH", "")
                    binding.filename.text = "File Name.jpg"
                    binding.imageViewLayout.visibility = View.GONE
                    capturePhoto()
                }, 500)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (v == binding.formSubBut) {
            if (validation() && isNetworkAvailable()) {
                formSubmitData()
            }
        }
    }

    /** Runs after validation, so the chosen spinner positions are above 0. */
    private fun formSubmitData() {
        wardId = wardIds[binding.spinnerWard.selectedItemPosition]
        if (HToiletFacility == "Yes") {
            ifYesId = ifYesIds[binding.spinnerIfYes.selectedItemPosition]
        } else {
            ifNoId = ifNoIds[binding.spinnerIfNo.selectedItemPosition]
        }
        showDialog()
        formSubmitViewModel.getDataForm(
            empId,
            binding.houseNoEt.text.toString().trim(),
            binding.houseNameEt.text.toString().trim(),
            binding.areaEt.text.toString().trim(),
            binding.mobileNoEt.text.toString().trim(),
            HToiletFacility,
            if (HToiletFacility == "Yes") ifYesId else ifNoId,
            IsGeoTagged,
            getPreferLogin("LATTITUDE") ?: "",
            getPreferLogin("LONGITUDE") ?: "",
            getPreference("SubId") ?: "",
            getDateTime(),
            getPreference("IMAGE_PATH") ?: "", ulbId,
            wardId
        )
    }

    /**
     * In screen order, stopping at the first failure. Spinner position 0 (placeholder) or -1 (no
     * list) is no choice.
     */
    private fun validation(): Boolean {
        HToiletFacility = yesNo(binding.radioYes.isChecked, binding.radioNo.isChecked)
        IsGeoTagged = yesNo(binding.radioYesSeptic.isChecked, binding.radioNoSeptic.isChecked)
        return when {
            binding.spinnerWard.selectedItemPosition <= 0 -> toast("Please Select Ward No")
            isBlank(binding.areaEt, "Enter Area") -> false
            isBlank(binding.houseNoEt, "Enter House No") -> false
            isBlank(binding.houseNameEt, "Enter Resident Name") -> false
            isBlank(binding.mobileNoEt, "Enter Mobile No") -> false
            HToiletFacility.isEmpty() -> toast("Please Select Toilet Facility")
            HToiletFacility == "Yes" && binding.spinnerIfYes.selectedItemPosition <= 0 -> toast("Please Select If Yes")
            HToiletFacility == "No" && binding.spinnerIfNo.selectedItemPosition <= 0 -> toast("Please Select If No")
            IsGeoTagged.isEmpty() -> toast("Please Select Septic Tank")
            getPreference("IMAGE_PATH").isNullOrEmpty() -> {
                snakeBarView(binding.imageViewLayout, "Please Capture  Image")
                false
            }
            getPreferLogin("LATTITUDE").isNullOrEmpty() -> toast("Location not captured yet, please try again")
            else -> true
        }
    }

    private fun isBlank(et: EditText, msg: String): Boolean {
        if (et.text.toString().trim().isNotEmpty()) return false
        et.requestFocus()
        snakeBarView(et, msg)
        return true
    }

    private fun toast(msg: String): Boolean {
        showToastMessage(msg)
        return false
    }

    private fun capturePhoto() {
        if (granted(cameraPermissions)) {
            if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                if (intent.resolveActivity(packageManager) != null) {
                    val photoUri = FileProvider.getUriForFile(this, packageName + ".provider", getOutputMediaFile())
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    startActivityForResult(intent, cameraRequestCode)
                }
            } else {
                Toast.makeText(this, "Device Not supports Camera", Toast.LENGTH_LONG).show()
            }
        } else {
            requestPermissions(cameraPermissions, multiplePermission)
        }
    }

    private fun granted(permissions: Array<String>) =
        permissions.all { ActivityCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }

    /** Pictures/CDMA/IIHL_<ddMMMyyyy_HHmmss>.jpg, kept in outFile for onActivityResult. */
    private fun getOutputMediaFile(): File {
        val mediaStorageDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), directoryName)
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs()
        }
        val timeStamp = SimpleDateFormat("ddMMMyyyy_HHmmss", Locale.getDefault()).format(Date())
        val file = File(mediaStorageDir, "IIHL_$timeStamp.jpg")
        outFile = file
        return file
    }

    private fun deleteTinyImage(tinyImage: String) {
        val file = File(tinyImage)
        if (file.exists() && file.isFile && file.canWrite()) {
            file.delete()
            scan(file)
        }
    }

    private fun scan(file: File) = sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))

    /** Removes the entries inside f, not f itself. */
    private fun deleteFile1(f: File) {
        f.listFiles()?.forEach { file ->
            file.deleteRecursively()
            scan(file)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == multiplePermission) {
            // CAMERA is checked here; capturePhoto checks all three again.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                capturePhoto()
            } else {
                Toast.makeText(this, "Please allow the permission to utilize this feature.", Toast.LENGTH_LONG).show()
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CHECK_SETTINGS && resultCode == RESULT_OK) {
            startLocationUpdates()
        }
        if (requestCode == cameraRequestCode) {
            val photo = outFile
            if (resultCode == RESULT_OK && photo != null) {
                // The compressed copy is what gets shown, stored and submitted.
                Tiny.getInstance().source(photo.absolutePath).asFile()
                    .withOptions(Tiny.FileCompressOptions())
                    .compress { isSuccess, outfile, t ->
                        if (isSuccess && outfile != null) {
                            setPhoto(outfile)
                            setPreference("IMAGE_PATH", outfile)
                        } else {
                            Log.e("tiny", "" + t?.message)
                        }
                    }
                scan(photo)
            } else {
                Log.e("canceled", "camera")
            }
        }
    }

    private fun setPhoto(absolutePath: String) {
        binding.imageViewLayout.visibility = View.VISIBLE
        Glide.with(this).load(Uri.fromFile(File(absolutePath)))
            .placeholder(R.drawable.ic_baseline_image_24)
            .error(R.drawable.ic_baseline_image_24)
            .into(binding.imgView)
        binding.filename.text = absolutePath.substring(absolutePath.lastIndexOf("/") + 1)
    }

    private fun createLocationCallback() {
        mLocationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                mCurrentLocation = locationResult.lastLocation
                updateUI()
            }
        }
    }

    private fun createLocationRequest() {
        mLocationRequest = LocationRequest.create().setInterval(UPDATE_INTERVAL_IN_MILLISECONDS)
            .setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS).setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
    }

    private fun buildLocationSettingsRequest() {
        mLocationSettingsRequest = LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest!!).build()
    }

    /** Checks the device settings first; a resolvable failure asks the user to switch location on. */
    private fun startLocationUpdates() {
        val settings = mSettingsClient ?: return
        settings.checkLocationSettings(mLocationSettingsRequest!!)
            .addOnSuccessListener(this) {
                if (granted(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))
                    || granted(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION))
                ) {
                    mFusedLocationClient?.requestLocationUpdates(mLocationRequest!!, mLocationCallback!!, Looper.getMainLooper())
                }
                updateUI()
            }
            .addOnFailureListener(this) { e ->
                try {
                    if (e is ResolvableApiException) e.startResolutionForResult(this, REQUEST_CHECK_SETTINGS)
                    else Log.i("location", "" + e.message)
                } catch (ex: Exception) {
                    Log.i("location", "" + ex.message)
                }
            }
    }

    /** Stores the latest fix as text; without one the stored values are left as they are. */
    private fun updateUI() {
        val location = mCurrentLocation ?: return
        setPreferLogin("LATTITUDE", location.latitude.toString())
        setPreferLogin("LONGITUDE", location.longitude.toString())
    }
}
