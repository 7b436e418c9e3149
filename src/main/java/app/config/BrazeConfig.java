/*
 * Holds three strings: the environment name given by the caller, plus a sender id and an endpoint
 * host fixed in the constructor.
 */
package app.config;

public final class BrazeConfig {
    public final String endpoint;
    public final String environment;
    public final String senderId;

    public BrazeConfig(String str) {
        this.senderId = "YOUR_FCM_SENDER_ID";
        this.environment = str;
        this.endpoint = "sdk.iad-05.braze.com";
    }
}
