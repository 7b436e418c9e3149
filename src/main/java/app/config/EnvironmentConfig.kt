package app.config

/**
 * The environment the app talks to and the settings that follow from it. The server's base URL
 * comes from the setting `rapidpay.gateway.url.<ENVIRONMENT>` or, for every environment,
 * `rapidpay.gateway.url` (system properties); without one it is the local stand-in server.
 */
object EnvironmentConfig {

    class ServiceConfig(val baseUrl: String, val fsvBaseUrl: String)

    private var current: Environment = Environment.valueOf(System.getProperty("rapidpay.environment", "DEVELOPMENT"))

    @get:JvmName("mode")
    val mode: Environment
        get() = current

    @JvmStatic
    fun getMode(): Environment = current

    @JvmStatic
    fun getEnvironment(): Environment = current

    @JvmStatic
    fun setCurrent(environment: Environment) {
        current = environment
    }

    val serviceConfig: ServiceConfig
        get() {
            val url = setting("rapidpay.gateway.url", "http://127.0.0.1:8089/")
            return ServiceConfig(url, url)
        }

    val brazeConfig: BrazeConfig
        get() = BrazeConfig(setting("rapidpay.braze.apiKey", ""))

    val welrovexSubscriberKey: String
        get() = setting("rapidpay.fraudforce.subscriberKey", "")

    private fun setting(name: String, default: String): String =
        System.getProperty("$name.${current.name}") ?: System.getProperty(name) ?: default
}
