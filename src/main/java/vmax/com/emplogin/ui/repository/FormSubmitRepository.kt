/*
 * Sends one form submission, made of many text parts plus a photo part, through the shared
 * RetrofitClient API and returns the Retrofit response without checking its status or body.
 */
package vmax.com.emplogin.ui.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import vmax.com.emplogin.model.FormSubmitModel
import vmax.com.emplogin.ui.api.RetrofitClient

class FormSubmitRepository {
    suspend fun getFormSubmit(
        empIdd: RequestBody,
        hNo: RequestBody,
        hName: RequestBody,
        hArea: RequestBody,
        mobileNo: RequestBody,
        hhToiletFacility: RequestBody,
        ifYesIdd: RequestBody,
        geoTaggedd: RequestBody,
        lattt: RequestBody,
        langgg: RequestBody,
        typeId: RequestBody,
        date: RequestBody,
        photoFile: MultipartBody.Part,
        ulbIdD: RequestBody,
        wardNo: RequestBody
    ): Response<FormSubmitModel> {
        // The API call runs on the IO dispatcher, and the caller suspends until its result comes
        // back.
        return withContext(Dispatchers.IO) {
            // Arguments are positional and nearly all RequestBody, so a misordered pair would
            // still compile. Here ulbIdD and wardNo are passed before photoFile, unlike the
            // parameter order above.
            RetrofitClient.apiInterface.saveFormData(
                empIdd,
                hNo,
                hName,
                hArea,
                mobileNo,
                hhToiletFacility,
                ifYesIdd,
                geoTaggedd,
                lattt,
                langgg,
                typeId,
                date,
                ulbIdD,
                wardNo,
                photoFile
            )
        }
    }
}
