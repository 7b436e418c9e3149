package replacecard

/** R8 name of kotlin.text.Regex.replace(input, ""): removeNonDigits drops every match (the non-digit pattern) from input. */
fun Regex.removeNonDigits(input: CharSequence): String = replace(input, "")
