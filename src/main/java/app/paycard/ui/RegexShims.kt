package app.paycard.ui

/** R8 name of kotlin.text.Regex.replace(input, ""): b drops every match (the non-digit pattern) from input. */
fun Regex.b(input: CharSequence): String = replace(input, "")
