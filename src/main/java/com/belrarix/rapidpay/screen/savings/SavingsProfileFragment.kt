/*
 * Shows the savings profile step of enrollment and binds both an AddressViewModel and the fragment
 * itself into the layout. onCreateView must run first, because it creates the view model from the
 * injected factory and inflates the binding. onActivityCreated then sets the toolbar title and
 * copies the navigation arguments into the view model. The alert in onResume is shown again each
 * time the screen returns to the foreground.
 */
package com.belrarix.rapidpay.screen.savings

import androidx.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.common.enums.NavVisibilityMode
import app.databinding.SavingsProfileBindingBase
import app.savings.nav.SavingsProfileFragmentArgs
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import savings.viewmodel.AddressViewModel
import savings.viewmodel.EmptyViewModelFactory as SavingsProfileViewModelFactory
import org.kodein.di.Kodein
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

class SavingsProfileFragment : BaseFragment() {
    override val kodein: Kodein by closestKodein()
    lateinit var savingsProfileFragmentBinding: SavingsProfileBindingBase
    override val navigationVisibility: NavVisibilityMode = NavVisibilityMode.ShowOnlyDrawer
    private val savingsProfileViewModelFactory: SavingsProfileViewModelFactory by instance()
    lateinit var savingsProfileViewModel: AddressViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {

        super.onActivityCreated(savedInstanceState)

        setToolbarTitle(resources.getString(R.string.savings), false)
        val args = SavingsProfileFragmentArgs.fromBundle(requireArguments())
        // The cardId argument is stored as emailAddress and cardNumber as phoneNumber.
        // requireArguments throws if the fragment was created without arguments.
        savingsProfileViewModel.emailAddress= args.cardId
        savingsProfileViewModel.phoneNumber= args.cardNumber

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?

    ): View? {
        // Reuses this fragment's AddressViewModel if it already exists, so the factory is called
        // only on first creation.
        savingsProfileViewModel = ViewModelProvider(this, savingsProfileViewModelFactory)
            .get(AddressViewModel::class.java)
        savingsProfileFragmentBinding = DataBindingUtil.inflate<SavingsProfileBindingBase>(inflater, R.layout.savings_profile_fragment, container, false)
        savingsProfileFragmentBinding.lifecycleOwner = viewLifecycleOwner
        savingsProfileFragmentBinding.setSavingsProfile(savingsProfileViewModel)
        // Passing the fragment into the binding lets the layout's expressions reach the fragment
        // as well as the view model.
        savingsProfileFragmentBinding.setFragment(this)
        return savingsProfileFragmentBinding.root
    }

    override fun onResume() {
        super.onResume()
        showAlert("Savings Enrollment" ,SavingsProfileFragment::class.simpleName.toString())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
