/*
 * Displays the saved accounts for one payment type, chosen through navigation arguments, and
 * routes the user to the matching add-account flow. The view model comes from a Kodein-supplied
 * factory and is handed to data binding in onCreateView. onActivityCreated then copies the
 * arguments and cached SessionState lists into the view model's LiveData, sets the toolbar title,
 * attaches the event observers and makes part of the subtitle clickable. The options menu and the
 * expiry validators all read accountsViewModel, so they must run only after onCreateView has
 * initialised it.
 */
package com.belrarix.rapidpay.screen.accounts

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import com.belrarix.rapidpay.core.base.Event
import app.accounts.viewmodel.AccountsViewModel
import app.accounts.viewmodel.AccountsViewModelFactory
import app.accounts.listeners.AccountsFragmentArgs
import app.accounts.listeners.AccountsObserver
import app.accounts.listeners.AddDebitCardDirections
import app.accounts.listeners.ClickableFragmentSpan
import app.accounts.listeners.InstantPayDirections
import app.databinding.AccountsBinding
import app.databinding.InputFormBinding
import kotlinx.coroutines.launch
import app.common.enums.NavVisibilityMode
import org.kodein.di.Kodein
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import app.feature.PaymentMethodType
import app.session.SessionState
import app.util2.AppConstants.AppUtils

class AccountsFragment : BaseFragment() {

    /**
     * The factory below is resolved lazily through this Kodein instance, so it is available only
     * once the fragment can find its closest Kodein container.
     */
    override val kodein: Kodein by closestKodein()

    private val accountsViewModelFactory: AccountsViewModelFactory by instance()

    val drawerVisibility = NavVisibilityMode.ShowOnlyDrawer
    /**
     * The getter returns the field above, so changing drawerVisibility changes what every reader
     * of navigationVisibility sees.
     */
    override val navigationVisibility: NavVisibilityMode
        get() = drawerVisibility

    lateinit var accountsViewModel: AccountsViewModel
    lateinit var accountsFragmentBinding: AccountsBinding

    /**
     * The dialog can't be cancelled by back press or an outside tap; the OK listener is empty, so
     * the button only closes the dialog.
     */
    fun showAlertDialog(title: String,message: String) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(resources.getString(R.string.ok)) { dialogInterface, i -> }
            .setCancelable(false)
            .setBackground(resources.getDrawable(R.drawable.alert_dialog, null))
            .show()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // The provider is scoped to this fragment, so the same view model outlives view
        // recreation. It must exist before the binding below receives it.
        accountsViewModel = ViewModelProvider(this, accountsViewModelFactory).get(AccountsViewModel::class.java)

        setHasOptionsMenu(true)

        accountsFragmentBinding = AccountsBinding.inflate(inflater, container, false)
        // Bound LiveData follows the view's lifecycle rather than the fragment's, so updates stop
        // once the view is destroyed.
        accountsFragmentBinding.lifecycleOwner = this.viewLifecycleOwner

        accountsFragmentBinding.setViewState(accountsViewModel)
        accountsFragmentBinding.setFragment(this)

        return accountsFragmentBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val args = AccountsFragmentArgs.fromBundle(requireArguments())
        val paymentTypeKey = args.paymentTypeKey
        val accountTypeKey = args.accountTypeId

        // Saves selected payment type and account type id
        accountsViewModel.selectedType.value = paymentTypeKey
        // selectedTypeKey indexes the accountNotes string array below. For example, an
        // accountTypeId of 2 picks the third note, and a value outside the array's range throws
        // IndexOutOfBoundsException.
        accountsViewModel.selectedTypeKey = accountTypeKey

        val stringArray = resources.getStringArray(R.array.accountNotes).toList()

        // Selects messages based on user's selected account type
        accountsViewModel.messages.value = stringArray[accountsViewModel.selectedTypeKey]

        // onCreateOptionsMenu later uses !! on this value, so a null SessionState.paymentTypes
        // makes the menu crash.
        accountsViewModel.paymentTypes.value = SessionState.paymentTypes

        showProgressDialog(R.string.loading)

        // With no cached account types, they are loaded in viewModelScope, which is cancelled when
        // the view model is cleared. Otherwise the cache is reused and refreshEvent is set before
        // any observer exists; LiveData hands its latest value to an observer when that observer
        // becomes active, so the refresh still arrives.
        if (SessionState.accountTypes.isNullOrEmpty()) {
            accountsViewModel.viewModelScope.launch {
                accountsViewModel.loadPaymentTypes()
            }
        } else {
            accountsViewModel.accountTypes.value = SessionState.accountTypes
            accountsViewModel.refreshEvent.value = Event(Unit)
        }

