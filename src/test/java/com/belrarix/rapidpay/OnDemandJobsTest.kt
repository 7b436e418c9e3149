/*
 * Drives the on-demand pay screens and view models of the app under Robolectric and checks what
 * they leave in SessionState or show on screen. Each test either builds view models through the
 * app container's factories with the viewModel helper and waits on their one-shot events with
 * nextEvent, or launches the main activity, signs a user in and taps real views, polling with
 * awaitMain until a destination, row or dialog appears. SessionState is one shared object, so a
 * test first sets the fields a flow reads, such as the selected account, company, page number or
 * token, and then reads its results back from it.
 */
package com.belrarix.rapidpay

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.ondemand.OnDemandToSummaryDirections
import app.ondemand2.OnDemandViewModel
import app.ondemand2.OnDemandViewModelFactory2
import app.ondemand2.RefundViewModel
import app.ondemand2.RefundViewModelFactory
import app.ondemand2.calculateFeeRefundContinuation
import accounttype2.AccountTypeViewModel
import ach.viewmodel.AchViewModel
import ach.viewmodel.AchViewModelFactory
import app.accounts.viewmodel.AccountsViewModel
import app.accounts.viewmodel.AccountsViewModelFactory
import app.accounts.viewmodel.AddAccountViewModel
import app.accounts.viewmodel.AddAccountViewModelFactory
import app.accounts.viewmodel.CopyAccountsAction
import app.accounts.viewmodel.DeleteAccountBlock
import com.belrarix.rapidpay.core.data.repository.gateway.account.DeleteAccountRequest
import com.belrarix.rapidpay.core.data.repository.gateway.account.UpdateCardDetailsRequest
import app.session.SessionState
import com.belrarix.rapidpay.core.data.model.AccountType
import com.belrarix.rapidpay.core.data.repository.gateway.account.UpdateDefaultAccountRequest
import app.welvevio.viewmodel.GetAccrualContinuation
import app.welvevio.viewmodel.WelveVioViewModel
import app.welvevio.viewmodel.WelveVioViewModelFactory
import androidx.lifecycle.viewModelScope
import com.belrarix.rapidpay.PayoutTestSupport.containerFactory
import com.belrarix.rapidpay.PayoutTestSupport.launchMain
import com.belrarix.rapidpay.PayoutTestSupport.nextEvent
import com.belrarix.rapidpay.PayoutTestSupport.signIn
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientAccount
import com.belrarix.rapidpay.core.data.repository.gateway.history.TransactionData
import com.google.gson.Gson
import com.google.android.material.textfield.TextInputLayout
import com.belrarix.rapidpay.screen.disbursement.DisbursementFragment
import com.belrarix.rapidpay.screen.paymentpreference.PaymentPreferenceFragment
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import kotlinx.coroutines.runBlocking

/**
 * On-demand jobs as the screens join them (landing, request pay, disbursement,
 * payout preference, pay card accounts) and the default-division rule the landing and disbursement rest on. View
 * models come from RpApp's container.
 */
@RunWith(RobolectricTestRunner::class)
class OnDemandJobsTest : DemoUserSignedIn() {

    /**
     * Passes only if both start-up calls return without an accrual to read and leave the list of
     * available wages empty.
     */
    @Test
    fun landingWithoutAccrualsStartsWithNothingToCheck() {
        // Clearing the shared accruals puts the landing in the state it has before any accrual is
        // loaded. Any value an earlier step left in SessionState would otherwise feed the two
        // calls below.
        SessionState.accruals = null
        // The factory comes from the app's container, so the view model gets the same dependencies
        // the app wires. It is kept in the test's store, so asking again for the same class
        // returns this instance.
        val vm = viewModel<WelveVioViewModel>(containerFactory<WelveVioViewModelFactory>())
        // WelveVioFragment.onStart runs these two before any accrual is known
        vm.applyWagesSelection()
        // Runs after applyWagesSelection in the order given in the comment above. With accruals
        // null it must leave availableWages empty rather than throw.
        vm.loadAvailableWages()
        assertTrue(vm.availableWages.isEmpty())
    }

    @Test
    fun requestPayLoadsTheFeeTableAndPredictsTheFeeOfTheAmount() {
        val landing = viewModel<WelveVioViewModel>(containerFactory<WelveVioViewModelFactory>())
        // The continuation runs on the view model's own scope. The nextEvent on the next line
        // blocks until it posts its refresh, so whatever it wrote to SessionState is in place
        // before the default accounts are read.
        landing.viewModelScope.launch { GetAccrualContinuation(landing, 300)() }
        landing.refreshEvent.nextEvent()
        // The default accounts are read with a fresh GatewayRepository under runBlocking and
        // stored in accountsOld before the request-pay view model is created.
        SessionState.accountsOld = runBlocking {
            // The !! on data makes the test stop here if the server answers without data for this
            // division.
            GatewayRepository().getDefaultAccount(SessionState.companyOld!!.divisionId!!, true).data!!.recipientDefaultAccounts
        }
        // Built only after accountsOld is filled, so whatever it reads from the session at
        // creation already holds the default accounts.
        val vm = viewModel<OnDemandViewModel>(containerFactory<OnDemandViewModelFactory2>())
        // Loads asynchronously; refreshEvent on the next line marks the point where feeTable is
        // filled.
        vm.loadFeeDetail()
        vm.refreshEvent.nextEvent()
        // The fee table's rows are compared in the order returned: the pay card (5) first, then
        // the bank account (2).
        assertEquals(listOf(5, 2), vm.feeTable.fees!!.map { it.paymentTypeKey })

        // fee and limit: the seeded 1.99 + 1% of 40.00 for the pay card (type 5)
        vm.amountText.value = "40.00"
        // The prediction reads the amount set just above. For 40.00 on the pay card, the flat 1.99
        // plus 1% (0.40) gives a fee of 2.39.
        vm.predictFee()
        // The predicted fees are only read after this success event, so the asserts below see the
        // finished prediction.
        vm.feeSuccessEvent.nextEvent()
        // The fees land in SessionState.paymentTypeFees, not in the view model. first throws if
        // the answer holds no entry for type 5.
        val cardFee = SessionState.paymentTypeFees!!.first { it.paymentType == 5 }
        // The delta of 0.001 absorbs floating-point error in the Double fields, so 1.99 and 0.40
        // match even if they are not stored exactly.
        assertEquals(1.99, cardFee.recipientPaidTransactionFee!!, 0.001)
        // 1% of 40.00 is 0.40. This checks that the percentage part is priced from the amount
        // text, not from a fixed value.
        assertEquals(0.40, cardFee.recipientPaidDisbursementFee!!, 0.001)
    }

