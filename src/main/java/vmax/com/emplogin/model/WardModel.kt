package vmax.com.emplogin.model

import com.google.gson.annotations.SerializedName

/**
 * One entry of the get_wards.php array.
 */
data class WardModel(
    @SerializedName("ward_id")
    val wardId: String,
    @SerializedName("ward_desc")
    val wardDesc: String
)
