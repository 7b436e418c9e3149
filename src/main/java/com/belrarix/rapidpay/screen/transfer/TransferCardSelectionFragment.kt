/*
 * Drives the screen where the source card and the recipient of a transfer are chosen, for a
 * card-to-card or a card-to-bank transfer as set by the navigation argument. onCreateView builds
 * the fragment-scoped view model and the binding. onActivityCreated then reads the fund type,
 * fills the source cards from SessionState, wires the three rows and observes the view model's
 * outcome events. The middle row opens a card picker and the third row opens a saved-recipient
 * picker; rapidCardSelected records which one was opened, so onActivityResult can tell whether the
 * returned value is a source card or a recipient. bindSelection is the shared path that draws a
 * choice into its row and re-applies the enabled state, and a confirmed recipient is passed on
 * with setFragmentResult before navigating to the details step.
 */
package com.belrarix.rapidpay.screen.transfer

import androidx.databinding.DataBindingUtil
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import com.belrarix.rapidpay.core.data.model.RecipientAccountInfo
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo
import com.belrarix.rapidpay.core.data.repository.gateway.banktransferdetails.BankRecipient
import com.belrarix.rapidpay.core.data.repository.gateway.cardtransferdetails.Recipients
import app.transfer.carddetails.SavedCardsSelectionFragment
import app.transfer.carddetails.CardSelectionObserver
import app.transfer.carddetails.CardSelectionClickListener
import app.transfer.carddetails.TransferCardSelectionFragmentArgs as TransferCardSelectionArgs
import app.databinding.RecipientAccountBinding3 as RecipientAccountBinding
import app.databinding.SummaryCardBinding
import app.transfer.fund.TransferFundType
import app.common.enums.NavVisibilityMode
import org.kodein.di.Kodein
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import paycard.viewmodel.DorviZoViewModel
import service.PayCardService
import app.paycard.ui.RapidCardSelectionFragment
import app.session.SessionState
import app.transfer.viewmodel.TransferCardSelectionViewModel
import app.transfer.viewmodel.TransferCardSelectionViewModelFactory

class TransferCardSelectionFragment : BaseFragment() {
  /**
   * Set to true when the source row opens its picker and to false when the recipient row does.
   * onActivityResult uses it to decide whether "rapidCardPref" holds a source card or a recipient.
   * It is reset to false on every onActivityCreated.
   */
  var rapidCardSelected: Boolean = false
  /**
   * Created in onCreateView and scoped to this fragment through ViewModelProvider(this), so its
   * selections outlive a rebuilt view and are bound again at the end of onActivityCreated.
   */
  lateinit var transferCardSelectionViewModel: TransferCardSelectionViewModel
  /**
   * Assigned in onCreateView; every view access in this class depends on that having run first.
   */
  lateinit var transferCardSelectionFragmentBinding: SummaryCardBinding
  val viewModel get() = transferCardSelectionViewModel
  val binding get() = transferCardSelectionFragmentBinding
  /**
   * Lets onActivityResult make its extra updateTransferHints call only on the first source-card
   * pick of this fragment instance. Unlike rapidCardSelected, it is not reset in
   * onActivityCreated.
   */
  private var needsTransferHintUpdate = true

  /**
   * Returned by isShowBackArrow.
   */
  private val show_bottom_view = true
  private val screen_type = NavVisibilityMode.ShowBothBottomNavAndDrawer

