/*
 * Base class for geotagged forms. Subclasses supply a photo name prefix and the views that show
 * the photo, then call loadLists, retakePhoto, startLocationUpdates, the validation helpers and
 * showAnswer. onCreate must run before any of these, because it reads the employee and ULB ids,
 * clears IMAGE_PATH and builds the location request objects. A photo goes from the camera into
 * outFile, then through Tiny compression into IMAGE_PATH and onto the screen. Location fixes go
 * from the fused client's callback through updateUI into the LATTITUDE and LONGITUDE preferences.
 */
package vmax.com.emplogin.ui.activities

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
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
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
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
import vmax.com.emplogin.model.DropDownModel
import vmax.com.emplogin.model.FormSubmitModel
import vmax.com.emplogin.view.DashboardActivity
import vmax.com.emplogin.viewmodel.DropDownViewModel
import vmax.com.emplogin.viewmodel.WardViewModel

/**
 * What the Holes and IIHL forms share: the ward and drop-down lists, a camera photo in
 * Pictures/CDMA compressed by Tiny (its path kept as IMAGE_PATH), the fused-location fix stored as
 * LATTITUDE/LONGITUDE, the field checks and the success dialog that returns to the dashboard.
 */
abstract class GeoFormActivity : BaseActivity() {
    /**
     * Asks for a fix every 100 ms and accepts one every 50 ms at high accuracy, so the callback
     * may rewrite both coordinate preferences several times a second.
     */
    private val UPDATE_INTERVAL_IN_MILLISECONDS = 100L
    private val FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS / 2
    /**
     * Request code 1 is matched in onActivityResult for the location settings dialog; 100 marks
     * the camera result and 101 the camera permission request.
     */
    private val REQUEST_CHECK_SETTINGS = 1
    private val cameraRequestCode = 100
    private val multiplePermission = 101
    private val directoryName = "CDMA"
    /** Storage permission is neither needed nor granted from Android 13 on, so there only the camera is asked for. */
    private val cameraPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(Manifest.permission.CAMERA)
        else arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /** Photo file names start with this, e.g. Holes_<ddMMMyyyy_HHmmss>.jpg. */
    protected abstract val photoPrefix: String
    /**
     * Subclasses return views from their binding; the base class reads them only in retakePhoto's
     * delayed step and in setPhoto, after the binding exists.
     */
    protected abstract val fileNameText: TextView
    protected abstract val photoLayout: View
    protected abstract val photoView: ImageView

    private lateinit var mFusedLocationClient: FusedLocationProviderClient
    private var mSettingsClient: SettingsClient? = null
    private var mLocationRequest: LocationRequest? = null
    private var mLocationSettingsRequest: LocationSettingsRequest? = null
    private var mLocationCallback: LocationCallback? = null
    /**
     * The newest fix from the callback; it stays null until the first fix arrives, and updateUI
     * does nothing until then.
     */
    private var mCurrentLocation: Location? = null

    /**
     * Kept in step with the ward spinner: the entry at position i has the id wardIds[i].
     */
    protected val wardIds = ArrayList<String>()
    protected var empId = ""
    protected var ulbId = ""
    /**
     * The file the camera is told to write the full-size photo to; null until getOutputMediaFile
     * runs or saved state restores it.
     */
    private var outFile: File? = null
    /**
     * Shared by the view models' message streams: it shows the text and closes the progress
     * dialog, so a failed request does not leave the dialog open.
     */
    protected val errorObserver = Observer<String> { msg ->
        showToastMessage(msg)
        dismissDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored first, so a camera result that arrives after the activity is recreated still
        // finds its file.
        outFile = savedInstanceState?.getString("outFile")?.let { File(it) }
        // A missing key gives "-1"; adding "" turns the nullable result into a non-null String.
        empId = "" + SharedPreferencesApp.getSharedPreferences().getString("user_id", "-1")
        ulbId = "" + SharedPreferencesApp.getSharedPreferences().getString("emp_ulb", "-1")
        // Cleared so a photo must be taken on this screen before validation passes.
        setPreference("IMAGE_PATH", "")
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(applicationContext)
        mSettingsClient = LocationServices.getSettingsClient(applicationContext)
        // The order matters: buildLocationSettingsRequest reads mLocationRequest with !!, so
        // createLocationRequest has to run first.
        createLocationCallback()
        createLocationRequest()
        buildLocationSettingsRequest()
    }

