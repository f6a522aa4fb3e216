/*
 * Immutable pair of a message string and an integer status code.
 */
package vmax.com.emplogin.model

data class FormSubmitModel(
    val message: String,
    val status_code: Int
)
