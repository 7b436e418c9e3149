/*
 * Maps a Fragment to its host activity; throws when detached.
 */
package selterix

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

val FragmentActivityFunction: (Fragment) -> FragmentActivity =
        { it.requireActivity() }