    /**
     * After a payout is confirmed, back from its confirmation must not send it again. The accrual
     * balance read afterwards must be the one left by the single payout.
     */
    @Test
    fun transferSubmittedIsAFinalScreenAndBackFromItSendsNothing() {
        // The activity has to exist before signIn, because the navigation below runs on its nav
        // host.
        val main = launchMain()
        signIn("ondemand.user@example.com")
        // The landing view model loads the accrual of organization 400, the on-demand eligible
        // employer, so currentPayPeriod is set before the details screen reads it.
        val landing = viewModel<WelveVioViewModel>(containerFactory<WelveVioViewModelFactory>())
        landing.viewModelScope.launch { GetAccrualContinuation(landing, 400)() }
        landing.refreshEvent.nextEvent()
        // The profile's e-mail is set to the signed-in user's before the summary and its step-up
        // run.
        SessionState.profile!!.email = "ondemand.user@example.com"
        SessionState.selectedAccount = Gson().fromJson("{recipientAccountKey: 5401, paymentTypeId: 2, paymentType: 'ACH', accountNumber: '2468'}", RecipientAccount::class.java)
        // the summary of $5.00 to the checking account, confirmed after a verified step-up
        SessionState.pageNumber = 1
        // The same controller is used for every navigate, back and destination check in this test.
        val nav = main.findNavController(R.id.main_nav_host)
        // the details' "Transfers this pay period" run to the period's last day (not the day after)
        nav.navigate(R.id.onDemandDetailFragment, androidx.core.os.bundleOf("isAvailableWage" to true))
        // accrualPeriodEnd starts with an ISO date, so take(10) keeps YYYY-MM-DD, split gives
        // year, month and day, and the template reorders them to MM/DD/YYYY.
        val lastDay = SessionState.currentPayPeriod!!.accrualPeriodEnd!!.take(10).split("-").let { "${it[1]}/${it[2]}/${it[0]}" }
        // A lambda rather than a value, so each call reads the list again. It yields null until
        // the details list exists and then the rows currently attached.
        val rows = { main.findViewById<RecyclerView>(R.id.recycler_view_details)?.let { list -> (0 until list.childCount).map { list.getChildAt(it) } } }
        // Finds the row titled with the trans_payroll_period string and returns its detail text,
        // or null while no such row is bound.
        val period = { rows()?.firstOrNull { it.findViewById<TextView>(R.id.title_text).text == main.getString(R.string.trans_payroll_period) }?.findViewById<TextView>(R.id.detail_text)?.text?.toString() }
        awaitMain { period() != null }
        // The period text is also the failure message, so a failed run shows the actual dates. The
        // suffix checks the closing date and the bracket after it.
        assertTrue(period()!!, period()!!.endsWith(" - $lastDay)"))
        // Leaves the details before the amount screen and the summary are opened on top of the
        // previous destination.
        nav.popBackStack()
        // the summary is reached from the amount screen, which the confirmation pops with it
        nav.navigate(R.id.onDemandFragment)
        // The arguments are the amount "5.00", payment type 2 and account key 5401, built through
        // the generated directions so the summary gets its bundle as the app would pass it.
        nav.navigate(R.id.onDemandSummaryFragment, OnDemandToSummaryDirections("5.00", 2, "", 5401, true, false, false, false).arguments)
        // The confirm button is tapped only after it becomes enabled; a tap on a disabled view
        // would do nothing.
        awaitMain { main.findViewById<View>(R.id.confirm_button)?.isEnabled == true }
        // The icon is tapped before confirm in every run. confirm is then tapped exactly once, so
        // one payout is expected at most.
        main.findViewById<View>(R.id.icon_view).performClick()
        main.findViewById<View>(R.id.confirm_button).performClick()
        // Reaching the pay fragment is the sign that the payout was accepted and the confirmation
        // is shown.
        awaitMain { nav.currentDestination?.id == R.id.onDemandPayFragment }
        // The back press goes through the activity's dispatcher, so any callback a fragment
        // registered is the one that handles it.
        main.onBackPressedDispatcher.onBackPressed()
        // Only leaving the confirmation is required here; where back lands is not checked.
        awaitMain { nav.currentDestination?.id != R.id.onDemandPayFragment }
        // a payout that back sent again would have reached the server by now
        awaitMain(3000) { false }
        // the accrual read again: its event is taken as it comes, even where the answer came at once
        val before = landing.refreshEvent.value
        // The accrual for organization 400 is read again. The identity check on the next line sees
        // a new event object even when it equals the old one.
        landing.viewModelScope.launch { GetAccrualContinuation(landing, 400)() }
        awaitMain { landing.refreshEvent.value !== before }
        // The balance read after back shows how many payouts reached the server; a second payout
        // sent by back would leave a different balance.
        assertEquals(85.0, SessionState.currentPayPeriod!!.accrualBalance!!, 0.001)
    }

    /**
     * Logs in through the real screens, so the drawer, the landing and the recent payout list are
     * filled as the app fills them.
     */
    @Test
    fun landingsRecentTransactionOpensItsDetails() {
        val main = launchMain()
        // Typing through the log-in screen, rather than signIn, takes the user on to the biometric
        // screen.
        PayoutTestSupport.logInThroughTheScreen(main, "ondemand.user@example.com")
        val nav = main.findNavController(R.id.main_nav_host)
        awaitMain { nav.currentDestination?.id == R.id.biometricLoginFragment }
        // Skipping the biometric prompt takes the user to Home. The next wait also needs accruals,
        // which the landing's list depends on.
        main.findViewById<View>(R.id.skip_button).performClick()
        awaitMain { nav.currentDestination?.id == R.id.homeFragment && SessionState.accruals != null }
        // the drawer's On-demand pay landing lists the recent payout (ACH 25.00, returned)
        main.activityMainBinding.navigationView.menu.performIdentifierAction(R.id.welveVioFragment, 0)
        val rows = { main.findViewById<RecyclerView>(R.id.rv_recent_transcations_view) }
        // Exactly one row is expected: the single returned ACH payout of 25.00.
        awaitMain { rows()?.childCount == 1 }
        // a row bound again keeps its account's last digits
        rows().adapter!!.notifyItemChanged(0)
        // Running the main looper carries out the rebind that notifyItemChanged scheduled, so the
        // row read next has been bound twice.
        ShadowLooper.idleMainLooper()
        // After a second bind the row must still end with the account's last four digits.
        assertEquals("Ending in 2468", rows().getChildAt(0).findViewById<TextView>(R.id.account_number_text).text.toString())
        // A tap on the row must open its details screen.
        rows().getChildAt(0).performClick()
        awaitMain { nav.currentDestination?.id == R.id.recentTransactionsDetailsFragment }
        assertEquals(R.id.recentTransactionsDetailsFragment, nav.currentDestination?.id)
    }

    /**
     * setDefaultDivision must succeed for the user's own division and post an error for any other
     * one.
     */
    @Test
    fun primaryDivisionIsSetForTheUsersOwnDivisionAndRefusedForAnother() {
        val vm = viewModel<WelveVioViewModel>(containerFactory<WelveVioViewModelFactory>())
        // With the session as signed in, the current company's division is made the default.
        vm.setDefaultDivision()
        vm.defaultDivisionSetEvent.nextEvent()
        // A fresh repository reads the divisions from the server, so the assert checks the
        // server's state and not the session's.
        val companies = runBlocking { GatewayRepository().getDivisions().recipientCompanyDetails!! }
        // Only division 310 is flagged default after the call.
        assertEquals(listOf(310), companies.filter { it.isDefault }.map { it.divisionKey })

        // Beacon Foods' division is not one the demo user is paid through
        SessionState.companyOld = companies[0].apply { divisionKey = 410 }
        // companyOld now points at companies[0] with its divisionKey changed in place to 410, a
        // division the user is not paid through. The call must post an error, not success.
        vm.setDefaultDivision()
        // The error event must carry a non-empty message; nextEvent also fails the test if no
        // error is posted.
        assertTrue(vm.defaultDivisionErrorEvent.nextEvent().isNotEmpty())
    }

