/*
 * Submits a hole-hoarding form of text parts and one photo part through the shared RetrofitClient
 * API and returns the Retrofit response unchecked, leaving success handling to the caller.
 */
package vmax.com.emplogin.ui.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import vmax.com.emplogin.model.FormSubmitModel
import vmax.com.emplogin.ui.api.RetrofitClient

class HoleHordingRepository {
    suspend fun formSubmit(
        empIdd: RequestBody,
        areaName: RequestBody,
        holeNoo: RequestBody,
        conditionIdD: RequestBody,
        lengthValue: RequestBody,
        lattt: RequestBody,
        langgg: RequestBody,
        typeId: RequestBody,
        date: RequestBody,
        wordNoo: RequestBody,
        colonyy: RequestBody,
        photoFile: MultipartBody.Part,
        ulbIdD: RequestBody
    ): Response<FormSubmitModel> {
        // The API call runs on the IO dispatcher while the calling coroutine suspends.
        return withContext(Dispatchers.IO) {
            // Every argument except photoFile is a RequestBody, so the positional order must be
            // kept exact. ulbIdD is passed before photoFile, unlike the parameter list.
            RetrofitClient.apiInterface.saveHoleHoardFormData(
                empIdd,
                areaName,
                holeNoo,
                conditionIdD,
                lengthValue,
                lattt,
                langgg,
                typeId,
                date,
                wordNoo,
                colonyy,
                ulbIdD,
                photoFile
            )
        }
    }
}
