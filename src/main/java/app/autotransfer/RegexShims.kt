package app.autotransfer

/** R8 name of kotlin.text.Regex.replace(input, ""): strip drops every match (the non-digit pattern) from input. */
fun Regex.strip(input: CharSequence): String = replace(input, "")
