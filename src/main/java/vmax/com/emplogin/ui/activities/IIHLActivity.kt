/*
 * Collects one household's sanitation survey entry and submits it through FormSubmitViewModel.
 * onCreate inflates the binding, starts location updates, loads the ward spinner and the two
 * choice spinners, and observes the view model's result and error LiveData. A submit tap runs
 * validation first, which also stores both yes/no radio answers into fields. formSubmitData runs
 * only after validation passes and a network is found; it reads the chosen spinner ids and sends
 * them with the text fields. The photo path and coordinates come from preferences rather than
 * views, so validation refuses to submit until both have been stored.
 */
package vmax.com.emplogin.ui.activities

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import vmax.com.emplogin.databinding.ActivityIIHLBinding
import vmax.com.emplogin.viewmodel.FormSubmitViewModel

/**
 * Household latrine (IIHL) form: house, resident, mobile, area, ward, toilet facility with its
 * if-yes / if-no choice, septic tank, a compressed photo and the stored coordinates, sent through
 * FormSubmitViewModel (insert_Septic_tanks).
 */
class IIHLActivity : GeoFormActivity(), View.OnClickListener {
    private lateinit var binding: ActivityIIHLBinding
    private lateinit var formSubmitViewModel: FormSubmitViewModel

    /**
     * formSubmitData indexes this list by the if-yes spinner's selected position, so its entries
     * must line up one for one with the spinner's, placeholder included; ifNoIds works the same
     * way for the if-no spinner.
     */
    private val ifYesIds = ArrayList<String>()
    private val ifNoIds = ArrayList<String>()
    /**
     * These three are set only in formSubmitData; whichever of ifYesId and ifNoId goes unused
     * keeps its last value, but only the one matching HToiletFacility is sent.
     */
    private var wardId = ""
    private var ifYesId = ""
    private var ifNoId = ""
    /**
     * "Yes", "No" or "" from yesNo, written by validation before formSubmitData reads it.
     */
    private var HToiletFacility = ""
    /**
     * Holds the septic tank radio group's answer, in the same "Yes"/"No"/"" form.
     */
    private var IsGeoTagged = ""

    override val photoPrefix = "IIHL"
    /**
     * These getters read binding, so the parent class may use them only after onCreate has
     * inflated it; an earlier access throws on the uninitialized lateinit.
     */
    override val fileNameText get() = binding.filename
    override val photoLayout get() = binding.imageViewLayout
    override val photoView get() = binding.imgView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIIHLBinding.inflate(layoutInflater)
        setContentView(binding.root)

        formSubmitViewModel = ViewModelProvider(this).get(FormSubmitViewModel::class.java)
        // Location permission is asked for on the screens before this one.
        startLocationUpdates()
        updateUI()

        binding.backButton.setOnClickListener {
            // Clearing the stored path means a later form does not find this photo and pass
            // validation's capture check with it.
            setPreference("IMAGE_PATH", "")
            finish()
        }
        binding.titleTxt.text = getPreference("title")

        // The ward spinner is filled by loadLists; the lambda fills the two choice spinners and
        // their parallel id lists from the same result.
        loadLists(binding.spinnerWard) {
            fillSpinner(binding.spinnerIfYes, it.ifYes, ifYesIds)
            fillSpinner(binding.spinnerIfNo, it.ifNo, ifNoIds)
        }

        // Toilet facility: Yes shows the if-yes choice, No the if-no choice.
        showToiletChoice()
        // The listener ignores its arguments and recomputes both layouts from the radio states, so
        // only the checked answer's layout shows, and neither shows before a choice.
        binding.radioGroup.setOnCheckedChangeListener { _, _ -> showToiletChoice() }

        binding.photoClickLayout.setOnClickListener(this)
        binding.formSubBut.setOnClickListener(this)

        formSubmitViewModel.dashLiveData.observe(this) { showAnswer(it) }
        formSubmitViewModel.messageShow.observe(this, errorObserver)
    }

    private fun showToiletChoice() {
        binding.yesLayout.visibility = if (binding.radioYes.isChecked) View.VISIBLE else View.GONE
        binding.noLayout.visibility = if (binding.radioNo.isChecked) View.VISIBLE else View.GONE
    }

    /**
     * Yes wins if both are checked; yesNo(false, false) gives "", which validation treats as no
     * answer.
     */
    private fun yesNo(yes: Boolean, no: Boolean) = if (yes) "Yes" else if (no) "No" else ""

    override fun onClick(v: View?) {
        hideKeyboard()
        if (v == binding.photoClickLayout) {
            retakePhoto()
        }
        if (v == binding.formSubBut) {
            // The && short-circuits, so field errors show even offline and the network is checked
            // only once the form is complete.
            if (validation() && isNetworkAvailable()) {
                formSubmitData()
            }
        }
    }

    /** Runs after validation, so the chosen spinner positions are above 0. */
    private fun formSubmitData() {
        // Validation has already refused position 0, the placeholder, so no placeholder id is
        // sent.
        wardId = wardIds[binding.spinnerWard.selectedItemPosition]
        // Only the list matching the toilet answer is read, since the other spinner sits in a
        // hidden layout and may have nothing chosen.
        if (HToiletFacility == "Yes") {
            ifYesId = ifYesIds[binding.spinnerIfYes.selectedItemPosition]
        } else {
            ifNoId = ifNoIds[binding.spinnerIfNo.selectedItemPosition]
        }
        showDialog()
        // Arguments are positional, so their order must match getDataForm; the seventh carries
        // whichever choice id matches the toilet answer, and null coordinates become "".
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
        // Recomputed on every submit so a changed radio choice is seen both by these checks and by
        // formSubmitData afterwards.
        HToiletFacility = yesNo(binding.radioYes.isChecked, binding.radioNo.isChecked)
        IsGeoTagged = yesNo(binding.radioYesSeptic.isChecked, binding.radioNoSeptic.isChecked)
        return when {
            // Position 0 is the placeholder and -1 means the spinner has no items; both count as
            // no ward chosen.
            binding.spinnerWard.selectedItemPosition <= 0 -> toast("Please Select Ward No")
            isBlank(binding.areaEt, "Enter Area") -> false
            isBlank(binding.houseNoEt, "Enter House No") -> false
            isBlank(binding.houseNameEt, "Enter Resident Name") -> false
            isBlank(binding.mobileNoEt, "Enter Mobile No") -> false
            HToiletFacility.isEmpty() -> toast("Please Select Toilet Facility")
            // Each choice spinner is checked only for its own answer, e.g. "No" with the if-yes
            // spinner left at 0 still passes this line.
            HToiletFacility == "Yes" && binding.spinnerIfYes.selectedItemPosition <= 0 -> toast("Please Select If Yes")
            HToiletFacility == "No" && binding.spinnerIfNo.selectedItemPosition <= 0 -> toast("Please Select If No")
            IsGeoTagged.isEmpty() -> toast("Please Select Septic Tank")
            // The photo is checked through its stored path, and this error appears as a snackbar
            // on the image layout, with the branch giving false itself.
            getPreference("IMAGE_PATH").isNullOrEmpty() -> {
                snackBarView(binding.imageViewLayout, "Please Capture  Image")
                false
            }
            // Only latitude is checked; longitude is sent as stored, or "" if null.
            getPreferLogin("LATTITUDE").isNullOrEmpty() -> toast("Location not captured yet, please try again")
            else -> true
        }
    }
}
