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
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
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
import vmax.com.emplogin.databinding.ActivityHolesBinding
import vmax.com.emplogin.view.DashboardActivity
import vmax.com.emplogin.viewmodel.DropDownViewModel
import vmax.com.emplogin.viewmodel.HoleHordingViewModel
import vmax.com.emplogin.viewmodel.WardViewModel

/**
 * Holes form: area, ward, hole id, condition, sewer line length, a compressed photo and the
 * stored coordinates, sent through HoleHordingViewModel (insert_Maintenance_IEC).
 */
class HolesActivity : BaseActivity(), View.OnClickListener {
    private val requestPermissionCode = 1
    private val multiplePermission = 101
    private val cameraRequestCode = 100
    private val REQUEST_CHECK_SETTINGS = 1
    private val UPDATE_INTERVAL_IN_MILLISECONDS: Long = 100
    private val FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS / 2
    private val directoryName = "CDMA"
    private val cameraPermissions = arrayOf(
        Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    private val locationPermissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
    )

    private lateinit var binding: ActivityHolesBinding
    private lateinit var holeHordingViewModel: HoleHordingViewModel
    private lateinit var wardViewModel: WardViewModel
    private lateinit var dropDownViewModel: DropDownViewModel
    private lateinit var mFusedLocationClient: FusedLocationProviderClient
    private var mSettingsClient: SettingsClient? = null
    private var mLocationRequest: LocationRequest? = null
    private var mLocationSettingsRequest: LocationSettingsRequest? = null
    private var mLocationCallback: LocationCallback? = null
    private var mCurrentLocation: Location? = null

    private val wardIds = ArrayList<String>()
    private val conditionIds = ArrayList<String>()
    private var empId = ""
    private var ulbId = ""
    private var outFile: File? = null
    private val errorObserver = Observer<String> { msg ->
        showToastMessage(msg)
        dismissDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHolesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        empId = "" + SharedPreferencesApp.getSharedPreferences().getString("user_id", "-1")
        ulbId = "" + SharedPreferencesApp.getSharedPreferences().getString("emp_ulb", "-1")
        // Cleared so a photo must be taken on this screen before validation passes.
        setPreference("IMAGE_PATH", "")
        binding.backButton.setOnClickListener {
            setPreference("IMAGE_PATH", "")
            finish()
        }
        holeHordingViewModel = ViewModelProvider(this).get(HoleHordingViewModel::class.java)
        wardViewModel = ViewModelProvider(this).get(WardViewModel::class.java)
        dropDownViewModel = ViewModelProvider(this).get(DropDownViewModel::class.java)

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(applicationContext)
        mSettingsClient = LocationServices.getSettingsClient(applicationContext)
        createLocationCallback()
        createLocationRequest()
        buildLocationSettingsRequest()
        permissionDialog()

        // One progress dialog covers both lists; each answer dismisses it.
        if (isNetworkAvailable()) {
            showDialog()
            wardViewModel.getWardData(ulbId)
            dropDownViewModel.getDropDownData()
        }

        wardViewModel.dashLiveData.observe(this) { details ->
            if (details != null && details.isNotEmpty()) {
                wardIds.clear()
                wardIds.addAll(details.map { it.wardId })
                binding.spinnerWard.adapter = listAdapter(details.map { it.wardDesc })
            }
            dismissDialog()
        }
        wardViewModel.messageShow.observe(this, errorObserver)
        dropDownViewModel.dashLiveData.observe(this) { details ->
            if (details != null && !details.conditions.isNullOrEmpty()) {
                conditionIds.clear()
                conditionIds.addAll(details.conditions.map { it.id })
                binding.spinnerConditions.adapter = listAdapter(details.conditions.map { it.description })
            }
            dismissDialog()
        }
        dropDownViewModel.messageShow.observe(this, errorObserver)

        binding.photoClickLayout.setOnClickListener(this)
        binding.formSubBut.setOnClickListener(this)

        // 200 shows a blocking dialog whose Ok goes to the dashboard; anything else a toast.
        holeHordingViewModel.dashLiveData.observe(this) { details ->
            if (details != null && details.status_code == 200) {
                pop(details.message)
            } else {
                showToastMessage(details?.message)
            }
            dismissDialog()
        }
        holeHordingViewModel.messageShow.observe(this, errorObserver)
    }

