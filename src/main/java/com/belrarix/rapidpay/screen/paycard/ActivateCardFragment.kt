/*
 * Runs a card-activation form screen. onCreateView gets a CardFormViewModel from the injected
 * factory and binds it, with this fragment, into the layout. onActivityCreated then sets up
 * LiveData observers, reads the pre-login navigation argument into SessionState and decides which
 * groups and status text are shown. onStart fills the month and year dropdowns. Observers, click
 * listeners and item listeners are separate classes that receive this fragment and an integer
 * index. A card chosen through an activity result with request code 1 is stored on the view model,
 * shown in the header, and then the inputs are cleared and disabled.
 */
package com.belrarix.rapidpay.screen.paycard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.common.enums.NavVisibilityMode
import app.databinding.ActivateCardBinding
import app.paycard.ui.ActivateCardClickListener
import app.paycard.ui.ActivateCardFragmentArgs
import app.paycard.ui.ActivateCardItemClickListener
import app.paycard.ui.ActivateCardObserver
import app.paycard.viewmodel.ActivateCardViewModelFactory
import app.paycard.viewmodel.CardFormViewModel
import app.paycard.viewmodel.FetchOauthTokenCoroutine
import app.session.SessionState
import kotlinx.coroutines.launch
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import com.belrarix.rapidpay.core.data.model.RecipientAccountInfo
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo

class ActivateCardFragment : BaseFragment() {

    override val kodein by closestKodein()
    private val activateCardViewModelFactory: ActivateCardViewModelFactory by instance()

    override val isShowBackArrow = true

    override val navigationVisibility = NavVisibilityMode.ShowOnlyDrawer

    /**
     * Assigned in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var activateCardViewModel: CardFormViewModel

    /**
     * Also assigned in onCreateView; every helper below reads it, so none of them may run before
     * the view is created.
     */
    lateinit var activateCardFragmentBinding: ActivateCardBinding

