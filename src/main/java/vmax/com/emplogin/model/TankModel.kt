package vmax.com.emplogin.model

import com.google.gson.annotations.SerializedName

/**
 * POST geotagging_list.php with an Id: the sub-types of that option.
 */
data class TankModel(
    @SerializedName("status_code")
    val statusCode: Int?,
    val message: String?,
    val data: List<TankModel.Datum>
) {
    data class Datum(
        val id: String,
        val description: String
    )
}
