package status

/**
 * Outcome of the device check, kept in SessionState.announcementId as its value.
 */
enum class PasswordStatus(val value: String) {
    PASSED("PASSED"),
    FAILED("FAILED"),
    ERROR("ERROR"),
    SKIP("SKIP")
}
