/*
 * Runs a form screen that collects an area name, a ward picked from a spinner, one camera photo
 * and GPS coordinates, then submits them through FormSubmitViewModel. Location fixes go from the
 * fused provider's callback into updateUI, which stores them in the LATTITUDE/LONGITUDE login
 * preferences; the capture-location tap and formSubmitData read them back from there. The photo
 * goes from capturePhoto to outFile, then to the camera app, and onActivityResult compresses it
 * with Tiny and stores the result under IMAGE_PATH for validatePhoto and submission. A 200
 * response shows a blocking dialog whose Ok clears the coordinates and restarts at
 * DashboardActivity.
 */
package vmax.com.emplogin.ui.activities

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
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
import java.util.ArrayList
import java.util.Date
import java.util.Locale

import vmax.com.emplogin.R
import vmax.com.emplogin.app.SharedPreferencesApp
import vmax.com.emplogin.databinding.ActivityToiletsBinding
import vmax.com.emplogin.view.DashboardActivity
import vmax.com.emplogin.viewmodel.FormSubmitViewModel
import vmax.com.emplogin.viewmodel.WardViewModel

/**
 * Clicks on the photo, location and submit views all arrive in one onClick, which tells them apart
 * by comparing the view with the bound views.
 */
class ToiletsActivity : BaseActivity(), View.OnClickListener {
    private lateinit var wardViewModel: WardViewModel
    private var wardAdapter: ArrayAdapter<String>? = null
    /**
     * Target file for the camera app. getOutputMediaFile sets it before the camera starts,
     * onActivityResult reads it with !!, and onCreate restores it from the saved state.
     */
    private var outFile: File? = null
    /**
     * A 100 ms interval with a fastest interval of 100 / 2 = 50 ms, used together with
     * high-accuracy priority in createLocationRequest.
     */
    private val UPDATE_INTERVAL_IN_MILLISECONDS = 100L
    private val FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS / 2

    private var mLocationRequest: LocationRequest?= null
    private var mFusedLocationClient: FusedLocationProviderClient?= null
    private var mLocationCallback: LocationCallback?= null
    private var mCurrentLocation: Location?= null
    private var mSettingsClient: SettingsClient?= null
    private lateinit var mLocationSettingsRequest: LocationSettingsRequest
    private val REQUEST_CHECK_SETTINGS = 1
    private val cameraRequestCode = 100
    /**
     * Subfolder of the public Pictures directory; its entries are deleted on every photo tap
     * before a new capture.
     */
    private val directoryName = "CDMA"
    /**
     * latt and longg are filled only by a tap on the location capture layout. validation checks
     * latt, so that tap is needed even when updateUI has already stored a fix; submission itself
     * sends the preference values.
     */
    private var latt = ""
    private var longg = ""
    private val multiplePermission = 101
    /** Storage permission is neither needed nor granted from Android 13 on, so there only the camera is asked for. */
    private val cameraPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(Manifest.permission.CAMERA)
        else arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    private lateinit var binding: ActivityToiletsBinding
    private var ifNoId = ""
    private var empId = ""
    private var HToiletFacility = ""
    private var ifYesId = ""
    private var IsGeoTagged = ""
    private var ulbId = ""
    private lateinit var formSubmitViewModel : FormSubmitViewModel
    /**
     * wardIds and wardName are parallel lists: index i of each describes the same ward, and the
     * spinner position indexes both.
     */
    private val wardIds = ArrayList<String>()
    private val wardName = ArrayList<String>()
    private var wardId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before anything else so the camera target survives when the process was recreated
        // while the camera app was open.
        outFile = savedInstanceState?.getString("outFile")?.let { File(it) }
        binding = ActivityToiletsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // With a non-null default, a missing key yields "-1"; toString turns the nullable result
        // into a String.
        empId = SharedPreferencesApp.getSharedPreferences().getString("user_id", "-1").toString()
        ulbId = SharedPreferencesApp.getSharedPreferences().getString("emp_ulb", "-1").toString()

