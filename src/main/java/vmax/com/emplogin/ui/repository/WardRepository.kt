/*
 * Loads wards for one ulbId through the shared RetrofitClient API on the IO dispatcher. A
 * successful body is a list of WardModel.
 */
package vmax.com.emplogin.ui.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import vmax.com.emplogin.model.WardModel
import vmax.com.emplogin.ui.api.RetrofitClient

class WardRepository {
    suspend fun getWardData(ulbId:String): Response<List<WardModel>> {
        return withContext(Dispatchers.IO) {
            RetrofitClient.apiInterface.wardData(ulbId)
        }
    }
}
