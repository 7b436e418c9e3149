/*
 * Creates the bank account form's view model, hands it and the fragment to the layout binding, and
 * attaches numbered AchFragmentObserver instances to its LiveData, with a separate callback for
 * the terms event. The title is looked up from the account type that the account type screen
 * stored in the static accountTypesLiveData. The hint's trailing terms text is made tappable, and
 * a single coroutine loads the account types and then the disclosure.
 */
package com.belrarix.rapidpay.screen.ach

import accounttype2.AccountTypeViewModel
import ach.AchFragmentObserver
import ach.TermsClickableSpan
import ach.TwoFactorAuthCallback
import ach.viewmodel.AchViewModel
import ach.viewmodel.AchViewModelFactory
import ach.viewmodel.GetDisclosureCoroutine
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.common.enums.NavVisibilityMode
import app.databinding.AchBinding
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import kotlinx.coroutines.launch
import org.kodein.di.Kodein
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance

/**
 * Bank account (ACH) form: account type, bank, routing and account numbers, holder and nickname,
 * with the terms agreement; the account type chosen on the account type screen names the title.
 */
class AchFragment : BaseFragment() {
    override val kodein: Kodein by kodein()

    override val navigationVisibility: NavVisibilityMode = NavVisibilityMode.ShowOnlyDrawer

    private val achViewModelFactory: AchViewModelFactory by instance()

    lateinit var achViewModel: AchViewModel

    lateinit var achFragmentBinding: AchBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        achViewModel = ViewModelProvider(this, achViewModelFactory).get(AchViewModel::class.java)
        achFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.ach_fragment, container, false)
        achFragmentBinding.lifecycleOwner = viewLifecycleOwner
        // Binds the view model and the fragment so layout expressions can read state and call back
        // into both.
        achFragmentBinding.setModel(achViewModel)
        achFragmentBinding.setFragment(this)
        return achFragmentBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The account type chosen before this screen indexes the names array.
        AccountTypeViewModel.accountTypesLiveData.value?.let {
            // The type's id must be a valid index into the same accountNames array the account
            // type screen loads; with no stored type the title is left as it is.
            setToolbarTitle(resources.getStringArray(R.array.accountNames)[it.id], false)
        }

        // Each observer number selects the branch of AchFragmentObserver for that value.
        with(achViewModel) {
            holderNameError.observe(viewLifecycleOwner, AchFragmentObserver(0, this@AchFragment))
            defaultAccountsLoaded.observe(viewLifecycleOwner, AchFragmentObserver(1, this@AchFragment))
            requestError.observe(viewLifecycleOwner, AchFragmentObserver(2, this@AchFragment))
            bankNameError.observe(viewLifecycleOwner, AchFragmentObserver(3, this@AchFragment))
            routingNumberError.observe(viewLifecycleOwner, AchFragmentObserver(4, this@AchFragment))
            accountNumberError.observe(viewLifecycleOwner, AchFragmentObserver(5, this@AchFragment))
            nicknameError.observe(viewLifecycleOwner, AchFragmentObserver(6, this@AchFragment))
            disclosureError.observe(viewLifecycleOwner, AchFragmentObserver(7, this@AchFragment))
            accountCreating.observe(viewLifecycleOwner, AchFragmentObserver(8, this@AchFragment))
            accountCreatedEvents.observe(viewLifecycleOwner, AchFragmentObserver(9, this@AchFragment))
            accountDetailsError.observe(viewLifecycleOwner, AchFragmentObserver(10, this@AchFragment))
            // Both account details and account type errors go to branch 10, so they are handled
            // the same way.
            accountTypesError.observe(viewLifecycleOwner, AchFragmentObserver(10, this@AchFragment))
            accountTypesLoaded.observe(viewLifecycleOwner, AchFragmentObserver(11, this@AchFragment))
            // createAccount asks for the two-factor check outside the first page.
            showTerms.observe(viewLifecycleOwner, TwoFactorAuthCallback(this@AchFragment))
        }

        // The terms text at the end of the hint opens the disclosure.
        val sb = SpannableString(achFragmentBinding.hintText.text)
        val tos = resources.getString(R.string.terms_condition)
        // A hint shorter than the terms text gets no spans. The spans cover the last tos.length
        // characters, whatever they hold: for a 60 character hint and a 20 character terms string,
        // characters 40 to 60.
        if (sb.length >= tos.length) {
            sb.setSpan(TermsClickableSpan(this), sb.length - tos.length, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Uses the same range as the clickable span, so the tappable part is also the part
            // drawn in the small blue style.
            sb.setSpan(TextAppearanceSpan(context, R.style.RpTxtSmallBlueMed), sb.length - tos.length, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // SPANNABLE keeps the spans attached to the text the view holds.
        achFragmentBinding.hintText.setText(sb, TextView.BufferType.SPANNABLE)
        // Without a link movement method the clickable span receives no taps.
        achFragmentBinding.hintText.movementMethod = LinkMovementMethod.getInstance()

        // Account types fill the dropdown; the disclosure is needed for the terms and the request.
        showProgressDialog(R.string.loading)
        // Within this one coroutine, the disclosure request starts only after getAccountTypes
        // returns.
        achViewModel.viewModelScope.launch {
            achViewModel.getAccountTypes()
            GetDisclosureCoroutine(achViewModel).run()
        }
    }

    override fun onResume() {
        super.onResume()
        logScreenView("Bank Account", AchFragment::class.simpleName.toString())
    }
}