        formSubmitViewModel =
            ViewModelProvider(this).get(FormSubmitViewModel::class.java)
        wardViewModel = ViewModelProvider(this).get(WardViewModel::class.java)
        // Clears any path left from an earlier visit, so validatePhoto fails until a new photo is
        // compressed.
        setPreference("IMAGE_PATH","")
        // Order matters: the callback and request must exist before buildLocationSettingsRequest
        // reads mLocationRequest with !!, and startLocationUpdates needs all three. The updateUI
        // call below only changes something when a fix is already held.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(applicationContext)
        mSettingsClient = LocationServices.getSettingsClient(applicationContext)
        createLocationCallback()
        createLocationRequest()
        buildLocationSettingsRequest()
        startLocationUpdates()
        updateUI()

        binding.backButton.setOnClickListener {
            setPreference("IMAGE_PATH","")
            finish()
        }

        // Wards load only when a network is available; otherwise the spinner stays empty.
        if(isNetworkAvailable()){
            getWard(ulbId)
        }

        // Rebuilds both lists together so their indices stay aligned. A null or empty result keeps
        // the previous lists, and the progress dialog from getWard is dismissed either way.
        wardViewModel.dashLiveData.observe(this) {
            if(it != null && it.isNotEmpty()){
                wardIds.clear()
                wardName.clear()
                for (i in it.indices) {
                    wardName.add(it[i].wardDesc)
                    wardIds.add(it[i].wardId)
                }
                wardAdapter = ArrayAdapter(
                    this,
                    android.R.layout.simple_dropdown_item_1line, wardName
                )
                binding.spinnerWard.adapter = wardAdapter

            }
            dismissDialog()
        }

        // Failure messages from the ward request also dismiss the dialog, so it does not stay on
        // screen.
        wardViewModel.messageShow.observe(this, {
            showToastMessage(it)
            dismissDialog()
        })

