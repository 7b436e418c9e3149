/*
 * Password transformation that returns the source text unchanged, so the characters display
 * unmasked.
 */
package app.ondemand

import android.text.method.PasswordTransformationMethod
import android.view.View

internal class PlainTextTransformation : PasswordTransformationMethod() {
    override fun getTransformation(source: CharSequence, view: View?): CharSequence = source
}
