package la

/** R8 name of kotlin.text.StringsKt: C0 = isNullOrBlank. */
object k_2 {
    @JvmStatic fun C0(text: CharSequence?): Boolean = text.isNullOrBlank()
}
