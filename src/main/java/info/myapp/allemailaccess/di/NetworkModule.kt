package info.myapp.allemailaccess.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import info.myapp.allemailaccess.reminder.data.remote.api.PlacesApiService
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Koin module for providing network-related dependencies.
 */
val networkModule = module {
    /**
     * Provides a Gson instance for JSON serialization/deserialization.
     */
    single { provideGson() }

    /**
     * Provides an OkHttpClient instance with logging interceptor.
     */
    single { provideOkHttpClient() }

    /**
     * Provides a Retrofit instance configured with the given OkHttpClient, base URL, and Gson instance.
     */
    // The system property places.baseUrl points the client elsewhere (the Places stand-in in stubs/places).
    single { provideRetrofit(get(), System.getProperty("places.baseUrl") ?: "https://maps.googleapis.com/maps/api/place/", get()) }

    // Provides the Places API service
    single<PlacesApiService> { providePlacesApiService(get()) }
}

/**
 * Provides a Gson instance for JSON serialization/deserialization.
 * @return A Gson instance.
 */
fun provideGson(): Gson {
    // Lenient parsing accepts slightly malformed JSON instead of throwing during deserialization.
    return GsonBuilder().setLenient().create()
}

/**
 * Provides an OkHttpClient instance with logging interceptor.
 * @return An OkHttpClient instance.
 */
fun provideOkHttpClient(): OkHttpClient {
    val logging = HttpLoggingInterceptor()
    // BODY logs the full URL, headers and body of every request and response, query parameters
    // included.
    logging.setLevel(HttpLoggingInterceptor.Level.BODY)
    // One shared client serves every Retrofit service; each call may wait up to 60 seconds to
    // connect and 60 more between reads.
    return OkHttpClient.Builder()
        .connectTimeout(60, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .addInterceptor(logging)
        .build()
}

/**
 * Provides a Retrofit instance configured with the given OkHttpClient, base URL, and Gson instance.
 * @param okHttpClient The OkHttpClient instance to be used by Retrofit.
 * @param baseUrl The base URL for the API.
 * @param gson The Gson instance to be used for serialization/deserialization.
 * @return A Retrofit instance.
 */
fun provideRetrofit(okHttpClient: OkHttpClient, baseUrl: String, gson: Gson): Retrofit {
    // baseUrl throws unless the path ends with "/"; relative endpoint paths then resolve under
    // "place/".
    return Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()
}

/**
 * Provides a PlacesApiService instance.
 * @param retrofit The Retrofit instance to be used.
 * @return A PlacesApiService instance.
 */
fun providePlacesApiService(retrofit: Retrofit): PlacesApiService {
    // The returned proxy sends each interface method through the shared Retrofit, Gson and OkHttp
    // setup.
    return retrofit.create(PlacesApiService::class.java)
}
