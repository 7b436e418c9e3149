package la

/** R8 name of kotlin.text.StringsKt: h1 = chunked(4) (card-number digit groups). */
object t_2 {
    @JvmStatic fun h1(text: CharSequence): List<String> = text.chunked(4)
}
