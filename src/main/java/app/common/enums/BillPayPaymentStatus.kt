package app.common.enums

/** A bill payment's status as the server names it, in English (0) and Spanish (1). */
enum class BillPayPaymentStatus(val status: Array<String>) {
    PROCESSED(arrayOf("Processed", "Procesado")),
    PENDING(arrayOf("Pending", "Pendiente")),
    SCHEDULED(arrayOf("Scheduled", "Programado")),
    FAILED(arrayOf("Failed", "Fallido")),
    CANCELLED(arrayOf("Cancelled", "Cancelado"));

    fun getStatus(text: String?): Boolean = status[0] == text
}
