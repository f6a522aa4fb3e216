/*
 * Requests tank data for the given ids string through the shared RetrofitClient API on the IO
 * dispatcher and returns the Retrofit response as is.
 */
package vmax.com.emplogin.ui.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import vmax.com.emplogin.model.TankModel
import vmax.com.emplogin.ui.api.RetrofitClient

class TankRepository {

    suspend fun getTanks(ids: String): Response<TankModel> {
        return withContext(Dispatchers.IO) {
            RetrofitClient.apiInterface.tankData(ids)
        }
    }

}
