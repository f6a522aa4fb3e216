/*
 * A form screen where an employee enters an area, picks a ward and a slum/colony option, takes a
 * compressed photo, and submits these with the device's latest location. onCreate asks for
 * location permission and starts fused location updates; each fix is written to the LATTITUDE and
 * LONGITUDE preferences. It also loads the ward list into a spinner through WardViewModel's
 * LiveData. The photo button clears old images and launches the camera into a file under
 * Pictures/CDMA, then compresses the result and stores its path in IMAGE_PATH. Submit validates
 * the form and hands the fields to HoleHordingViewModel, whose LiveData reply either shows a
 * dialog that returns to the dashboard or shows a toast.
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
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener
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
import vmax.com.emplogin.databinding.ActivityHoardingBinding
import vmax.com.emplogin.view.DashboardActivity
import vmax.com.emplogin.viewmodel.HoleHordingViewModel
import vmax.com.emplogin.viewmodel.WardViewModel

/**
 * Serves as the click listener for both the photo layout and the submit button; onClick tells them
 * apart.
 */
class HoardingActivity : BaseActivity(), View.OnClickListener {
    /**
     * Request code for the location permission request made in permissionDialog;
     * onRequestPermissionsResult reads two grant results under it.
     */
    private val requestPermissionCode = 1
    /**
     * Request code for the camera permission set; a full grant under it retries capturePhoto.
     */
    private val multiplePermission = 101
    /** Storage permission is neither needed nor granted from Android 13 on, so there only the camera is asked for. */
    private val cameraPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(Manifest.permission.CAMERA)
        else arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    /**
     * Latest fix from the location callback; it stays null until the first update, and updateUI
     * does nothing while it is null.
     */
    private var mCurrentLocation: Location? = null

    // Location update intervals in milliseconds
    private val UPDATE_INTERVAL_IN_MILLISECONDS: Long = 100
    /**
     * Half the update interval, 100 / 2 = 50 ms, which is the fastest rate at which fixes may be
     * delivered.
     */
    private val FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS / 2
    private var mLocationRequest: LocationRequest? = null
    private var mLocationSettingsRequest: LocationSettingsRequest? = null
    private var mLocationCallback: LocationCallback? = null
    private lateinit var holeHordingViewModel: HoleHordingViewModel
    private lateinit var wardViewModel: WardViewModel

    private lateinit var wardAdapter: ArrayAdapter<String>
    /**
     * wardIds and wardName are parallel lists: index i in both comes from the same ward record, so
     * a spinner position maps straight to its id.
     */
    private val wardIds: MutableList<String> = ArrayList()
    private val wardName: MutableList<String> = ArrayList()

    /**
     * Empty until the spinner reports a selection; it is sent as is with the submission.
     */
    private var wardId = ""
    private var empId = ""
    private var ulbId = ""
    private var latt = ""
    private var longg = ""
    private lateinit var binding: ActivityHoardingBinding
    private val cameraRequestCode = 100
    /**
     * Full-size photo file the camera writes to. It is set in getOutputMediaFile before the camera
     * starts and read back in onActivityResult.
     */
    private var outFile: File? = null
    /**
     * Subfolder of the public Pictures directory used for photos; its contents are deleted before
     * each new capture.
     */
    private val directoryName = "CDMA"

    /**
     * Provides access to the Fused Location Provider API.
     */
    private lateinit var mFusedLocationClient: FusedLocationProviderClient

    /**
     * Provides access to the Location Settings API.
     */
    private var mSettingsClient: SettingsClient? = null


    /**
     * Code used in requesting location settings.
     */
    private val REQUEST_CHECK_SETTINGS = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the pending photo path when the activity is recreated while the camera app is
        // open, so onActivityResult can still find the file.
        outFile = savedInstanceState?.getString("outFile")?.let { File(it) }
        binding = ActivityHoardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Runs before the location clients are assigned, so even with permission granted its
        // startLocationUpdates call returns early. The calls below then rebuild the callback and
        // request and start updates.
        permissionDialog()

