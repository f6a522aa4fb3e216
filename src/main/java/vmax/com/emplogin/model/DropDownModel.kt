package vmax.com.emplogin.model

import com.google.gson.annotations.SerializedName

/**
 * geotagging_dropdowns.php: the condition, if-yes and if-no choices. Each list starts with a
 * "Select …" entry whose id is "0".
 */
data class DropDownModel(
    val conditions: List<DropDownModel.Datum>,
    @SerializedName("if_yes")
    val ifYes: List<DropDownModel.Datum>,
    @SerializedName("if_no")
    val ifNo: List<DropDownModel.Datum>
) {
    data class Datum(
        val id: String,
        val description: String
    )
}
