/*
 * Handles a choice of organization from the drawer header's list. It closes the drawers, marks the
 * history tab as selected, and navigates to recent transactions with the choice passed as an
 * argument.
 */
package app.main.actions

import android.os.Bundle

import androidx.drawerlayout.widget.DrawerLayout

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCompany
import com.belrarix.rapidpay.screen.main.MainActivity

class OrganizationSelectedHandler(val activity: MainActivity): (Int, String, Int) -> Unit {
    override fun invoke(orgKey: Int, orgName: String, divisionKey: Int) {
        activity.findViewById<DrawerLayout>(R.id.main_drawer_layout).closeDrawers()
        val bundle = Bundle()
        // The three arguments are packed into a RecipientCompany, stored as a Serializable under
        // the key selectedOrganization.
        bundle.putSerializable("selectedOrganization", RecipientCompany().apply {
            organizationKey = orgKey
            this.divisionKey = divisionKey
            companyName = orgName
        })
        activity.findViewById<BottomNavigationView>(R.id.main_bottom_navigation_view)
            .selectedItemId = R.id.historyFragment
        activity.navController.navigate(R.id.recentTransactionsFragment, bundle)
    }
}
