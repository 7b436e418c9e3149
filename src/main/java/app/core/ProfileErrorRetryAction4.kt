package app.core

/**
 * A request sent to the messaging service, kept by the error and event types so it can be sent
 * again.
 */
interface ProfileErrorRetryAction4
