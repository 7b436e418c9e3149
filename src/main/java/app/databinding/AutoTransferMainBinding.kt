/*
 * Binds the auto-transfer screen, including a nested card_selection_item binding. That nested
 * binding is mapped into slot 3 and handled as a child here. Invalidation, pending checks,
 * lifecycle owner and each binding pass are all forwarded to the child, so both bindings refresh
 * together. A single click listener on balanceText is attached during a full rebind. On click, the
 * fragment's selected card and response are packed into a fragment result, and then the fragment
 * navigates to the priority screen.
 */
package app.databinding

import android.os.Bundle
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.ActionOnlyNavDirections
import androidx.recyclerview.widget.RecyclerView
import app.databinding.callback.ClickHandler
import autotransfer.viewmodel.AutoTransferMainViewModel
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.autotransfer.AutoTransferMainFragment

class AutoTransferMainBinding private constructor(
    bindingComponent: DataBindingComponent?,
  root: View,
  bindings: Array<Any?>
) : AutoTransferBinding(bindingComponent, root, bindings[13] as Group, bindings[7] as
    ConstraintLayout, bindings[10] as RecyclerView, bindings[0] as NestedScrollView,
    bindings[3] as RecipientAccountBinding3, bindings[8] as TextView, bindings[14] as TextView,
    bindings[2] as TextView, bindings[11] as View), ClickHandler.ClickCallback {
  @JvmField
  val clickListener: ClickHandler

  @JvmField
  var dirtyFlags: Long = -1

  constructor(root: View, bindingComponent: DataBindingComponent?) : this(bindingComponent, root,
      ViewDataBinding.mapBindings(bindingComponent, root, 15, INCLUDES, viewIdMap))

  init {
    (bindings[1] as ConstraintLayout).setTag(null)
    this.scrollView.setTag(null)
    // Registers recipientAccount as a child, so its field changes are reported to onFieldChange
    // with local id 0.
    setContainedBinding(this.recipientAccount)
    this.balanceText.setTag(null)
    setRootTag(root)
    // listeners
    clickListener = ClickHandler(this, 1)
    invalidateAll()
  }

  public override fun invalidateAll(): Unit {
    synchronized(this) {
      dirtyFlags = 8
    }
    // The child is invalidated too, so a full rebind here also redraws the included card.
    recipientAccount.invalidateAll()
    requestRebind()
  }

  public override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (dirtyFlags != 0L) {
        return true
      }
    }
    // Pending work in the child counts as pending work for this binding, even when its own flags
    // are 0.
    if (recipientAccount.hasPendingBindings()) {
      return true
    }
    return false
  }

  public override fun setVariable(variableId: Int, variable: Any?): Boolean {
    var variableSet = true
    when (variableId) {
      35 -> {
        setFragment(variable as AutoTransferMainFragment?)
      }
      36 -> {
        variable as AutoTransferMainViewModel?
      }
      else -> {
        variableSet = false
      }
    }
    return variableSet
  }

  public override
      fun setFragment(fragment: AutoTransferMainFragment?): Unit {
    this.mFragment = fragment
    synchronized(this) {
      dirtyFlags = dirtyFlags or 2L
    }
    notifyPropertyChanged(35)
    super.requestRebind()
  }

  public override
      fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): Unit {
    super.setLifecycleOwner(lifecycleOwner)
    // Forwarded so that anything bound in the included layout follows the same lifecycle as this
    // screen.
    recipientAccount.setLifecycleOwner(lifecycleOwner)
  }

  public override fun executeBindings(): Unit {
    var dirtyFlags: Long = 0
    synchronized(this) {
      dirtyFlags = this.dirtyFlags
      this.dirtyFlags = 0
    }
    if ((dirtyFlags and 8L) != 0L) {
      this.balanceText.setOnClickListener(clickListener)
    }
    // The child's bindings run on every pass, whatever bits were set here, after the click
    // listener step.
    executeBindingsOn(recipientAccount)
  }

  public override fun clearBindings() {}

  private fun onFieldChange0(
    header: RecipientAccountBinding3?,
    fieldId: Int
  ): Boolean {
    when (fieldId) {
      0 -> {
        // Only bit 1 is recorded and true is returned. executeBindings tests bit 8 alone, so this
        // change leads to no view update in this class.
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1L
        }
        return true
      }
    }
    return false
  }

  public override fun onClick(sourceId: Int): Unit {
    val strongRef: AutoTransferMainFragment? = this.mFragment
    if (strongRef != null) {
      val bundle = Bundle()
      // recipientCardInfo.value may be null at click time; it is stored as is. Both entries go
      // into one Bundle under "bundleKey". That Bundle is posted with request key "requestKey"
      // before navigating, so a listener for that key gets it when the fragment result is
      // delivered.
      bundle.putSerializable("selectedAccount",
          strongRef.autoTransferMainViewModel.recipientCardInfo.value)
      bundle.putSerializable("autoTransferResponse", strongRef.autoTransferMainViewModel.response)
      strongRef.setFragmentResult("requestKey", bundleOf(Pair("bundleKey", bundle)))
      strongRef.navigateTo(ActionOnlyNavDirections(R.id.action_autoTransferMain_to_autoTransferPriority))
    }
  }

  public override fun onFieldChange(
    localFieldId: Int,
    header: Any?,
    fieldId: Int
  ): Boolean {
    // Local id 0 is the only one handled, and it is the included recipientAccount. Any other id
    // returns false.
    when(localFieldId) {
      0 -> {
        return onFieldChange0(header as RecipientAccountBinding3?, fieldId)
      }
    }
    return false
  }

  public companion object {
    private val INCLUDES: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(15)

    @JvmField
    val viewIdMap: SparseIntArray

    init {
      // Within layout slot 1, the include named card_selection_item fills slot 3 and uses the
      // card_selection_item layout.
      INCLUDES.setIncludes(1, arrayOf("card_selection_item"), intArrayOf(3),
          intArrayOf(R.layout.card_selection_item))
      val map = SparseIntArray()
      map.put(R.id.guideline_begin, 4)
      map.put(R.id.guideline_end, 5)
      map.put(R.id.txt_from, 6)
      map.put(R.id.layout_schedule_transfer, 7)
      map.put(R.id.txt_auto_transfer, 8)
      map.put(R.id.view_divider, 9)
      map.put(R.id.rv_autoTransfer, 10)
      map.put(R.id.view_divider1, 11)
      map.put(R.id.txt_choose_transfer, 12)
      map.put(R.id.group, 13)
      map.put(R.id.txt_feature_not_supported, 14)
      viewIdMap = map
    }
  }
}
