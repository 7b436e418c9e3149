/*
 * Connects a form layout to a PayCardProfileViewModel. Eleven text views show eleven LiveData
 * string fields of the view model, and inverse listeners write edits back into the same fields. A
 * close icon and a save button send their clicks to onClick. Setters, LiveData change callbacks
 * and invalidateAll only set bits in dirtyFlags and request a rebind; executeBindings later takes
 * and clears those bits under the same lock and refreshes only the views whose bits are set.
 * Saving runs validation, compares form values with stored recipient profile entries, then picks
 * one view-model operation from the result and SessionState.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter.getTextString
import androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher
import app.databinding.callback.ClickHandler
import app.model2.PersonalDataField
import app.paycard.ui.ActionPaycardprofileToLogin
import app.paycard.viewmodel.PayCardProfileViewModel
import app.session.SessionState
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo
import com.belrarix.rapidpay.screen.paycard.PayCardProfileFragment

/**
 * Receives its views from a 29-slot array filled by mapBindings: slots 0 to 13 come from tagged
 * views and slots 14 to 28 from idIndexMap. Each slot is cast and passed to the superclass
 * constructor in the order that constructor expects. Slots 14, 15, 16, 18 and 19 are located but
 * not passed on.
 */
public class PayCardProfileFormBinding private constructor(
  component: DataBindingComponent?,
  view: View,
  bindings: Array<Any?>,
) : PayCardProfileBinding(component, view,
    bindings[13] as MaterialButton?,
    bindings[9] as TextInputEditText?,
    bindings[10] as TextInputEditText?,
    bindings[6] as TextInputEditText?,
    bindings[5] as TextInputEditText?,
    bindings[4] as TextInputEditText?,
    bindings[7] as TextInputEditText?,
    bindings[8] as TextInputEditText?,
    bindings[12] as TextInputEditText?,
    bindings[1] as ImageView?,
    bindings[0] as ScrollView?,
    bindings[17] as TextView?,
    bindings[2] as TextView?,
    bindings[25] as TextInputLayout?,
    bindings[26] as TextInputLayout?,
    bindings[22] as TextInputLayout?,
    bindings[21] as TextInputLayout?,
    bindings[20] as TextInputLayout?,
    bindings[23] as TextInputLayout?,
    bindings[27] as TextInputLayout?,
    bindings[24] as TextInputLayout?,
    bindings[28] as TextInputLayout?,
    bindings[3] as TextView?,
    bindings[11] as AutoCompleteTextView?), ClickHandler.ClickCallback {

  /**
   * Public entry point: mapBindings walks the view tree under the root into a 29-slot array, using
   * idIndexMap to place views found by id, before the private constructor unpacks that array.
   */
  public constructor(view: View, component: DataBindingComponent?) :
      this(component, view, ViewDataBinding.mapBindings(component, view, 29, null, idIndexMap))

  /**
   * Runs on each edit of nameInput and copies its text into profile.addressLine2, the field
   * executeBindings shows in nameInput. Nothing is written while profile or that LiveData is null.
   */
  public val firstNameWatcher: InverseBindingListener = InverseBindingListener {
    val value1 = getTextString(nameInput)
    val profileViewModel = profile
    if (profileViewModel != null) {
      val value2 = profileViewModel.addressLine2
      if (value2 != null) {
        value2.value = value1
      }
    }
  }


  /**
   * Copies expiryInput text into profile.city, the field executeBindings shows in expiryInput.
   */
  public val lastNameWatcher: InverseBindingListener = InverseBindingListener {
    val value1 = getTextString(expiryInput)
    val profileViewModel = profile
    if (profileViewModel != null) {
      val value2 = profileViewModel.city
      if (value2 != null) {
        value2.value = value1
      }
    }
  }


  /**
   * Copies cvvInput text into profile.dateOfBirth, the field shown in cvvInput.
   */
  public val dateOfBirthWatcher: InverseBindingListener = InverseBindingListener {
    val value1 = getTextString(cvvInput)
    val profileViewModel = profile
    if (profileViewModel != null) {
      val value2 = profileViewModel.dateOfBirth
      if (value2 != null) {
        value2.value = value1
      }
    }
  }


  /**
   * Copies addressInput text into profile.email, the field shown in addressInput.
   */
  public val emailWatcher: InverseBindingListener = InverseBindingListener {
    val value1 = getTextString(addressInput)
    val profileViewModel = profile
    if (profileViewModel != null) {
      val value2 = profileViewModel.email
      if (value2 != null) {
        value2.value = value1
      }
    }
  }


  /**
   * Copies zipInput text into profile.phone, the field shown in zipInput.
   */
  public val phoneWatcher: InverseBindingListener = InverseBindingListener {
    val value1 = getTextString(zipInput)
    val profileViewModel = profile
    if (profileViewModel != null) {
      val value2 = profileViewModel.phone
      if (value2 != null) {
        value2.value = value1
      }
    }
  }


  /**
   * Copies phoneInput text into profile.ssn, the field shown in phoneInput.
   */
  public val homePhoneWatcher: InverseBindingListener = InverseBindingListener {
    val value1 = getTextString(phoneInput)
    val profileViewModel = profile
    if (profileViewModel != null) {
      val value2 = profileViewModel.ssn
      if (value2 != null) {
        value2.value = value1
      }
    }
  }


  /**
   * Copies emailInput text into profile.addressLine1, the field shown in emailInput.
   */
  public val addressLine1Watcher: InverseBindingListener = InverseBindingListener {
    val value1 = getTextString(emailInput)
    val profileViewModel = profile
    if (profileViewModel != null) {
      val value2 = profileViewModel.addressLine1
      if (value2 != null) {
        value2.value = value1
      }
    }
  }


  /**
   * Copies ownerInput text into profile.zipCode, the field shown in ownerInput.
   */
  public val addressLine2Watcher: InverseBindingListener = InverseBindingListener {
    val value1 = getTextString(ownerInput)
    val profileViewModel = profile
    if (profileViewModel != null) {
      val value2 = profileViewModel.zipCode
      if (value2 != null) {
        value2.value = value1
      }
    }
  }


  /**
   * Copies subtitle text into profile.firstName, the field shown in subtitle.
   */
  public val zipCodeWatcher: InverseBindingListener = InverseBindingListener {
    val value1 = getTextString(subtitle)
    val profileViewModel = profile
    if (profileViewModel != null) {
      val value2 = profileViewModel.firstName
      if (value2 != null) {
        value2.value = value1
      }
    }
  }


  /**
   * Copies errorText text into profile.lastName, the field shown in errorText.
   */
  public val cityWatcher: InverseBindingListener = InverseBindingListener {
    val value1 = getTextString(errorText)
    val profileViewModel = profile
    if (profileViewModel != null) {
      val value2 = profileViewModel.lastName
      if (value2 != null) {
        value2.value = value1
      }
    }
  }


  /**
   * Copies stateDropdown text into profile.stateName, the field shown in stateDropdown.
   */
  public val apartmentWatcher: InverseBindingListener = InverseBindingListener {
    val value1 = getTextString(stateDropdown)
    val profileViewModel = profile
    if (profileViewModel != null) {
      val value2 = profileViewModel.stateName
      if (value2 != null) {
        value2.value = value1
      }
    }
  }


  /**
   * Bit mask of pending work. Bits 0x1 to 0x400 stand for the eleven observed LiveData fields,
   * where local id n sets 1 shl n; 0x800 is the fragment, 0x1000 the profile and 0x2000 a full
   * rebind. It starts with every bit set, but invalidateAll in the init block overwrites it with
   * 0x2000. After construction it is read and written only inside synchronized(this).
   */
  public var dirtyFlags: Long = -1L

  /**
   * Set as closeIcon's click listener; the id 1 given to its ClickHandler is the sourceId that
   * selects the cancel branch of onClick.
   */
  public val clickListenerCancel: ClickHandler

  /**
   * Set as saveButton's click listener; id 2 selects the submit branch of onClick.
   */
  public val clickListenerSubmit: ClickHandler

  init {
    // Clears the tags the layout placed on each bound view, now that mapBindings has located them.
    this.saveButton.setTag(null)
    this.nameInput.setTag(null)
    this.expiryInput.setTag(null)
    this.cvvInput.setTag(null)
    this.addressInput.setTag(null)
    this.zipInput.setTag(null)
    this.phoneInput.setTag(null)
    this.emailInput.setTag(null)
    this.ownerInput.setTag(null)
    this.closeIcon.setTag(null)
    this.scrollView.setTag(null)
    this.subtitle.setTag(null)
    this.errorText.setTag(null)
    this.stateDropdown.setTag(null)
    // Links the root view to this binding so the binding can later be looked up from the view.
    setRootTag(view)
    // listeners
    clickListenerCancel = ClickHandler(this, 1)
    clickListenerSubmit = ClickHandler(this, 2)
    // Must come after both click handlers are assigned, because the first executeBindings pass
    // that follows attaches them together with the text watchers.
    invalidateAll()
  }

  public override fun invalidateAll() {
    synchronized(this) {
      // Replaces the mask rather than ORing into it. 0x2000 alone is enough because every text
      // mask in executeBindings includes it, so the next pass reads all fields and attaches all
      // listeners.
      dirtyFlags = 0x2000L
    }
    requestRebind()
  }

  /**
   * True from any setter, field change or invalidateAll until executeBindings clears the mask.
   */
  public override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (dirtyFlags != 0L) {
        return true
      }
    }
    return false
  }

  /**
   * Dispatches by numeric variable id: 179 goes to setFragment and 180 to setProfile. Any other id
   * changes nothing and returns false to report that it was not applied.
   */
  public override fun setVariable(variableId: Int, variable: Any?): Boolean  {
    var variableSet = true
    if (179 == variableId) {
      setFragment(variable as PayCardProfileFragment?)
    }
    else if (180 == variableId) {
      setProfile(variable as PayCardProfileViewModel?)
    }
    else {
      variableSet = false
    }
    return variableSet
  }

  public override fun setFragment(fragment: PayCardProfileFragment?) {
    this.fragment = fragment
    synchronized(this) {
      // Sets only bit 0x800. executeBindings masks with 0x37ff, which excludes this bit, so a
      // fragment change alone refreshes no view; the fragment is read only when onClick runs.
      dirtyFlags = dirtyFlags or 0x800L
    }
    notifyPropertyChanged(179)
    super.requestRebind()
  }

  public override fun setProfile(profile: PayCardProfileViewModel?) {
    this.profile = profile
    synchronized(this) {
      // Bit 0x1000 is in every field mask, so a new profile makes the next pass reread all eleven
      // fields, move the LiveData registrations to the new objects and reset every text view. With
      // a null profile each read yields null.
      dirtyFlags = dirtyFlags or 0x1000L
    }
    notifyPropertyChanged(180)
    super.requestRebind()
  }

  /**
   * Called when a LiveData registered under localFieldId changes; local id n sets bit 1 shl n.
   * Example: id 1 (profile.city) reaches onField1Changed, which sets 0x2. Only fieldId 0 marks a
   * change; any other fieldId, or an unknown local id, returns false.
   */
  public override fun onFieldChange(
    localFieldId: Int,
    localFieldObj: Any?,
    fieldId: Int,
  ): Boolean  {
    when (localFieldId) {
      0 -> {
        if (fieldId == 0) {
          synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
          }
          return true
        }
        return false
      }
      1 -> {
        return onField1Changed(fieldId)
      }
      2 -> {
        return onField10Changed(fieldId)
      }
      3 -> {
        return onField6Changed(fieldId)
      }
      4 -> {
        return onField8Changed(fieldId)
      }
      5 -> {
        return onField5Changed(fieldId)
      }
      6 -> {
        return onField3Changed(fieldId)
      }
      7 -> {
        return onField2Changed(fieldId)
      }
      8 -> {
        return onField7Changed(fieldId)
      }
      9 -> {
        return onField9Changed(fieldId)
      }
      10 -> {
        return onField4Changed(fieldId)
      }
    }
    return false
  }

  /**
   * Sets bit 0x2 for profile.city, local id 1. The numeric suffixes of these helpers do not follow
   * the local ids; each one sets the bit of the local id that dispatches to it.
   */
  public fun onField1Changed(fieldId: Int): Boolean  {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          dirtyFlags = dirtyFlags or 0x2L
        }
        return true
      }
    }
    return false
  }

  /**
   * Sets bit 0x4 for profile.zipCode, local id 2.
   */
  public fun onField10Changed(fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          dirtyFlags = dirtyFlags or 0x4L
        }
        return true
      }
    }
    return false
  }

  /**
   * Sets bit 0x8 for profile.addressLine1, local id 3.
   */
  public fun onField6Changed(fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          dirtyFlags = dirtyFlags or 0x8L
        }
        return true
      }
    }
    return false
  }

  /**
   * Sets bit 0x10 for profile.phone, local id 4.
   */
  public fun onField8Changed(fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          dirtyFlags = dirtyFlags or 0x10L
        }
        return true
      }
    }
    return false
  }

  /**
   * Sets bit 0x20 for profile.lastName, local id 5.
   */
  public fun onField5Changed(fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          dirtyFlags = dirtyFlags or 0x20L
        }
        return true
      }
    }
    return false
  }

  /**
   * Sets bit 0x40 for profile.email, local id 6.
   */
  public fun onField3Changed(fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          dirtyFlags = dirtyFlags or 0x40L
        }
        return true
      }
    }
    return false
  }

  /**
   * Sets bit 0x80 for profile.dateOfBirth, local id 7.
   */
  public fun onField2Changed(fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          dirtyFlags = dirtyFlags or 0x80L
        }
        return true
      }
    }
    return false
  }

  /**
   * Sets bit 0x100 for profile.addressLine2, local id 8.
   */
  public fun onField7Changed(fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          dirtyFlags = dirtyFlags or 0x100L
        }
        return true
      }
    }
    return false
  }

  /**
   * Sets bit 0x200 for profile.stateName, local id 9.
   */
  public fun onField9Changed(fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          dirtyFlags = dirtyFlags or 0x200L
        }
        return true
      }
    }
    return false
  }

  /**
   * Sets bit 0x400 for profile.firstName, local id 10.
   */
  public fun onField4Changed(fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          dirtyFlags = dirtyFlags or 0x400L
        }
        return true
      }
    }
    return false
  }

  public override fun executeBindings() {
    val dirtyFlagsLocal: Long
    // Takes and clears the mask in one locked step, so a change that arrives mid-pass sets fresh
    // bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlagsLocal = dirtyFlags
      dirtyFlags = 0L
    }
    // Read once, so every field in this pass comes from the same view model even if setProfile
    // runs meanwhile.
    val profileViewModel = profile
    val valueField2: String?
    val valueField1: String?
    val valueField6: String?
    val valueField8: String?
    val valueField5: String?
    val valueField3: String?
    val valueField4: String?
    val valueField10: String?
    val valueField9: String?
    val valueField7: String?
    val valueField0: String?
    if (dirtyFlagsLocal and 0x37ffL != 0L) {


      // Each field is reread only if its own bit, the profile bit or the full bit is set. Example:
      // a city change sets 0x2. 0x2 and 0x37ff is nonzero, and of the field tests only the one
      // against 0x3002 passes, so only city is read and only expiryInput gets new text.
      if (dirtyFlagsLocal and 0x3001L != 0L) {

          // read profile.ssn
        val ssnData = profileViewModel?.ssn
        // Points registration slot 0 at this LiveData, or clears the slot when it is null, so that
        // later changes reach onFieldChange as local id 0.
        updateLiveDataRegistration(0, ssnData)
        valueField2 = ssnData?.value
      }
      else {
        valueField2 = null
      }
      if (dirtyFlagsLocal and 0x3002L != 0L) {

          // read profile.city
        val cityData = profileViewModel?.city
        updateLiveDataRegistration(1, cityData)
        valueField6 = cityData?.value
      }
      else {
        valueField6 = null
      }
      if (dirtyFlagsLocal and 0x3004L != 0L) {

          // read profile.zipCode
        val zipCodeData = profileViewModel?.zipCode
        updateLiveDataRegistration(2, zipCodeData)
        valueField8 = zipCodeData?.value
      }
      else {
        valueField8 = null
      }
      if (dirtyFlagsLocal and 0x3008L != 0L) {

          // read profile.addressLine1
        val addressLine1Data = profileViewModel?.addressLine1
        updateLiveDataRegistration(3, addressLine1Data)
        valueField5 = addressLine1Data?.value
      }
      else {
        valueField5 = null
      }
      if (dirtyFlagsLocal and 0x3010L != 0L) {

          // read profile.phone
        val phoneData = profileViewModel?.phone
        updateLiveDataRegistration(4, phoneData)
        valueField3 = phoneData?.value
      }
      else {
        valueField3 = null
      }
      if (dirtyFlagsLocal and 0x3020L != 0L) {

          // read profile.lastName
        val lastNameData = profileViewModel?.lastName
        updateLiveDataRegistration(5, lastNameData)
        valueField4 = lastNameData?.value
      }
      else {
        valueField4 = null
      }
      if (dirtyFlagsLocal and 0x3040L != 0L) {

          // read profile.email
        val emailData = profileViewModel?.email
        updateLiveDataRegistration(6, emailData)
        valueField10 = emailData?.value
      }
      else {
        valueField10 = null
      }
      if (dirtyFlagsLocal and 0x3080L != 0L) {

          // read profile.dateOfBirth
        val dateOfBirthData = profileViewModel?.dateOfBirth
        updateLiveDataRegistration(7, dateOfBirthData)
        valueField9 = dateOfBirthData?.value
      }
      else {
        valueField9 = null
      }
      if (dirtyFlagsLocal and 0x3100L != 0L) {

          // read profile.addressLine2
        val addressLine2Data = profileViewModel?.addressLine2
        updateLiveDataRegistration(8, addressLine2Data)
        valueField7 = addressLine2Data?.value
      }
      else {
        valueField7 = null
      }
      if (dirtyFlagsLocal and 0x3200L != 0L) {

          // read profile.stateName
        val stateNameData = profileViewModel?.stateName
        updateLiveDataRegistration(9, stateNameData)
        valueField0 = stateNameData?.value
      }
      else {
        valueField0 = null
      }
      if (dirtyFlagsLocal and 0x3400L != 0L) {

          // read profile.firstName
        val firstNameData = profileViewModel?.firstName
        updateLiveDataRegistration(10, firstNameData)
        valueField1 = firstNameData?.value
      }
      else {
        valueField1 = null
      }
    }
    else {
      // Reached when no field, profile or full bit is set, for example after setFragment alone.
      // These nulls are never shown, since every later block tests bits inside 0x37ff.
      valueField2 = null
      valueField6 = valueField2
      valueField5 = valueField6
      valueField1 = valueField5
      valueField3 = valueField1
      valueField9 = valueField3
      valueField8 = valueField9
      valueField7 = valueField8
      valueField10 = valueField7
      valueField4 = valueField10
      valueField0 = valueField4
    }
    // Listeners are attached only on a full rebind, so watchers and click handlers are installed
    // once per invalidateAll rather than on every field change.
    if (dirtyFlagsLocal and 0x2000L != 0L) {

      this.saveButton.setOnClickListener(clickListenerSubmit)
      // The three null arguments leave the before, on and after text callbacks empty; only the
      // inverse listener is attached.
      setTextWatcher(this.nameInput, null, null, null, firstNameWatcher)
      setTextWatcher(this.expiryInput, null, null, null, lastNameWatcher)
      setTextWatcher(this.cvvInput, null, null, null, dateOfBirthWatcher)
      setTextWatcher(this.addressInput, null, null, null, emailWatcher)
      setTextWatcher(this.zipInput, null, null, null, phoneWatcher)
      setTextWatcher(this.phoneInput, null, null, null, homePhoneWatcher)
      setTextWatcher(this.emailInput, null, null, null, addressLine1Watcher)
      setTextWatcher(this.ownerInput, null, null, null, addressLine2Watcher)
      this.closeIcon.setOnClickListener(clickListenerCancel)
      setTextWatcher(this.subtitle, null, null, null, zipCodeWatcher)
      setTextWatcher(this.errorText, null, null, null, cityWatcher)
      setTextWatcher(this.stateDropdown, null, null, null, apartmentWatcher)
    }
    if (dirtyFlagsLocal and 0x3100L != 0L) {

      // TextViewBindingAdapter.setText leaves the view untouched when the text already matches.
      // This stops the paired watcher from writing the same value back into the LiveData in a
      // loop.
      TextViewBindingAdapter.setText(this.nameInput, valueField7)
    }
    if (dirtyFlagsLocal and 0x3002L != 0L) {

      TextViewBindingAdapter.setText(this.expiryInput, valueField6)
    }
    if (dirtyFlagsLocal and 0x3080L != 0L) {

      TextViewBindingAdapter.setText(this.cvvInput, valueField9)
    }
    if (dirtyFlagsLocal and 0x3040L != 0L) {

      TextViewBindingAdapter.setText(this.addressInput, valueField10)
    }
    if (dirtyFlagsLocal and 0x3010L != 0L) {

      TextViewBindingAdapter.setText(this.zipInput, valueField3)
    }
    if (dirtyFlagsLocal and 0x3001L != 0L) {

      TextViewBindingAdapter.setText(this.phoneInput, valueField2)
    }
    if (dirtyFlagsLocal and 0x3008L != 0L) {

      TextViewBindingAdapter.setText(this.emailInput, valueField5)
    }
    if (dirtyFlagsLocal and 0x3004L != 0L) {

      TextViewBindingAdapter.setText(this.ownerInput, valueField8)
    }
    if (dirtyFlagsLocal and 0x3400L != 0L) {

      TextViewBindingAdapter.setText(this.subtitle, valueField1)
    }
    if (dirtyFlagsLocal and 0x3020L != 0L) {

      TextViewBindingAdapter.setText(this.errorText, valueField4)
    }
    if (dirtyFlagsLocal and 0x3200L != 0L) {

      TextViewBindingAdapter.setText(this.stateDropdown, valueField0)
    }
  }

  /**
   * sourceId comes from the ClickHandler instances: 1 for closeIcon and 2 for saveButton. Any
   * other id does nothing.
   */
  override fun onClick(sourceId: Int) {
    when(sourceId) {
      1 -> {
          // With no fragment set, a close click does nothing.
          val fragmentView = fragment
        if (fragmentView != null) {
          // In the registration flow, closing goes to the login screen instead of
          // the fragment's default navigation.
          if (SessionState.isRegistrationFlow) {
            fragmentView.navigateTo(ActionPaycardprofileToLogin())
          } else {
            fragmentView.navigateToNextScreen()
          }
        }

      }
      2 -> {
          val profileViewModel = profile
        if (profileViewModel != null) {
          // Validation is switched on before any validator runs. Each validator receives an empty
          // string in place of a null value, and all eleven run before any error is checked, so
          // every error field is updated even when the submit stops early.
          profileViewModel.isValidationEnabled.value = true
          val firstName = profileViewModel.firstName.value
          profileViewModel.validateFirstName(firstName ?: "")
          val lastName = profileViewModel.lastName.value
          profileViewModel.validateLastName(lastName ?: "")
          val email = profileViewModel.email.value
          profileViewModel.validateEmail(email ?: "")
          val phone = profileViewModel.phone.value
          profileViewModel.validatePhone(phone ?: "")
          val ssn = profileViewModel.ssn.value
          profileViewModel.validateSsn(ssn ?: "")
          val dateOfBirth = profileViewModel.dateOfBirth.value
          profileViewModel.validateDateOfBirth(dateOfBirth ?: "")
          val city = profileViewModel.city.value
          profileViewModel.validateCity(city ?: "")
          val addressLine1 = profileViewModel.addressLine1.value
          profileViewModel.validateAddressLine1(addressLine1 ?: "")
          val state = profileViewModel.stateName.value
          profileViewModel.validateState(state ?: "")
          val zipCode = profileViewModel.zipCode.value
          profileViewModel.validateZipCode(zipCode ?: "")
          val address = profileViewModel.addressLine2.value
          profileViewModel.validateAddressLine2(address ?: "")
          // Stops at the first field whose error holds a non-null id other than
          // R.string.empty_error, so an empty_error result does not block. Example: email error
          // null, phone error empty_error, ssn error any other id: the click ends at the ssn check
          // and nothing below runs.
          if (profileViewModel.firstNameError.value != null &&
              profileViewModel.firstNameError.value != R.string.empty_error)
            return
          if (profileViewModel.lastNameError.value != null &&
              profileViewModel.lastNameError.value != R.string.empty_error)
            return
          if (profileViewModel.emailError.value != null &&
              profileViewModel.emailError.value != R.string.empty_error)
            return
          if (profileViewModel.phoneError.value != null &&
              profileViewModel.phoneError.value != R.string.empty_error)
            return
          if (profileViewModel.ssnError.value != null &&
              profileViewModel.ssnError.value != R.string.empty_error)
            return
          if (profileViewModel.dateOfBirthError.value != null &&
              profileViewModel.dateOfBirthError.value != R.string.empty_error)
            return
          if (profileViewModel.cityError.value != null &&
              profileViewModel.cityError.value != R.string.empty_error)
            return
          if (profileViewModel.addressLine1Error.value != null &&
              profileViewModel.addressLine1Error.value != R.string.empty_error)
            return
          if (profileViewModel.stateError.value != null &&
              profileViewModel.stateError.value != R.string.empty_error)
            return
          if (profileViewModel.zipCodeError.value != null &&
              profileViewModel.zipCodeError.value != R.string.empty_error)
            return
          if (profileViewModel.addressLine2Error.value != null &&
              profileViewModel.addressLine2Error.value != R.string.empty_error)
            return

          // Reached only when no blocking error remains; isEditable becomes true and isLoading
          // false before an operation is chosen.
          profileViewModel.isEditable.value = true

          profileViewModel.isLoading.value = false

          var isDataChanged = false
          val isAnyValueAbsent: Boolean
          val accountList: List<RecipientCardInfo>?
          // compare every stored profile value with what is entered in the form
          val profileCount = profileViewModel.recipientProfiles.value!!.size
          // Requires recipientProfiles to hold a list, since a null value throws at the !! reads.
          // Entries whose stored value is empty or the literal text "null" are skipped. The loop
          // stops at the first matched key whose form value differs from the stored one.
          for (index in 0 until profileCount) {
            val validateString: String
            val fieldId = profileViewModel.recipientProfiles.value!![index].itemKey
            val value = profileViewModel.recipientProfiles.value!![index].itemFsvValue
            validateString = value ?: ""
            if (validateString.isNotEmpty() && validateString != "null") {
              if (fieldId == PersonalDataField.FIRST_NAME.type) {
                if (profileViewModel.firstName.value != validateString) {
                  isDataChanged = true
                  break
                }
              } else if (fieldId == PersonalDataField.LAST_NAME.type) {
                if (profileViewModel.lastName.value != validateString) {
                  isDataChanged = true
                  break
                }
              } else if (fieldId == PersonalDataField.DATE_OF_BIRTH.type) {
                if (profileViewModel.dateOfBirth.value != validateString) {
                  isDataChanged = true
                  break
                }
              } else if (fieldId == PersonalDataField.EMAIL_ADDRESS.type) {
                if (profileViewModel.email.value != validateString) {
                  isDataChanged = true
                  break
                }
              } else if (fieldId == PersonalDataField.PHONE_NUMBER.type) {
                // Both phone keys compare profile.phone with its non-digits removed. For example,
                // "(12) 34-5" becomes "12345" before it is compared with the stored value.
                if (profileViewModel.phone.value?.filter { it.isDigit() } != validateString) {
                  isDataChanged = true
                  break
                }
              } else if (fieldId == PersonalDataField.HOME_PHONE.type) {
                if (profileViewModel.phone.value?.filter { it.isDigit() } != validateString) {
                  isDataChanged = true
                  break
                }
              } else if (fieldId == PersonalDataField.ADDRESS_LINE1.type) {
                if (profileViewModel.addressLine1.value != validateString) {
                  isDataChanged = true
                  break
                }
              } else if (fieldId == PersonalDataField.ADDRESS_LINE2.type) {
                if (profileViewModel.addressLine2.value != validateString) {
                  isDataChanged = true
                  break
                }
              } else if (fieldId == PersonalDataField.CITY.type) {
                if (profileViewModel.city.value != validateString) {
                  isDataChanged = true
                  break
                }
              } else if (fieldId == PersonalDataField.ZIP_CODE.type) {
                if (profileViewModel.zipCode.value != validateString) {
                  isDataChanged = true
                  break
                }
              } else if (fieldId == PersonalDataField.STATE.type) {
                // The state key compares stateName with profile.subtitle, not with the stored
                // entry value.
                if (profileViewModel.stateName.value != profileViewModel.subtitle.value) {
                  isDataChanged = true
                  break
                }
              } else if (fieldId == PersonalDataField.COUNTRY.type) {
                if (profileViewModel.addressSuffix.value != validateString) {
                  isDataChanged = true
                  break
                }
              } else {
                // For any other key, the flag is set when hintText differs from taxIdDigits, and
                // the loop goes on to later entries.
                if (!(profileViewModel.hintText.value == profileViewModel.taxIdDigits.value)) {
                  isDataChanged = true
                }
              }
            }
          }

          isAnyValueAbsent = true

          // In the registration flow, registerFsvPayCard runs and the click ends here. Otherwise
          // accountList keeps the SessionState.cardInfosOld entries whose accountSourceKey is 4,
          // and is null when cardInfosOld is null.
          accountList = if (SessionState.isRegistrationFlow) {
            profileViewModel.registerFsvPayCard()
            return
          } else {
            SessionState.cardInfosOld?.filter {
              it.accountSourceKey == 4
            }
          }

          // isAnyValueAbsent is set to true just above, so the middle test reduces to accountList
          // being null or empty. updateProfile runs when data changed, no matching account exists,
          // or isSubmitted is set. Otherwise SessionState flags choose the operation.
          if (isDataChanged || (accountList.isNullOrEmpty() && isAnyValueAbsent) || profileViewModel.isSubmitted) {
            profileViewModel.updateProfile()
          } else {
            if (SessionState.isRegistrationFlow) {
              profileViewModel.fsvAccountCreation()
            } else {
              // With hasErrors and enabled, selectedAccountId is stored as text in fsvProfileId,
              // then company ids load and the account is created, in that order. With hasErrors
              // but not enabled, updateRapidCardAccountDetails runs.
              if (SessionState.hasErrors) {
                when {
                  SessionState.enabled -> {
                    SessionState.fsvProfileId = SessionState.selectedAccountId.toString()
                    profileViewModel.loadCompanyIds()
                    profileViewModel.fsvAccountCreation()
                  }
                  else -> profileViewModel.updateRapidCardAccountDetails()
                }

              } else {
                // With no errors recorded, the pay card is registered.
                profileViewModel.registerFsvPayCard()
              }
            }
          }
        }

      }
    }
  }
  public companion object {
    /**
     * Maps layout view ids to slots 14 to 28 of the array that mapBindings fills. It is filled in
     * the companion init, which runs before any constructor can pass the map on.
     */
    public val idIndexMap: SparseIntArray = SparseIntArray()
    init {
      idIndexMap.put(R.id.guideline_begin, 14)
      idIndexMap.put(R.id.guideline_end, 15)
      idIndexMap.put(R.id.txt_activate_rapid_card, 16)
      idIndexMap.put(R.id.txt_error_profile, 17)
      idIndexMap.put(R.id.txt_first_name, 18)
      idIndexMap.put(R.id.txt_last_name, 19)
      idIndexMap.put(R.id.txt_input_phone_number, 20)
      idIndexMap.put(R.id.txt_input_email, 21)
      idIndexMap.put(R.id.txt_input_dob, 22)
      idIndexMap.put(R.id.txt_input_ssn, 23)
      idIndexMap.put(R.id.txt_input_street_address, 24)
      idIndexMap.put(R.id.txt_input_apt, 25)
      idIndexMap.put(R.id.txt_input_city, 26)
      idIndexMap.put(R.id.txt_input_state, 27)
      idIndexMap.put(R.id.txt_input_zipcode, 28)
    }
  }
}
