/*
 * Submits one form record: getData turns each text field into a request body and the file at path
 * into a multipart part named image, then sends them all through HoleHordingRepository.formSubmit
 * inside viewModelScope. The outcome goes to one of two LiveData fields. A successful reply's body
 * goes to dashLiveData, and a network failure or an error reply becomes text in messageShow, so
 * observers must watch both.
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
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response
import vmax.com.emplogin.model.FormSubmitModel
import vmax.com.emplogin.ui.repository.HoleHordingRepository

class HoleHordingViewModel:ViewModel() {
    private var holeHordingRepository = HoleHordingRepository()
    /**
     * Holds only the latest reply and is overwritten by each getData call; the catch returns
     * early, so an unassigned value is never read.
     */
    private lateinit var response:Response<FormSubmitModel>
    var dashLiveData :MutableLiveData<FormSubmitModel> =MutableLiveData()
    var messageShow :MutableLiveData<String> =MutableLiveData()



    fun getData(empId:String,area:String,holeNo:String,conditionId:String,length:String,latt:String,langg:String,type:String,dateTime:String,wordNo:String,colony:String,path:String,ulbId:String){
        var body : MultipartBody.Part
        val f = File(path)
        // A missing file still sends a part named image, with empty text and an empty file name,
        // so the request always carries the same parts.
        if (f.exists())
        {
            val reqFile = f.asRequestBody("image/*".toMediaTypeOrNull())
            body = MultipartBody.Part.createFormData("image", f.name, reqFile)
        }
        else
        {
            val reqFile = "".toRequestBody("text/plain".toMediaTypeOrNull())
            body = MultipartBody.Part.createFormData("image", "", reqFile)
        }


        val  empidup = empId.toRequestBody(empId.toMediaTypeOrNull())
        val  areainput = area.toRequestBody(area.toMediaTypeOrNull())
        val  holeno = holeNo.toRequestBody(holeNo.toMediaTypeOrNull())
        val  condid = conditionId.toRequestBody(conditionId.toMediaTypeOrNull())
        val  lengthin = length.toRequestBody(length.toMediaTypeOrNull())
        val  lattin = latt.toRequestBody(latt.toMediaTypeOrNull())
        val  langin = langg.toRequestBody(langg.toMediaTypeOrNull())
        val  typein = type.toRequestBody(type.toMediaTypeOrNull())
        val  datetimein = dateTime.toRequestBody(dateTime.toMediaTypeOrNull())

        val  wordnoin = wordNo.toRequestBody(wordNo.toMediaTypeOrNull())
        val  colonyin = colony.toRequestBody(colony.toMediaTypeOrNull())
        val  ulbidin = ulbId.toRequestBody(ulbId.toMediaTypeOrNull())


        // Runs in viewModelScope, so the request is cancelled when the ViewModel is cleared, and
        // the LiveData values are set on the main thread.
        viewModelScope.launch {
            try {
                response = holeHordingRepository.formSubmit(empidup,areainput,holeno,condid,lengthin,lattin,langin,typein,datetimein,wordnoin,colonyin,body,ulbidin)
            } catch (e: IOException) {
                // No connection or a timeout: shown like an error reply.
                messageShow.value = e.message.toString()
                return@launch
            }
            if (response.isSuccessful){
                dashLiveData.value = response.body()
            }else{
                val jsonObject: JSONObject
                val errorText = response.errorBody()?.string()
                val error = StringBuilder()
                // Builds the error text. A body {"message":"Bad area"} with code 400 gives "Bad
                // area\nError Code: 400". A body that is not JSON, or has no message, leaves only
                // the newline and gives "\nError Code: 400". A null body gives just "Error Code:
                // 400".
                if (errorText != null) {
                    try {
                        jsonObject = JSONObject(errorText)
                        error.append(jsonObject.getString("message"))
                    } catch (e: JSONException) {
                        // error body without a readable message
                    }
                    error.append("\n")
                }
                error.append("Error Code: " + response.code())
                messageShow.value = error.toString()
            }
        }
    }

}
