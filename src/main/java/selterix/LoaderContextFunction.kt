/*
 * Maps a Loader to the Context that the Loader holds.
 */
package selterix

import android.content.Context
import androidx.loader.content.Loader

val LoaderContextFunction: (Loader<*>) -> Context =
        { it.context }
