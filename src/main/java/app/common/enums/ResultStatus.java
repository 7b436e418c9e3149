package app.common.enums;

/**
 * Marks an outcome as Success, Error or RpError, with no data attached.
 */
public enum ResultStatus {
    Success,
    Error,
    RpError
}
