/*
 * Binds the payment receipt layout to a BillPayReviewViewModel (imported as BillPayViewModel) and
 * a PaymentReceiptFragment, and drives two included custom_title_view bindings. Setters and
 * LiveData callbacks set bits in dirtyFlags under a lock. executeBindings clears the mask, shows
 * the view model's displayText in titleText, and then runs the pending bindings of both includes.
 * Rebinds, pending checks and the lifecycle owner are forwarded to the includes, and the two click
 * handlers open dialogs through the fragment.
 */
package app.databinding

import android.content.Context
import android.text.Spanned
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.billpay.viewmodel.BillPayReviewViewModel as BillPayViewModel
import app.databinding.callback.ClickHandler
import receipt.CancelDismissAction
import receipt.CancelPaymentAction
import receipt.NotesDismissAction
import app.util2.AppConstants.AppUtils
import app.util2.DialogClickListener
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.billpay.PaymentReceiptFragment

/**
 * Slots 5 and 6 hold the SingleTextBinding objects of the included layouts described by sIncludes;
 * slots 9 to 13 come from sViewsWithIds.
 */
class PaymentReceiptBindingImpl private constructor(
  dataBindingComponent: DataBindingComponent?,
  root: View,
  bindings: Array<Any?>
) : PaymentReceiptBinding(
  dataBindingComponent,
  root,
  bindings[4] as MaterialButton?,
  bindings[13] as Group?,
  bindings[3] as ImageView?,
  bindings[12] as RecyclerView?,
  bindings[11] as RecyclerView?,
  bindings[0] as ScrollView?,
  bindings[2] as TextView?,
  bindings[6] as SingleTextBinding?,
  bindings[5] as SingleTextBinding?,
  bindings[9] as WebView?
), ClickHandler.ClickCallback {

  /**
   * mapBindings fills a 14-slot array and, through sIncludes, creates the bindings for the two
   * included layouts.
   */
  constructor(root: View, dataBindingComponent: DataBindingComponent?) : this(
    dataBindingComponent,
    root,
    ViewDataBinding.mapBindings(dataBindingComponent, root, 14, sIncludes, sViewsWithIds)
  )

  /**
   * Bits 0x1, 0x2 and 0x4 mark changes reported under local ids 0 to 2, 0x8 a new view model, 0x10
   * a new fragment and 0x20 a full rebind; the mask is guarded by synchronized(this).
   */
  @JvmField
  var dirtyFlags: Long = -1L

  @JvmField
  val callback: ClickHandler?

  @JvmField
  val callback2: ClickHandler?

  init {
    // Tags of the mapped views and of the layout at slot 1 are cleared, and setContainedBinding
    // makes each include send its rebind requests through this binding.
    this.continueButton.setTag(null)
    this.logoImage.setTag(null)
    (bindings[1] as ConstraintLayout).setTag(null)
    this.scrollView.setTag(null)
    this.titleText.setTag(null)
    this.setContainedBinding(this.footerInclude)
    this.setContainedBinding(this.headerInclude)
    setRootTag(root)
    // invalidateAll comes last and sets 0x20, so the first pass attaches both click handlers.
    callback = ClickHandler(this, 2)
    callback2 = ClickHandler(this, 1)
    invalidateAll()
  }

  /**
   * A full rebind here also invalidates both includes, so they refresh together with this binding.
   */
  public override fun invalidateAll() {
    synchronized(this) {
      dirtyFlags = 32L
    }
    headerInclude.invalidateAll()
    footerInclude.invalidateAll()
    requestRebind()
  }

  /**
   * Pending work means this mask has any bit set, or either include has pending work.
   */
  public override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (dirtyFlags != 0L) {
        return true
      }
    }
    if (headerInclude.hasPendingBindings()) {
      return true
    }
    if (footerInclude.hasPendingBindings()) {
      return true
    }
    return false
  }

  /**
   * 192 and 193 are the ids for the fragment and the view model; each setter passes the same id to
   * notifyPropertyChanged.
   */
  public override fun setVariable(variableId: Int, variable: Any?): Boolean  {
    when {
      193 == variableId -> {
        setReceiptData(variable as BillPayViewModel?)
      }
      192 == variableId -> {
        setFragment(variable as PaymentReceiptFragment?)
      }
      else -> return false
    }
    return true
  }

  /**
   * Sets 0x8, which is part of the 0x2A mask, so a new view model re-registers displayText and
   * rewrites titleText.
   */
  public override fun setReceiptData(billPayViewModel: BillPayViewModel?) {
    this.mReceiptData = billPayViewModel
    synchronized(this) {
      dirtyFlags = dirtyFlags or 8L
    }
    notifyPropertyChanged(193)
    super.requestRebind()
  }

  /**
   * Sets 0x10, which executeBindings never tests; onClick reads mFragment at click time.
   */
  public override fun setFragment(fragment: PaymentReceiptFragment?) {
    this.mFragment = fragment
    synchronized(this) {
      dirtyFlags = dirtyFlags or 0x10L
    }
    notifyPropertyChanged(192)
    super.requestRebind()
  }

  /**
   * The includes get the same lifecycle owner, which LiveData-backed bindings need in order to
   * observe.
   */
  public override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
    super.setLifecycleOwner(lifecycleOwner)
    headerInclude.setLifecycleOwner(lifecycleOwner)
    footerInclude.setLifecycleOwner(lifecycleOwner)
  }

  /**
   * Local id 0 sets 0x1, id 1 sets 0x2 and id 2 sets 0x4 through the helpers below; only fieldId
   * 0, a whole-value change, counts. Of these bits, only 0x2 is in a mask that executeBindings
   * tests.
   */
  public override fun onFieldChange(
    localFieldId: Int,
    `object`: Any?,
    fieldId: Int
  ): Boolean {
    var changed = false
    when(localFieldId) {
      0 -> {
        if (fieldId == 0) {
          synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
            changed = true
          }
        }
        return changed
      }
      1 -> {
        return onChangeBillPayViewModelShowContent(fieldId)
      }
      2 -> {
        return onChangeBillPayViewModelPaymentMethod(fieldId)
      }
    }
    return false
  }

  fun onChangeBillPayViewModelShowContent(fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags = dirtyFlags or 0x2L
        return true
      }
    }
    return false
  }

  fun onChangeBillPayViewModelPaymentMethod(fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags = dirtyFlags or 0x4L
        return true
      }
    }
    return false
  }

  /**
   * Id 1 comes from logoImage (callback2) and id 2 from continueButton (callback); both do nothing
   * while no fragment is bound.
   */
  override fun onClick(id: Int) {
    when(id) {
      1 -> {
        val fragment = this.mFragment
        if (fragment != null) {
          // Shows the payment notes message in a single-button alert
          val context: Context = fragment.requireContext()
          // The notes text is an HTML string resource, parsed by HtmlCompat in legacy mode (flag
          // 0) before it is put into the inflated message view.
          val string = fragment.resources.getString(R.string.payee_process_payment_notes_pdf)
          val view = LayoutInflater.from(context).inflate(R.layout.custom_single_text_alert_view, null, false)
          val spanned: Spanned = HtmlCompat.fromHtml(string, 0)
          view.findViewById<TextView>(R.id.txt_message).text = spanned
          val context1: Context = fragment.requireContext()
          val string1 = fragment.resources.getString(R.string.ok)
          val positiveAction = NotesDismissAction
          // setCancelable(false) keeps the dialog open until its OK button, wired to
          // NotesDismissAction through DialogClickListener, is pressed.
          MaterialAlertDialogBuilder(context1).setView(view).setTitle("")
            .setPositiveButton(string1, DialogClickListener(positiveAction, 3)).setCancelable(false)
            .setBackground(context1.resources.getDrawable(R.drawable.alert_dialog, null)).show()
        }
      }
      2 -> {
        val fragment_ = this.mFragment
        if (fragment_ != null) {
          val context: Context = fragment_.requireContext()
          val string = fragment_.resources.getString(R.string.cancel_payment_confirmation)
          val string1 = fragment_.resources.getString(R.string.ok)
          val string2 = fragment_.resources.getString(R.string.cancel)
          // A new CancelPaymentAction is built around the fragment for the OK choice and
          // CancelDismissAction is used for the cancel choice; both go to
          // AppUtils.showMessageDialog with the confirmation text.
          val positiveAction = CancelPaymentAction(fragment_)
          AppUtils.showMessageDialog(context, "", string, string1, positiveAction, string2, CancelDismissAction)
        }
      }
    }
  }

  public override fun executeBindings(): Unit {
    var billPayViewModelShowContentValue: String? = null
    val bitField0: Long
    synchronized(this) {
      bitField0 = dirtyFlags
      dirtyFlags = 0L
    }
    val billPayViewModel: BillPayViewModel? = this.mReceiptData

    // 0x2A combines the full-rebind, view-model and local-id-1 bits, and only these re-register
    // displayText under id 1 and rewrite titleText. Example: after setReceiptData the mask holds
    // 0x8, 0x8 and 0x2A is nonzero, so titleText shows the new displayText, or is emptied when the
    // model is null.
    val showContentFlags = bitField0 and 0x2aL
    if (showContentFlags != 0L) {
      val billPayViewModelShowContent = if (billPayViewModel != null) {
        billPayViewModel.displayText
      } else {
        null
      }
      updateLiveDataRegistration(1, billPayViewModelShowContent)
      if (billPayViewModelShowContent != null) {
        billPayViewModelShowContentValue = billPayViewModelShowContent.value
      }
    }
    // Click listeners are attached only on a full rebind.
    if ((bitField0 and 0x20L) != 0L) {
      this.continueButton.setOnClickListener(this.callback)
      this.logoImage.setOnClickListener(this.callback2)
    }
    if (showContentFlags != 0L) {
      TextViewBindingAdapter.setText(this.titleText, billPayViewModelShowContentValue)
    }
    // The included bindings run on every pass, whatever bits were set, so their own pending
    // changes are applied here.
    ViewDataBinding.executeBindingsOn(this.headerInclude)
    ViewDataBinding.executeBindingsOn(this.footerInclude)
  }

  companion object {
    /**
     * Declares that the layout at slot 1 holds two custom_title_view includes, bound into slots 5
     * and 6 of the 14-slot array.
     */
    private val sIncludes: IncludedLayouts = IncludedLayouts(14).apply {
      setIncludes(
        1,
        arrayOf("custom_title_view", "custom_title_view"),
        intArrayOf(5, 6),
        intArrayOf(R.layout.custom_title_view, R.layout.custom_title_view)
      )
    }

    @JvmField
    val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
      put(R.id.guideline_begin, 7)
      put(R.id.guideline_end, 8)
      put(R.id.web_view, 9)
      put(R.id.constraint_layout_payment_notes, 10)
      put(R.id.rv_payment_to, 11)
      put(R.id.rv_payment_method, 12)
      put(R.id.group, 13)
    }
  }
}
