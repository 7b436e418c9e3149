package strings

/** Scrambled name of kotlin.text.StringsKt for Java: trim. */
object StringOps {
    @JvmStatic fun trim(text: CharSequence): CharSequence = text.trim()
}
