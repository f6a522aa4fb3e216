/*
 * Fetches option data from the shared RetrofitClient API on the IO dispatcher. Callers must check
 * the returned Response themselves, because nothing here inspects it.
 */
package vmax.com.emplogin.ui.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import vmax.com.emplogin.model.OptionModel
import vmax.com.emplogin.ui.api.RetrofitClient

class OptionalRepository {
    suspend fun getDashData(): Response<OptionModel>{
        return withContext(Dispatchers.IO) {
            RetrofitClient.apiInterface.optionData()
        }
    }
}
