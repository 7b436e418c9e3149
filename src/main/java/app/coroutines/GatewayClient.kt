package app.coroutines

import app.config.EnvironmentConfig
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Shared helpers: the Retrofit client and the device-registration state. */
object GatewayClient {

    @JvmField var androidId: String = ""
    /** The same device token as common.SessionTokens.deviceToken. */
    var deviceToken: String
        get() = common.SessionTokens.deviceToken
        set(value) { common.SessionTokens.deviceToken = value }
    @JvmField var pendingRequestId: String = ""
    @JvmField var pendingRequestKey: String = ""

    /**
     * A Retrofit client for the gateway: Gson bodies and Deferred results. Each request goes to the
     * environment that is current when it is sent, so a change of environment applies to the next call.
     */
    @JvmStatic
    fun createRetrofit(baseUrl: String): Retrofit {
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val request = chain.request()
                val current = EnvironmentConfig.serviceConfig.baseUrl.toHttpUrl()
                val url = request.url.newBuilder().scheme(current.scheme).host(current.host).port(current.port).build()
                chain.proceed(request.newBuilder().url(url).build())
            }
            .build()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
    }
}
