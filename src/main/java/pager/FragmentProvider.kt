package pager

import androidx.fragment.app.Fragment

/**
 * One page of a pager: builds the page's fragment when the pager asks for it.
 */
fun interface FragmentProvider {
    fun createFragment(): Fragment
}
