package app.json

import app.api.GatewayApi
import app.config.EnvironmentConfig
import app.coroutines.CoroutineUtils

object RetrofitServices {
    /**
     * Both instances use the same base URL, yet each builds its own Retrofit client.
     */
    val retrofit = CoroutineUtils.createRetrofit(EnvironmentConfig.serviceConfig.fsvBaseUrl)
    val fsvAuthRetrofit = CoroutineUtils.createRetrofit(EnvironmentConfig.serviceConfig.fsvBaseUrl)

    /**
     * paymentApi and fsvAuthApi share GatewayApi but run on separate client instances.
     */
    val paymentApi: GatewayApi = retrofit.create(GatewayApi::class.java)
    val fsvAuthApi: GatewayApi = fsvAuthRetrofit.create(GatewayApi::class.java)
}
