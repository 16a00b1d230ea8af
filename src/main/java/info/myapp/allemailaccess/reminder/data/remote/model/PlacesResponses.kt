/*
 * Gson targets for the Places replies, with each JSON key named by @SerializedName and nesting
 * that follows results, then geometry, then location.
 */
package info.myapp.allemailaccess.reminder.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Lists and status are nullable because Gson leaves absent keys unset whatever the Kotlin type
 * says.
 */
data class AutoCompleteResponse(
    @SerializedName("predictions") val predictions: List<Prediction>?,
    @SerializedName("status") val status: String?
)

data class Prediction(
    @SerializedName("description") val description: String?
)

data class SearchPlacesResponse(
    @SerializedName("results") val results: List<PlaceResult>?,
    @SerializedName("status") val status: String?
)

data class PlaceResult(
    @SerializedName("name") val name: String?,
    @SerializedName("geometry") val geometry: Geometry?
)

data class Geometry(
    @SerializedName("location") val location: PlaceLocation?
)

/**
 * lat and lng are primitive doubles, so a reply missing them yields 0.0 rather than null.
 */
data class PlaceLocation(
    @SerializedName("lat") val lat: Double,
    @SerializedName("lng") val lng: Double
)