        // The default -1 applies when a key is absent; concatenating with an empty string always
        // yields a non-null String.
        empId = "" + SharedPreferencesApp.getSharedPreferences().getString("user_id", "-1");
        ulbId = "" + SharedPreferencesApp.getSharedPreferences().getString("emp_ulb", "-1");
        // Clearing IMAGE_PATH makes validatePhoto fail until a photo captured on this screen has
        // been compressed.
        setPreference("IMAGE_PATH", "")
        binding.backButton.setOnClickListener {
            setPreference("IMAGE_PATH", "")
            finish()
        }
        holeHordingViewModel = ViewModelProvider(this).get(HoleHordingViewModel::class.java)
        wardViewModel = ViewModelProvider(this).get(WardViewModel::class.java)

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(applicationContext)
        mSettingsClient = LocationServices.getSettingsClient(applicationContext)

        createLocationCallback()
        createLocationRequest()
        buildLocationSettingsRequest()
        // Depends on the three builders above having run, because it dereferences
        // mLocationSettingsRequest, mLocationRequest and mLocationCallback with !!.
        startLocationUpdates()
        updateUI()


        // Without a network the ward list is not requested, so the spinner stays empty.
        if (isNetworkAvailable()) {
            getWard(ulbId)
        }


        // Each non-empty emission replaces both lists and the adapter. The progress dialog is
        // dismissed whether or not data arrived.
        wardViewModel.dashLiveData.observe(this) { details ->
            if (details != null && details.isNotEmpty()) {
                wardIds.clear()
                wardName.clear()
                for (item in details) {
                    wardName.add(item.wardDesc)
                    wardIds.add(item.wardId)
                }
                wardAdapter = ArrayAdapter(
                    this, android.R.layout.simple_dropdown_item_1line, wardName
                )
                binding.spinnerWard.adapter = wardAdapter
            }
            dismissDialog()
        }
        wardViewModel.messageShow.observe(this) { msg ->
            showToastMessage(msg)
            dismissDialog()
        }
        binding.spinnerWard.onItemSelectedListener = object : OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                updateUI()
                // Position indexes wardIds, which follows the same order as the adapter's list;
                // validation treats position 0 as no selection.
                wardId = wardIds[position]
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }


        binding.photoClickLayout.setOnClickListener(this)
        binding.formSubBut.setOnClickListener(this)



        // Status code 200 shows the blocking success dialog that leads back to the dashboard; any
        // other code only toasts the server message and keeps the form filled.
        holeHordingViewModel.dashLiveData.observe(this) { details ->
            if (details.status_code==200) {
                pop(details.message)
            }else{
                showToastMessage(details.message)
            }
            dismissDialog()
        }
        holeHordingViewModel.messageShow.observe(this) { msg ->
            showToastMessage(msg)
            dismissDialog()
        }
    }

    /**
     * Shows the progress dialog that both ward observers dismiss, on data or on a message.
     */
    private fun getWard(ulbid: String) {
        showDialog()
        wardViewModel.getWardData(ulbid)
    }

    /**
     * The dialog is not cancelable, so its only exit is Ok, which runs resetForm.
     */
    private fun pop(msg: String) {

        var builder = AlertDialog.Builder(this)
        builder.setMessage(msg)
        builder.setCancelable(false)

        builder.setPositiveButton("Ok") { dialog, which ->
            dialog.dismiss()
            resetForm()
        }
        val alertDialog = builder.create()
        alertDialog.show()

    }

    /**
     * Clears this activity's view models and the stored coordinates. It then starts the dashboard
     * as the root of a fresh task, so Back cannot return to this form.
     */
    private fun resetForm() {
        viewModelStore.clear()
        setPreferLogin("LATTITUDE","")
        setPreferLogin("LONGITUDE","")
        var i = Intent(this, DashboardActivity::class.java)
        i.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(i)
        finish()
    }

    override fun onClick(v: View) {
        hideKeyboard()
        // Views are matched by identity against the bound views, since one listener serves both.
        if (v === binding.photoClickLayout) {
            try {

                var dir = File(
                    Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES
                    ), directoryName
                )
                // Removes earlier photos in the folder before a new capture, so previous full-size
                // captures do not pile up.
                if (dir.exists()) {
                    deleteDirectoryContents(dir)
                }
                // The compressed copy named by IMAGE_PATH is removed separately from the folder
                // cleanup.
                if (getPreference("IMAGE_PATH") != null) {
                    deleteTinyImages(getPreference("IMAGE_PATH").toString())
                }

                // The reset and the camera launch run 500 ms later on the main thread. Because the
                // preview is hidden and IMAGE_PATH cleared first, a cancelled capture leaves no
                // photo selected.
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    setPreference("IMAGE_PATH", "")
                    binding.filename.setText("File Name.jpg")
                    binding.imageViewLayout.visibility = View.GONE
                    capturePhoto()
                }, 500)
            } catch (ex: Exception) {
                // Only errors from the synchronous cleanup land here; the delayed capture runs
                // outside this try.
                ex.printStackTrace()
                showToastMessage(getString(R.string.alert_response_error))
            }
        }

        if (v === binding.formSubBut) {
            // isNetworkAvailable is checked only when every field passes, because &&
            // short-circuits.
            if (validation() && isNetworkAvailable()) {
                getHolesHoarding()
            }
        }
    }

    private fun getHolesHoarding() {
        showDialog()
        // Argument order: employee id, area text, three empty strings, stored latitude and
        // longitude, preference Id, current date-time, ward id, selected slum/colony text,
        // compressed image path, ULB id. A null preference becomes the text null through the
        // string concatenation.
        holeHordingViewModel.getData(this.empId,binding.areaEt.text.toString().trim(),
        "","","",""+getPreferLogin("LATTITUDE"),""+getPreferLogin("LONGITUDE"),
            ""+getPreference("Id"),getDateTime(),this.wardId,binding.spinnerSlumColony.selectedItem.toString(),
            ""+ getPreference("IMAGE_PATH"),this.ulbId)
    }

    /**
     * Checks the fields in form order and stops at the first failure, so only one message is
     * shown: area, then ward, then slum/colony, then photo.
     */
    private fun validation(): Boolean {
        if (binding.areaEt.text.toString().trim().isEmpty()) {
            binding.areaEt.requestFocus()
            snackBarView(binding.areaEt,"Enter Area")
            return false
        } else if (binding.spinnerWard.selectedItemPosition == 0) {
            showToastMessage("Please Select Ward No")
            return false
        } else if (binding.spinnerSlumColony.selectedItemPosition == 0) {
            showToastMessage("Please Select Slum/Unplanned colony")
            return false
        } else if (!validatePhoto()) {
            return false
        } else
            return true
    }

    private fun validatePhoto(): Boolean {
        // IMAGE_PATH becomes non-empty only after a successful compression, so a non-empty path
        // means a compressed photo was produced.
        if (getPreference("IMAGE_PATH")!!.length > 0)
            return true
        else {
            snackBarView(binding.imageViewLayout,"Please Capture  Image")
            return false
        }
    }

    private fun capturePhoto() {
        // The camera is launched only when cameraPermissions are already granted.
        if (cameraPermissions.all { ActivityCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }) {
            if (isDeviceSupportCamera()) {
                val takePictureIntent =
                    Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // When no app can handle image capture, nothing happens and no message is shown.
                if (takePictureIntent.resolveActivity(packageManager) != null) {
                    // Create the File where the photo should go
                    var photoFile: File? = null
                    try {
                        // A failure here is only logged; photoFile stays null and the camera is
                        // not started.
                        photoFile = getOutputMediaFile()
                    } catch (ex: Exception) {
                        Log.d("Error", "" + ex.message)
                    }
                    // Continue only if the File was successfully created
                    if (photoFile != null) {
                        // The authority packageName + .provider has to match a FileProvider
                        // declared in the manifest, otherwise getUriForFile throws.
                        val photoURI =
                           FileProvider.getUriForFile(this, packageName + ".provider",
                               photoFile)
                        // EXTRA_OUTPUT makes the camera write the full image to outFile, and the
                        // grant flags let the camera app write through the content URI.
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                        takePictureIntent.addFlags(
                            Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        )
                        startActivityForResult(takePictureIntent, cameraRequestCode)
                    }
                }
            } else {
                Toast.makeText(
                    this,
                    "Device Not supports Camera",
                    Toast.LENGTH_LONG
                ).show()
            }
        } else {
            // The answer arrives in onRequestPermissionsResult under multiplePermission.
            requestPermissions(cameraPermissions, multiplePermission)
        }
    }

    private fun isDeviceSupportCamera(): Boolean {
        // FEATURE_CAMERA reports a camera facing away from the screen.
        return if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            true
        } else {
            false
        }
    }

    @Throws(Exception::class)
    private fun getOutputMediaFile(): File? {

        // External sdcard location
        val mediaStorageDir = File(
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES
            ), directoryName
        )

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs()
        }

        // Names look like Toilets_ followed by day, month abbreviation and year, an underscore,
        // then hours, minutes and seconds. Two captures within the same second would get the same
        // name.
        val timeStamp = SimpleDateFormat("ddMMMyyyy_HHmmss", Locale.getDefault()).format(
            Date()
        )
        // Kept in a field (and in the saved state) because onActivityResult reads it to find the
        // full-size photo the camera wrote.
        outFile = File(
            mediaStorageDir.toString() + File.separator + "Toilets_" + timeStamp + ".jpg"
        )
        return outFile

    }

    private fun deleteTinyImages(tinyImage: String) {
        val file = File(tinyImage)
        Log.d("tiny_path", "" + tinyImage)
        // Only an existing, writable regular file is removed; the media scan broadcast then lets
        // the gallery drop its entry.
        if (file.exists() && file.isFile && file.canWrite()) {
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

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            // The capture is retried only when every permission asked for was granted, so a denial
            // does not ask again at once.
            multiplePermission -> if (grantResults.size > 0 && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                capturePhoto()
            } else {
                Toast.makeText(
                    this,
                    "Please allow the permission to utilize this feature.",
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        // For the location request, two results are read because two permissions were requested.
        // An empty result or either denial opens the settings dialog. Every other code,
        // multiplePermission included, also reaches super.
        if (requestCode == requestPermissionCode) {
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                permissionDialogBox()
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == cameraRequestCode) {
            if (resultCode == RESULT_OK) {
                val options = Tiny.FileCompressOptions()
                // Compression runs asynchronously. The callback sets the preview and IMAGE_PATH
                // only on success, so a failure leaves the form without a photo. outFile must be
                // non-null here, which is why onCreate restores it.
                Tiny.getInstance().source(outFile!!.absolutePath).asFile().
                withOptions(options).compress { isSuccess: Boolean, outfile: String?, t: Throwable? ->
                    if (isSuccess && outfile != null) {
                        // Show and store the compressed file path
                        setPhoto(outfile)
                        setPreference("IMAGE_PATH", outfile)
                    } else {
                        showToastMessage(getString(R.string.alert_response_error))
                    }
                }
                // This scan of the full-size photo is sent right after compression starts, not
                // after it finishes.
                sendBroadcast(
                    Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(
                            outFile
                        )
                    )
                )
            } else {
                // A cancelled capture leaves IMAGE_PATH empty, because onClick cleared it before
                // launch.
                Log.e("canceled", "camrea")
            }
        }
    }

    /** The camera app may outlive this process; onCreate reads the path back. */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("outFile", outFile?.absolutePath)
    }

    private fun setPhoto(outfile: String) {
        binding.imageViewLayout.visibility = View.VISIBLE
        Glide.with(this).load(Uri.fromFile(File(outfile)))
            .placeholder(R.drawable.ic_baseline_image_24)
            .error(R.drawable.ic_baseline_image_24)
            .into(binding.imgView)
        // Keeps the text after the last slash: /a/b/photo.jpg gives photo.jpg. A path without a
        // slash gives lastIndexOf -1, so the whole string is kept.
        val filename = outfile.substring(outfile.lastIndexOf("/") + 1)
        binding.filename.text = "" + filename
    }

    private fun deleteDirectoryContents(f: File) {
        // list() returns null when f is not a directory or cannot be read; both null and an empty
        // array take the No Files branch.
        val files = f.list()
        if (files != null && files.isNotEmpty()) {
            for (crntFile in files) {
                println(" " + f.absolutePath)
                // Each entry's path is rebuilt from the parent's absolute path and its name;
                // subfolders are removed together with their contents.
                val file = File(f.absolutePath + "/" + crntFile)
                if (file.isDirectory) {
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


    private fun permissionDialog() {
        // Location work starts here only when both coarse and fine permission are held. Otherwise
        // both are requested under requestPermissionCode; the rationale check changes nothing.
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            && ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            createLocationCallback()
            createLocationRequest()
            buildLocationSettingsRequest()
            startLocationUpdates()
            updateUI()
        } else {
            if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
                || shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)
            ) {
            }

            requestPermissions(
                arrayOf<String>(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ), requestPermissionCode
            )
        }
    }

    /**
     * The dialog is not cancelable: Ok opens this app's system settings page so permissions can be
     * granted there, and Exit closes the activity.
     */
    private fun permissionDialogBox() {
        // Alert Dialog to allow Permissions
        val dialogBuilder = AlertDialog.Builder(this)
        dialogBuilder.apply {
            setCancelable(false)
            setTitle("App requires permissions to work perfectly..!")
            setPositiveButton(
                "Ok",
                DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                    val intent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", packageName, null)
                    )
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                })
            setNegativeButton(
                "Exit"
            ) { dialog, _ ->
                dialog.dismiss()
                finish()
            }
        }.show()
    }

    /**
     * Each new fix is kept in mCurrentLocation and stored through updateUI.
     */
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
        // Asks for high-accuracy fixes every 100 ms, delivered no faster than every 50 ms.
        mLocationRequest = LocationRequest.create()
            .setInterval(UPDATE_INTERVAL_IN_MILLISECONDS)
            .setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS)
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
    }

    private fun buildLocationSettingsRequest() {
        // Must run after createLocationRequest, since mLocationRequest is dereferenced with !!.
        mLocationSettingsRequest = LocationSettingsRequest.Builder()
            .addLocationRequest(mLocationRequest!!)
            .build()
    }

    /**
     * Updates start only once the device's location settings satisfy the request; otherwise the
     * user is asked to change them (REQUEST_CHECK_SETTINGS). permissionDialog can call this before
     * onCreate has created the clients; that early call does nothing.
     */
    private fun startLocationUpdates() {
        val settingsClient = mSettingsClient ?: return
        settingsClient.checkLocationSettings(mLocationSettingsRequest!!)
            .addOnSuccessListener(this) {
                // Either permission is enough to request updates; fixes then arrive on the main
                // looper through mLocationCallback.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                ) {
                    mFusedLocationClient.requestLocationUpdates(mLocationRequest!!, mLocationCallback!!, Looper.getMainLooper())
                }
                // updateUI still runs without permission, but it stores a fix only if one was
                // already received.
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
     * Stores the latest fix under LATTITUDE/LONGITUDE (this layout has no view for it); without a
     * fix nothing changes.
     */
    private fun updateUI() {
        val location = mCurrentLocation ?: return
        // Coordinates are stored as the Double's text, for example 17.385 stays 17.385, and
        // getHolesHoarding reads them back as strings.
        setPreferLogin("LATTITUDE", location.latitude.toString())
        setPreferLogin("LONGITUDE", location.longitude.toString())
    }
}
