/*
 * Shows the savings enrollment agreement screen: it styles two text views as links, opens the
 * terms in a browser chooser, and requests direct deposit information for the card given in the
 * navigation arguments. The loading LiveData is the shared state. It is set true just before
 * getDirectDepositInfo, and completedEvent and errorEvent set it false. Its observer keeps both
 * link views disabled while it is true. onActivityCreated relies on onCreateView having already
 * created the view model and binding.
 */
package com.belrarix.rapidpay.screen.savings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import app.common.enums.NavVisibilityMode
import app.databinding.SavingsAgreementBinding
import app.savings.nav.SavingsAgreementFragmentArgs
import kotlinx.coroutines.launch
import org.kodein.di.Kodein
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import savings.viewmodel.SavingsAgreementViewModel
import savings.viewmodel.SavingsAgreementViewModelFactory
import savings.viewmodel.getDirectDepositInfo
import com.belrarix.rapidpay.core.base.Event

class SavingsAgreementFragment : BaseFragment() {

    override val kodein: Kodein by closestKodein()
    private val savingsAgreementViewModelFactory: SavingsAgreementViewModelFactory by instance()

    private val toolbarType = NavVisibilityMode.ShowOnlyDrawer
    lateinit var savingsAgreementFragmentBinding: SavingsAgreementBinding
    lateinit var savingsAgreementViewModel: SavingsAgreementViewModel


    override val navigationVisibility: NavVisibilityMode get() = toolbarType


    /**
     * Builds the address by appending the argument to viewerUrlPrefix. Both callers here pass
     * contentBaseUrl, so the opened address is viewerUrlPrefix followed by contentBaseUrl.
     */
    fun openTermsUrl(termsLinkType: String) {
        // Bring up the browser with the link we want
        // NOTE:  We need to get the web URL prefix plus the file names

        val termsLink = savingsAgreementViewModel.viewerUrlPrefix + termsLinkType

        val webpage = Uri.parse(termsLink)
        val urlIntent = Intent(Intent.ACTION_VIEW, webpage)
        urlIntent.addCategory(Intent.CATEGORY_BROWSABLE)

        // If startActivity throws ActivityNotFoundException, a short toast is shown instead and
        // nothing is opened.
        try {
            val urlLinkTitle = resources.getString(R.string.browse_with)
            startActivity(Intent.createChooser(urlIntent, urlLinkTitle))
        } catch (e: ActivityNotFoundException) {
            val noLinkText = "No application can handle the link"
            Toast.makeText(requireContext(), noLinkText, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Copies the view's current text and covers all of it with an underline span and the
     * RpTxtMediumBlue appearance, then sets LinkMovementMethod; empty text gives spans from 0 to
     * 0. The span's own onClick does nothing, so opening the terms depends on the view click
     * listeners set in onActivityCreated.
     */
    fun applyTermsLinkStyle(textView: TextView) {

        val termsLinkSpannable = SpannableString(textView.text)
        termsLinkSpannable.setSpan(UnderlinedClickableSpan(), 0, termsLinkSpannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val mediumBlueColor = TextAppearanceSpan(context, R.style.RpTxtMediumBlue)
        termsLinkSpannable.setSpan(mediumBlueColor, 0, termsLinkSpannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        with(textView) {
            setText(termsLinkSpannable, TextView.BufferType.SPANNABLE)
            movementMethod = LinkMovementMethod.getInstance()
        }


    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        savingsAgreementViewModel = ViewModelProvider(this, savingsAgreementViewModelFactory)
                .get(SavingsAgreementViewModel::class.java)

        savingsAgreementFragmentBinding = DataBindingUtil
                .inflate<SavingsAgreementBinding>(inflater, R.layout.savings_agreement_fragment, container, false, DataBindingUtil.getDefaultComponent())
        savingsAgreementFragmentBinding.lifecycleOwner = viewLifecycleOwner
        savingsAgreementFragmentBinding.setVariable(236, savingsAgreementViewModel)
        savingsAgreementFragmentBinding.setFragment(this)

        return savingsAgreementFragmentBinding.root
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Subtitle text is HTML
        val font = Html.fromHtml(savingsAgreementFragmentBinding.txtViewTitle.text.toString())
        // Parses the layout's text as HTML and puts back the styled result, so tags in the string
        // become formatting instead of showing literally.
        savingsAgreementFragmentBinding.txtViewTitle.text = font

        // NOTE:  Special case is needed to apply Link style to some text
        applyTermsLinkStyle(savingsAgreementFragmentBinding.enrollmentAgreementTitle)
        applyTermsLinkStyle(savingsAgreementFragmentBinding.txtViewSub)



        val title = resources.getString(R.string.savings)
        setToolbarTitle(title, false)

        // A finished fetch only clears loading, which re-enables both link views through the
        // loading observer.
        savingsAgreementViewModel.completedEvent.observe(viewLifecycleOwner, Observer {
            savingsAgreementViewModel.loading.value = false
        })
        // When getContentIfNotHandled returns null, the observer returns early and leaves loading
        // as it is; otherwise loading is cleared before the toast.
        savingsAgreementViewModel.errorEvent.observe(viewLifecycleOwner, Observer<Event<String>> { event ->
            val message = event.getContentIfNotHandled() ?: return@Observer
            savingsAgreementViewModel.loading.value = false
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        })
        // A null value counts as not loading because the test is isLoading != true, so the links
        // stay enabled.
        savingsAgreementViewModel.loading.observe(viewLifecycleOwner, Observer<Boolean> { isLoading ->
            savingsAgreementFragmentBinding.enrollmentAgreementTitle.isEnabled = isLoading != true
            savingsAgreementFragmentBinding.txtViewSub.isEnabled = isLoading != true
        })


        // Linked terms text
        val linkPrefix = savingsAgreementViewModel.contentBaseUrl

        // linkPrefix is read once here, so both listeners keep the value contentBaseUrl had at
        // this point even if it changes later.
        savingsAgreementFragmentBinding.enrollmentAgreementTitle.setOnClickListener {
            openTermsUrl(linkPrefix)
        }

        savingsAgreementFragmentBinding.txtViewSub.setOnClickListener {
            openTermsUrl(linkPrefix)
        }


        requireArguments().let {
            val args = SavingsAgreementFragmentArgs.fromBundle(it)
            val cardId = args.cardId
            val cardNumber = args.cardNumber
            val issuingBankId = args.issuingBankId

            savingsAgreementViewModel.accountId = cardId
            savingsAgreementViewModel.documentName = cardNumber
            // A null issuingBankId gives page index 0. Otherwise its string form is parsed, so "3"
            // gives 3 and non-numeric text throws NumberFormatException.
            savingsAgreementViewModel.pageIndex = if (issuingBankId != null) Integer.parseInt(issuingBankId.toString()) else 0

            // Loading is set before the fetch so the links stay disabled until completedEvent or
            // errorEvent clears it. The fetch runs again on every view creation.
            savingsAgreementViewModel.loading.value = true
            savingsAgreementViewModel.getDirectDepositInfo()
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume with a fixed title and this class's simple name.
        showAlert("Savings Enrollment", SavingsAgreementFragment::class.simpleName.toString())
    }
}