    /** Loads the wards of the user's ULB and the drop-down lists; one progress dialog covers both. */
    protected fun loadLists(wardSpinner: Spinner, onDropDown: (DropDownModel) -> Unit) {
        val wardViewModel = ViewModelProvider(this).get(WardViewModel::class.java)
        val dropDownViewModel = ViewModelProvider(this).get(DropDownViewModel::class.java)
        // When offline, nothing is fetched and no dialog appears, but the observers below are
        // still registered.
        if (isNetworkAvailable()) {
            showDialog()
            wardViewModel.getWardData(ulbId)
            dropDownViewModel.getDropDownData()
        }
        // Each observer calls dismissDialog, so the first list to arrive closes the shared dialog
        // even if the other is still loading.
        wardViewModel.dashLiveData.observe(this) { details ->
            if (details != null && details.isNotEmpty()) {
                wardIds.clear()
                wardIds.addAll(details.map { it.wardId })
                // Both lists are mapped from the same details in the same order, so spinner
                // position and wardIds index match.
                wardSpinner.adapter = listAdapter(details.map { it.wardDesc })
            }
            dismissDialog()
        }
        wardViewModel.messageShow.observe(this, errorObserver)
        dropDownViewModel.dashLiveData.observe(this) { details ->
            if (details != null) onDropDown(details)
            dismissDialog()
        }
        dropDownViewModel.messageShow.observe(this, errorObserver)
    }

