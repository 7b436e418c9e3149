/*
 * Shows the profile without editing and offers a menu path to the edit screen. onCreateView builds
 * ProfileViewModel through the injected factory and binds it to the layout. onActivityCreated then
 * shows a loading dialog and fetches the profile. A profileUpdated event dismisses the dialog, and
 * an errorMessage event opens two-factor auth and fetches again from its callback.
 */
package com.belrarix.rapidpay.screen.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.ActionOnlyNavDirections
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import app.common.enums.NavVisibilityMode
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import app.profile2.ProfileViewModel
import app.profile2.ProfileViewModelFactory
import app.profile2.fetchProfile
import app.databinding.ProfileFormBindingBase
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ProfileFragment : BaseFragment() {

    override val kodein by closestKodein()
    private lateinit var profileFragmentBinding: ProfileFormBindingBase
    private lateinit var profileViewModel: ProfileViewModel
    private val profileViewModelFactory: ProfileViewModelFactory by instance()

    override fun onActivityCreated(saninstanceState: Bundle?) {
        super.onActivityCreated(saninstanceState)

        val resultmessage = resources.getString(R.string.profile_information)
        setToolbarTitle(resultmessage, false)

        // The dialog stays open until profileUpdated emits.
        showProgressDialog(R.string.loading)
        profileViewModel.viewModelScope.launch { profileViewModel.fetchProfile() }

        // Any errorMessage value triggers the dialog, whatever its content. The retry runs in
        // viewModelScope, so it is not tied to the view's lifecycle.
        profileViewModel.errorMessage.observe(viewLifecycleOwner) { openTwoFactorAuthDialog(null, true) { profileViewModel.viewModelScope.launch { profileViewModel.fetchProfile() } } }
        profileViewModel.profileUpdated.observe(viewLifecycleOwner) { dismissProgressDialog() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This call is needed for onCreateOptionsMenu to run and add the edit item.
        setHasOptionsMenu(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns true only for the edit item, after navigating; any other item returns false.
        if (item.itemId == R.id.profile_menu_edit) {
            navigateTo(ActionOnlyNavDirections(R.id.action_profile_to_editProfile))
            return true
        }
        return false
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.profile_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Both lateinit properties are set here before onActivityCreated reads them.
        profileViewModel = ViewModelProvider(this, profileViewModelFactory).get(ProfileViewModel::class.java)
        profileFragmentBinding = ProfileFormBindingBase.inflate(inflater, container, false).apply {
            this.setLifecycleOwner(viewLifecycleOwner)
            this.setViewModel(profileViewModel)
            this.executePendingBindings()
        }
        return profileFragmentBinding.root
    }

    override fun onResume() {
        super.onResume()
        showAlert("View Profile", ProfileFragment::class.simpleName.toString())
    }

    override val navigationVisibility = NavVisibilityMode.ShowOnlyDrawer

}
