/*
 * Opens the terms screen using the text of the selected organisation's footer as the terms
 * argument.
 */
package app.virtualcard.activation

import com.belrarix.rapidpay.screen.virtualcard.VirtualCardOrgDisclosureFragment

internal class OrgDisclosureTermsClickHandler(private val fragment: VirtualCardOrgDisclosureFragment) : () -> Unit {
    override fun invoke() {
        // The footer is passed on through toString, whatever its type.
        val selectedMenuEntry = fragment.virtualCardOrgDisclosureViewModel.getSelectedOrg().footer
        fragment.navigateTo(
            TermsNavDirections(selectedMenuEntry.toString())
        )
    }
}
