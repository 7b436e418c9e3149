package com.samsung.android.sdk.samsungpay.v2;

/**
 * Stand-in for the Samsung Pay SDK (not served by any registry): the status codes and the service
 * type that the app reads. The stand-in device has no Samsung Pay.
 */
public abstract class SpaySdk {
    /** Status: Samsung Pay is not supported on this device. */
    public static final int SPAY_NOT_SUPPORTED = 0;
    /** Status: Samsung Pay is ready (the app also compares the status with the literal 2). */
    public static final int SPAY_READY = 2;
    /** Error code passed to onFail when a request needs Samsung Pay and the device has none. */
    public static final int ERROR_NOT_SUPPORTED = -1;

    /** How the partner app talks to Samsung Pay. */
    public enum ServiceType {
        APP2APP
    }
}