  override val kodein: Kodein by closestKodein()
  /**
   * Resolved from the closest Kodein container on first use, which is the ViewModelProvider call
   * in onCreateView.
   */
  private val transferCardSelectionViewModelFactory: TransferCardSelectionViewModelFactory by instance()

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    rapidCardSelected = false
    // selectedIndex holds the fund type id. Every later branch compares it with the PAY_CARD and
    // BANK_ACCOUNT ids, so any other value leaves the title and the row texts unset.
    val args = TransferCardSelectionArgs.fromBundle(requireArguments())
    transferCardSelectionViewModel.selectedIndex = args.fundKey.toInt()
    if (transferCardSelectionViewModel.selectedIndex == TransferFundType.PAY_CARD.transferFundId) {
      val headerText: String = this.resources.getString(R.string.txt_transfer_to_card)
      setToolbarTitle(headerText, false)
    } else if (transferCardSelectionViewModel.selectedIndex == TransferFundType.BANK_ACCOUNT.transferFundId) {
      val headerText: String = this.resources.getString(R.string.txt_transfer_to_bank_account)
      setToolbarTitle(headerText, false)
      // For bank transfers, the payment icon of the recipient row and the select icons of the
      // manual-entry and recipient rows all switch to the bank icon.
      val thirdCard: View = transferCardSelectionFragmentBinding.thirdCard.rootCard
      val thirdCardIcon = thirdCard.findViewById<ImageView>(R.id.img_payment_card)
      thirdCardIcon.setImageResource(R.drawable.ic_bank)
      val firstCard: ImageView = transferCardSelectionFragmentBinding.firstCard.rootCard.findViewById(R.id.img_card_select)
      firstCard.setImageResource(R.drawable.ic_bank)
      transferCardSelectionFragmentBinding.thirdCard.rootCard.findViewById<ImageView>(R.id.img_card_select)
        .setImageResource(R.drawable.ic_bank)
    }
    // The first stored card becomes sourceCard, whatever its source key; an empty list leaves it
    // null.
    SessionState.cardInfos?.let {
      transferCardSelectionViewModel.sourceCard = it.firstOrNull()
    }
    SessionState.cardInfos?.let { dict ->
      val cardArray = dict.filter { it.accountSourceKey == 4 }
      transferCardSelectionViewModel.sourceCards.clear()
      transferCardSelectionViewModel.sourceCards.addAll(cardArray)
    }
    // With no source card, the row layout is hidden and the summary card is shown instead. When
    // SessionState.cardInfos is null, sourceCard keeps whatever value the view model already held.
    if (transferCardSelectionViewModel.sourceCard == null) {
      transferCardSelectionFragmentBinding.rootLayout.visibility = View.GONE
      transferCardSelectionFragmentBinding.summaryCard.visibility = View.VISIBLE
    }
    if (transferCardSelectionViewModel.selectedIndex == TransferFundType.PAY_CARD.transferFundId) {
      transferCardSelectionFragmentBinding.let {
        it.secondCard.nameText.text = this.resources.getString(R.string.txt_select_card)
        it.thirdCard.nameText.text = this.resources.getString(R.string.txt_buddy_account)
        it.firstCard.nameText.text = this.resources.getString(R.string.txt_enter_card_manual)
      }
    } else if (transferCardSelectionViewModel.selectedIndex == TransferFundType.BANK_ACCOUNT.transferFundId) {
      transferCardSelectionFragmentBinding.let {
        it.secondCard.nameText.text = this.resources.getString(R.string.txt_select_card)
        it.thirdCard.nameText.text = this.resources.getString(R.string.txt_buddy_account)
        it.firstCard.nameText.text = this.resources.getString(R.string.txt_bank_info)
      }

    }
    // The default source card is taken from the list by DorviZoViewModel.activeCardIndex. That
    // index must be within sourceCards, or the list access throws.
    if (transferCardSelectionViewModel.sourceCards.isNotEmpty()) {
      // A card kept in the view model from an earlier view is not replaced by the default.
      if (transferCardSelectionViewModel.selectedCard == null) {
        transferCardSelectionViewModel.selectedCard =
          transferCardSelectionViewModel.sourceCards[DorviZoViewModel.activeCardIndex]
      }
      bindSelection(transferCardSelectionViewModel.selectedCard, true)
      // Loading is switched on before the details request, and the observers registered below are
      // what switch it off again.
      transferCardSelectionViewModel.isLoading.value = true
      transferCardSelectionViewModel.getDashBoardDetails(transferCardSelectionViewModel.selectedIndex)
    }
    transferCardSelectionFragmentBinding.firstCard.let {
      it.secondIcon.setImageResource(R.drawable.ic_right_arrow)
    }
    // The source row opens the card picker, passing the current card.
    transferCardSelectionFragmentBinding.secondCard.rootCard.setOnClickListener {
      rapidCardSelected = true
      showCardPicker(true, false)
    }
    // Setting a click listener makes a View clickable. For this row and the manual-entry row,
    // clickability therefore comes from whichever runs last: this listener or a later
    // updateTransferHints call.
    transferCardSelectionFragmentBinding.thirdCard.rootCard.setOnClickListener {
      rapidCardSelected = false
      showCardPicker(
        false,
        transferCardSelectionViewModel.selectedIndex == TransferFundType.BANK_ACCOUNT.transferFundId
      )
    }
    // Entering a recipient by hand hands on the source card as the saved-recipient path does.
    transferCardSelectionFragmentBinding.firstCard.rootCard.setOnClickListener(CardSelectionClickListener(this, 2))
    // CardSelectionObserver takes each outcome first: it ends loading and refreshes the hints and
    // rows for the loaded transfer details, so the handlers below see the event already handled.
    transferCardSelectionViewModel.cardTransferSuccess.observe(viewLifecycleOwner, CardSelectionObserver(0, this))
    transferCardSelectionViewModel.bankTransferSuccess.observe(viewLifecycleOwner, CardSelectionObserver(3, this))
    // Acts only when the event is still unhandled when it arrives. On true it keeps loading on and
    // starts authentication; on false it ends loading and shows the card-to-card not-supported
    // message.
    transferCardSelectionViewModel.cardTransferSuccess.observe(viewLifecycleOwner,
      { event -> val isSuccess = event.contentIfNotHandled ?: return@observe
        if (isSuccess) {
          transferCardSelectionViewModel.isLoading.value = true
          transferCardSelectionViewModel.doAuthentication(false)
        } else {
          transferCardSelectionViewModel.isLoading.value = false
          showMessageDialog(resources.getString(R.string.card_to_card_transfer_not_supported))
        }
    })
    // An empty message is ignored and leaves the loading state as it is.
    transferCardSelectionViewModel.errorMessage.observe(viewLifecycleOwner,
      { event -> val message = event.contentIfNotHandled ?: return@observe
        if (message.isNotEmpty()) {
          transferCardSelectionViewModel.isLoading.value = false
          showMessageDialog(message.toString())
        }
    })
    // The progress dialog follows isLoading: it is shown on true and dismissed on false.
    transferCardSelectionViewModel.isLoading.observe(viewLifecycleOwner,
      { isLoading ->
        if (isLoading) {
          showProgressDialog(R.string.loading)
        } else {
          dismissProgressDialog()
        }
    })
    // Follows the same flow as the card outcome above, but shows the card-to-bank message on
    // failure.
    transferCardSelectionViewModel.bankTransferSuccess.observe(viewLifecycleOwner,
      { event -> val isSuccess = event.contentIfNotHandled ?: return@observe
        if (isSuccess) {
          transferCardSelectionViewModel.isLoading.value = true
          transferCardSelectionViewModel.doAuthentication(false)
        } else {
          transferCardSelectionViewModel.isLoading.value = false
          showMessageDialog(resources.getString(R.string.card_to_bank_transfer_not_supported))
        }
    })
    transferCardSelectionViewModel.bankErrorMessage.observe(viewLifecycleOwner,
      { event -> val message = event.contentIfNotHandled ?: return@observe
        if (message.isNotEmpty()) {
          transferCardSelectionViewModel.isLoading.value = false
          showMessageDialog(message.toString())
        }
    })
    // Binds the selections held by the view model again. This also covers a rebuilt view where
    // sourceCards is empty but a card was chosen earlier. Recipients pass through the same list
    // check in bindSelection as fresh picks.
    transferCardSelectionViewModel.selectedCard?.let { card ->
      bindSelection(card, true)
    }
    transferCardSelectionViewModel.selectedRecipient?.let {
      bindSelection(null, false, recipient = it)
    }
    transferCardSelectionViewModel.selectedBankRecipient?.let {
      bindSelection(null, false, bankRecipient = it)
    }
  }

  /**
   * Shows a non-cancelable alert whose single button closes it; it is used for the outcome and
   * error messages.
   */
  fun showMessageDialog(message: String) {
    MaterialAlertDialogBuilder(requireContext())
      .setMessage(message)
      .setPositiveButton(resources.getString(R.string.ok)) { dialog, _ -> dialog.dismiss() }
      .setCancelable(false)
      .setBackground(resources.getDrawable(R.drawable.alert_dialog, null))
      .show()
  }

  /**
   * Sets the visibility of one row's info layout, first icon and action layout. isFrom true
   * targets the source row (secondCard), and false targets the recipient row (thirdCard). The icon
   * image is always reset to the dropdown arrow.
   */
  private fun setDropdownVisibility(
    infoVisibility: Int,
    iconVisibility: Int,
    actionVisibility: Int,
    isFrom: Boolean,
  ) {
    val card: RecipientAccountBinding = if (isFrom)
      transferCardSelectionFragmentBinding.secondCard
    else
      transferCardSelectionFragmentBinding.thirdCard
    val icon = card.firstIcon

    icon.setImageResource(R.drawable.ic_dropdown_menu)
    card.actionLayout.visibility = actionVisibility
    card.infoLayout.visibility = infoVisibility
    icon.visibility = iconVisibility
  }

  /**
   * Draws one selection into its row. With isSourceCard, accountInfo goes to secondCard; otherwise
   * recipient or bankRecipient goes to thirdCard, and isRemove and performDelete decide whether
   * that row is filled, emptied or left alone. Each call first resets the row and runs
   * updateTransferHints, so it also re-applies the transfer-enabled state.
   */
  private fun bindSelection(
    accountInfo: RecipientCardInfo?, isSourceCard: Boolean,
    recipient: Recipients? = null, bankRecipient: BankRecipient? = null,
    isRemove: Boolean = false, performDelete: Boolean = false,
  ) {
    setDropdownVisibility(View.GONE, View.VISIBLE, View.VISIBLE, isSourceCard)
    updateTransferHints()
    val recipientAccountInfo = RecipientAccountInfo()
    recipientAccountInfo.recipientAccount = accountInfo
    recipientAccountInfo.recipient = recipient
    recipientAccountInfo.bankRecipient = bankRecipient
    // paymentType is accountInfo.toString() for a source card. Otherwise it is the recipient's
    // nickname, or else the bank recipient's nickname, where a missing bank nickname becomes the
    // text "null".
    recipientAccountInfo.paymentType =
      if (isSourceCard) accountInfo.toString()
      else recipient?.nickname ?: recipientAccountInfo.bankRecipient?.nickname.toString()

    var accountText: String
    if (isSourceCard) {
      accountText =
        String.format(
          resources.getString(
            R.string.account_detail_2,
            accountInfo?.accountLast4
          )
        )
    } else {
      if (recipient != null) {
        // The last four characters of the account number fill account_detail_2; for example,
        // "0012345678" yields "5678". An account number shorter than four characters makes
        // substring throw.
        accountText =
          String.format(
            resources.getString(
              R.string.account_detail_2,
              recipient.accountNumber?.substring(
                recipient.accountNumber!!.length - 4
              )
            )
          )
      } else {
        // A bank recipient is shown the same way. With no bank recipient, the format argument is
        // null.
        accountText = String.format(
          resources.getString(
            R.string.account_detail_2,
            recipientAccountInfo.bankRecipient?.accountNumber?.substring(
              recipientAccountInfo.bankRecipient?.accountNumber!!.length - 4
            )
          )
        )
      }
    }
    recipientAccountInfo.paymentInfo = accountText
    if (isSourceCard) {
      transferCardSelectionFragmentBinding.secondCard.setAccountInfo(recipientAccountInfo)
    } else {
      // isRemove takes priority over every other case and empties the recipient row.
      if (isRemove) {
        showEmptyState()
      } else if (recipient != null && !performDelete) {
        // A recipient is drawn only if its account number appears in recipientList. A null or
        // empty list counts as found.
        val isFound: Boolean = if (transferCardSelectionViewModel.recipientList.orEmpty().isNotEmpty()) {
          transferCardSelectionViewModel.recipientList.orEmpty().firstOrNull {
            it.accountNumber == recipientAccountInfo.recipient?.accountNumber

          } != null
        } else {
          true
        }
        if (isFound) {
          transferCardSelectionFragmentBinding.thirdCard.setAccountInfo(recipientAccountInfo)
        }
      } else if (bankRecipient != null && !performDelete) {
        // Applies the same check to bank recipients, against bankRecipientList.
        val isFound: Boolean = if (transferCardSelectionViewModel.bankRecipientList.orEmpty().isNotEmpty()) {
          transferCardSelectionViewModel.bankRecipientList.orEmpty().firstOrNull {
            it.accountNumber == recipientAccountInfo.bankRecipient?.accountNumber
          } != null
        } else {
          true
        }
        if (isFound) {
          transferCardSelectionFragmentBinding.thirdCard.setAccountInfo(recipientAccountInfo)
        }
      } else {
        // Reached for a delete that did not remove the selected entry, or when no recipient was
        // passed. The row is emptied only when nothing is selected for the current fund type.
        // onActivityResult calls this before it updates the selection, so the check still sees the
        // earlier choice.
        when (transferCardSelectionViewModel.selectedIndex) {
          TransferFundType.PAY_CARD.transferFundId -> {
            if (transferCardSelectionViewModel.selectedRecipient == null) {
              showEmptyState()
            }
          }
          TransferFundType.BANK_ACCOUNT.transferFundId -> {
            if (transferCardSelectionViewModel.selectedBankRecipient == null) {
              showEmptyState()
            }
          }
        }
      }
    }
  }

  /**
   * Hides the recipient row's action layout and shows its info layout, which reverses what
   * setDropdownVisibility set at the start of bindSelection.
   */
  private fun showEmptyState() {
    transferCardSelectionFragmentBinding.thirdCard.actionLayout.visibility = View.GONE
    transferCardSelectionFragmentBinding.thirdCard.infoLayout.visibility = View.VISIBLE
  }

  /**
   * Marks each entry as checked when its recipient, or its bank recipient, equals the current
   * selection. When nothing is selected, only entries whose recipient is null are checked.
   */
  fun updateSelectionStates(
    accountList: ArrayList<RecipientAccountInfo>,
    isBankRecipient: Boolean,
  ) {
    if (!isBankRecipient) {
      for (account in accountList) {
        account.isChecked = account.recipient == transferCardSelectionViewModel.selectedRecipient
      }
    } else {
      for (account in accountList) {
        account.isChecked = account.bankRecipient == transferCardSelectionViewModel.selectedBankRecipient
      }
    }
  }

  /**
   * Builds the picker arguments and shows the picker as a bottom sheet in childFragmentManager.
   * Selection data is added only while a source card is selected; without one, the bundle holds
   * just the service key, plus CardId for the saved-recipient picker. "selectedRapidCard" carries
   * a RecipientCardInfo for the card picker, but a Recipients or BankRecipient for the recipient
   * picker.
   */
  fun showCardPicker(isRapidCard: Boolean, isBankRecipient: Boolean) {
    var bundle = Bundle()
    transferCardSelectionViewModel.selectedCard?.let {
      if (isRapidCard) {
        bundle.putSerializable("selectedRapidCard", it)
      } else {
        if (isBankRecipient) {
          updateSelectionStates(transferCardSelectionViewModel.bankRecipientAccounts, isBankRecipient)
          bundle.putSerializable("selectedRapidCard", transferCardSelectionViewModel.selectedBankRecipient)
          bundle.putSerializable("savedBankRecipientCards", transferCardSelectionViewModel.bankRecipientAccounts)
        } else {
          updateSelectionStates(transferCardSelectionViewModel.recipientAccounts, false)
          bundle.putSerializable("selectedRapidCard", transferCardSelectionViewModel.selectedRecipient)
          bundle.putSerializable("savedRecipientCards", transferCardSelectionViewModel.recipientAccounts)
        }
      }
    }
    bundle.putInt("PayCardServiceKey", PayCardService.MAKE_A_TRANSFER.type)
    if (isRapidCard) {
      val cardSelectFragment = RapidCardSelectionFragment()
      cardSelectFragment.arguments = bundle
      cardSelectFragment.setStyle(
        DialogFragment.STYLE_NORMAL,
        R.style.BottomSheetDialogTheme
      )
      cardSelectFragment.show(
        childFragmentManager,
        "RapidCardSelectionFragment"
      )
    } else {
      val cardSelectFragment = SavedCardsSelectionFragment()
      bundle.putString("CardId", transferCardSelectionViewModel.selectedCard?.cardExternalID.toString())
      cardSelectFragment.arguments = bundle
      cardSelectFragment.setStyle(
        DialogFragment.STYLE_NORMAL,
        R.style.BottomSheetDialogTheme
      )
      cardSelectFragment.show(
        childFragmentManager,
        "SavedCardsSelectionFragment"
      )
    }
  }

  /**
   * Reads the enabled flag for the current fund type from transferDetails; any other fund id
   * counts as not allowed.
   */
  fun isTransferAllowed(): Boolean {
    return when (transferCardSelectionViewModel.selectedIndex) {
      TransferFundType.PAY_CARD.transferFundId -> {
        transferCardSelectionViewModel.transferDetails.cardTransferEnabled
      }
      TransferFundType.BANK_ACCOUNT.transferFundId -> {
        transferCardSelectionViewModel.transferDetails.bankTransferEnabled
      }
      else -> {
        false
      }
    }
  }

  /**
   * Always writes the fund type's not-supported message into titleText, using the card-to-card
   * text for unknown ids. When the transfer is not allowed, it also greys out the recipient and
   * manual-entry rows and makes them non-clickable.
   */
  fun updateTransferHints() {
    val isFundTransferAllowed = isTransferAllowed()
    val msg = when (transferCardSelectionViewModel.selectedIndex) {
      TransferFundType.PAY_CARD.transferFundId -> {
        this.resources.getString(R.string.card_to_card_transfer_not_supported)
      }
      TransferFundType.BANK_ACCOUNT.transferFundId -> {
        this.resources.getString(R.string.card_to_bank_transfer_not_supported)
      }
      else -> {
        this.resources.getString(R.string.card_to_card_transfer_not_supported)
      }
    }

    transferCardSelectionFragmentBinding.titleText.text = msg
    transferCardSelectionFragmentBinding.thirdCard.rootCard
      .setCardBackgroundColor(
        ContextCompat.getColor(
          requireContext(),
          if (isFundTransferAllowed) R.color.white else R.color.grey_100
        )
      )
    transferCardSelectionFragmentBinding.thirdCard.rootCard.isClickable = isFundTransferAllowed
    transferCardSelectionFragmentBinding.firstCard.rootCard
      .setCardBackgroundColor(
        ContextCompat.getColor(
          requireContext(),
          if (!isFundTransferAllowed) R.color.grey_100 else R.color.white
        )
      )
    transferCardSelectionFragmentBinding.firstCard.rootCard.isClickable = isFundTransferAllowed
  }

  override val navigationVisibility: NavVisibilityMode
    get() = screen_type

  override val isShowBackArrow: Boolean
    get() = show_bottom_view

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    // Only an OK result with request code 1 is handled; every other result is ignored.
    when (resultCode) {
      Activity.RESULT_OK -> {
        when (requestCode) {
          1 -> {
            val bundle = data?.extras?.getBundle("bundle")
            // Both flags default to false when their key is absent, and they are non-null whenever
            // bundle is, which the later !! operators rely on.
            val isRemoved = bundle?.getBoolean("isRemoved")
            val performDelete = bundle?.getBoolean("performDelete")
            if (bundle != null) {
              val selectedRapidCard = bundle.getSerializable("rapidCardPref")
              if (rapidCardSelected) {
                if (selectedRapidCard != null) {
                  // A picked source card replaces selectedCard, is drawn into the source row and
                  // triggers a new details load. The recipient row is then set to show its info
                  // layout, with its icon and action hidden.
                  transferCardSelectionViewModel.selectedCard = selectedRapidCard as RecipientCardInfo
                  bindSelection(
                    transferCardSelectionViewModel.selectedCard,
                    rapidCardSelected
                  )
                  if (needsTransferHintUpdate) {
                    updateTransferHints()
                    needsTransferHintUpdate = false
                  }
                  transferCardSelectionViewModel.isLoading.value = true
                  setDropdownVisibility(View.VISIBLE, View.GONE, View.GONE, false)
                  transferCardSelectionViewModel.getDashBoardDetails(transferCardSelectionViewModel.selectedIndex)
                }
              } else {
                val recipientCardInfo = bundle.getSerializable("rapidCardPref")
                if (recipientCardInfo != null) {
                  // The returned value is cast according to the fund type: Recipients for card
                  // transfers and BankRecipient for bank transfers. A value of the other type
                  // makes the cast throw.
                  if (transferCardSelectionViewModel.selectedIndex == TransferFundType.PAY_CARD.transferFundId) {
                    bindSelection(
                      null,
                      isSourceCard = false,
                      recipient = recipientCardInfo as Recipients,
                      isRemove = isRemoved!!,
                      performDelete = performDelete!!
                    )
                    // A removal (performDelete) hands back the removed recipient: it clears the
                    // selection only when it was the selected one (isRemoved), else keeps it.
                    if (!performDelete) transferCardSelectionViewModel.selectedRecipient = recipientCardInfo
                    else if (isRemoved) transferCardSelectionViewModel.selectedRecipient = null
                  } else if (transferCardSelectionViewModel.selectedIndex == TransferFundType.BANK_ACCOUNT.transferFundId) {
                    bindSelection(
                      null,
                      isSourceCard = false, bankRecipient = recipientCardInfo as BankRecipient,
                      isRemove = isRemoved!!, performDelete = performDelete!!
                    )
                    // Uses the same rule as the card branch: the selection is kept on a pick and
                    // cleared only when the removed entry was the selected one.
                    if (!performDelete) transferCardSelectionViewModel.selectedBankRecipient = recipientCardInfo
                    else if (isRemoved) transferCardSelectionViewModel.selectedBankRecipient = null
                  }
                  // Any pick that is not a delete moves on. The source card and recipient are sent
                  // under "requestKey" and "bundleKey" before navigating, so the details step can
                  // read them.
                  if (!performDelete!!) {
                    if (transferCardSelectionViewModel.selectedIndex == TransferFundType.PAY_CARD.transferFundId) {
                      val orderBundle = Bundle()
                      orderBundle.putSerializable("fromAccount", transferCardSelectionViewModel.selectedCard)
                      orderBundle.putSerializable("toAccount", transferCardSelectionViewModel.selectedRecipient)
                      // The card details step also receives the saved recipients, copied one by
                      // one with copy(), so it gets its own list and entry objects.
                      val recipientcardinfo: ArrayList<RecipientAccountInfo> = ArrayList()
                      transferCardSelectionViewModel.recipientAccounts.forEach {
                        recipientcardinfo.add(it.copy())
                      }
                      orderBundle.putSerializable("savedRecipientCards", recipientcardinfo)
                      setFragmentResult("requestKey", bundleOf("bundleKey" to orderBundle))
                      navigateTo(
                        TransferCardSelectionFragmentDirections.actionCardSelectionToCardDetails()
                      )
                    } else if (transferCardSelectionViewModel.selectedIndex == TransferFundType.BANK_ACCOUNT.transferFundId) {
                      val orderBundle = Bundle()
                      orderBundle.putSerializable("fromAccount", transferCardSelectionViewModel.selectedCard)
                      orderBundle.putSerializable("toAccount", transferCardSelectionViewModel.selectedBankRecipient)
                      setFragmentResult("requestKey", bundleOf("bundleKey" to orderBundle))
                      navigateTo(
                        TransferCardSelectionFragmentDirections.actionCardSelectionToBankDetails()
                      )
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    // The view model must exist before onActivityCreated reads it.
    transferCardSelectionViewModel = ViewModelProvider(this, transferCardSelectionViewModelFactory)
      .get(TransferCardSelectionViewModel::class.java)

    transferCardSelectionFragmentBinding =
      DataBindingUtil.inflate<SummaryCardBinding>(
        inflater, R.layout.transfer_card_selection_fragment,
        container,
        false,
      )
    // Binds data-binding updates to the view's lifecycle rather than the fragment's.
    transferCardSelectionFragmentBinding.setLifecycleOwner(viewLifecycleOwner)
    transferCardSelectionFragmentBinding.resetViews()
    transferCardSelectionFragmentBinding.refreshViews()
    return transferCardSelectionFragmentBinding.root
  }

  override fun onResume() {
    super.onResume()
    // Calls showAlert on every resume, with a fixed title and this class's simple name.
    showAlert("C2C/C2B Transfer", "${TransferCardSelectionFragment::class.simpleName}")
  }
}
