/*
 * Fetches the ward list for a ulbId through WardRepository inside viewModelScope and reports the
 * outcome on two LiveData streams. A successful reply's body goes to dashLiveData, while network
 * failures and error replies go to messageShow as text, so observers need both.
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
import vmax.com.emplogin.model.WardModel
import vmax.com.emplogin.ui.repository.WardRepository

class WardViewModel : ViewModel() {

    private var wardRepository: WardRepository
    /**
     * Each call assigns this before reading it, and the IOException path returns before any read.
     */
    private lateinit var response: Response<List<WardModel>>
    var dashLiveData: MutableLiveData<List<WardModel>>
    var messageShow: MutableLiveData<String>

    init {
        wardRepository = WardRepository()
        dashLiveData = MutableLiveData()
        messageShow = MutableLiveData()
    }


    fun getWardData(ulbId: String) {

        viewModelScope.launch {
            try {
                response = wardRepository.getWardData(ulbId)
            } catch (e: IOException) {
                // No connection or a timeout: shown like an error reply.
                messageShow.value = e.message.toString()
                return@launch
            }

            if (response.isSuccessful) {
                // body() can be null, so observers may receive null here.
                dashLiveData.value = response.body()

            } else {
                val errorString = response.errorBody()?.string()
                val msg = StringBuilder()

                if (errorString != null) {
                    try {
                        val jObjError = JSONObject(errorString)
                        val message = jObjError.getString("message")
                        msg.append(message)
                    } catch (e: JSONException) {
                        // Unparseable error body: only the error code is shown
                    }
                    // The newline is added whenever a body exists, even if parsing failed, so the
                    // result can start with a blank line.
                    msg.append("\n")
                }

                // For example, a 400 reply with body {"message":"Invalid ULB"} yields "Invalid
                // ULB\nError Code: 400".
                msg.append("Error Code: ${response.code()}")
                messageShow.value = msg.toString()
            }
        }
    }
}
