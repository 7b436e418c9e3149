package com.google.android.gms.tapandpay.issuer;

/**
 * Stand-in for Google's TapAndPay SDK (a private SDK that no registry serves): a card token in the
 * wallet: the card's last four digits, the issuer's token id and the token state.
 */
public final class TokenInfo {
    private final String fpanLastFour;
    private final String issuerTokenId;
    private final int tokenState;

    public TokenInfo(String fpanLastFour, String issuerTokenId, int tokenState) {
        this.fpanLastFour = fpanLastFour;
        this.issuerTokenId = issuerTokenId;
        this.tokenState = tokenState;
    }

    public String getFpanLastFour() {
        return fpanLastFour;
    }

    public String getIssuerTokenId() {
        return issuerTokenId;
    }

    public int getTokenState() {
        return tokenState;
    }
}