    /**
     * Adds a second bank account, then checks the disbursement rows, the preference sheet's save,
     * the switch to the second employer and making it primary.
     */
    @Test
    fun disbursementListsEachPayoutTypeWithItsAccountAndThePreferenceSheetSavesTheChoice() {
        val main = launchMain()
        // signIn fills the session without the log-in screens; the activity is already launched so
        // navigation works afterwards.
        signIn("ondemand.user@example.com")
        // a second bank account (6001, ending 6789) besides the seeded checking account (5401)
        SessionState.pageNumber = 1
        // The account type is set on the shared LiveData, with pageNumber 1 set just before, as
        // the ACH view model's input before the account is created.
        AccountTypeViewModel.accountTypesLiveData.value = app.account.AccountType(2, 2, "Bank account", "", true)
        // The bank account is created through its view model, not the form. Once the accounts
        // reload it is account 6001.
        viewModel<AchViewModel>(containerFactory<AchViewModelFactory>()).apply {
            accountNumber.value = "123456789"; routingNumber.value = "073972181"; nickname.value = "Rent"
            bankAddress.value = "Metro Savings Bank"; selectedAccountType.value = AccountType(1, "Checking")
            createAccount()
        }
        // The disbursement screen is opened only after 6001 is in the session's accounts, so the
        // preference sheet can list it.
        awaitMain { SessionState.accounts?.any { it.recipientAccountKey == 6001 } == true }
        // Navigated directly, so the screen sits in the nav host itself, not inside Home's tabs.
        main.findNavController(R.id.main_nav_host).navigate(R.id.disbursementFragment)
        // account details, then the payout types, build the rows
        awaitMain { main.findViewById<RecyclerView>(R.id.rv_payoutTypes)?.adapter?.itemCount == 3 }
        // Three rows: one for each payout type of the first employer.
        val rows = main.findViewById<RecyclerView>(R.id.rv_payoutTypes)
        assertEquals(3, rows.adapter?.itemCount)
        // Row 0 is the Payroll payout type, showing the seeded checking account's last digits.
        assertEquals("Payroll", rows.getChildAt(0).findViewById<TextView>(R.id.txt_disbur_button).text.toString())
        assertEquals("Account ending in 2468", rows.getChildAt(0).findViewById<TextView>(R.id.txt_bank_info).text.toString())

        // the row opens the sheet; its account is chosen and saved
        rows.getChildAt(0).performClick()
        // Running the looper lets the sheet's fragment transaction run before it is looked up by
        // its tag.
        ShadowLooper.idleMainLooper()
        // The nav host's child fragment manager holds the current destination's fragment; first
        // assumes it holds only that one.
        val screen = main.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!
            .childFragmentManager.fragments.first() as DisbursementFragment
        // The cast fails at once if no sheet with this tag has been added to the screen's child
        // fragments.
        val sheet = screen.childFragmentManager.findFragmentByTag("PaymentPreferenceBottomSheet") as PaymentPreferenceFragment
        // The binding's list is read once; the lambdas below read its children afresh on every
        // call.
        val accounts = sheet.paymentPreferenceBinding.recyclerView
        // Only rows that have img_check are kept, so rows of any other kind in the list are left
        // out.
        val accountRows = { (0 until accounts.childCount).map { accounts.getChildAt(it) }.filter { it.findViewById<View>(R.id.img_check) != null } }
        // Returns the account text of each row whose check mark is visible, in row order.
        val checked = { accountRows().filter { it.findViewById<View>(R.id.img_check).visibility == View.VISIBLE }.map { it.findViewById<TextView>(R.id.card_number_input).text.toString() } }
        // Before any tap, the checking account ending 2468 is the only one checked.
        assertEquals(listOf("Account ending in 2468 (Everyday Checking)"), checked())
        // The row is found by its digits, not by position, so the assert does not depend on the
        // order of the rows.
        accountRows().first { it.findViewById<TextView>(R.id.card_number_input).text.contains("6789") }.performClick()
        // The predicate never holds, so this call only runs the main looper for 500 before the
        // check is read.
        awaitMain(500) { false }
        // The tap moves the single check to the new account; the old one is unchecked.
        assertEquals(listOf("Account ending in 6789 (Rent)"), checked())
        // The sheet's button saves the choice and closes the sheet.
        sheet.paymentPreferenceBinding.button.performClick()
        // The assert below is read only once the sheet is gone.
        awaitMain { screen.childFragmentManager.findFragmentByTag("PaymentPreferenceBottomSheet") == null }
        // Payout type 1 now points at account 6001 in the saved preferences.
        assertEquals(listOf(6001), SessionState.preferenceAccounts!!.filter { it.payoutTypeKey == 1 }.map { it.recipientAccountKey })

        // the second employer picked in the drop-down lists its payout types (no account of the user there)
        val screenBinding = screen.disbursementFragmentBinding
        // The listener is called directly for position 1, the second employer. Parent and view are
        // null, so it must work from the position alone.
        screenBinding.searchInput.onItemClickListener!!.onItemClick(null, null, 1, 1L)
        // The wait ends on the Bonus row, which only the second employer has.
        awaitMain { screen.disbursementViewModel.accountRows.any { it.payoutType == "Bonus" } }
        // The second employer's three payout types, in the order the rows are built.
        assertEquals(listOf("Payroll", "Bonus", "Expense"), screen.disbursementViewModel.accountRows.map { it.payoutType })
        // make primary: it becomes the default division, read back
        assertEquals("Make primary", screenBinding.emptyText.text.toString())
        // The empty text works as the Make primary action for a division that is not the default.
        screenBinding.emptyText.performClick()
        // Both the server's answer (320 now default) and the label change must have happened
        // before the asserts.
        awaitMain { SessionState.companies!!.first { it.isDefault }.divisionKey == 320 && screenBinding.emptyText.text.toString() == "Primary" }
        // The picked employer's name stays in the field next to the new Primary label.
        assertEquals(listOf("Acme Staffing", "Primary"), listOf(screenBinding.searchInput.text.toString(), screenBinding.emptyText.text.toString()))
    }

