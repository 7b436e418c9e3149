package com.samsung.android.sdk.samsungpay.v2;

import android.os.Bundle;

/**
 * Stand-in for the Samsung Pay SDK (not served by any registry): the partner's service id and
 * its settings (the app puts "PartnerServiceType" in the bundle).
 */
public final class PartnerInfo {
    private final String serviceId;
    private final Bundle data;

    public PartnerInfo(String serviceId, Bundle data) {
        this.serviceId = serviceId;
        this.data = data;
    }
}
