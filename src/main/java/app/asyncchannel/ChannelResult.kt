package app.asyncchannel

internal class ChannelResult<T>(val value: Any?) {
    /**
     * Two results are equal exactly when their wrapped values are equal.
     */
    override fun equals(other: Any?): Boolean = other is ChannelResult<*> && value == other.value

    override fun hashCode(): Int = value?.hashCode() ?: 0

    override fun toString(): String = when (value) {
        is Closed -> value.toString() // "Closed(...)"
        else -> "Value($value)" // "Value(...)"
    }

    open class Failed {
        override fun toString(): String = "Failed"
    }

    /**
     * A container that represents closing of the channel.
     * If the channel was closed without a cause, [cause] is `null`.
     */
    class Closed(val cause: Throwable?) : Failed() {
        override fun equals(other: Any?): Boolean = other is Closed && cause == other.cause

        /**
         * A null cause hashes to 0 through Kotlin's nullable hashCode extension.
         */
        override fun hashCode(): Int = cause.hashCode()

        override fun toString(): String = "Closed($cause)"
    }

    companion object {
        /**
         * Closed extends Failed, so a check for Failed also matches closed results.
         */
        val FAILED = Failed()
    }
}
