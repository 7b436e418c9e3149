/*
 * Builds a data-bound form screen whose view model comes from an injected factory. onCreateView
 * inflates the layout and gives it both the view model and this fragment. onActivityCreated sets
 * the toolbar title from the current account type, attaches one observer per LiveData source,
 * makes the trailing terms text tappable and starts loading disclosure text and states.
 * setupStateSpinner fills the branch dropdown from the loaded states, and onStart refreshes the
 * note, the radio icon and the month and year dropdowns each time the screen becomes visible. Both
 * lifecycle methods read AccountTypeViewModel.accountTypesLiveData and need it to hold a value.
 */
package com.belrarix.rapidpay.screen.syrolio

import accounttype2.AccountTypeViewModel
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import syrolio.listeners.SyroLioItemClickListener
import syrolio.listeners.SyroLioObserver
import syrolio.listeners.TermsSpan
import syrolio.listeners.TwoFactorAuthHandler
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import com.belrarix.rapidpay.core.data.model.State
import app.databinding.SyroLioFragmentBinding
import syrolio.viewmodel.SyroLioViewModel
import syrolio.viewmodel.SyroLioViewModelFactory
import app.common.enums.NavVisibilityMode
import org.kodein.di.Kodein
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance

class SyroLioFragment : BaseFragment() {
    override val kodein: Kodein by kodein()

    override val navigationVisibility: NavVisibilityMode =
        NavVisibilityMode.ShowOnlyDrawer

    private val syroLioViewModelFactory: SyroLioViewModelFactory by instance()

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var syroLioViewModel: SyroLioViewModel

    lateinit var syroLioFragmentBinding: SyroLioFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        syroLioViewModel = ViewModelProvider(
            this,
            syroLioViewModelFactory
        ).get(SyroLioViewModel::class.java)

        // The inflated layout is cash_pickup_fragment, so the generated binding must match that
        // layout.
        syroLioFragmentBinding =
            DataBindingUtil.inflate(inflater, R.layout.cash_pickup_fragment, container, false)

        syroLioFragmentBinding.lifecycleOwner = viewLifecycleOwner

        syroLioFragmentBinding.setSyroLioViewModel(syroLioViewModel)

        // Handing over the fragment lets layout expressions refer to this fragment.
        syroLioFragmentBinding.setFragment(this)

        return syroLioFragmentBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The account type's id indexes accountNames, so it must be within the array's bounds; the
        // !! throws if the LiveData holds no value.
        val accountTypeString = resources.getStringArray(R.array.accountNames)[
            AccountTypeViewModel.accountTypesLiveData.value!!.id
        ]

        setToolbarTitle(accountTypeString, false)

        syroLioViewModel.isLoading.observe(viewLifecycleOwner, TwoFactorAuthHandler(this))


        // Each SyroLioObserver gets a different number per source: 0 for loading, 1 for yearsLive
        // and 2 through 10 for the events and field errors.
        syroLioViewModel.loading.observe(viewLifecycleOwner, SyroLioObserver(this, 0))

        syroLioViewModel.submitEvent.observe(viewLifecycleOwner, SyroLioObserver(this, 2))

        syroLioViewModel.errorEvent.observe(viewLifecycleOwner, SyroLioObserver(this, 3))

        syroLioViewModel.stateEvent.observe(viewLifecycleOwner, SyroLioObserver(this, 4))

        syroLioViewModel.errorMessage.observe(viewLifecycleOwner, SyroLioObserver(this, 5))

        // Inside with, this is the view model, so the fragment has to be written as
        // this@SyroLioFragment.
        with(syroLioViewModel) {
            zipError.observe(viewLifecycleOwner, SyroLioObserver(this@SyroLioFragment, 6))

            numberError.observe(viewLifecycleOwner, SyroLioObserver(this@SyroLioFragment, 7))

            cvvError.observe(viewLifecycleOwner, SyroLioObserver(this@SyroLioFragment, 8))

            monthError.observe(viewLifecycleOwner, SyroLioObserver(this@SyroLioFragment, 9))

            yearError.observe(viewLifecycleOwner, SyroLioObserver(this@SyroLioFragment, 10))

            yearsLive.observe(viewLifecycleOwner, SyroLioObserver(this@SyroLioFragment, 1))
        }