    /**
     * Each of the three fields has its text cleared whichever way the flag goes, so re-enabling
     * also wipes any input. Its layout is then toggled, and the box color follows the flag:
     * grey_100 when disabled, white when enabled.
     */
    fun setInputsEnabled(isEnabled: Boolean) {

        activateCardFragmentBinding.cardNumberInput.setText(null)
        with(activateCardFragmentBinding.cardNumberLayout) {

            this.isEnabled = isEnabled
            when {
                !isEnabled -> setBoxBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.grey_100
                    )
                )
                isEnabled -> setBoxBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
            }
        }

        // onStart gives typeDropdown the month list.
        activateCardFragmentBinding.typeDropdown.setText(null)
        with(activateCardFragmentBinding.typeLayout) {

            this.isEnabled = isEnabled
            when {
                !isEnabled -> setBoxBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.grey_100
                    )
                )
                isEnabled -> setBoxBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
            }
        }

        // onStart gives expiryDropdown the year list.
        activateCardFragmentBinding.expiryDropdown.setText(null)
        with(activateCardFragmentBinding.expiryLayout) {

            this.isEnabled = isEnabled
            when {
                !isEnabled -> setBoxBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.grey_100
                    )
                )
                isEnabled -> setBoxBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
            }
        }

    }

    /**
     * Despite the ResId names, the arguments are View visibility constants such as View.GONE,
     * assigned directly to the header views.
     */
    fun setStatusVisibility(infoLayoutResId: Int, firstIconResId: Int, actionLayoutResId: Int) {

        with(activateCardFragmentBinding.headerInclude) {
            infoLayout.visibility = infoLayoutResId
            firstIcon.visibility = firstIconResId
            actionLayout.visibility = actionLayoutResId
        }

    }

    /**
     * Hides the header info layout, shows the icon and action layout, and then binds a
     * RecipientAccountInfo built from the card into the header include.
     */
    fun showCardInfo(card: RecipientCardInfo) {

        setStatusVisibility(View.GONE, View.VISIBLE, View.VISIBLE)

        val recipientAccountInfo = RecipientAccountInfo().apply {
            recipientAccount = card
            paymentType = card.toString()
            paymentInfo =
                resources.getString(R.string.account_detail_2, card.accountLast4).format()
        }

        activateCardFragmentBinding.headerInclude.setAccountInfo(recipientAccountInfo)

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {

        super.onActivityCreated(savedInstanceState)

        // Typing into the card number field accepts only the characters in this string, which are
        // digits and space.
        val digitsKeyListener = DigitsKeyListener.getInstance("01234 56789")
        activateCardFragmentBinding.cardNumberInput.keyListener = digitsKeyListener

        // The else branch below overwrites this text with an HTML-parsed version, and the other
        // branches hide it.
        val text = resources.getString(R.string.txt_activate_card)
        activateCardFragmentBinding.statusText.text = text

        // Restores the header when the view model already holds a selected card, as it can when
        // the view is recreated while the view model survives.
        val rapidCardPref = activateCardViewModel.selectedCard
        rapidCardPref?.let { showCardInfo(it) }

        // Each observer is tied to viewLifecycleOwner, so it is removed when the view is
        // destroyed. The indexes 0 to 7 are passed to the same observer class, one per LiveData.
        activateCardViewModel.cardNumberError.observe(
            viewLifecycleOwner,
            ActivateCardObserver(this, 0)
        )

        activateCardViewModel.expMonthError.observe(
            viewLifecycleOwner,
            ActivateCardObserver(this, 1)
        )

        activateCardViewModel.expYearError.observe(
            viewLifecycleOwner,
            ActivateCardObserver(this, 2)
        )


        activateCardViewModel.completeEvent.observe(
            viewLifecycleOwner,
            ActivateCardObserver(this, 3)
        )

        activateCardViewModel.isLoading.observe(
            viewLifecycleOwner,
            ActivateCardObserver(this, 4)
        )

        activateCardViewModel.messageEvent.observe(
            viewLifecycleOwner,
            ActivateCardObserver(this, 5)
        )

        activateCardViewModel.errorEvent.observe(
            viewLifecycleOwner,
            ActivateCardObserver(this, 6)
        )

        activateCardViewModel.successEvent.observe(
            viewLifecycleOwner,
            ActivateCardObserver(this, 7)
        )


        setToolbarTitle("", false)

        // Clears any pending card number each time the view is set up.
        activateCardViewModel.pendingCardNumber = null

        // This screen requires a navigation arguments bundle carrying isPreLogin. If either is
        // null, the !! on the next line throws NullPointerException.
        val safeArgs: ActivateCardFragmentArgs? = arguments?.let { ActivateCardFragmentArgs.fromBundle(it) }

        // isPreLogin is a string, and toBoolean gives true only for "true" in any letter case.
        SessionState.preLogin = safeArgs?.isPreLogin!!.toBoolean()

        // When cardInfos is null this block is skipped and primaryCard keeps its earlier value.
        // For example, cards with source keys 4, null and 2 select the third card.
        SessionState.cardInfos?.let {

            // first card whose account source is known and not 4
            activateCardViewModel.primaryCard =
                it.firstOrNull { cum ->
                    when (cum.accountSourceKey) {
                        4 -> false
                        else -> cum.accountSourceKey != null
                    }
                }

        }

        when {
            // The group is shown only when preLogin is false, a primary card was found, and both
            // visible and passwordSet are false.
            SessionState.preLogin || activateCardViewModel.primaryCard == null || SessionState.visible || SessionState.passwordSet -> activateCardFragmentBinding.group.visibility =
                View.GONE
            else -> activateCardFragmentBinding.group.visibility = View.VISIBLE
        }

        when {
            // The first two branches both hide the status text. Only when preLogin, passwordSet
            // and visible are all false is the HTML-formatted text shown.
            SessionState.preLogin || SessionState.passwordSet -> {
                activateCardFragmentBinding.statusText.visibility = View.GONE
            }
            SessionState.visible -> {

                activateCardFragmentBinding.statusText.visibility = View.GONE

            }
            else -> {

                val statusText = resources.getString(R.string.txt_activate_card)
                activateCardFragmentBinding.statusText.text =
                    HtmlCompat.fromHtml(statusText, HtmlCompat.FROM_HTML_MODE_LEGACY)

                activateCardFragmentBinding.statusText.visibility = View.VISIBLE
            }
        }

        activateCardFragmentBinding.headerInclude.nameText.text = resources.getString(R.string.select_rapid_paycard)

        // This is an exact string comparison. An argument of "True" sets preLogin above through
        // toBoolean but does not enter this block.
        if (safeArgs?.isPreLogin.equals("true")) {
            // Resets the session and marks loading before the token fetch starts. The fetch runs
            // in viewModelScope, so it continues past this view and is cancelled only when the
            // view model is cleared.
            SessionState.reset()
            activateCardViewModel.isLoading.value = true
            activateCardViewModel.viewModelScope.launch {
                FetchOauthTokenCoroutine(activateCardViewModel)()
            }
        }

        // The header card gets index 0 and the first icon gets index 1 on the same click listener
        // class.
        activateCardFragmentBinding.headerInclude.rootCard.setOnClickListener(
            ActivateCardClickListener(this, 0)
        )

        activateCardFragmentBinding.headerInclude.firstIcon.setOnClickListener(
            ActivateCardClickListener(this, 1)
        )


    }

    /**
     * Only RESULT_OK with request code 1 is handled, and all other results are ignored. The card
     * arrives as a Serializable under "rapidCardPref" inside a nested "bundle" extra. A missing
     * level skips the block, and a value of another type fails the cast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (resultCode) {
            Activity.RESULT_OK -> when (requestCode) {
                1 -> data?.extras?.getBundle("bundle")?.getSerializable("rapidCardPref")
                    ?.let {
                        val rapidPayCardPref = it as RecipientCardInfo

                        activateCardViewModel.selectedCard = rapidPayCardPref

                        rapidPayCardPref.let { cardInfo ->
                            showCardInfo(cardInfo)
                        }

                        // After a card is chosen, the manual entry fields are cleared and
                        // disabled.
                        setInputsEnabled(false)

                    }

                else -> {
                }
            }
            else -> {
            }
        }
    }

    /**
     * The view model is scoped to this fragment through the injected factory. The binding uses
     * viewLifecycleOwner so its LiveData expressions follow the view lifecycle.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        activateCardViewModel = ViewModelProvider(this, activateCardViewModelFactory).get(
            CardFormViewModel::class.java
        )
        activateCardFragmentBinding =
            ActivateCardBinding.inflate(inflater, container, false).apply {

            lifecycleOwner = viewLifecycleOwner
            setViewModel(this@ActivateCardFragment.activateCardViewModel)
            setFragment(this@ActivateCardFragment)

        }
        return activateCardFragmentBinding.root
    }

    /**
     * Hides the keyboard when the fragment itself is destroyed, not only its view.
     */
    override fun onDestroy() {
        super.onDestroy()
        hideKeyboard()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        showAlert("PayCard Information", ActivateCardFragment::class.simpleName.toString())

    }

    override fun onStart() {
        super.onStart()


        // The list is rebuilt on every onStart, so it always starts at the current year. If
        // currentYear is Y, it holds the 20 values Y through Y+19.
        activateCardViewModel.years = arrayListOf()
        for (i in activateCardViewModel.currentYear until activateCardViewModel.currentYear + 20)
            activateCardViewModel.years.add(i)

        // Built over the list filled just above.
        val yearsAdapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_dropdown_item,
            activateCardViewModel.years
        )

        activateCardFragmentBinding.expiryDropdown.setAdapter(yearsAdapter)
        // The year dropdown gets index 0 and the month dropdown gets index 1 on the shared item
        // listener class.
        activateCardFragmentBinding.expiryDropdown.setOnItemClickListener(
            ActivateCardItemClickListener(
                this,
                0
            )
        )

        val monthsAdapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_dropdown_item,
            activateCardViewModel.months
        )

        activateCardFragmentBinding.typeDropdown.setAdapter(monthsAdapter)
        activateCardFragmentBinding.typeDropdown.setOnItemClickListener(
            ActivateCardItemClickListener(
                this,
                1
            )
        )


    }

}
