/*
 * Screen for entering one hole record. onCreate inflates the binding, asks for location access,
 * loads the ward and condition lists and wires up the photo and submit buttons. Submit runs
 * validation and, when online, passes the trimmed fields, selected ids, stored coordinates, photo
 * path and a timestamp to the view model, whose answer goes to showAnswer. This class handles the
 * location permission result itself, and every other permission code goes to the base class.
 */
package vmax.com.emplogin.ui.activities

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.lifecycle.ViewModelProvider
import vmax.com.emplogin.databinding.ActivityHolesBinding
import vmax.com.emplogin.viewmodel.HoleHordingViewModel

/**
 * Holes form: area, ward, hole id, condition, sewer line length, a compressed photo and the
 * stored coordinates, sent through HoleHordingViewModel (insert_Maintenance_IEC).
 */
class HolesActivity : GeoFormActivity(), View.OnClickListener {
    /**
     * Request code 1 for location permissions, distinct from the base class's 101 for the camera,
     * so the two results can be told apart.
     */
    private val requestPermissionCode = 1
    private val locationPermissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
    )

    private lateinit var binding: ActivityHolesBinding
    private lateinit var holeHordingViewModel: HoleHordingViewModel
    /**
     * Kept in step with the condition spinner's entries by fillSpinner.
     */
    private val conditionIds = ArrayList<String>()

    override val photoPrefix = "Holes"
    /**
     * Getters, so the base class reaches the views through binding, which exists only after the
     * inflate below.
     */
    override val fileNameText get() = binding.filename
    override val photoLayout get() = binding.imageViewLayout
    override val photoView get() = binding.imgView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHolesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.backButton.setOnClickListener {
            // The back button clears the stored photo path before closing; onCreate clears it
            // again on the next visit.
            setPreference("IMAGE_PATH", "")
            finish()
        }
        holeHordingViewModel = ViewModelProvider(this).get(HoleHordingViewModel::class.java)
        // Runs after super.onCreate has built the location objects that startLocationUpdates
        // needs.
        permissionDialog()

        // Only the conditions list fills a spinner here; the if_yes and if_no lists are not used
        // on this screen.
        loadLists(binding.spinnerWard) { fillSpinner(binding.spinnerConditions, it.conditions, conditionIds) }

        binding.photoClickLayout.setOnClickListener(this)
        binding.formSubBut.setOnClickListener(this)

        holeHordingViewModel.dashLiveData.observe(this) { showAnswer(it) }
        holeHordingViewModel.messageShow.observe(this, errorObserver)
    }

    override fun onClick(v: View) {
        hideKeyboard()
        // Compared by identity, since both buttons share this listener.
        if (v === binding.photoClickLayout) {
            retakePhoto()
        }
        if (v === binding.formSubBut) {
            // Validation runs first, so field errors show even when offline; when offline, a valid
            // form is simply not sent.
            if (validation() && isNetworkAvailable()) {
                submitHole()
            }
        }
    }

    private fun submitHole() {
        showDialog()
        // The argument order must match getData's parameters. Ward and condition ids are read at
        // the selected positions, which validation has made at least 1. A missing preference is
        // sent as an empty string.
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
        // The photo is checked last, so any text or spinner error is reported first.
        getPreference("IMAGE_PATH").isNullOrEmpty() -> {
            snackBarView(binding.imageViewLayout, "Please Capture  Image")
            false
        }
        else -> true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == requestPermissionCode) {
            // Any denial, or an empty result from an interrupted request, shows the dialog that
            // points to the app's settings.
            if (grantResults.isEmpty() || grantResults.any { it != PackageManager.PERMISSION_GRANTED }) {
                permissionDialogBox()
            } else {
                startLocationUpdates()
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /** With both location permissions granted, updates start; otherwise they are requested. */
    private fun permissionDialog() {
        if (granted(locationPermissions)) {
            startLocationUpdates()
        } else {
            requestPermissions(locationPermissions, requestPermissionCode)
        }
    }

    /**
     * Not cancelable, so the user must either open settings or leave the screen.
     */
    private fun permissionDialogBox() {
        AlertDialog.Builder(this).apply {
            setCancelable(false)
            setTitle("App requires permissions to work perfectly..!")
            setPositiveButton("Ok") { dialog, _ ->
                dialog.dismiss()
                // Opens this app's details page in system settings, where the permissions can be
                // granted by hand.
                startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
            setNegativeButton("Exit") { dialog, _ ->
                dialog.dismiss()
                // Exit closes only this screen.
                finish()
            }
        }.show()
    }
}
