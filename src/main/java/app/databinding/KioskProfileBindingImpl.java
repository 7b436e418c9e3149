/*
 * Keeps a form of ten text inputs, a submit button and an included password-rules layout in sync
 * with a KioskProfileViewModel, pairing each input with one of its String LiveData in both
 * directions. Changes are tracked as bits in mDirtyFlags: LiveData observers set bits through
 * onFieldChange, setViewModel and invalidateAll set broader bits, and each rebind request leads to
 * executeBindings. That method takes a snapshot of the mask, clears it and updates only the views
 * whose bits are set. Typed text goes back through InverseBindingListener text watchers, which are
 * attached on a full rebind. A submit click runs onClick, which validates the view model's values
 * and starts one of two coroutines only when the error LiveData it checks are all null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.screen.kioskrecipientenroll.KioskProfileFragment;
import app.databinding.callback.ClickHandler;
import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import melmetix.viewmodel.KioskProfileViewModel;
import melmetix.viewmodel.SaveProfileCoroutineKt;
import melmetix.viewmodel.EnrollNonKioskRecipientSuspendKt;
import kotlin.text.StringsKt;

/**
 * Implements ClickCallback so the ClickHandler built in the constructor, which gets this binding
 * as its callback, can reach onClick.
 */
public final class KioskProfileBindingImpl extends RegistrationFormBinding implements ClickHandler.ClickCallback {
  /**
   * Built in the static block and passed to mapBindings, so the included layout gets its own
   * binding object in the slot array.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  
  /**
   * Maps view ids to slots 14 to 28: views that have ids in the layout but no binding expressions,
   * so mapBindings can still place them in the array.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  
  /**
   * Inverse listener attached to firstNameField in executeBindings; it copies that field's text
   * into getEmailConfirmation. It does nothing while no view model is set or the getter returns
   * null. executeBindings writes the same LiveData back into firstNameField, so each view and its
   * LiveData form one two-way pair.
   */
  public final InverseBindingListener addressFieldandroidTextAttrChanged = new InverseBindingListener() {
      @Override
      public final void onChange() {
        String str = TextViewBindingAdapter.getTextString(KioskProfileBindingImpl.this.firstNameField);
        KioskProfileViewModel kioskProfileViewModel = KioskProfileBindingImpl.this.mViewModel;
        if (kioskProfileViewModel != null) {
          // setValue notifies the observer registered under local id 8, which sets bit 0x100. The
          // setText that follows in executeBindings gets back the text the view already shows, and
          // the adapter skips unchanged text, so the round trip ends there.
          MutableLiveData<String> mutableLiveData = kioskProfileViewModel.getEmailConfirmation();
          if (mutableLiveData != null)
            mutableLiveData.setValue(str); 
        } 
      }
    };
  
  /**
   * Copies lastNameField text into getConfirmPassword; the same LiveData is shown in
   * lastNameField.
   */
  public final InverseBindingListener cityFieldandroidTextAttrChanged = new InverseBindingListener() {
      @Override
      public final void onChange() {
        String str = TextViewBindingAdapter.getTextString(KioskProfileBindingImpl.this.lastNameField);
        KioskProfileViewModel kioskProfileViewModel = KioskProfileBindingImpl.this.mViewModel;
        if (kioskProfileViewModel != null) {
          MutableLiveData<String> mutableLiveData = kioskProfileViewModel.getConfirmPassword();
          if (mutableLiveData != null)
            mutableLiveData.setValue(str); 
        } 
      }
    };
  
  /**
   * Copies emailField text into getMiddleName; executeBindings shows that LiveData in emailField.
   */
  public final InverseBindingListener confirmEmailandroidTextAttrChanged = new InverseBindingListener() {
      @Override
      public final void onChange() {
        String str = TextViewBindingAdapter.getTextString(KioskProfileBindingImpl.this.emailField);
        KioskProfileViewModel kioskProfileViewModel = KioskProfileBindingImpl.this.mViewModel;
        if (kioskProfileViewModel != null) {
          MutableLiveData<String> mutableLiveData = kioskProfileViewModel.getMiddleName();
          if (mutableLiveData != null)
            mutableLiveData.setValue(str); 
        } 
      }
    };
  