        val str = syroLioFragmentBinding.subtitleText.text

        val sb = SpannableString(str)

        val tos = resources.getString(R.string.terms_condition)

        // The span covers the last tos.length characters, which assumes the subtitle ends with the
        // terms text. For example, with 40 characters and a 12-character terms string, it covers
        // 28 to 40. If the terms string is longer, the start is negative and setSpan throws.
        sb.setSpan(
            TermsSpan(this),
            (sb.length - tos.length),
            sb.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Styles the same range that carries the terms span.
        sb.setSpan(
            TextAppearanceSpan(
                context,
                R.style.RpTxtSmallBlueMed
            ),
            (sb.length - tos.length),
            sb.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        syroLioFragmentBinding.subtitleText.setText(sb, TextView.BufferType.SPANNABLE)

        // Taps on the clickable span are delivered only with LinkMovementMethod set.
        syroLioFragmentBinding.subtitleText.setMovementMethod(LinkMovementMethod.getInstance())

        // Fails fast when the fragment is no longer attached to a context
        requireContext()

        // Loading is set before both requests start, so the loading observer sees true first.
        syroLioViewModel.loading.setValue(true)

        syroLioViewModel.getDisclosureText()

        syroLioViewModel.getStates()
    }

    override fun onResume() {
        super.onResume()
        showAlert("Cash Pickup", SyroLioFragment::class.simpleName.toString())
    }

    /**
     * If lastInput is set, the list is empty. Otherwise selectedStates becomes a copy of
     * statesList without its first element, so [A, B, C] gives [B, C]. A null statesList ends at
     * the !! below, and an empty one throws on get(0).
     */
    fun setupStateSpinner() {
        requireContext().run {

            val stateTestList = if(syroLioViewModel.lastInput != null) {
                emptyList<State>().toMutableList()
            } else {
                syroLioViewModel.selectedStates =
                    syroLioViewModel.statesList.value?.toMutableList()

                syroLioViewModel.statesList.value?.get(0)?.let {
                    // remove drops only the first element equal to the first state.
                    syroLioViewModel.selectedStates?.remove(
                        it
                    )
                }

                syroLioViewModel.selectedStates
            }

            val adapter =
                ArrayAdapter(
                    this,
                    android.R.layout.simple_spinner_dropdown_item,
                    stateTestList?.toMutableList()!!
                )
            syroLioFragmentBinding.branchDropdown.setAdapter(adapter)

            syroLioFragmentBinding.branchDropdown.setOnItemClickListener(
                SyroLioItemClickListener(this@SyroLioFragment, 0)
            )
        }
    }

    /**
     * Runs on every start, so the note, icon and adapters are rebuilt after each return to the
     * screen.
     */
    override fun onStart() {
        super.onStart()

        // Uses the same account type index as the title, but into accountNotes.
        syroLioViewModel.firstName.value = resources.getStringArray(R.array.accountNotes).toList()[
            AccountTypeViewModel.accountTypesLiveData.value!!.id
        ]

        // hasPendingSubmit chooses between the checked and unchecked radio drawable.
        if (syroLioViewModel.hasPendingSubmit) {
            val icon = resources.getDrawable(R.drawable.ic_radio_check, null)

            syroLioFragmentBinding.iconView.setImageDrawable(icon)
        } else {
            val icon = resources.getDrawable(R.drawable.ic_radio_uncheck, null)

            syroLioFragmentBinding.iconView.setImageDrawable(icon)
        }

        requireContext().run {
            val adapter = ArrayAdapter(
                this,
                android.R.layout.simple_spinner_dropdown_item,
                syroLioViewModel.months
            )
            // The months list feeds methodDropdown.
            syroLioFragmentBinding.methodDropdown.setAdapter(adapter)
        }


        requireContext().run {
            val adapter = ArrayAdapter(
                this,
                android.R.layout.simple_spinner_dropdown_item,
                syroLioViewModel.years
            )
            // The years list feeds bankDropdown.
            syroLioFragmentBinding.bankDropdown.setAdapter(adapter)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
