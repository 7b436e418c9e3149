package androidx.camera.camera2.internal

/** The app's R8 string-concatenation outline (amount labels); not camera code. */
object q {
    @JvmStatic fun a(prefix: String, value: String?): String = prefix + value
}
