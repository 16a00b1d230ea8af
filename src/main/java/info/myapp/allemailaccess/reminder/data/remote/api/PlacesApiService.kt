/*
 * Declares the two Places web calls as Retrofit suspend functions, each a GET whose parameters
 * become query-string entries.
 */
package info.myapp.allemailaccess.reminder.data.remote.api

import info.myapp.allemailaccess.reminder.data.remote.model.AutoCompleteResponse
import info.myapp.allemailaccess.reminder.data.remote.model.SearchPlacesResponse

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The Places web service, relative to the base URL ".../maps/api/place/".
 */
interface PlacesApiService {
    /**
     * location is "lat,lng" text and radius is in meters, both as PlacesRepositoryImpl builds
     * them.
     */
    @GET("autocomplete/json")
    suspend fun autoComplete(
        @Query("input") input: String,
        @Query("location") location: String,
        @Query("radius") radius: Int
    ): AutoCompleteResponse

    /**
     * Text search biased to location, with no radius sent.
     */
    @GET("textsearch/json")
    suspend fun searchPlaces(
        @Query("query") query: String,
        @Query("location") location: String
    ): SearchPlacesResponse
}