        binding.spinnerWard.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Works because the adapter was built from wardName in the same order as wardIds.
                wardId = wardIds[position]
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }


        binding.titleTxt.setText(getPreference("title"))
        binding.photoClickLayout.setOnClickListener(this)
        binding.formSubBut.setOnClickListener(this)
        binding.locationCaptureLayout.setOnClickListener(this)

        // Only status_code 200 counts as success and opens the blocking dialog; any other code is
        // only shown as a toast.
        formSubmitViewModel.dashLiveData.observe(this, {
            if (it.status_code == 200) {
                pop(it.message)
            } else {
                showToastMessage(it.message)
            }
            dismissDialog()
        })

        formSubmitViewModel.messageShow.observe(this, {
            showToastMessage(it)
            dismissDialog()
        })
    }

    /**
     * Shows the progress dialog that the wardViewModel observers dismiss.
     */
    private fun getWard(ulbId: String) {
        showDialog()
        wardViewModel.getWardData(ulbId)
    }

    /**
     * The dialog is not cancelable, so the only way on is Ok, which runs resetForm.
     */
    private fun pop(msg:String) {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(msg)
        builder.setCancelable(false)
        builder.setPositiveButton(
            "Ok",
            DialogInterface.OnClickListener { dialog, which ->
                dialog.dismiss()
                resetForm()
            })
        val alert = builder.create()
        alert.show()
    }

    private fun resetForm() {
        // Clears the ViewModels held by this activity before moving to the dashboard.
        viewModelStore.clear()
        // Empties the stored coordinates so the next form does not reuse this fix.
        setPreferLogin("LATTITUDE", "")
        setPreferLogin("LONGITUDE", "")
        val intent = Intent(this, DashboardActivity::class.java)
        // CLEAR_TASK with NEW_TASK starts the dashboard as the only activity of a new task, so
        // Back does not return to this form.
        intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
    }



    override fun onClick(v: View?) {
        // A photo tap first empties the CDMA folder and deletes the previous compressed image.
        // After 500 ms on the main looper it resets the path and preview and opens the camera.
        if (v == binding.photoClickLayout) {
            try {
                val f = File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    directoryName
                )
                if (f.exists()) {
                    deleteDirectoryContents(f)
                }
                // getPreference can return null, and then there is no earlier compressed image to
                // remove.
                if (getPreference("IMAGE_PATH") != null) {
                    var  path = getPreference("IMAGE_PATH").toString()
                    deleteTinyImages(path)
                }
                Handler(Looper.getMainLooper()).postDelayed({
                    setPreference("IMAGE_PATH","")
                    binding.filename.setText("File Name.jpg")
                    binding.imageViewLayout.visibility = View.GONE
                    capturePhoto()
                }, 500)
            } catch (e: Exception) {
                e.printStackTrace()
                showToastMessage(getString(R.string.alert_response_error))
            }
        }

        // Copies whatever updateUI last stored. When the stored value is empty, latt stays empty
        // and validation asks for the capture again.
        if(v == binding.locationCaptureLayout){
            binding.txtLatt.setText("Latitude: "+getPreferLogin("LATTITUDE"))
            binding.txtLong.setText("Longitude: "+getPreferLogin("LONGITUDE"))
            latt = getPreferLogin("LATTITUDE").toString()
            longg = getPreferLogin("LONGITUDE").toString()
        }
        // Submission runs only when validation passes and a network is available.
        if (v === binding.formSubBut) {
            if (validation()) {
                if(isNetworkAvailable())
                    formSubmitData()
            }
        }

    }

    /**
     * The arguments are positional: empty strings fill the fields this screen does not collect.
     * Coordinates, SubId and IMAGE_PATH come from preferences, the time from getDateTime. The
     * dialog shown here is dismissed by the formSubmitViewModel observers.
     */
    private fun formSubmitData() {
        showDialog()
        formSubmitViewModel.getDataForm(
            empId, "",
            "",
            binding.areaEt.text.toString().trim(),
            "",
            "",
            "",
            "",
            getPreferLogin("LATTITUDE").toString(),
            getPreferLogin("LONGITUDE").toString(),
            getPreference("SubId").toString(),
            getDateTime(),
            getPreference("IMAGE_PATH").toString(), ulbId,
            wardId)
    }

    private fun validation(): Boolean {
        // Checks run in a fixed order: area, ward, photo, location. The first failure shows its
        // message and returns false.
        if(binding.areaEt.text.toString().trim().isEmpty()){
            binding.areaEt.requestFocus()
            snackBarView(binding.areaEt, "Enter Area")
            return false
        }
        // Position 0 is rejected. For example, with three wards loaded, leaving the first entry
        // selected gives position 0 and "Please Select Ward No".
        if(binding.spinnerWard.selectedItemPosition == 0){
            showToastMessage("Please Select Ward No")
            return false
        }
        if (!validatePhoto()) {
            return false
        }
        if(latt.isEmpty()){
            showToastMessage("Please click on capture location")
            return false
        }
        return true
    }

    private fun validatePhoto():Boolean {
        // IMAGE_PATH is set to "" in onCreate, so !! holds here. The path becomes non-empty only
        // after Tiny compression succeeds in onActivityResult.
        var imagePath = getPreference("IMAGE_PATH")!!
        if(imagePath.length > 0) {
            return true
        }
        snackBarView(binding.imageViewLayout, "Please Capture  Image")
        return false
    }

    /**
     * All of cameraPermissions must be granted. Otherwise they are requested, and
     * onRequestPermissionsResult calls this again once all are granted.
     */
    private fun capturePhoto() {
        //permissions
        if (cameraPermissions.all { ActivityCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }) {

            if (isDeviceSupportCamera()) {
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // When no app can handle ACTION_IMAGE_CAPTURE, the tap does nothing further.
                if (intent.resolveActivity(packageManager) != null) {
                    var outputMediaFile: File? = null
                    try {
                        outputMediaFile = getOutputMediaFile()
                    } catch (e: Exception) {
                        Log.d("Error", e.message.toString())
                    }
                    // Continue only if the File was successfully created
                    if (outputMediaFile != null) {
                        // The authority packageName + ".provider" must match a FileProvider
                        // declared for the app. The resulting content URI lets the camera app
                        // write into outputMediaFile.
                        val photoUri = FileProvider.getUriForFile(
                            this,
                            packageName + ".provider",
                            outputMediaFile
                        )
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                        // These flags give the camera app read and write access to the content URI
                        // for this request only.
                        intent.addFlags(
                            Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        )
                        // The result comes back to onActivityResult under cameraRequestCode.
                        startActivityForResult(intent, cameraRequestCode)
                    }
                }
            } else {
                Toast.makeText(this, "Device Not supports Camera", Toast.LENGTH_LONG).show()
            }
        } else {
            requestPermissions(cameraPermissions, multiplePermission)
        }
    }

    private fun isDeviceSupportCamera(): Boolean {
        // FEATURE_CAMERA is the platform feature flag checked before any capture intent is built.
        return if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            true
        } else {
            false
        }
    }

    /**
     * Builds Pictures/CDMA/Toilets_<ddMMMyyyy_HHmmss>.jpg. Names have one-second resolution. The
     * file is kept in outFile (and in the saved state) for onActivityResult.
     */
    private fun getOutputMediaFile(): File {
        // External sdcard location
        var mediaStorageDir = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            directoryName)
        // Create the storage directory if it does not exist

        if (!mediaStorageDir.exists()) {
            // The result of mkdirs is not checked.
            mediaStorageDir.mkdirs()
        }

        // Pattern: two-digit day, month abbreviation in the default locale, four-digit year, an
        // underscore, then 24-hour hours, minutes and seconds.
        val timeStamp = SimpleDateFormat("ddMMMyyyy_HHmmss", Locale.getDefault()).format(Date())
        mediaStorageDir =
            File(mediaStorageDir.toString() + File.separator + "Toilets_" + timeStamp + ".jpg")
        outFile = mediaStorageDir
        return mediaStorageDir

    }

    /**
     * Deletes only an existing, writable regular file, then broadcasts a media scan so the gallery
     * drops it. An empty path names no existing file, so nothing happens.
     */
    private fun deleteTinyImages(tinyImage:String) {
        var file = File(tinyImage)
        Log.d("tiny_path", "" + tinyImage)
        if (file.exists()) {
            if (file.isFile) {
                if (file.canWrite()) {
                    file.delete()
                    sendBroadcast(
                        Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(file)
                        )
                    )
                    Log.d("tiny_deleted", "" + file.name)
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Other request codes are ignored.
        if (requestCode == multiplePermission) {
            // Every permission asked for must be granted, so a denial does not ask again at once.
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                capturePhoto()
            } else {
                Toast.makeText(
                    this,
                    "Please allow the permission to utilize this feature.",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == cameraRequestCode) {
            if (resultCode == RESULT_OK) {
                // Compression runs with default options, and its callback gets a success flag and
                // the output path. Only on success are the preview and IMAGE_PATH updated, so a
                // failure leaves validatePhoto failing.
                val options = Tiny.FileCompressOptions()
                Tiny.getInstance().source(outFile!!.absolutePath).asFile().withOptions(options)
                    .compress { isSuccess, outfile, t ->
                        if (isSuccess && outfile != null) {
                            setPhoto(outfile)
                            setPreference("IMAGE_PATH",outfile)
                        } else {
                            showToastMessage(getString(R.string.alert_response_error))
                        }
                    }
                // This broadcast for the original file is sent right away, without waiting for
                // compression to finish.
                sendBroadcast(
                    Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(outFile)
                    )
                )
            } else {
                // A cancelled capture leaves IMAGE_PATH as the empty value set by the photo tap.
                Log.e("canceled", "camrea")
            }
        }
    }

    /** The camera app may outlive this process; onCreate reads the path back. */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A null outFile stores null, which onCreate reads back as no file.
        outState.putString("outFile", outFile?.absolutePath)
    }

    private fun setPhoto(absolutePath: String) {
        binding.imageViewLayout.visibility = View.VISIBLE
        val requestBuilder = Glide.with(this)
            .load(Uri.fromFile(File(absolutePath)))
            .placeholder(R.drawable.ic_baseline_image_24)
            .error(R.drawable.ic_baseline_image_24)
        requestBuilder.into(binding.imgView)
        // Takes the text after the last '/'. For example, "/a/b/x.jpg" gives "x.jpg".
        val filename = absolutePath.substring(absolutePath.lastIndexOf("/") + 1)
        binding.filename.setText(""+filename)
    }

    /**
     * Works through the folder's entries, removing a subfolder with its contents. Each entry gets a
     * media-scanner broadcast, and the folder itself is kept.
     */
    private fun deleteDirectoryContents(f: File) {
        // list() returns null when f is not a readable directory; that case and an empty folder
        // only print "No Files".
        val fileNames = f.list()
        if (fileNames != null) {
            if (fileNames.isEmpty()) {
                println("No Files")
                return
            }
            for (i in fileNames) {
                println(" " + f.absolutePath)
                val file = File(f.absolutePath + "/" + i)
                if (file.isDirectory) {
                    // deleteRecursively removes the whole subtree, so the delete() that follows
                    // finds nothing left to remove.
                    file.deleteRecursively()
                    file.delete()
                    sendBroadcast(
                        Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(file)
                        )
                    )

                    Log.d("main_dir_deleted", "" + file.name)
                } else {
                    file.delete()
                    sendBroadcast(
                        Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(file)
                        )
                    )
                    Log.d("main_file_deleted", "" + file.name)
                }
            }
        } else {
            println("No Files")
        }
    }

    /**
     * Each new fix is kept in mCurrentLocation and stored through updateUI.
     */
    private fun createLocationCallback() {
        mLocationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                // The fix can be null; updateUI then returns without changes.
                mCurrentLocation = locationResult.lastLocation
                updateUI()
            }
        }
    }

    private fun createLocationRequest() {
        // Built once and reused both for the settings check and for the update subscription.
        mLocationRequest = LocationRequest.create()
            .setInterval(UPDATE_INTERVAL_IN_MILLISECONDS)
            .setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS)
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
    }

    private fun buildLocationSettingsRequest() {
        // Needs createLocationRequest to have run first, or the !! fails.
        mLocationSettingsRequest = LocationSettingsRequest.Builder()
            .addLocationRequest(mLocationRequest!!)
            .build()
    }

    /**
     * Updates start only once the device's location settings satisfy the request; otherwise the
     * user is asked to change them (REQUEST_CHECK_SETTINGS).
     */
    private fun startLocationUpdates() {
        // Needs buildLocationSettingsRequest to have run, since mLocationSettingsRequest is
        // lateinit.
        mSettingsClient!!.checkLocationSettings(mLocationSettingsRequest)
            .addOnSuccessListener(this) {
                // Fine or coarse permission is enough. Without either, no updates are requested,
                // so no new fix arrives and the stored coordinates keep their earlier values.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                ) {
                    mFusedLocationClient!!.requestLocationUpdates(mLocationRequest!!, mLocationCallback!!, Looper.getMainLooper())
                }
                // Stores any fix already held, even when no updates were requested.
                updateUI()
            }
            .addOnFailureListener(this) { e ->
                if (e is ResolvableApiException) {
                    try {
                        e.startResolutionForResult(this, REQUEST_CHECK_SETTINGS)
                    } catch (sie: IntentSender.SendIntentException) {
                        Log.i("location", "PendingIntent unable to execute request.")
                    }
                } else {
                    Log.e("location", "Location settings check failed: " + e.message)
                }
            }
    }

    /**
     * Stores the latest fix under LATTITUDE/LONGITUDE and shows it; without a fix nothing changes.
     */
    private fun updateUI() {
        val location = mCurrentLocation ?: return
        // Coordinates are stored as Double.toString text in decimal degrees, which formSubmitData
        // sends unchanged.
        setPreferLogin("LATTITUDE", location.latitude.toString())
        setPreferLogin("LONGITUDE", location.longitude.toString())
        binding.txtLatt.setText("Latitude: " + location.latitude)
        binding.txtLong.setText("Longitude: " + location.longitude)
    }
}
