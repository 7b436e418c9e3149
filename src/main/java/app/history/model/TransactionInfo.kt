/*
 * Type-and-value pair with value-based equality and text form, like a data class with mutable
 * fields.
 */
package app.history.model

class TransactionInfo(var type: String, var value: String) {
    override fun toString() = "TransactionInfo(type=$type, value=$value)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransactionInfo) return false
        if (this.type != other.type) return false
        if (this.value != other.value) return false
        return true
    }

    /**
     * Built from the same two fields equals compares, so equal instances hash the same.
     */
    override fun hashCode() =
        type.hashCode() * 31 + value.hashCode()
}
