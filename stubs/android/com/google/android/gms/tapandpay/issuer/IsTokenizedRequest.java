package com.google.android.gms.tapandpay.issuer;

/**
 * Stand-in for Google's TapAndPay SDK (a private SDK that no registry serves): asks whether a card
 * (its identifier, card network and token service provider) is already in the wallet.
 */
public final class IsTokenizedRequest {
    private final String identifier;
    private final int network;
    private final int tokenServiceProvider;

    private IsTokenizedRequest(Builder builder) {
        identifier = builder.identifier;
        network = builder.network;
        tokenServiceProvider = builder.tokenServiceProvider;
    }

    /** The card's last four digits (what the wallet compares with its tokens). */
    public String getIdentifier() {
        return identifier;
    }

    public int getNetwork() {
        return network;
    }

    public int getTokenServiceProvider() {
        return tokenServiceProvider;
    }

    public static final class Builder {
        private String identifier;
        private int network;
        private int tokenServiceProvider;

        public Builder setIdentifier(String identifier) {
            this.identifier = identifier;
            return this;
        }

        public Builder setNetwork(int network) {
            this.network = network;
            return this;
        }

        public Builder setTokenServiceProvider(int tokenServiceProvider) {
            this.tokenServiceProvider = tokenServiceProvider;
            return this;
        }

        public IsTokenizedRequest build() {
            return new IsTokenizedRequest(this);
        }
    }
}
