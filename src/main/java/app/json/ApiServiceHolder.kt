/*
 * Builds one Retrofit client from the configured baseUrl when first accessed and exposes an
 * AuthEndpoint proxy from it.
 */
package app.json

import app.api.AuthEndpoint
import app.config.EnvironmentConfig
import app.coroutines.GatewayClient

object ApiServiceHolder {
    private val retrofit = GatewayClient.createRetrofit(EnvironmentConfig.serviceConfig.baseUrl)
    @JvmField val authApi: AuthEndpoint = retrofit.create(AuthEndpoint::class.java)
}