        // Display payment type method selected by user
        when (accountsViewModel.selectedType.value) {
            PaymentMethodType.DebitCard.getPaymentTypeKey() -> {
                setToolbarTitle(this@AccountsFragment.resources.getString(R.string.debit_card), false)
            }
            PaymentMethodType.ACH.getPaymentTypeKey() -> {
                setToolbarTitle(this@AccountsFragment.resources.getString(R.string.account_standard_ach), false)
            }
            PaymentMethodType.SAME_DAY_ACH.getPaymentTypeKey() -> {
                setToolbarTitle(this@AccountsFragment.resources.getString(R.string.account_same_day_ach), false)
            }
            PaymentMethodType.SyroLio.getPaymentTypeKey() -> {
                setToolbarTitle(this@AccountsFragment.resources.getString(R.string.account_cash_pickup), false)
            }
            else -> {
                setToolbarTitle(this@AccountsFragment.resources.getString(R.string.account_pay_card), false)
            }
        }

        // Each stream gets its own AccountsObserver, told apart by an integer from 0 to 6.
        // Registering them with viewLifecycleOwner removes them when the view is destroyed.
        accountsViewModel.navigateEvent.observe(viewLifecycleOwner, AccountsObserver(this, 0))
        accountsViewModel.refreshEvent.observe(viewLifecycleOwner, AccountsObserver(this, 1))
        accountsViewModel.errorEvent.observe(viewLifecycleOwner, AccountsObserver(this, 2))
        accountsViewModel.messageEvent.observe(viewLifecycleOwner, AccountsObserver(this, 3))
        accountsViewModel.successEvent.observe(viewLifecycleOwner, AccountsObserver(this, 4))

        accountsViewModel.cardUpdateSuccess.observe(viewLifecycleOwner, AccountsObserver(this, 5))
        accountsViewModel.cardUpdateError.observe(viewLifecycleOwner, AccountsObserver(this, 6))

        // The span range assumes the subtitle holds the ext_acc text, one separator character,
        // then the click_here text. For example, with lengths 10 and 10 both spans cover [11, 21).
        // A shorter subtitle makes setSpan throw.
        val formattedAccountLinkTxt = accountsFragmentBinding.subtitleText.text
        val spannableText = SpannableString(formattedAccountLinkTxt)