    /**
     * Goes through Home's tabs rather than direct navigation, so the disbursement screen is a
     * child of Home and the sheet's link must navigate from Home.
     */
    @Test
    fun disbursementTabsSheetWithoutAccountsOpensTheAccountTypes() {
        // The activity must exist before logging in through its screens.
        val main = launchMain()
        // The real log-in puts the user on the biometric screen, whose skip leads to Home.
        PayoutTestSupport.logInThroughTheScreen(main, "ondemand.user@example.com")
        // The same controller is used for every wait and navigation check below.
        val nav = main.findNavController(R.id.main_nav_host)
        // The skip button is only tapped once the biometric screen is shown.
        awaitMain { nav.currentDestination?.id == R.id.biometricLoginFragment }
        // The skip leads on to Home.
        main.findViewById<View>(R.id.skip_button).performClick()
        // Accruals must be loaded too, because Home's tabs are filled from them.
        awaitMain { nav.currentDestination?.id == R.id.homeFragment && SessionState.accruals != null }
        // Home's Disbursements tab, the employer where the user has no account, a payout type's sheet
        main.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()
        // Home is the nav host's current fragment; its own child fragments hold the tabs' screens.
        val home = main.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!.childFragmentManager.fragments.first()
        // A lambda, so each call finds the disbursement child again once the tab has created it.
        val screen = { home.childFragmentManager.fragments.firstOrNull { it is DisbursementFragment } as DisbursementFragment? }
        // Three rows mean the first employer's payout types are bound.
        awaitMain { screen()?.disbursementFragmentBinding?.recyclerView?.adapter?.itemCount == 3 }
        // The binding is taken once the screen exists; taken earlier, screen() would still be
        // null.
        val screenBinding = screen()!!.disbursementFragmentBinding
        // Position 1 picks the second employer, where the user has no account.
        screenBinding.searchInput.onItemClickListener!!.onItemClick(null, null, 1, 1L)
        // the picked employer's payout types, and its accounts (none active) in place of the first employer's
        awaitMain { screenBinding.recyclerView.getChildAt(1)?.findViewById<TextView>(R.id.txt_disbur_button)?.text?.toString() == "Bonus" &&
            SessionState.accounts?.none { it.recipientAccountStatusKey == app.account.AccountStatus.ACTIVE.key } == true }
        // The Bonus row, the picked employer's own type, opens the payment preference sheet.
        screenBinding.recyclerView.getChildAt(1).performClick()
        // Looked up again on every call, because the sheet is added and later removed.
        val sheet = { screen()!!.childFragmentManager.findFragmentByTag("PaymentPreferenceBottomSheet") as PaymentPreferenceFragment? }
        // The sheet's view exists only after its transaction ran and its view was created.
        awaitMain { sheet()?.view != null }
        // The group is visible when the picked employer has no active account, as the wait above
        // made sure.
        assertEquals(View.VISIBLE, sheet()!!.paymentPreferenceBinding.group.visibility)
        // its "Add a payout account" closes the sheet and opens the account types over Home
        sheet()!!.paymentPreferenceBinding.subtitleText.performClick()
        // The sheet's link navigates from Home to the account types.
        awaitMain { nav.currentDestination?.id == R.id.accountTypeFragment }
        // Home is directly under the account types, so nothing was left between them.
        assertEquals(listOf(R.id.accountTypeFragment, R.id.homeFragment), listOf(nav.currentDestination?.id, nav.previousBackStackEntry?.destination?.id))
        // its types and fees loaded: no request is left to fail when the server stops
        awaitMain { (main.findViewById<RecyclerView>(R.id.rv_account_type)?.adapter?.itemCount ?: 0) > 0 }
        // At least one account type row is bound, so its load finished.
        assertTrue((main.findViewById<RecyclerView>(R.id.rv_account_type).adapter?.itemCount ?: 0) > 0)
    }