  /**
   * Copies phoneField text into getEmail; the same LiveData is shown in phoneField.
   */
  public final InverseBindingListener confirmPasswordandroidTextAttrChanged = new InverseBindingListener() {
      @Override
      public final void onChange() {
        String str = TextViewBindingAdapter.getTextString(KioskProfileBindingImpl.this.phoneField);
        KioskProfileViewModel kioskProfileViewModel = KioskProfileBindingImpl.this.mViewModel;
        if (kioskProfileViewModel != null) {
          MutableLiveData<String> mutableLiveData = kioskProfileViewModel.getEmail();
          if (mutableLiveData != null)
            mutableLiveData.setValue(str); 
        } 
      }
    };
  
  /**
   * Copies addressField text into getEmployeeId; the same LiveData is shown in addressField.
   */
  public final InverseBindingListener countryFieldandroidTextAttrChanged = new InverseBindingListener() {
      @Override
      public final void onChange() {
        String str = TextViewBindingAdapter.getTextString(KioskProfileBindingImpl.this.addressField);
        KioskProfileViewModel kioskProfileViewModel = KioskProfileBindingImpl.this.mViewModel;
        if (kioskProfileViewModel != null) {
          MutableLiveData<String> mutableLiveData = kioskProfileViewModel.getEmployeeId();
          if (mutableLiveData != null)
            mutableLiveData.setValue(str); 
        } 
      }
    };
  
  /**
   * Copies cityField text into getFirstName; the same LiveData is shown in cityField.
   */
  public final InverseBindingListener emailFieldandroidTextAttrChanged = new InverseBindingListener() {
      @Override
      public final void onChange() {
        String str = TextViewBindingAdapter.getTextString(KioskProfileBindingImpl.this.cityField);
        KioskProfileViewModel kioskProfileViewModel = KioskProfileBindingImpl.this.mViewModel;
        if (kioskProfileViewModel != null) {
          MutableLiveData<String> mutableLiveData = kioskProfileViewModel.getFirstName();
          if (mutableLiveData != null)
            mutableLiveData.setValue(str); 
        } 
      }
    };
  
  /**
   * Copies stateField text into getLastName; the same LiveData is shown in stateField.
   */
  public final InverseBindingListener firstNameandroidTextAttrChanged = new InverseBindingListener() {
      @Override
      public final void onChange() {
        String str = TextViewBindingAdapter.getTextString(KioskProfileBindingImpl.this.stateField);
        KioskProfileViewModel kioskProfileViewModel = KioskProfileBindingImpl.this.mViewModel;
        if (kioskProfileViewModel != null) {
          MutableLiveData<String> mutableLiveData = kioskProfileViewModel.getLastName();
          if (mutableLiveData != null)
            mutableLiveData.setValue(str); 
        } 
      }
    };
  
  /**
   * Copies zipField text into getNewPassword; the same LiveData is shown in zipField.
   */
  public final InverseBindingListener lastNameandroidTextAttrChanged = new InverseBindingListener() {
      @Override
      public final void onChange() {
        String str = TextViewBindingAdapter.getTextString(KioskProfileBindingImpl.this.zipField);
        KioskProfileViewModel kioskProfileViewModel = KioskProfileBindingImpl.this.mViewModel;
        if (kioskProfileViewModel != null) {
          MutableLiveData<String> mutableLiveData = kioskProfileViewModel.getNewPassword();
          if (mutableLiveData != null)
            mutableLiveData.setValue(str); 
        } 
      }
    };
  
  /**
   * Copies countryField text into getPhoneNumber; the same LiveData is shown in countryField.
   */
  public final InverseBindingListener notesFieldandroidTextAttrChanged = new InverseBindingListener() {
      @Override
      public final void onChange() {
        String str = TextViewBindingAdapter.getTextString(KioskProfileBindingImpl.this.countryField);
        KioskProfileViewModel kioskProfileViewModel = KioskProfileBindingImpl.this.mViewModel;
        if (kioskProfileViewModel != null) {
          MutableLiveData<String> mutableLiveData = kioskProfileViewModel.getPhoneNumber();
          if (mutableLiveData != null)
            mutableLiveData.setValue(str); 
        } 
      }
    };
  
