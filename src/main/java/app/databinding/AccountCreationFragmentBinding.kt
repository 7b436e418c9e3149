/*
 * Wires the account-creation layout's two buttons to a fragment. A six-slot view array is mapped
 * from the root, and the buttons and text view are passed to the AccountCreationBinding base. Both
 * buttons report back to this object through two ClickHandler instances, tagged with ids 1 and 2.
 * setFragment stores the fragment and requests a rebind, but executeBindings attaches the
 * listeners only during a full rebind, which invalidateAll starts during construction. onClick
 * reads the stored fragment at click time, so a click before setFragment does nothing.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.databinding.callback.ClickHandler
import app.melmetix.listeners.AccCreationToKioskProfileDirections
import com.google.android.material.button.MaterialButton
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.kioskrecipientenroll.AccountCreationFragment
import melmetix.viewmodel.AccountCreationViewModel
import melmetix.viewmodel.UpdateProfileStatusCoroutine

class AccountCreationFragmentBinding private constructor(
    bindingComponent: DataBindingComponent?,
  root: View,
  bindings: Array<Any?>
) : AccountCreationBinding(bindingComponent, root, bindings[1] as MaterialButton, bindings[2]
  as MaterialButton, bindings[5] as TextView), ClickHandler.ClickCallback {
  @JvmField
  val firstButtonListener: ClickHandler

  @JvmField
  val secondButtonListener: ClickHandler

  @JvmField
  var dirtyFlags: Long = -1

  constructor(root: View, bindingComponent: DataBindingComponent?) : this(bindingComponent, root,
      ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap))

  init {
    this.primaryButton.setTag(null)
    this.secondaryButton.setTag(null)
    (bindings[0] as ConstraintLayout).setTag(null)
    setRootTag(root)
    // listeners
    firstButtonListener = ClickHandler(this, 1)
    secondButtonListener = ClickHandler(this, 2)
    // This must follow the listener assignments, because the rebind it requests reads both
    // listener fields.
    invalidateAll()
  }

  public override fun invalidateAll(): Unit {
    synchronized(this) {
      dirtyFlags = 4
    }
    requestRebind()
  }

  public override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (dirtyFlags != 0L) {
        return true
      }
    }
    return false
  }

  public override fun setVariable(variableId: Int, variable: Any?): Boolean {
    var variableSet = true
    when (variableId) {
      2 -> {
        setFragment(variable as AccountCreationFragment?)
      }
      3 -> {
        // The view model is only cast here and never stored. A value of the wrong type throws
        // ClassCastException, and a value of the right type changes nothing.
        variable as AccountCreationViewModel?
      }
      else -> {
        variableSet = false
      }
    }
    return variableSet
  }

  public override
      fun setFragment(fragment: AccountCreationFragment?): Unit {
    this.mFragment = fragment
    synchronized(this) {
      dirtyFlags = dirtyFlags or 1L
    }
    notifyPropertyChanged(2)
    super.requestRebind()
  }

  public override fun executeBindings(): Unit {
    var dirtyFlags: Long = 0
    synchronized(this) {
      dirtyFlags = this.dirtyFlags
      this.dirtyFlags = 0
    }
    // Only bit 4 attaches the listeners. A fragment change alone (bit 1) leaves them in place,
    // because the click path looks up mFragment itself.
    if ((dirtyFlags and 4L) != 0L) {
      this.primaryButton.setOnClickListener(firstButtonListener)
      this.secondaryButton.setOnClickListener(secondButtonListener)
    }
  }

  public override fun clearViews() {}

  public override fun onFieldChange(
    localFieldId: Int,
    `object`: Any?,
    fieldId: Int
  ): Boolean {
    return false
  }

  public override fun onClick(sourceId: Int): Unit {
    when(sourceId) {
      1 -> {
        run {
          val strongFragment: AccountCreationFragment? = this.mFragment
          if (strongFragment != null) {
            // isLoading is set before the coroutine starts, so the loading state is raised before
            // the profile update runs. viewModelScope ties the update's lifetime to this view
            // model.
            strongFragment.accCreationViewModel.isLoading.setValue(true)
            val viewModel: AccountCreationViewModel = strongFragment.accCreationViewModel
            viewModel.viewModelScope.launch {
                UpdateProfileStatusCoroutine(viewModel).updateProfileStatus() }
          }
        }
      }
      2 -> {
        run {
          val strongFragment_1: AccountCreationFragment? = this.mFragment
          if (strongFragment_1 != null) {
            val profileData = strongFragment_1.accCreationViewModel.profileData
            val firstName: String = profileData.mobilePhone.toString()
            val lastName: String = profileData.organizationId.toString()
            // A null disClosureKey becomes 0, so the directions always receive an Int.
            val employeeId: Int = profileData.disClosureKey ?: 0
            val employerDetails = strongFragment_1.accCreationViewModel.employerDetails
            strongFragment_1.navigateTo(AccCreationToKioskProfileDirections(firstName, lastName,
                employeeId, employerDetails))
          }
        }
      }
    }
  }

  public companion object {
    @JvmField
    val viewIdMap: SparseIntArray = SparseIntArray()

    init {
      viewIdMap.put(R.id.guideline_end, 3)
      viewIdMap.put(R.id.guideline_begin, 4)
      viewIdMap.put(R.id.txt_info, 5)
    }
  }
}