    private fun listAdapter(items: List<String>) =
        ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, items)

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

    override fun onClick(v: View) {
        hideKeyboard()
        if (v === binding.photoClickLayout) {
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
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        if (v === binding.formSubBut) {
            if (validation() && isNetworkAvailable()) {
                submitHole()
            }
        }
    }

    private fun submitHole() {
        showDialog()
        holeHordingViewModel.getData(
            empId, binding.areaEt.text.toString().trim(),
            binding.holeIdEt.text.toString().trim(),
            conditionIds[binding.spinnerConditions.selectedItemPosition],
            binding.lengthEt.text.toString().trim(),
            getPreferLogin("LATTITUDE") ?: "", getPreferLogin("LONGITUDE") ?: "",
            getPreference("Id") ?: "", getDateTime(),
            wardIds[binding.spinnerWard.selectedItemPosition], "",
            getPreference("IMAGE_PATH") ?: "", ulbId
        )
    }

    /** Stops at the first failure. Spinner position 0 (placeholder) or -1 (no list) is no choice. */
    private fun validation(): Boolean = when {
        isBlank(binding.areaEt, "Enter Area") -> false
        binding.spinnerWard.selectedItemPosition <= 0 -> toast("Please Select Ward No")
        isBlank(binding.holeIdEt, "Enter Hole Id") -> false
        binding.spinnerConditions.selectedItemPosition <= 0 -> toast("Please Select Condition")
        isBlank(binding.lengthEt, "Enter Sewer Line Length") -> false
        getPreference("IMAGE_PATH").isNullOrEmpty() -> {
            snakeBarView(binding.imageViewLayout, "Please Capture  Image")
            false
        }
        else -> true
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

    /** Pictures/CDMA/Holes_<ddMMMyyyy_HHmmss>.jpg, kept in outFile for onActivityResult. */
    private fun getOutputMediaFile(): File {
        val mediaStorageDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), directoryName)
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs()
        }
        val timeStamp = SimpleDateFormat("ddMMMyyyy_HHmmss", Locale.getDefault()).format(Date())
        val file = File(mediaStorageDir, "Holes_$timeStamp.jpg")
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
        } else if (requestCode == requestPermissionCode) {
            if (grantResults.isEmpty() || grantResults.any { it != PackageManager.PERMISSION_GRANTED }) {
                permissionDialogBox()
            } else {
                startLocationUpdates()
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

    private fun setPhoto(outfile: String) {
        binding.imageViewLayout.visibility = View.VISIBLE
        Glide.with(this).load(Uri.fromFile(File(outfile)))
            .placeholder(R.drawable.ic_baseline_image_24)
            .error(R.drawable.ic_baseline_image_24)
            .into(binding.imgView)
        binding.filename.text = outfile.substring(outfile.lastIndexOf("/") + 1)
    }

    private fun granted(permissions: Array<String>) =
        permissions.all { ActivityCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }

    /** With both location permissions granted, updates start; otherwise they are requested. */
    private fun permissionDialog() {
        if (granted(locationPermissions)) {
            startLocationUpdates()
        } else {
            requestPermissions(locationPermissions, requestPermissionCode)
        }
    }

    private fun permissionDialogBox() {
        AlertDialog.Builder(this).apply {
            setCancelable(false)
            setTitle("App requires permissions to work perfectly..!")
            setPositiveButton("Ok") { dialog, _ ->
                dialog.dismiss()
                startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
            setNegativeButton("Exit") { dialog, _ ->
                dialog.dismiss()
                finish()
            }
        }.show()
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
                if (locationPermissions.any { granted(arrayOf(it)) }) {
                    mFusedLocationClient.requestLocationUpdates(mLocationRequest!!, mLocationCallback!!, Looper.getMainLooper())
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
