/*
 * Shows the confirmation screen after an on-demand payment. It fills its view model from the
 * navigation arguments and the session's selected account, and its bound layout and observers
 * react to that view model's LiveData. onCreateView must run first, because it creates the view
 * model and binding that onActivityCreated uses. onActivityCreated registers observers, sets the
 * values, writes the confirmation text and may ask for an app review.
 */
package com.belrarix.rapidpay.screen.ondemand

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import app.databinding.OnDemandPayBase
import app.common.enums.NavVisibilityMode
import app.ondemand.OnDemandPayFragmentArgs
import app.ondemand.OnDemandPayObserver
import org.kodein.di.Kodein
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance
import app.session.SessionPrefs
import app.session.SessionState
import app.ondemand2.OnDemandPayViewModel
import app.ondemand2.OnDemandSecondViewModelFactory as OnDemandPayViewModelFactory
import java.util.Locale

class OnDemandPayFragment : BaseFragment() {
    /**
     * Both lateinit properties are assigned in onCreateView; reading them earlier throws.
     */
    lateinit var onDemandPayViewModel: OnDemandPayViewModel
    lateinit var onDemandPayFragmentBinding: OnDemandPayBase
    // Injector of the closest context
    override val kodein: Kodein by kodein()
    // Injected objects
    private val onDemandPayViewModelFactory: OnDemandPayViewModelFactory by this.instance()

    // Hide both the bottom navigation and the drawer
    override val navigationVisibility: NavVisibilityMode
        get() = NavVisibilityMode.HideBothBottomNavAndDrawer

    // Activity Hooks
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Observe the view model
        onDemandPayViewModel.run {
            // step holds a string resource id, so setting it to R.string.account_detail_1 also
            // makes that string the activity title.
            step.observe(viewLifecycleOwner, Observer {
                requireActivity().setTitle(it)
            })
            // the account line (third_field) is built from the account once its step is set
            step.observe(viewLifecycleOwner, OnDemandPayObserver(this@OnDemandPayFragment, 0))
            // valid is true only when paymentTypeId is 3, so only then is this link shown.
            valid.observe(viewLifecycleOwner, Observer {
                onDemandPayFragmentBinding.seeActiveSelleLia.visibility = if (it) View.VISIBLE else View.GONE
            })
            valid.observe(viewLifecycleOwner, OnDemandPayObserver(this@OnDemandPayFragment, 1))

        }

        // Retrieve the arguments Bundle
        val bundle = this.requireArguments()
        var isSameDayAchElg: Boolean = false
        // Get the Safe Args
        with(OnDemandPayFragmentArgs.fromBundle(bundle)) {
            // getBoolean returns false when the key is absent, so the default above is kept.
            isSameDayAchElg = bundle.getBoolean("isSameDayAch")
        }

        val selectedAccount = SessionState.selectedAccount
        with(onDemandPayViewModel)
        {
            with (selectedAccount)
            {
                // An amount argument of "25.00" is shown as "$25.00".
                address.value = "$" + this@OnDemandPayFragment.arguments?.getString("amount")
                onDemandPayViewModel.ready = isSameDayAchElg
                // token is set before the when below so that case 2 can use it.
                token = this@OnDemandPayFragment.resources.getString(R.string.account_same_day_ach)
                // Keeps the first four characters of the account number, for example "1234" from
                // "123456789"; the number must have at least four characters.
                firstName = this?.accountNumber!!.substring(0, 4)
                // The label depends on paymentTypeId. Type 2 gives the same-day ACH string when
                // eligible, or else paymentType. Type 3 gives idType, types 4 to 6 give the
                // account's toString(), and any other type gives paymentType.
                lastName = when (this!!.paymentTypeId!!)
                {
                    2 -> {
                        if(isSameDayAchElg) token else this.paymentType!!
                    }
                    3 -> {
                       this.idType!!
                    }
                    4,5,6 -> {
                        this.toString()
                    }
                    else -> {
                        this.paymentType!!
                    }
                }
                valid.value = this.paymentTypeId == 3
                step.value = R.string.account_detail_1
            }
            // The profile email is put into the resource string with Locale.ENGLISH, and the
            // result is parsed as HTML so that the markup in the string renders.
            onDemandPayFragmentBinding.txtSentConfirmation.text = Html.fromHtml(String.format(Locale.ENGLISH, this@OnDemandPayFragment.resources.getString(R.string.on_demand_pay_confirmation), SessionState.profile?.email!!))
            onDemandPayFragmentBinding.seeActiveSelleLia.text = this@OnDemandPayFragment.resources.getString(R.string.seeSelleLia)

            // Check if user qualifies to be prompted for an App Review
            updateTransactionCount(false)
            with(SessionPrefs.instance) {
                // Either condition is enough; for example, four logins with no transactions still
                // triggers the review request.
                if (this.loginCount >= 4 || BaseFragment.getTransactionCount() >= 2) {
                    this@OnDemandPayFragment.requestAppReview()
                }
            }
        }
    }

    /**
     * The view model comes from the injected factory and is scoped to this fragment.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Get the view model
        onDemandPayViewModel = ViewModelProvider(this, onDemandPayViewModelFactory).get(
            OnDemandPayViewModel::class.java
        )
        // Inflate Views
        onDemandPayFragmentBinding = OnDemandPayBase.inflate(
            inflater,
            container,
            false
        )
        // Setting a lifecycle owner lets layout expressions follow LiveData changes; the fragment
        // and view model are exposed as layout variables.
        onDemandPayFragmentBinding.lifecycleOwner = viewLifecycleOwner
        onDemandPayFragmentBinding.fragment = this
        onDemandPayFragmentBinding.viewModel = onDemandPayViewModel
        return onDemandPayFragmentBinding.root
    }

    override fun onResume() {
        super.onResume()
        // The alert appears on every resume, not only the first.
        showAlert("OnDemand Success", OnDemandPayFragment::class.simpleName.toString())
    }
}
