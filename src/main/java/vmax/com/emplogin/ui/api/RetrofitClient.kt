/*
 * Builds one shared Retrofit client for the API. It sets the base URL, Gson conversion and an
 * OkHttp client with 60-second connect, read and write timeouts and body logging. Both lazy values
 * use Kotlin's default synchronized lazy, so they are created once even if first accessed from
 * several threads.
 */
package vmax.com.emplogin.ui.api

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import vmax.com.emplogin.serverapi.Api_Constants

object RetrofitClient {


private val retrofitClient: Retrofit.Builder by lazy {

        // Logs request and response bodies in logcat
        val level : HttpLoggingInterceptor.Level
        // At BODY level, headers and full bodies of every request and response are written to the
        // log.
        level = HttpLoggingInterceptor.Level.BODY
        val logging = HttpLoggingInterceptor()
        logging.setLevel(level)

        val client: OkHttpClient = OkHttpClient().newBuilder().connectTimeout(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS).addInterceptor(logging).build()

        // The builder is returned unbuilt, and apiInterface calls build() on it.
        Retrofit.Builder().baseUrl(Api_Constants.Base_URL).client(client).addConverterFactory(GsonConverterFactory.create())
    }
// Built once on first use and shared afterwards.
    val apiInterface: ApiInterface by lazy {
        retrofitClient.build().create(ApiInterface::class.java)
    }
}
