package app.documents.type

/** Application documents by the server's documentTypeKey. */
enum class ApplicationDocumentType(val key: Int) {
    PRIVACY_POLICY(1),
    CARDHOLDER_AGREEMENT(2),
    FEE_SCHEDULE(3)
}
