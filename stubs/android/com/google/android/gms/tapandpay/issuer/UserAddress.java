/*
 * The builder, made only through newBuilder(), hands its five strings to the address unchanged;
 * the address offers no getters.
 */
package com.google.android.gms.tapandpay.issuer;

/**
 * Stand-in for Google's TapAndPay SDK (a private SDK that no registry serves): the card holder's
 * address sent with a push-tokenize request.
 */
public final class UserAddress {
    private final String address1;
    private final String address2;
    private final String countryCode;
    private final String phoneNumber;
    private final String postalCode;

    private UserAddress(Builder builder) {
        address1 = builder.address1;
        address2 = builder.address2;
        countryCode = builder.countryCode;
        phoneNumber = builder.phoneNumber;
        postalCode = builder.postalCode;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String address1;
        private String address2;
        private String countryCode;
        private String phoneNumber;
        private String postalCode;

        private Builder() {
        }

        public Builder setAddress1(String address1) {
            this.address1 = address1;
            return this;
        }

        public Builder setAddress2(String address2) {
            this.address2 = address2;
            return this;
        }

        public Builder setCountryCode(String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        public Builder setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public Builder setPostalCode(String postalCode) {
            this.postalCode = postalCode;
            return this;
        }

        public UserAddress build() {
            return new UserAddress(this);
        }
    }
}