  /**
   * Copies notesField text into getSsn; the same LiveData is shown in notesField.
   */
  public final InverseBindingListener phoneFieldandroidTextAttrChanged = new InverseBindingListener() {
      @Override
      public final void onChange() {
        String str = TextViewBindingAdapter.getTextString(KioskProfileBindingImpl.this.notesField);
        KioskProfileViewModel kioskProfileViewModel = KioskProfileBindingImpl.this.mViewModel;
        if (kioskProfileViewModel != null) {
          MutableLiveData<String> mutableLiveData = kioskProfileViewModel.getSsn();
          if (mutableLiveData != null)
            mutableLiveData.setValue(str); 
        } 
      }
    };
  
  /**
   * Pending-update mask. Each LiveData bit is 1 shifted left by its local field id (0x1 for id 0
   * up to 0x400 for id 10). Field id 3 sets 0x8, 0x800 marks a new view model and 0x2000 marks a
   * full rebind. Every change to the mask after construction happens inside synchronized (this).
   */
  public long mDirtyFlags = -1L;
  
  /**
   * Listener for submitButton, created with id 1. onClick does not look at the id.
   */
  @Nullable
  public final ClickHandler mboundView1107;
  
  static {
    // 29 slots: 0 is the root ScrollView, 1 to 12 are the form views, 13 is the included binding,
    // and 14 to 28 are the id-only views listed below.
    sIncludes = new ViewDataBinding.IncludedLayouts(29);
    // The layout in slot 6 includes password_rules. Its binding object is placed in slot 13 and
    // reaches the superclass as the PasswordRulesBinding argument.
    sIncludes.setIncludes(6, new String[] { "password_rules" }, new int[] { 13 }, new int[] { R.layout.password_rules });
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.guideline_begin, 14);
    sViewsWithIds.put(R.id.guideline_end, 15);
    sViewsWithIds.put(R.id.txt_input_fname, 16);
    sViewsWithIds.put(R.id.txt_input_lname, 17);
    sViewsWithIds.put(R.id.txt_input_email, 18);
    sViewsWithIds.put(R.id.txt_input_confirm_email, 19);
    sViewsWithIds.put(R.id.txt_input_dob, 20);
    sViewsWithIds.put(R.id.txt_input_phone_number, 21);
    sViewsWithIds.put(R.id.txt_input_password, 22);
    sViewsWithIds.put(R.id.txt_input_confirm_password, 23);
    sViewsWithIds.put(R.id.group_kiosk_enabled, 24);
    sViewsWithIds.put(R.id.txt_input_emp_id, 25);
    sViewsWithIds.put(R.id.txt_input_ssn, 26);
    sViewsWithIds.put(R.id.txt_error, 27);
    sViewsWithIds.put(R.id.group_kiosk_disabled, 28);
  }
  
  /**
   * mapBindings walks the inflated tree once and fills the 29-slot array using sIncludes and
   * sViewsWithIds; the private constructor then unpacks that array.
   */
  public KioskProfileBindingImpl(@NonNull View paramView, @Nullable DataBindingComponent paramDataBindingComponent) {
    this(paramView, paramDataBindingComponent, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 29, sIncludes, sViewsWithIds));
  }
  
  /**
   * Casts each slot to the type the superclass expects. A layout whose slot holds a different view
   * type fails here with ClassCastException.
   */
  private KioskProfileBindingImpl(@NonNull View paramView, @Nullable DataBindingComponent paramDataBindingComponent, Object[] bindings) {
    super(paramDataBindingComponent, paramView,
        (MaterialButton)bindings[12],
        (ConstraintLayout)bindings[6],
        (TextInputEditText)bindings[4],
        (TextInputEditText)bindings[9],
        (TextInputEditText)bindings[5],
        (TextInputEditText)bindings[3],
        (TextInputEditText)bindings[10],
        (TextInputEditText)bindings[1],
        (TextInputEditText)bindings[2],
        (TextInputEditText)bindings[8],
        (TextInputEditText)bindings[7],
        (TextInputEditText)bindings[11],
        (Group)bindings[28],
        (Group)bindings[24],
        (PasswordRulesBinding)bindings[13],
        (TextInputLayout)bindings[19],
        (TextInputLayout)bindings[23],
        (TextInputLayout)bindings[20],
        (TextInputLayout)bindings[18],
        (TextInputLayout)bindings[25],
        (TextInputLayout)bindings[16],
        (TextInputLayout)bindings[17],
        (TextInputLayout)bindings[22],
        (TextInputLayout)bindings[21],
        (TextInputLayout)bindings[26]);
    // Clears the layout tags that mapBindings used to find these views.
    this.submitButton.setTag(null);
    ((View) bindings[10]).setTag(null);
    this.firstNameField.setTag(null);
    this.lastNameField.setTag(null);
    this.emailField.setTag(null);
    this.phoneField.setTag(null);
    this.addressField.setTag(null);
    this.cityField.setTag(null);
    this.stateField.setTag(null);
    this.zipField.setTag(null);
    this.countryField.setTag(null);
    this.notesField.setTag(null);
    // The root ScrollView sits in slot 0 and is used only to clear its tag.
    ScrollView scrollView = (ScrollView)bindings[0];
    scrollView.setTag(null);
    // Marks headerInclude as contained in this binding, so its rebind requests go through this
    // one. executeBindings, invalidateAll, hasPendingBindings and setLifecycleOwner also forward
    // to it.
    setContainedBinding(this.headerInclude);
    setRootTag(paramView);
    this.mboundView1107 = new ClickHandler(this, 1);
    // Sets the mask to 0x2000 and requests a rebind, so the first executeBindings attaches the
    // listeners and fills every field.
    invalidateAll();
  }
  
  /**
   * Submit handler. With no view model it does nothing. Otherwise it turns validation on, runs the
   * validators on the current values, and then branches on isVisible(). Each branch reads the
   * error LiveData straight after its validate calls, so it sees whatever those calls have already
   * set.
   */
  @Override
  public final void onClick(int paramInt) {
    KioskProfileViewModel kioskProfileViewModel = this.mViewModel;
    if (kioskProfileViewModel != null) {
      MutableLiveData<Boolean> submitAttempted = kioskProfileViewModel.getValidationEnabled();
      Boolean trueValue = Boolean.TRUE;
      submitAttempted.setValue(trueValue);
      String firstNameValue = kioskProfileViewModel.getFirstName().getValue();
      // A null value becomes "" before validation. First name, last name, email, confirm email,
      // SSN and employee id are trimmed, so "  Ana " is validated as "Ana". Middle name and both
      // passwords are passed untrimmed.
      kioskProfileViewModel.validateFirstName(StringsKt.trim(firstNameValue == null ? "" : firstNameValue).toString());
      String lastNameValue = kioskProfileViewModel.getLastName().getValue();
      kioskProfileViewModel.validateLastName(StringsKt.trim(lastNameValue == null ? "" : lastNameValue).toString());
      String emailValue = kioskProfileViewModel.getEmail().getValue();
      kioskProfileViewModel.validateEmail(StringsKt.trim(emailValue == null ? "" : emailValue).toString(), false);
      String confirmEmailValue = kioskProfileViewModel.getEmailConfirmation().getValue();
      kioskProfileViewModel.validateEmailConfirmation(StringsKt.trim(confirmEmailValue == null ? "" : confirmEmailValue).toString());
      String dobValue = kioskProfileViewModel.getMiddleName().getValue();
      kioskProfileViewModel.validateMiddleName(dobValue == null ? "" : dobValue);
      // If true, the two password fields are validated and a save may start. If false, SSN and
      // employee id are validated and an enrollment may start.
      boolean requiresPassword = kioskProfileViewModel.isVisible();
      MutableLiveData<Boolean> isLoading = kioskProfileViewModel.getSubmitted();
      // Both branches check these five error LiveData. The email check uses getEmailHintError and
      // the confirm-email check uses getEmailError.
      LiveData dobError = kioskProfileViewModel.getMiddleNameError();
      LiveData confirmEmailError = kioskProfileViewModel.getEmailError();
      LiveData emailError = kioskProfileViewModel.getEmailHintError();
      LiveData lastNameError = kioskProfileViewModel.getLastNameError();
      LiveData firstNameError = kioskProfileViewModel.getFirstNameError();
      if (requiresPassword) {
        String passwordValue = kioskProfileViewModel.getNewPassword().getValue();
        kioskProfileViewModel.validateNewPassword(passwordValue == null ? "" : passwordValue);
        String confirmPasswordValue = kioskProfileViewModel.getConfirmPassword().getValue();
        kioskProfileViewModel.validateConfirmPassword(confirmPasswordValue != null ? confirmPasswordValue : "");
        // The password branch saves only if all five shared errors are null and both strength
        // pairs carry R.string.strong_password as their first element. For example, a new-password
        // pair whose first element is any other string id stops here, and submitted is not set.
        if (firstNameError.getValue() == null && lastNameError.getValue() == null && emailError.getValue() == null
            && confirmEmailError.getValue() == null && dobError.getValue() == null) {
          LiveData passwordStrength = kioskProfileViewModel.getNewPasswordStrength();
          if (passwordStrength.getValue() != null) {
            Pair pair = (Pair)passwordStrength.getValue();
            // The pair's first element is compared as an int resource id. A null pair or any other
            // id ends the branch without a result.
            if (pair != null && ((Number)pair.getFirst()).intValue() == R.string.strong_password) {
              LiveData confirmPasswordStrength = kioskProfileViewModel.getConfirmPasswordStrength();
              if (confirmPasswordStrength.getValue() != null) {
                pair = (Pair)confirmPasswordStrength.getValue();
                if (pair != null && ((Number)pair.getFirst()).intValue() == R.string.strong_password) {
                  // Submitted is set to true before the coroutine is launched.
                  isLoading.setValue(trueValue);
                  // Starts saveProfileDetail immediately in the view model's scope, so clearing
                  // the view model cancels the job.
                  BuildersKt.launch(ViewModelKt.getViewModelScope(kioskProfileViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SaveProfileCoroutineKt.saveProfileDetail(kioskProfileViewModel, continuation));
                } 
              } 
            } 
          } 
        } 
      } else {
        // For this branch to launch, all seven errors must be null: the five shared ones plus
        // getSsnError and getEmployeeIdError.
        String ssnValue = kioskProfileViewModel.getSsn().getValue();
        kioskProfileViewModel.validateSsn(StringsKt.trim(ssnValue == null ? "" : ssnValue).toString());
        String empIdValue = kioskProfileViewModel.getEmployeeId().getValue();
        kioskProfileViewModel.validateEmployeeId(StringsKt.trim(empIdValue != null ? empIdValue : "").toString());
        if (firstNameError.getValue() == null && lastNameError.getValue() == null && emailError.getValue() == null
            && confirmEmailError.getValue() == null && dobError.getValue() == null
            && kioskProfileViewModel.getSsnError().getValue() == null && kioskProfileViewModel.getEmployeeIdError().getValue() == null) {
          isLoading.setValue(trueValue);
          // Starts enrollNonKioskRecipient in the view model's scope, with the same start mode as
          // the save branch.
          BuildersKt.launch(ViewModelKt.getViewModelScope(kioskProfileViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> EnrollNonKioskRecipientSuspendKt.enrollNonKioskRecipient(kioskProfileViewModel, continuation));
        } 
      } 
    } 
  }
  
  /**
   * Stores the view model outside the lock, then sets bit 0x800. Every LiveData test in
   * executeBindings includes 0x800, so all ten values are read again and their observers are moved
   * to the new instance.
   */
  @Override
  public final void setViewModel(@Nullable KioskProfileViewModel paramKioskProfileViewModel) {
    this.mViewModel = paramKioskProfileViewModel;
    synchronized (this) {
      this.mDirtyFlags |= 0x800L;
    } 
    // 130 is the variable id that setVariable routes to this method.
    notifyPropertyChanged(130);
    super.requestRebind();
  }
  
  /**
   * Reached for local field id 8 (getEmailConfirmation). Only property id 0, a whole-value change,
   * sets bit 0x100 and reports a change; any other id returns false.
   */
  public final boolean onViewModelConfirmEmailChanged(int paramInt) {
    if (paramInt == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x100L;
        return true;
      } 
    } 
    return false;
  }
  
  @Override
  public final void executeBindings() {
    // Takes a snapshot of the mask and clears it under the lock. A change that arrives during this
    // pass sets new bits and leads to another pass instead of being lost.
    long l;
    synchronized (this) {
      l = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    KioskProfileViewModel kioskProfileViewModel = this.mViewModel;
    String passwordValue = null;
    String firstNameValue = null;
    String emailValue = null;
    String ssnValue = null;
    String dobValue = null;
    String empIdValue = null;
    String lastNameValue = null;
    String confirmEmailValue = null;
    String phoneNumberValue = null;
    String confirmPasswordValue = null;
    // 0x2ff7 combines the ten LiveData bits with 0x800 and 0x2000. It leaves out 0x8, so a change
    // reported only for field id 3 reads no LiveData here.
    if ((l & 0x2ff7L) != 0L) {
      // Each block tests its own bit plus 0x800 and 0x2000. Example: a firstName change gives l =
      // 0x2, so only the 0x2802 block matches; only firstNameValue is read, and only cityField is
      // set below.
      if ((l & 0x2801L) != 0L) {
        LiveData password = (kioskProfileViewModel != null) ? kioskProfileViewModel.getNewPassword() : null;
        // Registers this LiveData under local id 0, so its changes come back as onFieldChange(0,
        // ...). With no view model, null is passed, which drops the old observer and leaves the
        // value null.
        updateLiveDataRegistration(0, password);
        if (password != null)
          passwordValue = (String)password.getValue(); 
      } 
      if ((l & 0x2802L) != 0L) {
        LiveData firstName = (kioskProfileViewModel != null) ? kioskProfileViewModel.getFirstName() : null;
        updateLiveDataRegistration(1, firstName);
        if (firstName != null)
          firstNameValue = (String)firstName.getValue(); 
      } 
      if ((l & 0x2804L) != 0L) {
        LiveData email = (kioskProfileViewModel != null) ? kioskProfileViewModel.getEmail() : null;
        updateLiveDataRegistration(2, email);
        if (email != null)
          emailValue = (String)email.getValue(); 
      } 
      if ((l & 0x2810L) != 0L) {
        LiveData ssn = (kioskProfileViewModel != null) ? kioskProfileViewModel.getSsn() : null;
        updateLiveDataRegistration(4, ssn);
        if (ssn != null)
          ssnValue = (String)ssn.getValue(); 
      } 
      if ((l & 0x2820L) != 0L) {
        LiveData dob = (kioskProfileViewModel != null) ? kioskProfileViewModel.getMiddleName() : null;
        updateLiveDataRegistration(5, dob);
        if (dob != null)
          dobValue = (String)dob.getValue(); 
      } 
      if ((l & 0x2840L) != 0L) {
        LiveData empId = (kioskProfileViewModel != null) ? kioskProfileViewModel.getEmployeeId() : null;
        updateLiveDataRegistration(6, empId);
        if (empId != null)
          empIdValue = (String)empId.getValue(); 
      } 
      if ((l & 0x2880L) != 0L) {
        LiveData lastName = (kioskProfileViewModel != null) ? kioskProfileViewModel.getLastName() : null;
        updateLiveDataRegistration(7, lastName);
        if (lastName != null)
          lastNameValue = (String)lastName.getValue(); 
      } 
      if ((l & 0x2900L) != 0L) {
        LiveData confirmEmail = (kioskProfileViewModel != null) ? kioskProfileViewModel.getEmailConfirmation() : null;
        updateLiveDataRegistration(8, confirmEmail);
        if (confirmEmail != null)
          confirmEmailValue = (String)confirmEmail.getValue(); 
      } 
      if ((l & 0x2a00L) != 0L) {
        LiveData phoneNumber = (kioskProfileViewModel != null) ? kioskProfileViewModel.getPhoneNumber() : null;
        updateLiveDataRegistration(9, phoneNumber);
        if (phoneNumber != null)
          phoneNumberValue = (String)phoneNumber.getValue(); 
      } 
      if ((l & 0x2c00L) != 0L) {
        LiveData confirmPassword = (kioskProfileViewModel != null) ? kioskProfileViewModel.getConfirmPassword() : null;
        updateLiveDataRegistration(10, confirmPassword);
        if (confirmPassword != null)
          confirmPasswordValue = (String)confirmPassword.getValue(); 
      } 
    } 
    // Bit 0x2000 comes from invalidateAll, so the click listener and the ten watchers are attached
    // on a full rebind, such as the one the constructor requests.
    if ((l & 0x2000L) != 0L) {
      this.submitButton.setOnClickListener(this.mboundView1107);
      // With null before, on and after callbacks, the watcher only calls the inverse listener.
      // setTextWatcher replaces any watcher it set earlier on the same view, so calling it again
      // does not stack listeners.
      TextViewBindingAdapter.setTextWatcher(this.firstNameField, null, null, null, this.addressFieldandroidTextAttrChanged);
      TextViewBindingAdapter.setTextWatcher(this.lastNameField, null, null, null, this.cityFieldandroidTextAttrChanged);
      TextViewBindingAdapter.setTextWatcher(this.emailField, null, null, null, this.confirmEmailandroidTextAttrChanged);
      TextViewBindingAdapter.setTextWatcher(this.phoneField, null, null, null, this.confirmPasswordandroidTextAttrChanged);
      TextViewBindingAdapter.setTextWatcher(this.addressField, null, null, null, this.countryFieldandroidTextAttrChanged);
      TextViewBindingAdapter.setTextWatcher(this.cityField, null, null, null, this.emailFieldandroidTextAttrChanged);
      TextViewBindingAdapter.setTextWatcher(this.stateField, null, null, null, this.firstNameandroidTextAttrChanged);
      TextViewBindingAdapter.setTextWatcher(this.zipField, null, null, null, this.lastNameandroidTextAttrChanged);
      TextViewBindingAdapter.setTextWatcher(this.countryField, null, null, null, this.notesFieldandroidTextAttrChanged);
      TextViewBindingAdapter.setTextWatcher(this.notesField, null, null, null, this.phoneFieldandroidTextAttrChanged);
    } 
    // Each setText puts one LiveData value into its paired view: firstNameField gets
    // getEmailConfirmation, lastNameField getConfirmPassword, emailField getMiddleName, phoneField
    // getEmail, addressField getEmployeeId, cityField getFirstName, stateField getLastName,
    // zipField getNewPassword, countryField getPhoneNumber and notesField getSsn.
    if ((l & 0x2900L) != 0L)
      TextViewBindingAdapter.setText(this.firstNameField, confirmEmailValue); 
    if ((l & 0x2c00L) != 0L)
      TextViewBindingAdapter.setText(this.lastNameField, confirmPasswordValue); 
    if ((l & 0x2820L) != 0L)
      TextViewBindingAdapter.setText(this.emailField, dobValue); 
    if ((l & 0x2804L) != 0L)
      TextViewBindingAdapter.setText(this.phoneField, emailValue); 
    if ((l & 0x2840L) != 0L)
      TextViewBindingAdapter.setText(this.addressField, empIdValue); 
    if ((l & 0x2802L) != 0L)
      TextViewBindingAdapter.setText(this.cityField, firstNameValue); 
    if ((l & 0x2880L) != 0L)
      TextViewBindingAdapter.setText(this.stateField, lastNameValue); 
    if ((l & 0x2801L) != 0L)
      TextViewBindingAdapter.setText(this.zipField, passwordValue); 
    if ((l & 0x2a00L) != 0L)
      TextViewBindingAdapter.setText(this.countryField, phoneNumberValue); 
    if ((l & 0x2810L) != 0L)
      TextViewBindingAdapter.setText(this.notesField, ssnValue); 
    // Runs the included binding's pending updates at the end of every pass.
    ViewDataBinding.executeBindingsOn(this.headerInclude);
  }
  
  /**
   * Local field id 10 (getConfirmPassword): property id 0 sets bit 0x400; other ids return false.
   */
  public final boolean onViewModelConfirmPasswordChanged(int paramInt) {
    if (paramInt == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x400L;
        return true;
      } 
    } 
    return false;
  }
  
  /**
   * Local field id 5 (getMiddleName): property id 0 sets bit 0x20.
   */
  public final boolean onViewModelDobChanged(int paramInt) {
    if (paramInt == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x20L;
        return true;
      } 
    } 
    return false;
  }
  
  /**
   * Local field id 2 (getEmail): property id 0 sets bit 0x4.
   */
  public final boolean onViewModelEmailChanged(int paramInt) {
    if (paramInt == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x4L;
        return true;
      } 
    } 
    return false;
  }
  
  /**
   * Reads its own mask under the lock and asks headerInclude outside it. Work pending in either
   * one makes the result true.
   */
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
    } 
    if (this.headerInclude.hasPendingBindings())
      return true; 
    return false;
  }
  
  /**
   * Local field id 6 (getEmployeeId): property id 0 sets bit 0x40.
   */
  public final boolean onViewModelEmpIdChanged(int paramInt) {
    if (paramInt == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x40L;
        return true;
      } 
    } 
    return false;
  }
  
  /**
   * Replaces the mask with 0x2000 instead of adding to it; every test in executeBindings includes
   * that bit. The included binding is invalidated before the rebind request.
   */
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 8192L;
    } 
    this.headerInclude.invalidateAll();
    requestRebind();
  }
  
  /**
   * Local field id 1 (getFirstName): property id 0 sets bit 0x2.
   */
  public final boolean onViewModelFirstNameChanged(int paramInt) {
    if (paramInt == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x2L;
        return true;
      } 
    } 
    return false;
  }
  
  /**
   * Local field id 7 (getLastName): property id 0 sets bit 0x80.
   */
  public final boolean onViewModelLastNameChanged(int paramInt) {
    if (paramInt == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x80L;
        return true;
      } 
    } 
    return false;
  }
  
  /**
   * Local field id 9 (getPhoneNumber): property id 0 sets bit 0x200.
   */
  public final boolean onViewModelPhoneNumberChanged(int paramInt) {
    if (paramInt == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x200L;
        return true;
      } 
    } 
    return false;
  }
  
  /**
   * Local field id 4 (getSsn): property id 0 sets bit 0x10.
   */
  public final boolean onViewModelSsnChanged(int paramInt) {
    if (paramInt == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x10L;
        return true;
      } 
    } 
    return false;
  }
  
  /**
   * Field id 3 routes here. Only property id 0 sets bit 0x8 and reports a change.
   */
  public final boolean onPasswordRulesChanged(int paramInt) {
    if (paramInt == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x8L;
        return true;
      } 
    } 
    return false;
  }
  
  /**
   * Called when an observed LiveData changes. The first argument is the local field id given to
   * updateLiveDataRegistration, and the third is the changed property id. Returning true makes the
   * framework request a rebind.
   */
  @Override
  public final boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    boolean changed = false;
    switch (paramInt1) {
      // Field id 0 is getNewPassword, handled inline with bit 0x1.
      case 0:
        if (paramInt2 == 0) {
          synchronized (this) {
            this.mDirtyFlags |= 0x1L;
            changed = true;
          } 
        } 
        return changed;
      case 1:
        return onViewModelFirstNameChanged(paramInt2);
      case 2:
        return onViewModelEmailChanged(paramInt2);
      case 3:
        return onPasswordRulesChanged(paramInt2);
      case 4:
        return onViewModelSsnChanged(paramInt2);
      case 5:
        return onViewModelDobChanged(paramInt2);
      case 6:
        return onViewModelEmpIdChanged(paramInt2);
      case 7:
        return onViewModelLastNameChanged(paramInt2);
      case 8:
        return onViewModelConfirmEmailChanged(paramInt2);
      case 9:
        return onViewModelPhoneNumberChanged(paramInt2);
      case 10:
        return onViewModelConfirmPasswordChanged(paramInt2);
      default:
        return false;
    } 
  }
  
  /**
   * Passes the owner on to the included binding as well, so its observations follow the same
   * lifecycle.
   */
  @Override
  public final void setLifecycleOwner(@Nullable LifecycleOwner paramLifecycleOwner) {
    super.setLifecycleOwner(paramLifecycleOwner);
    this.headerInclude.setLifecycleOwner(paramLifecycleOwner);
  }
  
  /**
   * Id 130 goes to setViewModel. Id 129 is cast to KioskProfileFragment and reported as handled,
   * so a value of another type throws ClassCastException. Any other id returns false.
   */
  @Override
  public final boolean setVariable(int paramInt, @Nullable Object paramObject) {
    if (130 == paramInt) {
      setViewModel((KioskProfileViewModel)paramObject);
    } else {
      if (129 == paramInt) {
        paramObject = (KioskProfileFragment)paramObject;
        return true;
      } 
      return false;
    } 
    return true;
  }
  
  /**
   * Empty; this binding runs all its updates in executeBindings.
   */
  @Override
  public final void executeUpdates() {}
}
