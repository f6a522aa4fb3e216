/*
 * Turns fourteen strings and an optional image file into multipart request parts, then submits
 * them through FormSubmitRepository in the viewModelScope. The parts are built on the caller's
 * thread before the coroutine starts. Only the network call and the result handling run inside the
 * launch. A successful body is posted to dashLiveData, while an IOException or an error reply
 * becomes text in messageShow.
 */
package vmax.com.emplogin.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import java.io.File
import java.io.IOException

import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Response

import vmax.com.emplogin.model.FormSubmitModel
import vmax.com.emplogin.ui.repository.FormSubmitRepository

class FormSubmitViewModel : ViewModel(){

    private val formSubmitRepository = FormSubmitRepository()
    private  lateinit var response: Response<FormSubmitModel>
    var dashLiveData = MutableLiveData<FormSubmitModel>()
    var messageShow = MutableLiveData<String>()


    /**
     * path is read as a local file path. The request carries an "image" part whether or not that
     * file exists.
     */
    fun getDataForm(empId: String, hno: String, hname: String, area: String, mobile: String, hToiletFacility: String, ifYesId: String, isGeoTagged: String, latt: String, langg: String, type: String, dateTime: String,path: String,ulbId: String,wardId: String
    ) {

        var image: MultipartBody.Part
        val file = File(path)
        if (file.exists()) {
            // The file is streamed as the part body with a wildcard image type and sent under its
            // own file name.
            val requestBody: RequestBody = file.asRequestBody("image/*".toMediaTypeOrNull())
            image = MultipartBody.Part.createFormData("image",file.name,requestBody)
        } else {
            // no photo taken: send an empty "image" part
            val emptyImage = "".toRequestBody("text/plain".toMediaTypeOrNull())
            image = MultipartBody.Part.createFormData("image", "", emptyImage)
        }

        // Each string becomes a body whose media type is parsed from that same string.
        // toMediaTypeOrNull returns null for text that is not a type/subtype pair, which leaves
        // that part without a content type.
        val requestE_id = empId.toRequestBody(empId.toMediaTypeOrNull())
        val requestH_no = hno.toRequestBody(hno.toMediaTypeOrNull())
        val requestH_name = hname.toRequestBody(hname.toMediaTypeOrNull())
        val requestH_area = area.toRequestBody(area.toMediaTypeOrNull())
        val requestMobile = mobile.toRequestBody(mobile.toMediaTypeOrNull())
        val requestH_toilet_avability = hToiletFacility.toRequestBody(hToiletFacility.toMediaTypeOrNull())
        val requestIf_yes_id = ifYesId.toRequestBody(ifYesId.toMediaTypeOrNull())
        val requestIs_geo_tagged_id = isGeoTagged.toRequestBody(isGeoTagged.toMediaTypeOrNull())
        val requestLatt = latt.toRequestBody(latt.toMediaTypeOrNull())
        val requestLng = langg.toRequestBody(langg.toMediaTypeOrNull())
        val requestTypeId = type.toRequestBody(type.toMediaTypeOrNull())
        val requestDatetime = dateTime.toRequestBody(dateTime.toMediaTypeOrNull())
        val requestUlb = ulbId.toRequestBody(ulbId.toMediaTypeOrNull())
        val requestWard = wardId.toRequestBody(wardId.toMediaTypeOrNull())

        viewModelScope.launch {
            try {
                // The arguments are passed by position, with the image part between the date and
                // ULB parts, so their order must match the repository's parameter list.
                response = formSubmitRepository.getFormSubmit(
                    requestE_id, requestH_no, requestH_name,requestH_area,requestMobile,requestH_toilet_avability,requestIf_yes_id,requestIs_geo_tagged_id,requestLatt,requestLng,requestTypeId,requestDatetime,image,requestUlb,requestWard)
            } catch (e: IOException) {
                // No connection or a timeout: shown like an error reply.
                messageShow.value = e.message.toString()
                return@launch
            }
            if (response.isSuccessful) {
                dashLiveData.value = response.body()
            } else {
                // The error text is built as in the drop-down load: the JSON "message", a newline,
                // then the code, for example "Not saved\nError Code: 422". A body that is not JSON
                // keeps only the newline and the code line.
                val errorBody = response.errorBody()?.string()
                val messageBuilder = StringBuilder()
                if (errorBody != null) {
                    try {
                        val jsonObject = JSONObject(errorBody)
                        val message = jsonObject.getString("message")
                        messageBuilder.append(message)
                    } catch (e: JSONException) {
                    }
                    messageBuilder.append("\n")
                }
                messageBuilder.append("Error Code: ${response.code()}")

                messageShow.value = messageBuilder.toString()
            }
        }
    }

}