    /**
     * Opening the claim codes before and after signIn covers both the empty and the filled case.
     * The cash pickup confirmation's link then leads back to the same list.
     */
    @Test
    fun claimCodesListTheUsersCodesAndNeedNoCompanyWithoutAPayCard() {
        // The activity is launched without a signed-in user.
        val main = launchMain()
        // The same controller is used for both visits and for the payout confirmation.
        val nav = main.findNavController(R.id.main_nav_host)
        // every company of the demo user holds a pay card: no company is left to choose
        nav.navigate(R.id.selleLiaFragment)
        // Running the looper lets the first visit finish its work with nothing to load.
        ShadowLooper.idleMainLooper()
        // After signIn the same screen has the user's claim codes to load.
        signIn("ondemand.user@example.com")
        // The screen is opened again over the first visit.
        nav.navigate(R.id.selleLiaFragment)
        // Exactly one claim code is expected for this user.
        awaitMain { main.findViewById<RecyclerView>(R.id.rv_claim_view)?.childCount == 1 }
        // The first child is the only row.
        val row = main.findViewById<RecyclerView>(R.id.rv_claim_view).getChildAt(0)
        // The row's title is the claim code itself.
        assertEquals("CC-410-0001", row.findViewById<TextView>(R.id.title_text).text.toString())
        // the confirmation of a cash pickup payout (type 3) links "Here" to these claim codes
        nav.popBackStack()
        // The profile's e-mail is set before the confirmation is shown.
        SessionState.profile!!.email = "ondemand.user@example.com"
        // Account 5403 with payment type 3 is the cash pickup account; the fields are parsed
        // leniently as above.
        SessionState.selectedAccount = Gson().fromJson("{recipientAccountKey: 5403, paymentTypeId: 3, idType: 'Passport', accountNumber: '7788'}", RecipientAccount::class.java)
        // Only the amount is passed; the account comes from selectedAccount set just above.
        nav.navigate(R.id.onDemandPayFragment, androidx.core.os.bundleOf("amount" to "5.00"))
        // The line must be shown, not only present, before its text is read.
        awaitMain { nav.currentDestination?.id == R.id.onDemandPayFragment && main.findViewById<TextView>(R.id.seeActiveSelleLia)?.isShown == true }
        // The line's text is expected to be a Spanned that carries the link.
        val line = main.findViewById<TextView>(R.id.seeActiveSelleLia)
        // Pairs each ClickableSpan's covered text with the span. A plain String yields null, which
        // fails the assert below.
        val link = (line.text as? Spanned)?.let { text -> text.getSpans(0, text.length, ClickableSpan::class.java).map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() to it } }
        // singleOrNull returns null when there are zero links or several, so exactly one link,
        // covering "Here", passes.
        assertEquals("Here", link?.singleOrNull()?.first)
        // The span's onClick is called as a tap on that text would call it.
        link!!.single().second.onClick(line)
        // The link must reach the claim codes screen with its row loaded again.
        awaitMain { nav.currentDestination?.id == R.id.selleLiaFragment && main.findViewById<RecyclerView>(R.id.rv_claim_view)?.childCount == 1 }
        // The destination is the claim codes screen.
        assertEquals(R.id.selleLiaFragment, nav.currentDestination?.id)
    }

    /** A claim code's row bound again (as when scrolled back into view) shows its expiry date prefixed once. */
    @Test
    fun claimCodeRowBoundAgainShowsItsExpiryOnce() {
        // The activity must exist before signIn so navigation works afterwards.
        val main = launchMain()
        // The user whose one claim code expires on the date asserted below.
        signIn("ondemand.user@example.com")
        // Navigated directly after signIn.
        main.findNavController(R.id.main_nav_host).navigate(R.id.selleLiaFragment)
        // A lambda, because the list exists only after the screen's view is created.
        val list = { main.findViewById<RecyclerView>(R.id.rv_claim_view) }
        // Waits until the single row is bound.
        awaitMain { list()?.childCount == 1 }
        // Asks the adapter to bind row 0 again, as a scroll back into view would.
        list().adapter!!.notifyItemChanged(0)
        // The predicate never holds, so this only runs the main looper so that the rebind is
        // carried out.
        awaitMain(1_000) { false }
        // Every bound row's detail text is collected, so a duplicate row would also show.
        val shown = (0 until list().childCount).map { list().getChildAt(it).findViewById<TextView>(R.id.detail_text).text.toString() }
        // The prefix appears once; a second bind that prefixed the text again would show it twice.
        assertEquals(listOf("Exp .12/31/2099"), shown)
    }

    /**
     * Two loads in a row must leave each division key once.
     */
    @Test
    fun claimCodeLoadStartedBeforeTheLastRanThroughAsksEachDivisionOnce() {
        // The activity is launched before signIn.
        val main = launchMain()
        // The user with the divisions 410 and 320.
        signIn("ondemand.user@example.com")
        // Navigated directly, so the screen is the nav host's own child.
        main.findNavController(R.id.main_nav_host).navigate(R.id.disbursementFragment)
        // Running the looper lets the screen start before its fragment is looked up.
        ShadowLooper.idleMainLooper()
        // The cast fails if the current fragment is not the disbursement screen.
        val screen = main.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!
            .childFragmentManager.fragments.first() as DisbursementFragment
        // each employer pick loads the claim codes of every division again
        screen.loadDivisionKeys()
        // The second call starts right after the first, before the looper runs anything the first
        // started.
        screen.loadDivisionKeys()
        // The keys sit on the activity's main view model, once each, in this order.
        assertEquals(listOf(410, 320), main.mainViewModel.divisionKeys)
    }

    /**
     * The fee of a refund comes from the fee table, and a second fee request for the same payout
     * is refused once it is refunded.
     */
    @Test
    fun refundOfAPayoutIsPricedFromTheFeeTableAndSentOnce() {
        // No activity is launched; only view models are used.
        signIn("ondemand.user@example.com")
        // the fee is asked with the device's token: none from an earlier test's server
        SessionState.defaultToken = ""
        // Built through the container's factory.
        val vm = viewModel<RefundViewModel>(containerFactory<RefundViewModelFactory>())
        // Payout 9400, paid as payment type 2, as its fee and refund inputs.
        vm.transactionData = Gson().fromJson("{payoutTransferKey: 9400, paymentTypeKey: 2}", TransactionData::class.java)
        // The company is taken from the session set by signIn.
        vm.recipientCompany = SessionState.selectedCompany
        // Account 5401 is the bank account the refund goes to.
        vm.selectedAccount.value = Gson().fromJson("{recipientAccountKey: 5401, paymentTypeId: 2, accountNumber: 2468}", RecipientAccount::class.java)
        // The continuation runs on the view model's scope, and refundRequested marks that the fee
        // is set.
        vm.viewModelScope.launch { vm.calculateFeeRefundContinuation(vm) }
        // The fee fields are read only after this event.
        vm.refundRequested.nextEvent()
        // Beacon Foods' bank fee: 0.99 plus 0.5% of the payout's 25.00
        assertEquals(listOf("0.99", "0.13"), listOf(vm.feeAmount.value, vm.discountAmount.value))
        // The refund is sent once, and transferSuccess confirms it.
        vm.transferRefund()
        vm.transferSuccess.nextEvent()
        // The fee is asked again for the payout already refunded.
        vm.viewModelScope.launch { vm.calculateFeeRefundContinuation(vm) }
        // The refusal comes back as a general error containing this text.
        assertTrue(vm.generalError.nextEvent().contains("already been refunded"))
    }

    /**
     * The screen's refused submit must turn Loading off again.
     */
    @Test
    fun refusedRefundOfAPayoutAlreadyRefundedClosesLoading() {
        // The activity must exist for the refund screen below.
        val main = launchMain()
        // signIn fills the session the refund screen reads.
        signIn("ondemand.user@example.com")
        // The token is cleared as in the test above.
        SessionState.defaultToken = ""
        // Payout 9400, the same one refunded below.
        val payout = Gson().fromJson("{payoutTransferKey: 9400, paymentTypeKey: 2}", TransactionData::class.java)
        // This first refund is sent through a separate view model, outside the screen.
        val vm = viewModel<RefundViewModel>(containerFactory<RefundViewModelFactory>())
        // The payout the refund is sent for.
        vm.transactionData = payout
        // The company from the session.
        vm.recipientCompany = SessionState.selectedCompany
        // The bank account 5401, as in the test above.
        vm.selectedAccount.value = Gson().fromJson("{recipientAccountKey: 5401, paymentTypeId: 2, accountNumber: 2468}", RecipientAccount::class.java)
        // The transfer is sent with no fee request first.
        vm.transferRefund()
        // After this event the payout counts as refunded on the server.
        vm.transferSuccess.nextEvent()
        // the refund screen of that payout again; its submit is refused (630013)
        main.findNavController(R.id.main_nav_host).navigate(R.id.onDemandRefundFragment,
            app.history.nav.ActionRecentTransactionsDetailToOnDemandRefund(SessionState.selectedCompany!!, payout, "25.99", false).arguments)
        // A lambda, because the refund screen exists only after navigation.
        val screen = { main.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!.childFragmentManager.fragments.first() as com.belrarix.rapidpay.screen.ondemand.OnDemandRefundFragment }
        // the fee is refused first (already refunded); the submit is refused again
        awaitMain { screen().onDemandRefundViewModel.generalError.value != null }
        // A submit is tapped anyway.
        main.findViewById<View>(R.id.submit_button).performClick()
        // The refused submit posts its error resource.
        awaitMain { screen().onDemandRefundViewModel.errorResourceEvent.value != null }
        // Loading is off after the refused submit.
        assertEquals(false, screen().onDemandRefundViewModel.isLoading.value)
    }

    /**
     * After a successful refund, back from its confirmation must not land on the refund form.
     */
    @Test
    fun backFromARefundsConfirmationLeavesItsFormBehind() {
        // The activity must exist before signIn.
        val main = launchMain()
        // The user whose payout 9400 can be refunded.
        signIn("ondemand.user@example.com")
        // The token is cleared before any fee request.
        SessionState.defaultToken = ""
        // The company of division 410 is the one passed to the screen below.
        SessionState.selectedCompany = SessionState.companies!!.first { it.divisionKey == 410 }
        // The profile's e-mail is set before the confirmation is shown.
        SessionState.profile!!.email = "ondemand.user@example.com"
        // Payout 9400 paid as type 2.
        val payout = Gson().fromJson("{payoutTransferKey: 9400, paymentTypeKey: 2}", TransactionData::class.java)
        // The same controller is used for navigation and the checks.
        val nav = main.findNavController(R.id.main_nav_host)
        // Opens the refund screen with its navigation arguments.
        nav.navigate(R.id.onDemandRefundFragment,
            app.history.nav.ActionRecentTransactionsDetailToOnDemandRefund(SessionState.selectedCompany!!, payout, "25.99", false).arguments)
        // A lambda, because the fragment exists only once navigation ran.
        val screen = { main.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!.childFragmentManager.fragments.first() as com.belrarix.rapidpay.screen.ondemand.OnDemandRefundFragment }
        // The fee being set shows the screen finished loading.
        awaitMain { screen().onDemandRefundViewModel.feeAmount.value != null }
        // The bank account is set on the screen's own view model before submit.
        screen().onDemandRefundViewModel.selectedAccount.value = Gson().fromJson("{recipientAccountKey: 5401, paymentTypeId: 2, paymentType: 'ACH', nickName: 'Checking', accountNumber: '2468'}", RecipientAccount::class.java)
        // A single submit.
        main.findViewById<View>(R.id.submit_button).performClick()
        // Reaching the pay fragment means the refund was accepted.
        awaitMain { nav.currentDestination?.id == R.id.onDemandPayFragment }
        // The confirmation is on top.
        assertEquals(R.id.onDemandPayFragment, nav.currentDestination?.id)
        // back from the confirmation does not offer the refunded payout's form again
        main.onBackPressedDispatcher.onBackPressed()
        // Running the looper lets the back press's navigation finish.
        ShadowLooper.idleMainLooper()
        // Only the refund form is excluded; where back lands is not checked.
        assertTrue(nav.currentDestination?.id != R.id.onDemandRefundFragment)
    }

    /**
     * Submitting with fields missing sends nothing; a valid submit adds a card of type 4.
     */
    @Test
    fun registerPayCardSubmitAddsTheCardMailedToTheAddressGiven() {
        // The activity must exist before signIn.
        val main = launchMain()
        // The user for whom a pay card is registered.
        signIn("ondemand.user@example.com")
        // Opens the registration screen directly.
        main.findNavController(R.id.main_nav_host).navigate(R.id.sytaZoFragment)
        // The submit button shows the form is bound.
        awaitMain { main.findViewById<View>(R.id.register_paycard_submit_button) != null }
        // Street and zip are filled; city and state stay empty for now.
        main.findViewById<EditText>(R.id.register_paycard_street_input).setText("9 Harbor Road")
        // The zip code.
        main.findViewById<EditText>(R.id.register_paycard_zip_code_input).setText("60611")
        // with City and State empty, then State alone, "Required" stands under each empty one and nothing is sent
        val screen = { main.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!.childFragmentManager.fragments.first() as com.belrarix.rapidpay.screen.sytazo.SytaZoFragment }
        // The states are loaded before any submit, so the drop-down can take Illinois later.
        awaitMain { screen().sytaZoViewModel.states.value != null }
        // Reads each layout's error, null where none is shown.
        val errors = { listOf(R.id.register_paycard_city_layout, R.id.register_paycard_state_layout).map { main.findViewById<TextInputLayout>(it).error?.toString() } }
        // The switch is tapped here, again before the refused submit and once more before the
        // accepted one, so the number of taps sets its state at each submit.
        main.findViewById<View>(R.id.register_paycard_switch_view).performClick()
        SessionState.accounts = null
        // City and state are empty, so both must show Required.
        main.findViewById<View>(R.id.register_paycard_submit_button).performClick()
        // Both errors are shown.
        assertEquals(listOf("Required", "Required"), errors())
        // City is filled; state is still empty.
        main.findViewById<EditText>(R.id.register_paycard_city_input).setText("Chicago")
        // A second submit with only state missing.
        main.findViewById<View>(R.id.register_paycard_submit_button).performClick()
        // City's error is cleared; state's stays.
        assertEquals(listOf(null, "Required"), errors())
        // The predicate never holds, so this only lets any request that was started finish.
        awaitMain(1000) { false }
        // Still null, so nothing was registered.
        assertEquals(null, SessionState.accounts)
        // setText with false fills the drop-down without filtering or opening its list.
        main.findViewById<AutoCompleteTextView>(R.id.register_paycard_state_dropdown).setText("Illinois", false)
        // The second tap on the switch.
        main.findViewById<View>(R.id.register_paycard_switch_view).performClick()
        // without the agreement the submit is refused: one message, whose Ok closes it
        main.findViewById<View>(R.id.register_paycard_submit_button).performClick()
        // Only dialogs still showing that have a message view are counted.
        val messages = { ShadowDialog.getShownDialogs().filter { it.isShowing && it.findViewById<TextView>(android.R.id.message) != null } }
        // Waits for the refusal dialog.
        awaitMain { messages().isNotEmpty() }
        // The pause lets any second dialog appear, so the assert checks for exactly one.
        awaitMain(500) { false }
        // One message with this text.
        assertEquals(listOf("The disclosure has to be agreed to."), messages().map { it.findViewById<TextView>(android.R.id.message).text.toString() })
        // button1 is the dialog's positive button, Ok.
        messages()[0].findViewById<View>(android.R.id.button1).performClick()
        // Ok closed it.
        awaitMain { messages().isEmpty() }
        // The third tap on the switch.
        main.findViewById<View>(R.id.register_paycard_switch_view).performClick()
        // Cleared again, so the wait below ends only on accounts reloaded after this submit.
        SessionState.accounts = null
        // The valid submit.
        main.findViewById<View>(R.id.register_paycard_submit_button).performClick()
        // the new RapidPay Instant card (type 4) is among the accounts reloaded after the registration
        awaitMain { SessionState.accounts?.any { it.paymentTypeId == 4 } == true }
        // A pay card of type 4 is listed after the reload.
        assertTrue(SessionState.accounts!!.any { it.paymentTypeId == 4 })
    }

    /**
     * A bank account added through its view model can be made the default bank account.
     */
    @Test
    fun bankAccountAddedThroughItsFormCanBeMadeTheDefault() {
        // The user with the seeded checking account as default.
        signIn("ondemand.user@example.com")
        SessionState.pageNumber = 1
        // The account type is set on the shared LiveData.
        AccountTypeViewModel.accountTypesLiveData.value = app.account.AccountType(2, 2, "Bank account", "", true)
        // Built through the container's factory.
        val ach = viewModel<AchViewModel>(containerFactory<AchViewModelFactory>())
        // The fields of the bank account to create.
        ach.accountNumber.value = "123456789"
        // The routing number.
        ach.routingNumber.value = "073972181"
        // The nickname.
        ach.nickname.value = "Rent"
        // The bank name.
        ach.bankAddress.value = "Metro Savings Bank"
        // A checking account.
        ach.selectedAccountType.value = AccountType(1, "Checking")
        // the new account is listed, not yet the default (the seeded checking account is)
        ach.createAccount()
        // The new account is 6001 once the accounts reload.
        awaitMain { SessionState.accounts?.any { it.recipientAccountKey == 6001 } == true }
        // Just created, it is not the default.
        assertEquals(false, SessionState.accounts!!.first { it.recipientAccountKey == 6001 }.isDefaultAccount)
        // made the default, it alone is the default bank account once the accounts reload
        val accounts = viewModel<AccountsViewModel>(containerFactory<AccountsViewModelFactory>())
        // Account 6001, type 2, division 410.
        accounts.updateDefaultAccount(UpdateDefaultAccountRequest(6001, 2, 410))
        // Waits for the reload that shows 6001 as default.
        awaitMain { SessionState.accounts?.first { it.recipientAccountKey == 6001 }?.isDefaultAccount == true }
        // Exactly one default account, 6001.
        assertEquals(listOf(6001), SessionState.accounts!!.filter { it.isDefaultAccount }.map { it.recipientAccountKey })
    }

    /** After an add, back from the accounts list goes to the account types, not to the filled add form. */
    @Test
    fun payoutAccountsAddedThroughTheirScreensLeaveNoFormUnderTheAccountsList() {
        // The activity must exist for the add screens.
        val main = launchMain()
        // The user whose code is read from the server.
        signIn("ondemand.user@example.com")
        // The same controller is used for navigation and the checks.
        val nav = main.findNavController(R.id.main_nav_host)
        // Opens the account types.
        nav.navigate(R.id.accountTypeFragment)
        // Finds the account type row by its label, or null while the list is not bound.
        val row = { text: String ->
            main.findViewById<RecyclerView>(R.id.rv_account_type)?.let { rows -> (0 until rows.childCount).map { rows.getChildAt(it) } }
                ?.firstOrNull { it.findViewById<TextView>(R.id.account_type_text)?.text == text }
        }
        // Waits for the Bank account row.
        awaitMain { row("Bank account") != null }
        // Opens the bank account form.
        row("Bank account")!!.performClick()
        // a drop-down's row, as a tap on it
        val pick = { id: Int, text: String ->
            val dropdown = main.findViewById<AutoCompleteTextView>(id)
            val position = (0 until dropdown.adapter.count).first { dropdown.adapter.getItem(it).toString() == text }
            dropdown.setText(text, false)
            dropdown.onItemClickListener.onItemClick(null, null, position, position.toLong())
        }
        // Fills a text field by its id.
        val type = { id: Int, text: String -> main.findViewById<EditText>(id).setText(text) }
        // The most recent dialog that is still showing.
        val dialog = { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing } }
        // the verification code, sent by e-mail (asked once a session), then the success dialog's Ok
        val added = { text: String -> dialog()?.findViewById<TextView>(android.R.id.message)?.text?.contains(text) == true }
        // Handles both cases: the code dialog, where it picks e-mail, resends and enters the code
        // the server last sent, and a success message shown at once. In both it then taps Ok and
        // waits for the accounts list.
        val verifyAndOk = { text: String ->
            awaitMain { dialog()?.findViewById<View>(R.id.email_radio) != null || added(text) }
            if (!added(text)) {
                // E-mail is picked as the way the code is sent.
                dialog()!!.findViewById<View>(R.id.email_radio).performClick()
                // Resend asks the server for a code.
                dialog()!!.findViewById<View>(R.id.resend_code_button).performClick()
                // The server has sent a code to this user.
                awaitMain { server.lastCode("ondemand.user") != null }
                // The code the server sent is entered.
                dialog()!!.findViewById<EditText>(R.id.code_input).setText(server.lastCode("ondemand.user"))
                // Submit sends the code.
                dialog()!!.findViewById<View>(R.id.submit_button).performClick()
                // The success message with the account's digits.
                awaitMain { added(text) }
            }
            dialog()!!.findViewById<View>(android.R.id.button1).performClick()
            awaitMain { nav.currentDestination?.id == R.id.accountsFragment }
        }
        // The elvis binds before the comparison: with no adapter the count is 0 and the wait goes
        // on.
        awaitMain { main.findViewById<AutoCompleteTextView>(R.id.bank_drop_down)?.adapter?.count ?: 0 > 0 }
        // The fields are filled by their view ids in the form's order.
        type(R.id.account_name, "55512345")
        // The next field.
        type(R.id.confirm_field, "073972181")
        // Picks Checking from the drop-down.
        pick(R.id.bank_drop_down, "Checking")
        // The next field.
        type(R.id.account_number, "Lakeside Credit Union")
        // The last field.
        type(R.id.routing, "Ola Nwosu")
        // The image is tapped before the button.
        main.findViewById<View>(R.id.image).performClick()
        // Submits the form.
        main.findViewById<View>(R.id.btn).performClick()
        // The new account ends in 2345.
        verifyAndOk("ending in 2345")
        // back from the list goes to the account types, not to the filled form (whose code dialog came back)
        main.onBackPressedDispatcher.onBackPressed()
        // The predicate never holds, so this only lets the back navigation settle.
        awaitMain(1_000) { false }
        // Back lands on the account types.
        assertEquals(R.id.accountTypeFragment, nav.currentDestination?.id)

        // a debit card's add (its number, then its address) the same way
        row("Debit card")!!.performClick()
        // The expiry drop-down's adapter shows the card form is bound.
        awaitMain { main.findViewById<AutoCompleteTextView>(R.id.expiry_dropdown)?.adapter != null }
        // The card number.
        type(R.id.card_number_input, "4000056655665556")
        // Month 08.
        pick(R.id.expiry_dropdown, "08")
        // Year 2028.
        pick(R.id.type_dropdown, "2028")
        // Submits the number and opens the address step.
        main.findViewById<View>(R.id.submit_button).performClick()
        // The state list is loaded.
        awaitMain { main.findViewById<AutoCompleteTextView>(R.id.currency_dropdown)?.adapter?.count ?: 0 > 0 }
        // The street.
        type(R.id.reference_input, "40 Orchard Lane")
        // The city.
        type(R.id.account_input, "Springfield")
        // The state.
        pick(R.id.currency_dropdown, "Illinois")
        // The zip code.
        type(R.id.note_input, "62704")
        // The icon is tapped before submit.
        main.findViewById<View>(R.id.contact_icon).performClick()
        // Submits the address.
        main.findViewById<View>(R.id.submit_button).performClick()
        // The card ending 5556 is added.
        verifyAndOk("ending in 5556")
        // Back from the list.
        main.onBackPressedDispatcher.onBackPressed()
        // Lets the navigation settle.
        awaitMain(1_000) { false }
        // Back lands on the account types again.
        assertEquals(R.id.accountTypeFragment, nav.currentDestination?.id)
    }

    /**
     * A card's expiry update is kept; a delete is refused for the default card and works for
     * another account.
     */
    @Test
    fun accountRowsUpdateACardsExpiryAndDeleteOnlyAnAccountNeitherDefaultNorPaid() {
        // The user with pay cards 5601 and 5603.
        signIn("request.card@example.com")
        // The company of division 310.
        SessionState.selectedCompany = SessionState.companies!!.first { it.divisionKey == 310 }
        // Built through the container's factory.
        val vm = viewModel<AccountsViewModel>(containerFactory<AccountsViewModelFactory>())
        // edit: the pay card's new expiry (UpdateAccountDialog's save) is kept
        val expiry = UpdateCardDetailsRequest().apply {
            // Month 09 and year 2030 for account 5601 of organization 300.
            expiryMonth = "09"; expiryYear = "2030"; organizationKey = 300; recipientAccountTranslationKey = 5601
        }
        // Launched on the view model's scope; cardUpdateSuccess marks its end.
        vm.viewModelScope.launch { vm.updateExpiryMonthAndYear(expiry) }
        // The update was accepted.
        vm.cardUpdateSuccess.nextEvent()
        // Reloads the accounts.
        vm.updateAccountDetails()
        // Waits until the new year is read back.
        awaitMain { SessionState.accounts?.firstOrNull { it.recipientAccountKey == 5601 }?.expiryYear == 2030 }
        // 2030 is kept.
        assertEquals(2030, SessionState.accounts!!.first { it.recipientAccountKey == 5601 }.expiryYear)

        // delete: the default pay card is refused (500008), the other account goes
        vm.viewModelScope.launch { DeleteAccountBlock(vm, DeleteAccountRequest(300, 5601, 4))() }
        // The message event carries the refusal code as a string.
        assertEquals("500008", vm.messageEvent.nextEvent())
        // The other card, 5603.
        vm.viewModelScope.launch { DeleteAccountBlock(vm, DeleteAccountRequest(300, 5603, 4))() }
        // The delete succeeded.
        vm.successEvent.nextEvent()
        // Waits until 5603 is gone from the reload.
        awaitMain { SessionState.accounts?.none { it.recipientAccountKey == 5603 } == true }
        // Only 5601 is left.
        assertEquals(listOf(5601), SessionState.accounts!!.map { it.recipientAccountKey })
    }

    /**
     * An account held in another division is listed as missing and copied here.
     */
    @Test
    fun missedAccountOfAnotherDivisionIsListedAndCopiedIntoThisOne() {
        // The user with accounts in several divisions.
        signIn("request.card@example.com")
        // The company of division 510.
        SessionState.selectedCompany = SessionState.companies!!.first { it.divisionKey == 510 }
        // Built through the container's factory.
        val vm = viewModel<AddAccountViewModel>(containerFactory<AddAccountViewModelFactory>())
        // the bank account held at Acme (division 310) is missing here at Cedar
        vm.accountId = SessionState.selectedAccountId!!
        // Type "2" asks for bank accounts.
        vm.accountType = "2"
        // Loads the missing accounts.
        vm.getMissedAccountDetails()
        // Marks that they are loaded.
        vm.missedAccountsLoaded.nextEvent()
        // One missing account, its last four digits and nickname.
        assertEquals(listOf("....8642 (Acme Savings)"), vm.getRecipientAccounts().map { it.primaryText })
        // The flag is set on the listed item itself, so the copy takes this account.
        vm.getRecipientAccounts()[0].selected = true
        // Copies the selected accounts.
        vm.viewModelScope.launch { CopyAccountsAction(vm)() }
        // Marks that the accounts were reloaded.
        vm.accountDetailsLoaded.nextEvent()
        // The copied account ending 8642 is now listed.
        assertTrue(SessionState.accounts!!.any { it.accountNumber!!.endsWith("8642") })
    }

    /**
     * Deleting one of two pay cards from the drawer leaves the other listed.
     */
    @Test
    fun payCardAccountsFromTheDrawerDeleteACardAndListTheOthers() {
        // The activity is launched before the choreographer is paused.
        val main = launchMain()
        // frames come as the clock passes, as in Drive: two.cards' home card rebinds its included
        // card on every frame, which frames without a clock run without end
        ShadowChoreographer.setPaused(true)
        // Logs in through the screens.
        PayoutTestSupport.logInThroughTheScreen(main, "two.cards@example.com")
        // The latest dialog, or null once it is closed.
        val dialog = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        // The same controller is used for the waits.
        val nav = main.findNavController(R.id.main_nav_host)
        // Waits for the biometric screen.
        awaitMain { nav.currentDestination?.id == R.id.biometricLoginFragment }
        // Skips it.
        main.findViewById<View>(R.id.skip_button).performClick()
        // Both cards are loaded.
        awaitMain { nav.currentDestination?.id == R.id.homeFragment && SessionState.cardInfos?.size == 2 }
        // the drawer's item opens the screen; the second card's delete is confirmed
        main.activityMainBinding.navigationView.menu.performIdentifierAction(R.id.manageAccountsFragment, 0)
        // Two rows, one per card.
        awaitMain { main.findViewById<RecyclerView>(R.id.recycler_view_accounts)?.childCount == 2 }
        // The list is taken once bound.
        val rows = main.findViewById<RecyclerView>(R.id.recycler_view_accounts)
        // The second card's delete.
        rows.getChildAt(1).findViewById<View>(R.id.img_delete).performClick()
        // button1 is the positive button, which confirms.
        dialog()!!.findViewById<View>(android.R.id.button1).performClick()
        // The latest dialog's message.
        val message = { dialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString() }
        // The success message and a single remaining row.
        awaitMain { message() == "Account delete success" && rows.childCount == 1 }
        // The other card, ending 2345, is left.
        assertEquals("Ending in 2345", rows.getChildAt(0).findViewById<TextView>(R.id.title_text).text.toString())
        // Restored so later code runs with frames as usual.
        ShadowChoreographer.setPaused(false)
    }

    /**
     * The factory is taken as Any and cast, so an argument that is not a factory fails here with a
     * ClassCastException. The reified type gives the class the provider looks up in store.
     */
    private inline fun <reified T : ViewModel> viewModel(factory: Any): T =
        ViewModelProvider(store, factory as ViewModelProvider.Factory)[T::class.java]

    /** The employer picked in the drop-down stays picked, beside its payout types, when the screen is paused and resumed. */
    @Test
    fun disbursementEmployerPickedStaysPickedWhenTheScreenResumes() {
        // The activity must exist before signIn.
        val main = launchMain()
        // The user with two employers.
        signIn("ondemand.user@example.com")
        // Opens the disbursement screen directly.
        main.findNavController(R.id.main_nav_host).navigate(R.id.disbursementFragment)
        // Three rows show the first employer is loaded.
        awaitMain { main.findViewById<RecyclerView>(R.id.rv_payoutTypes)?.adapter?.itemCount == 3 }
        // The nav host holds the current destination.
        val host = main.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!
        // The disbursement screen.
        val screen = host.childFragmentManager.fragments.first() as DisbursementFragment
        // a tap on the drop-down's second row: its name in the field, then the pick
        screen.disbursementFragmentBinding.searchInput.setText("Acme Staffing", false)
        // Position 1 picks the second employer.
        screen.disbursementFragmentBinding.searchInput.onItemClickListener!!.onItemClick(null, null, 1, 1L)
        // Running the looper lets the pick's work start.
        ShadowLooper.idleMainLooper()
        // The progress dialog is gone once the load finished.
        awaitMain { screen.childFragmentManager.findFragmentByTag("TAG_PROGRESS_DIALOG") == null }
        // the screen paused (the app left for a moment) and resumed
        host.childFragmentManager.beginTransaction().setMaxLifecycle(screen, androidx.lifecycle.Lifecycle.State.STARTED).commitNow()
        // commitNow runs each change at once, so the pause and then the resume happen before the
        // assert.
        host.childFragmentManager.beginTransaction().setMaxLifecycle(screen, androidx.lifecycle.Lifecycle.State.RESUMED).commitNow()
        // The name and division 320 both stay picked.
        assertEquals(listOf("Acme Staffing", 320), listOf(screen.disbursementFragmentBinding.searchInput.text.toString(), SessionState.selectedCompany?.divisionKey))
    }

    /** Claim codes opened with no division key, every company of the demo user holding a pay card: nothing to load, so Loading closes. */
    @Test
    fun claimCodesWithNoCompanyToChooseCloseTheirLoading() {
        // No user is signed in.
        val main = launchMain()
        // Opens the claim codes.
        main.findNavController(R.id.main_nav_host).navigate(R.id.selleLiaFragment)
        // Lets the screen start and finish its load.
        ShadowLooper.idleMainLooper()
        // The current fragment.
        val screen = main.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!.childFragmentManager.fragments.first()
        // No progress dialog is left showing.
        assertEquals(null, screen.childFragmentManager.findFragmentByTag("TAG_PROGRESS_DIALOG"))
    }
}
