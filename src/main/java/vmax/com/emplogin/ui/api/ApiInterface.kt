/*
 * Declares the HTTP endpoints that Retrofit turns into suspend calls. Each call returns a
 * Response, so a non-2xx reply comes back with its status and error body and does not throw, while
 * network failures still throw. The lookups use GET or form-encoded POST, and their JSON is parsed
 * into the model types. The two save calls post multipart forms: text fields go as RequestBody
 * parts, plus one optional file part. Paths are relative to the base URL set in RetrofitClient.
 */
package vmax.com.emplogin.ui.api

import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import vmax.com.emplogin.model.DropDownModel
import vmax.com.emplogin.model.FormSubmitModel
import vmax.com.emplogin.model.OptionModel
import vmax.com.emplogin.model.TankModel
import vmax.com.emplogin.model.WardModel

interface ApiInterface {
    /**
     * Sends ulbid as a form field. The reply is parsed as a bare JSON array of wards, not a
     * wrapper object.
     */
    @FormUrlEncoded
    @POST("get_wards.php")
    suspend fun wardData(@Field("ulbid") ulbId: String): Response<List<WardModel>>

    @GET("geotagging_list.php")
    suspend fun optionData(): Response<OptionModel>

    @GET("geotagging_dropdowns.php")
    suspend fun dropDownData(): Response<DropDownModel>


    /**
     * Uses the same path as optionData, but as a POST with an Id form field, and the reply is
     * parsed as TankModel.
     */
    @FormUrlEncoded
    @POST("geotagging_list.php")
    suspend fun tankData(@Field("Id") ids: String): Response<TankModel>


    /**
     * Retrofit leaves null part arguments out of the request. The unnamed file part must carry its
     * own form name and filename, for example one built with MultipartBody.Part.createFormData.
     */
    @Multipart
    @POST("insert_Septic_tanks.php")
    suspend fun saveFormData(@Part("EmpId") ids: RequestBody?,
                     @Part("HHno") hhno: RequestBody?,
                     @Part("ResidentName") resName: RequestBody?,
                     @Part("Area") area: RequestBody?,
                     @Part("MobileNo") mobileNo: RequestBody?,
                     @Part("HHToiletFacility") facility: RequestBody?,
                     @Part("YesOrNoValue") status: RequestBody?,
                     @Part("IsGeoTagged") IsGeoTagged: RequestBody?,
                     @Part("latitude") lat: RequestBody?,
                     @Part("longitude") longLat: RequestBody?,
                     @Part("Typeid")  typeId: RequestBody?,
                     @Part("DateTime") DateTime: RequestBody?,
                    @Part("ulbid") ulbid: RequestBody?,
                    @Part("Wardno") wardNo: RequestBody?,
                     @Part fileToUpload: MultipartBody.Part?): Response<FormSubmitModel>


    /**
     * Has the same multipart shape as saveFormData but posts to a different script with a
     * different set of fields.
     */
    @Multipart
    @POST("insert_Maintenance_IEC.php")
    suspend fun saveHoleHoardFormData(@Part("EmpId") ids: RequestBody?,
                     @Part("Area") area: RequestBody?,
                     @Part("UniqueId") uniqueId: RequestBody?,
                     @Part("ConditionValue") conditionValue: RequestBody?,
                     @Part("SewerLineLength") sewerLineLength: RequestBody?,
                     @Part("latitude") lat: RequestBody?,
                     @Part("longitude") longLat: RequestBody?,
                     @Part("Typeid") typeId: RequestBody?,
                     @Part("DateTime") DateTime: RequestBody?,
                     @Part("Wardno") wardNo: RequestBody?,
                     @Part("Slum_Unplanned_colony") Slum_Unplanned_colony: RequestBody?,
                     @Part("ulbid") ulbid: RequestBody?,
                     @Part fileToUpload: MultipartBody.Part?): Response<FormSubmitModel>



}