    /**
     * Uses the platform's one-line dropdown item layout, which shows each string as it is.
     */
    private fun listAdapter(items: List<String>) =
        ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, items)

    protected fun fillSpinner(spinner: Spinner, items: List<DropDownModel.Datum>?, ids: ArrayList<String>) {
        // Null or empty input leaves both the spinner and the ids untouched.
        if (items.isNullOrEmpty()) return
        ids.clear()
        // Clearing first keeps ids aligned with the new adapter when the list is loaded again.
        ids.addAll(items.map { it.id })
        spinner.adapter = listAdapter(items.map { it.description })
    }

    /** 200 shows a blocking dialog whose Ok goes to the dashboard; anything else a toast. */
    protected fun showAnswer(answer: FormSubmitModel?) {
        // A null answer falls through to the toast, with a null message.
        if (answer != null && answer.status_code == 200) {
            pop(answer.message)
        } else {
            showToastMessage(answer?.message)
        }
        dismissDialog()
    }

    private fun pop(msg: String) {
        AlertDialog.Builder(this).setMessage(msg).setCancelable(false)
            .setPositiveButton("Ok") { dialog, _ ->
                dialog.dismiss()
                resetForm()
            }.create().show()
    }

    /** Clears the stored coordinates and leaves the dashboard as the only screen in the task. */
    private fun resetForm() {
        // Calls onCleared on this activity's view models before it leaves, which drops their data
        // and pending work.
        viewModelStore.clear()
        setPreferLogin("LATTITUDE", "")
        setPreferLogin("LONGITUDE", "")
        // CLEAR_TASK together with NEW_TASK removes the task's existing activities before the
        // dashboard starts, and finish() then ends this instance as well.
        startActivity(
            Intent(this, DashboardActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        finish()
    }

    protected fun isBlank(et: EditText, msg: String): Boolean {
        // Text made only of whitespace counts as blank; a blank field takes focus and shows the
        // message next to it.
        if (et.text.toString().trim().isNotEmpty()) return false
        et.requestFocus()
        snackBarView(et, msg)
        return true
    }

    /**
     * Always returns false, so it can serve as the result of a failed check in a when branch.
     */
    protected fun toast(msg: String): Boolean {
        showToastMessage(msg)
        return false
    }

    /**
     * True only when every listed permission is granted; an empty array gives true.
     */
    protected fun granted(permissions: Array<String>) =
        permissions.all { ActivityCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }

    /** Empties Pictures/CDMA and the last compressed copy, then opens the camera. */
    protected fun retakePhoto() {
        try {
            // Only the latest photo is kept in Pictures/CDMA.
            val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), directoryName)
            // A missing folder is skipped; the folder itself is kept, and only its contents are
            // removed.
            if (dir.exists()) {
                deleteDirectoryContents(dir)
            }
            // The compressed copy lives outside Pictures/CDMA, so it is deleted separately by its
            // stored path.
            val tinyPath = getPreference("IMAGE_PATH")
            if (!tinyPath.isNullOrEmpty()) {
                deleteTinyImage(tinyPath)
            }
            // Half a second later, on the main looper, the stored path and file label are reset
            // and capture starts. The old path is cleared even if the camera never opens, so
            // validation then asks for a photo again.
            Handler(Looper.getMainLooper()).postDelayed({
                setPreference("IMAGE_PATH", "")
                fileNameText.text = "File Name.jpg"
                photoLayout.visibility = View.GONE
                capturePhoto()
            }, 500)
        } catch (ex: Exception) {
            ex.printStackTrace()
            // Only failures inside the try reach this toast; an exception in the delayed step is
            // not caught here.
            showToastMessage(getString(R.string.alert_response_error))
        }
    }

    private fun capturePhoto() {
        // Without the permissions, a request goes out, and onRequestPermissionsResult calls
        // capturePhoto again once all of them are granted.
        if (granted(cameraPermissions)) {
            if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // If no app handles the capture intent, nothing happens and no message is shown.
                if (intent.resolveActivity(packageManager) != null) {
                    // getUriForFile throws IllegalArgumentException unless a FileProvider with the
                    // authority packageName + ".provider" covers the Pictures/CDMA path.
                    val photoUri = FileProvider.getUriForFile(this, packageName + ".provider", getOutputMediaFile())
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                    // The grant flags let the camera app write the photo through the content URI.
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

    /** Pictures/CDMA/<photoPrefix>_<ddMMMyyyy_HHmmss>.jpg, kept in outFile (and in the saved state) for onActivityResult. */
    private fun getOutputMediaFile(): File {
        val mediaStorageDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), directoryName)
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs()
        }
        // The month abbreviation follows the device locale, and names are unique only to the
        // second.
        val timeStamp = SimpleDateFormat("ddMMMyyyy_HHmmss", Locale.getDefault()).format(Date())
        val file = File(mediaStorageDir, "${photoPrefix}_$timeStamp.jpg")
        outFile = file
        return file
    }

    private fun deleteTinyImage(tinyImage: String) {
        val file = File(tinyImage)
        // Only a writable regular file is deleted, and the scan afterwards lets media indexes drop
        // the entry.
        if (file.exists() && file.isFile && file.canWrite()) {
            file.delete()
            scan(file)
        }
    }

    /**
     * ACTION_MEDIA_SCANNER_SCAN_FILE asks the media scanner to re-index that one path.
     */
    private fun scan(file: File) = sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))

    /** Removes the entries inside f, not f itself. */
    private fun deleteDirectoryContents(f: File) {
        // listFiles gives null when the folder cannot be read, and then nothing is deleted.
        f.listFiles()?.forEach { file ->
            file.deleteRecursively()
            scan(file)
        }
    }

    /**
     * Handles only the camera permission request; any other code goes to the superclass or a
     * subclass override.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == multiplePermission) {
            // Every permission asked for must be granted, so a denial does not ask again at once.
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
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
        // When the user accepts the settings change, updates start again; when they decline,
        // nothing more happens.
        if (requestCode == REQUEST_CHECK_SETTINGS && resultCode == RESULT_OK) {
            startLocationUpdates()
        }
        if (requestCode == cameraRequestCode) {
            // Copied to a local val so the null check and Tiny use the same file.
            val photo = outFile
            if (resultCode == RESULT_OK && photo != null) {
                // The compressed copy is what gets shown, stored and submitted.
                Tiny.getInstance().source(photo.absolutePath).asFile()
                    .withOptions(Tiny.FileCompressOptions())
                    .compress { isSuccess, outfile, t ->
                        if (isSuccess && outfile != null) {
                            setPhoto(outfile)
                            // IMAGE_PATH is set only after compression succeeds, so validation
                            // fails until then.
                            setPreference("IMAGE_PATH", outfile)
                        } else {
                            // On failure the full-size file stays in Pictures/CDMA, and IMAGE_PATH
                            // stays empty.
                            Log.e("tiny", "" + t?.message)
                            showToastMessage(getString(R.string.alert_response_error))
                        }
                    }
                // The full-size original is scanned whether or not compression later succeeds.
                scan(photo)
            } else {
                // A cancelled capture leaves IMAGE_PATH empty, because retakePhoto cleared it
                // before the camera opened.
                Log.e("canceled", "camera")
            }
        }
    }

    /** The camera app may outlive this process; onCreate reads the path back. */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A null outFile stores null, and onCreate then leaves outFile null.
        outState.putString("outFile", outFile?.absolutePath)
    }

    private fun setPhoto(outfile: String) {
        photoLayout.visibility = View.VISIBLE
        // Glide loads the file path; the same placeholder icon is shown while loading and on
        // error.
        Glide.with(this).load(Uri.fromFile(File(outfile)))
            .placeholder(R.drawable.ic_baseline_image_24)
            .error(R.drawable.ic_baseline_image_24)
            .into(photoView)
        // The label is the text after the last slash, so /a/b/Holes_x.jpg shows Holes_x.jpg, and a
        // path with no slash is shown whole.
        fileNameText.text = outfile.substring(outfile.lastIndexOf("/") + 1)
    }

    private fun createLocationCallback() {
        mLocationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                // lastLocation is the newest fix in the delivered batch, and updateUI stores it
                // right away.
                mCurrentLocation = locationResult.lastLocation
                updateUI()
            }
        }
    }

    private fun createLocationRequest() {
        // High-accuracy priority, with the interval fields above.
        mLocationRequest = LocationRequest.create().setInterval(UPDATE_INTERVAL_IN_MILLISECONDS)
            .setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS).setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
    }

    private fun buildLocationSettingsRequest() {
        // Wraps the single request so the settings check tests exactly what will be asked for.
        mLocationSettingsRequest = LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest!!).build()
    }

    /** Checks the device settings first; a resolvable failure asks the user to switch location on. */
    protected fun startLocationUpdates() {
        // Does nothing if the settings client was never created.
        val settings = mSettingsClient ?: return
        settings.checkLocationSettings(mLocationSettingsRequest!!)
            .addOnSuccessListener(this) {
                // Either location permission is enough; without both, no updates are requested,
                // and updateUI only rewrites a fix already held.
                if (granted(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))
                    || granted(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION))
                ) {
                    // The callbacks run on the main looper, so mCurrentLocation and the
                    // preferences are only touched on the main thread.
                    mFusedLocationClient.requestLocationUpdates(mLocationRequest!!, mLocationCallback!!, Looper.getMainLooper())
                }
                updateUI()
            }
            .addOnFailureListener(this) { e ->
                try {
                    // The outcome of the system dialog comes back to onActivityResult with
                    // REQUEST_CHECK_SETTINGS.
                    if (e is ResolvableApiException) e.startResolutionForResult(this, REQUEST_CHECK_SETTINGS)
                    else Log.i("location", "" + e.message)
                } catch (ex: Exception) {
                    Log.i("location", "" + ex.message)
                }
            }
    }

    /** Stores the latest fix as text; without one the stored values are left as they are. */
    protected fun updateUI() {
        val location = mCurrentLocation ?: return
        // Saved as Double.toString text, for example 17.385 becomes "17.385", and read back as
        // strings when the form is sent.
        setPreferLogin("LATTITUDE", location.latitude.toString())
        setPreferLogin("LONGITUDE", location.longitude.toString())
    }
}
