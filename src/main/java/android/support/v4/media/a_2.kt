package android.support.v4.media

/** The app's R8 string-building outlines (toString of data classes); not media-compat code. */
object a_2 {
    @JvmStatic fun x(sb: StringBuilder, value: Boolean, end: Char): String = sb.append(value).append(end).toString()
    @JvmStatic fun r(sb: StringBuilder, value: Int, end: Char): String = sb.append(value).append(end).toString()
    @JvmStatic fun p(first: String?, second: String?): String = first + second
}
