/*
 * The builder's values reach the configuration unchanged, and build() checks nothing.
 */
package com.welrovex.mobile.android;

/**
 * Stand-in for the FraudForce SDK (not served by any registry): the settings given to
 * FraudForceManager.initialize.
 */
public final class FraudForceConfiguration {
    private final String subscriberKey;
    private final boolean networkCallsEnabled;

    private FraudForceConfiguration(Builder builder) {
        subscriberKey = builder.subscriberKey;
        networkCallsEnabled = builder.networkCallsEnabled;
    }

    public String getSubscriberKey() {
        return subscriberKey;
    }

    public boolean isNetworkCallsEnabled() {
        return networkCallsEnabled;
    }

    public static final class Builder {
        private String subscriberKey;
        private boolean networkCallsEnabled;

        public Builder subscriberKey(String subscriberKey) {
            this.subscriberKey = subscriberKey;
            return this;
        }

        public Builder enableNetworkCalls(boolean enabled) {
            this.networkCallsEnabled = enabled;
            return this;
        }

        public FraudForceConfiguration build() {
            return new FraudForceConfiguration(this);
        }
    }
}
