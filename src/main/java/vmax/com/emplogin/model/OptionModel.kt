package vmax.com.emplogin.model

import com.google.gson.annotations.SerializedName

/**
 * GET geotagging_list.php: the geotagging options, each with an icon URL and a "#RRGGBB" colour.
 */
data class OptionModel(
    @SerializedName("status_code")
    val statusCode: Int,
    val message: String?,
    val data: List<OptionModel.Datum>
) {
    data class Datum(
        val id: String,
        val description: String,
        val icon: String,
        val color: String
    )
}
