package urlkeys

/**
 * Card design keys that fill the first placeholder of the card designer URL, per network and
 * environment.
 */
enum class CardUrlKey(val key: String) {
    ISOLVED_VISA_PROD("isolved-visa-prod"),
    VISA_PROD("visa-prod"),
    MC_PROD("mc-prod"),
    ISOLVED_VISA_NON_PROD("isolved-visa-uat"),
    VISA_NON_PROD("visa-uat"),
    MC_NON_PROD("mc-uat")
}