        val clickedTxt = resources.getString(R.string.click_here)
        val actualLinkText = resources.getString(R.string.ext_acc)
        spannableText.setSpan(ClickableFragmentSpan(this@AccountsFragment), actualLinkText.length.plus(1), clickedTxt.length.plus(actualLinkText.length).plus(1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableText.setSpan(TextAppearanceSpan(context, R.style.RpTxtMediumBlue), actualLinkText.length.plus(1), clickedTxt.length.plus(actualLinkText.length).plus(1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        accountsFragmentBinding.subtitleText.setText(spannableText, TextView.BufferType.SPANNABLE)
        // Without a movement method, TextView does not pass taps on to clickable spans.
        accountsFragmentBinding.subtitleText.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.add_account_menu, menu)

        val menuItem = menu.findItem(R.id.add)

        val paymentTypes = accountsViewModel.paymentTypes.value!!.map { it.key }

        // For types 1, 2, 3 and 7, the add item shows only if the session offers that same key;
        // any other type shows it if the session offers key 4, 5 or 6. For example, selected type
        // 2 with keys ["1", "4"] hides the item, and selected type 5 with keys ["4"] shows it. A
        // null or non-numeric key throws.
        val isVisible = when (accountsViewModel.selectedType.value!!.toInt()) {
            1, 2, 3, 7 -> {
                paymentTypes.any { it!!.toInt() == accountsViewModel.selectedType.value!! }
            }
            else -> {
                paymentTypes.any { it!!.toInt() == 4 || it.toInt() == 5 || it.toInt() == 6 }
            }
        }
        menuItem.isVisible = isVisible
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            item.itemId == R.id.add -> {
                when (accountsViewModel.selectedType.value) {
                    PaymentMethodType.DebitCard.getPaymentTypeKey() -> {
                        // The debit-card and instant-pay destinations receive the literal string
                        // "null" for their first three text arguments.
                        navigateTo(AddDebitCardDirections("null", "null", "null", false))
                    }
                    PaymentMethodType.ACH.getPaymentTypeKey(),
                    PaymentMethodType.SAME_DAY_ACH.getPaymentTypeKey() -> {
                        navigateTo(ActionOnlyNavDirections(R.id.action_accounts_to_ach))
                    }
                    PaymentMethodType.SyroLio.getPaymentTypeKey() -> {
                        navigateTo(ActionOnlyNavDirections(R.id.action_accounts_to_syroLio))
                    }
                    else -> {
                        // The fallback flow is chosen by whether the session lists payment-type
                        // key "6".
                        val isInstantPay = SessionState.paymentTypes?.find { it.key == "6" }
                        if (isInstantPay != null) {
                            navigateTo(InstantPayDirections("null", "null", "null", true.toString(), false))
                        } else {
                            navigateTo(ActionOnlyNavDirections(R.id.action_accounts_to_sytaZo))
                        }
                    }
                }
            }
        }
        // The superclass result is returned even when the add item was handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, with a fixed screen label and the class's simple name.
        showAlert("Account Management Screen", AccountsFragment::class.simpleName.toString())
    }

    override fun onStop() {
        super.onStop()
        // Resets the selection whenever the screen stops, so a return starts from primaryAccount
        // rather than the last account chosen.
        accountsViewModel.selectAccount(AccountsViewModel.primaryAccount)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Does nothing until the view model's refreshed flag is set. Checks run in order: empty,
     * outside 1..12, then, when the year in subtitle equals the current year, a month before the
     * current month is an error and the current month gets a warning label. Then a month and year
     * equal to the selected account's stored expiry flags both fields; anything else clears the
     * month error. Non-numeric input throws NumberFormatException.
     */
    fun validateExpMonth(input: String, binding: InputFormBinding) {
        if (accountsViewModel.refreshed) {
            if (input.isEmpty()) {
                binding.firstLabel.visibility = View.GONE
                binding.firstLayout.error = this.resources.getString(R.string.required)
                binding.firstLayout.isErrorEnabled = true
            } else {
                if (input.toInt() > 12 || input.toInt() <= 0) {
                    binding.firstLabel.visibility = View.GONE
                    binding.firstLayout.error = this.resources.getString(R.string.invalid_expmonth)
                    binding.firstLayout.isErrorEnabled = true
                } else {
                    // The year is read from accountsViewModel.subtitle, while the stored-expiry
                    // check further down reads binding.secondInput, so the two can disagree.
                    if (AppUtils.getCurrentYear() == accountsViewModel.subtitle.value.toString() &&
                        AppUtils.getCurrentMonth().toInt() > input.toInt()
                    ) {
                        binding.firstLabel.visibility = View.GONE
                        binding.firstLayout.error = this.resources.getString(R.string.exp_month_error)
                        binding.firstLayout.isErrorEnabled = true
                    } else if (AppUtils.getCurrentYear() == accountsViewModel.subtitle.value.toString() &&
                        AppUtils.getCurrentMonth().toInt() == input.toInt()
                    ) {
                        // A single-space error keeps the field in its error state without error
                        // text, leaving firstLabel to carry the message.
                        binding.firstLayout.error = " "
                        binding.firstLabel.visibility = View.VISIBLE
                        binding.firstLabel.text = this.resources.getString(R.string.exp_month_error_msg)
                        binding.firstLayout.isErrorEnabled = true
                    } else if (AppUtils.padTwoDigits(accountsViewModel.selectedAccount?.expiryMonth.toString()) == input && accountsViewModel.selectedAccount?.expiryYear.toString() == binding.secondInput.text.toString()) {
                        binding.firstLayout.error = " "
                        binding.secondLayout.error = " "
                        binding.firstLabel.visibility = View.VISIBLE
                        binding.firstLabel.text = this.resources.getString(R.string.default_account_update_card_failure)
                        binding.firstLayout.isErrorEnabled = true
                        binding.secondLayout.isErrorEnabled = true
                    } else {
                        binding.firstLabel.visibility = View.GONE
                        binding.firstLayout.error = null
                        binding.firstLayout.isErrorEnabled = false
                        binding.firstLabel.text = null
                    }
                }
            }
        }
    }

    /**
     * Only rejects empty input and years before the current year; it never checks the month. A
     * valid year disables the error without setting error to null. Like the month check, it is
     * skipped until refreshed is set, and non-numeric input throws.
     */
    fun validateExpYear(input: String, binding: InputFormBinding) {
        if (accountsViewModel.refreshed) {
            if (input.isEmpty()) {
                binding.secondLayout.error = this.resources.getString(R.string.required)
                binding.secondLayout.isErrorEnabled = true
            } else {
                if (input.toInt() < AppUtils.getCurrentYear().toInt()) {
                    binding.secondLayout.error = this.resources.getString(R.string.exp_year_error)
                    binding.secondLayout.isErrorEnabled = true
                } else {
                    binding.secondLayout.isErrorEnabled = false
                }
            }
        }
    }

    /**
     * Forwards each value of the observed LiveData to the given function.
     */
    class FunctionDelegateObserver(private val function: Function1<*, Unit>) : Observer<Any?> {
        /**
         * Generics are erased, so the cast always succeeds here. A value of the wrong type fails
         * only when the wrapped function uses it, with a ClassCastException.
         */
        @Suppress("UNCHECKED_CAST")
        override fun onChanged(value: Any?) {
            (function as Function1<Any?, Unit>).invoke(value)
        }
    }
}
