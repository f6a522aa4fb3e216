/*
 * Fetches option data through OptionalRepository.getDashData each time getData is called, launched
 * in viewModelScope so it ends with the ViewModel. A successful reply's body is published to
 * dashLiveData. An IOException shows its message in messageShow. An error reply shows its JSON
 * message field followed by the status code.
 */
package vmax.com.emplogin.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.IOException
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response
import vmax.com.emplogin.model.OptionModel
import vmax.com.emplogin.ui.repository.OptionalRepository

class OptionViewModel:ViewModel(){
    private var optionalRepository = OptionalRepository()
    /**
     * Overwritten by each call and read only after the try finishes normally.
     */
    private lateinit var response:Response<OptionModel>
    var dashLiveData :MutableLiveData<OptionModel> =MutableLiveData()
    var messageShow :MutableLiveData<String> =MutableLiveData()

    fun getData(){

            viewModelScope.launch {
                try {
                    response = optionalRepository.getDashData()
                } catch (e: IOException) {
                    // No connection or a timeout: shown like an error reply.
                    messageShow.value = e.message.toString()
                    return@launch
                }
                // A successful status can still carry a null body, which is posted to observers as
                // it is.
                if (response.isSuccessful){
                    dashLiveData.value = response.body()
                }else{
                    val jsonObject: JSONObject
                    val errorText = response.errorBody()?.string()
                    val error = StringBuilder()
                    if (errorText != null) {
                        try {
                            jsonObject = JSONObject(errorText)
                            error.append(jsonObject.getString("message"))
                        } catch (e: JSONException) {
                            // error body without a readable message
                        }
                        // The newline is added even when parsing fails, so a non-JSON body gives
                        // "\nError Code: 500" for status 500.
                        error.append("\n")
                    }
                    error.append("Error Code: " + response.code())
                    messageShow.value = error.toString()
                }
            }


    }

}
