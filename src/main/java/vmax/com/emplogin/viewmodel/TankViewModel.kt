/*
 * Loads tank data for the ids string given to getTankData through TankRepository.getTanks, inside
 * viewModelScope so the call is cancelled with the ViewModel. On success the reply body goes to
 * dashLiveData. A failed connection or an error status becomes a message in messageShow, so
 * observers need both fields to see every outcome.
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
import vmax.com.emplogin.model.TankModel
import vmax.com.emplogin.ui.repository.TankRepository

class TankViewModel:ViewModel() {

    private var tankRepository = TankRepository()
    /**
     * Each call overwrites this; the catch returns before it is read, so it is never read unset.
     */
    private lateinit var response:Response<TankModel>
    var dashLiveData :MutableLiveData<TankModel> =MutableLiveData()
    var messageShow :MutableLiveData<String> =MutableLiveData()

    fun getTankData(ids:String){

            viewModelScope.launch {
                try {
                    response = tankRepository.getTanks(ids)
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
                    val error = java.lang.StringBuilder()
                    // errorText is null when the reply has no error body, and the message is then
                    // just the status code, for example "Error Code: 404".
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
