package la

/** R8 name of kotlin.text.StringsKt: I0 = endsWith(suffix, ignoreCase). */
object p_2 {
    @JvmStatic fun I0(text: String?, suffix: String, ignoreCase: Boolean): Boolean = text != null && text.endsWith(suffix, ignoreCase)
}
