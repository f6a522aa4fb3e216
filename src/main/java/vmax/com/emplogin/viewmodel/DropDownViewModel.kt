/*
 * Loads drop-down data through DropDownRepository in the viewModelScope and publishes the result
 * through two LiveData fields. A successful body goes to dashLiveData. An IOException or an error
 * reply becomes text in messageShow, so the UI observes both fields and starts the load with
 * getDropDownData.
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

import vmax.com.emplogin.model.DropDownModel
import vmax.com.emplogin.ui.repository.DropDownRepository

class DropDownViewModel : ViewModel(){

    private val dropDownRepository = DropDownRepository()
    private  lateinit var response: Response<DropDownModel>
    var dashLiveData = MutableLiveData<DropDownModel>()
    var messageShow = MutableLiveData<String>()


    fun getDropDownData() {
        viewModelScope.launch {
            try {
                response = dropDownRepository.getData()
            } catch (e: IOException) {
                // No connection or a timeout: shown like an error reply.
                messageShow.value = e.message.toString()
                return@launch
            }
            if (response.isSuccessful) {
                dashLiveData.value = response.body()
            } else {
                // The error text is the JSON "message" field, then a newline, then the status
                // code: {"message":"Bad"} with code 404 gives "Bad\nError Code: 404". A body that
                // is not JSON or has no "message" key still adds the newline. A null body leaves
                // only the code line.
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
