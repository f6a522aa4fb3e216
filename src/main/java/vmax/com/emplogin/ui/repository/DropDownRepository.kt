/*
 * Fetches dropdown data from the shared RetrofitClient API on the IO dispatcher and returns the
 * Retrofit response unchanged to the suspending caller.
 */
package vmax.com.emplogin.ui.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import vmax.com.emplogin.model.DropDownModel
import vmax.com.emplogin.ui.api.RetrofitClient

class DropDownRepository {
    suspend fun getData(): Response<DropDownModel> {
        return withContext(Dispatchers.IO) {

            RetrofitClient.apiInterface.dropDownData()
        }
    }
}
