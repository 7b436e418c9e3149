/*
 * mapBindings locates 46 view slots and the constructor passes them to the base class;
 * executeBindings then pushes twelve string LiveData from the view model into text views, and the
 * first ten also write user edits back through inverse listeners. Bits in mDirtyFlags record which
 * LiveData, the fragment, the view model or everything changed: setters and onFieldChange set bits
 * and request a rebind, and executeBindings clears them under the lock before acting. The submit
 * button runs onSubmitClick, which validates address and card fields by delivery and account type
 * before the fragment submits. The card number input gets a CardNumberWatcher tied to the current
 * fragment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import app.replacecard.coroutines.ReplaceCardViewModel;
import kotlin.jvm.internal.Ref;
import replacecard.CardNumberWatcher;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.screen.replacecard.ReplaceCardFragment;

/**
 * Binding for replace_card_fragment. The address, card and PIN inputs are bound two-way to the
 * view model's string LiveData, the fee texts one-way, and the submit button starts the
 * replacement through the fragment.
 */
public final class ReplaceCardBindingImpl extends ReplaceCardBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // The card header is included into the root (slot 0) and takes slot 14.
    sIncludes = new ViewDataBinding.IncludedLayouts(46);
    // The included layout's binding lands in slot 14, which the constructor casts to
    // RecipientAccountInfoBinding.
    sIncludes.setIncludes(0, new String[] {"rapid_card_detail_view"}, new int[] {14},
        new int[] {R.layout.rapid_card_detail_view});
    // Views reached by id only; slots 1 to 13 are the tagged views that carry bindings.
    sViewsWithIds = new SparseIntArray();
    // Slots 15 to 45 let mapBindings find views that carry no binding tag; each must be distinct
    // from 0 to 14 and below the 46 passed to mapBindings.
    sViewsWithIds.put(R.id.layoutFirst, 15);
    sViewsWithIds.put(R.id.layoutSecond, 16);
    sViewsWithIds.put(R.id.layoutThird, 17);
    sViewsWithIds.put(R.id.layoutFourth, 18);
    sViewsWithIds.put(R.id.layoutFifth, 19);
    sViewsWithIds.put(R.id.groupFirst, 20);
    sViewsWithIds.put(R.id.groupSecond, 21);
    sViewsWithIds.put(R.id.groupThird, 22);
    sViewsWithIds.put(R.id.iconFirst, 23);
    sViewsWithIds.put(R.id.iconSecond, 24);
    sViewsWithIds.put(R.id.iconThird, 25);
    sViewsWithIds.put(R.id.dividerView, 26);
    sViewsWithIds.put(R.id.radioFirst, 27);
    sViewsWithIds.put(R.id.radioSecond, 28);
    sViewsWithIds.put(R.id.radioThird, 29);
    sViewsWithIds.put(R.id.radioForth, 30);
    sViewsWithIds.put(R.id.radioGroupFirst, 31);
    sViewsWithIds.put(R.id.radioGroupSecond, 32);
    sViewsWithIds.put(R.id.transferRecycler, 33);
    sViewsWithIds.put(R.id.labelView, 34);
    sViewsWithIds.put(R.id.layoutInputFirst, 35);
    sViewsWithIds.put(R.id.layoutInputSecond, 36);
    sViewsWithIds.put(R.id.layoutInputThird, 37);
    sViewsWithIds.put(R.id.layoutInputFourth, 38);
    sViewsWithIds.put(R.id.layoutInputFifth, 39);
    sViewsWithIds.put(R.id.layoutInputSixth, 40);
    sViewsWithIds.put(R.id.layoutInputSeventh, 41);
    sViewsWithIds.put(R.id.layoutInputEighth, 42);
    sViewsWithIds.put(R.id.layoutInputNinth, 43);
    sViewsWithIds.put(R.id.layoutInputTenth, 44);
    sViewsWithIds.put(R.id.textFirst, 45);
  }

  /** Bits 0 to 11 are the bound LiveData (local field ids); then fragment, view model, all. */
  private static final long FRAGMENT_FLAG = 1L << 12;
  private static final long VIEW_MODEL_FLAG = 1L << 13;
  /**
   * 16384; invalidateAll replaces every bit with this one, and each block in executeBindings tests
   * it, so it stands for a full rebind.
   */
  private static final long INVALIDATE_FLAG = 1L << 14;
  /** The first ten bound views are inputs and write back; the last two are fee texts. */
  private static final int TWO_WAY_COUNT = 10;

  /** Views in local field id order, matching boundLiveData. */
  private final TextView[] boundTexts;
  /**
   * One inverse listener per two-way view, indexed like boundTexts.
   */
  private final InverseBindingListener[] textListeners;
  /** Last text the card number watcher wrote, so it can skip its own edits. */
  private final Ref.ObjectRef<String> cardNumberText = new Ref.ObjectRef<>();
  /**
   * Kept so the previous watcher can be removed before a replacement is added.
   */
  @Nullable
  private CardNumberWatcher cardNumberWatcher;
  /**
   * Starts with all bits set; the constructor's invalidateAll replaces it with INVALIDATE_FLAG,
   * and this class reads and writes it only inside synchronized(this).
   */
  public long mDirtyFlags = -1L;

  /**
   * mapBindings scans root and fills the 46 slots before the private constructor runs.
   */
  public ReplaceCardBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
  }

  private ReplaceCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is the root ScrollView, 1 to 13 the tagged views with bindings, 14 the include and 15
    // upward the id-only views.
    super(bindingComponent, root, (MaterialButton) bindings[1],
        (ConstraintLayout) bindings[15], (ConstraintLayout) bindings[16],
        (TextInputEditText) bindings[2], (TextInputEditText) bindings[3], (TextInputEditText) bindings[4],
        (TextInputEditText) bindings[5], (TextInputEditText) bindings[6], (TextInputEditText) bindings[7],
        (TextInputEditText) bindings[8],
        (ConstraintLayout) bindings[17], (ConstraintLayout) bindings[18], (ConstraintLayout) bindings[19],
        (Group) bindings[20], (Group) bindings[21], (Group) bindings[22],
        (ImageView) bindings[23], (ImageView) bindings[24], (ImageView) bindings[25], (View) bindings[26],
        (MaterialRadioButton) bindings[27], (MaterialRadioButton) bindings[28],
        (MaterialRadioButton) bindings[29], (MaterialRadioButton) bindings[30],
        (RadioGroup) bindings[31], (RadioGroup) bindings[32], (RecyclerView) bindings[33],
        (ScrollView) bindings[0], (RecipientAccountInfoBinding) bindings[14],
        (AutoCompleteTextView) bindings[9], (AutoCompleteTextView) bindings[10], (TextView) bindings[34],
        (TextInputLayout) bindings[35], (TextInputLayout) bindings[36], (TextInputLayout) bindings[37],
        (TextInputLayout) bindings[38], (TextInputLayout) bindings[39], (TextInputLayout) bindings[40],
        (TextInputLayout) bindings[41], (TextInputLayout) bindings[42], (TextInputLayout) bindings[43],
        (TextView) bindings[45], (TextView) bindings[12], (TextInputLayout) bindings[44],
        (AutoCompleteTextView) bindings[11], (TextView) bindings[13]);
    // Set before invalidateAll schedules the first pass that creates a CardNumberWatcher sharing
    // this holder.
    cardNumberText.element = "";
    // firstInput is address line 2, sixthInput line 1 (see the cursor handling in
    // ReplaceCardObserver); fifthInput is the card number.
    boundTexts = new TextView[] {firstInput, secondInput, thirdInput, fourthInput, fifthInput, sixthInput,
        seventhInput, dropdownFirst, dropdownSecond, dropdownThird, textSecond, textThird};
    // Only the first ten views get listeners; the fee texts at indices 10 and 11 stay
    // display-only.
    textListeners = new InverseBindingListener[TWO_WAY_COUNT];
    for (int i = 0; i < TWO_WAY_COUNT; i++) {
      // The lambda cannot capture the loop variable, so each listener gets its own effectively
      // final index.
      final int localFieldId = i;
      textListeners[i] = () -> {
        // The view model is read when the text changes, not when the listener is built, so a later
        // setViewModel is picked up; with no view model the edit is dropped.
        ReplaceCardViewModel viewModel = ReplaceCardBindingImpl.this.viewModel;
        if (viewModel != null) {
          // Example: typing in fifthInput, index 4, sets getCardNumber() to the view's text; once
          // registered and with a lifecycle owner set, that change can come back as local field 4.
          boundLiveData(viewModel).get(localFieldId)
              .setValue(TextViewBindingAdapter.getTextString(boundTexts[localFieldId]));
        }
      };
    }
    // Clears the binding tags mapBindings used to find these views.
    this.scrollContainer.setTag(null);
    this.submitButton.setTag(null);
    for (TextView view : boundTexts) {
      view.setTag(null);
    }
    // Makes this binding the parent of the include, so its rebind requests are routed here.
    setContainedBinding(this.includedToolbar);
    // Links root to this binding so DataBindingUtil.getBinding(root) can return it.
    setRootTag(root);
    // Only schedules the first full bind; it runs on the next frame or on executePendingBindings.
    invalidateAll();
  }

  /**
   * The order must match boundTexts and the local field ids index by index: entry 4 is the card
   * number for fifthInput, entry 10 the fee text. Each call builds a new fixed-size list.
   */
  private static List<MutableLiveData<String>> boundLiveData(ReplaceCardViewModel viewModel) {
    return Arrays.asList(viewModel.getAddressLine2(), viewModel.getCity(), viewModel.getZipCode(),
        viewModel.getCardId(), viewModel.getCardNumber(), viewModel.getAddressLine1(), viewModel.getPinInput(),
        viewModel.getExpMonth(), viewModel.getExpYear(), viewModel.getState(), viewModel.getFeeText(),
        viewModel.getTotalFeeText());
  }

  @Override
  public void invalidateAll() {
    // Assignment rather than OR: pending bits are dropped because INVALIDATE_FLAG covers every
    // block in executeBindings.
    synchronized (this) {
      mDirtyFlags = INVALIDATE_FLAG;
    }
    // The include is reset too, and executeBindingsOn runs it at the end of the next pass.
    includedToolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // With none of its own bits set, the answer falls to the include.
    return includedToolbar.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 215 and 216 are the ids the setters pass to notifyPropertyChanged; an unknown id returns
    // false, and a value of the wrong type throws ClassCastException.
    if (215 == variableId) {
      setFragment((ReplaceCardFragment) variable);
    } else if (216 == variableId) {
      setViewModel((ReplaceCardViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ReplaceCardViewModel viewModel) {
    // Stored before the bit is set, so the pass that follows reads the new value.
    this.viewModel = viewModel;
    synchronized (this) {
      // Makes all twelve texts re-register and reload from the new view model.
      mDirtyFlags |= VIEW_MODEL_FLAG;
    }
    notifyPropertyChanged(216);
    super.requestRebind();
  }

  @Override
  public void setFragment(@Nullable ReplaceCardFragment fragment) {
    this.fragment = fragment;
    synchronized (this) {
      // Only the card number watcher depends on this bit; the submit click reads the fragment when
      // it happens.
      mDirtyFlags |= FRAGMENT_FLAG;
    }
    notifyPropertyChanged(215);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // Forwarded so the include's LiveData bindings observe the same lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    includedToolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Field id 0 means the whole LiveData value changed.
    if (fieldId == 0 && localFieldId < boundTexts.length) {
      // Example: a change on local id 10, the fee text, sets 1L << 10 = 1024; returning true makes
      // the base class request a rebind, while ids 12 and above return false.
      synchronized (this) {
        mDirtyFlags |= 1L << localFieldId;
      }
      return true;
    }
    return false;
  }

  /**
   * Turns validation on; when a new address is entered, or a client-issued card typed in, its
   * fields must pass before the replacement for the chosen reason is requested.
   */
  private void onSubmitClick() {
    // Read once into locals so every check below uses the same pair; the click does nothing until
    // both are set.
    ReplaceCardViewModel viewModel = this.viewModel;
    ReplaceCardFragment fragment = this.fragment;
    if (viewModel == null || fragment == null) {
      return;
    }
    // A replacement needs its reason: the fee and the card kind follow from it.
    if (radioGroupFirst.getCheckedRadioButtonId() == View.NO_ID) {
      // Stops before validation is turned on, so no field errors appear yet.
      com.google.android.material.snackbar.Snackbar.make(radioGroupFirst, R.string.i12_choose_reason,
          com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
      return;
    }
    // Turned on even when a check below then stops the submit.
    viewModel.getValidationEnabled().setValue(true);
    // Only an expedited delivery sends an address (buildReplaceCardRequest), so only it is checked.
    if (!app.cardtype.ReplaceCardType.NON_EXPEDITED.getType().equals(viewModel.getExpediteType())) {
      // orEmpty turns an untouched field's null into an empty string so each validator gets a
      // value.
      viewModel.validateAddressLine1(orEmpty(viewModel.getAddressLine1().getValue()));
      viewModel.validateCity(orEmpty(viewModel.getCity().getValue()));
      viewModel.validateState(orEmpty(viewModel.getState().getValue()));
      viewModel.validateZipCode(orEmpty(viewModel.getZipCode().getValue()));
      if (viewModel.getAddressLine1Error().getValue() != null || viewModel.getAddressLine2Error().getValue() != null
          || viewModel.getCityError().getValue() != null || viewModel.getStateError().getValue() != null
          || viewModel.getZipCodeError().getValue() != null) {
        return;
      }
    }
    // A client-issued card is the one typed in: its id (checked as its value is set), number,
    // expiry and PIN must pass.
    if (app.cardproduct.CardProductType.IIB.getValue().equals(viewModel.getAccountType())) {
      // Writing the id back, with null turned into empty, sets off its check without changing the
      // text.
      viewModel.getCardId().setValue(orEmpty(viewModel.getCardId().getValue()));
      viewModel.validateCardNumber(orEmpty(viewModel.getCardNumber().getValue()));
      viewModel.validateExpYear(orEmpty(viewModel.getExpYear().getValue()));
      viewModel.validateExpMonth(orEmpty(viewModel.getExpMonth().getValue()));
      viewModel.validatePin(orEmpty(viewModel.getPinInput().getValue()));
      if (viewModel.getCardIdError().getValue() != null || viewModel.getCardNumberError().getValue() != null
          || viewModel.getExpMonthError().getValue() != null || viewModel.getExpYearError().getValue() != null
          || viewModel.getPinError().getValue() != null) {
        return;
      }
    }
    // Reached only when a reason is chosen and every error that applies is null.
    fragment.submitReplacement(viewModel.getReplacementReason());
  }

  private static String orEmpty(@Nullable String value) {
    return value == null ? "" : value;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Bits are read and cleared together; a change during this pass sets new bits and schedules
    // another pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ReplaceCardViewModel viewModel = this.viewModel;
    ReplaceCardFragment fragment = this.fragment;
    // With no view model, each text is set to null and its LiveData registration is dropped.
    List<MutableLiveData<String>> fields = viewModel != null ? boundLiveData(viewModel) : null;

    for (int i = 0; i < boundTexts.length; i++) {
      // Example: with dirtyFlags = 16, only index 4 rebinds; after invalidateAll (16384) or
      // setViewModel (8192), all twelve do.
      if ((dirtyFlags & ((1L << i) | VIEW_MODEL_FLAG | INVALIDATE_FLAG)) != 0) {
        MutableLiveData<String> field = fields != null ? fields.get(i) : null;
        // Registering makes later value changes arrive as onFieldChange with this local id.
        updateLiveDataRegistration(i, field);
        // setText skips the write when the text already matches, which keeps the inverse listener
        // from feeding the same value back in a loop.
        TextViewBindingAdapter.setText(boundTexts[i], field != null ? field.getValue() : null);
      }
    }
    // Listeners are attached only on a full rebind; they read the current view model on each call,
    // so they need no refresh when it changes.
    if ((dirtyFlags & INVALIDATE_FLAG) != 0) {
      for (int i = 0; i < TWO_WAY_COUNT; i++) {
        TextViewBindingAdapter.setTextWatcher(boundTexts[i], null, null, null, textListeners[i]);
      }
      // The click reads viewModel and fragment when it fires, so neither setter needs to reattach
      // it.
      this.submitButton.setOnClickListener(v -> onSubmitClick());
    }
    if ((dirtyFlags & (FRAGMENT_FLAG | INVALIDATE_FLAG)) != 0) {
      // The card number watcher needs the fragment, so it is replaced whenever the fragment is.
      if (cardNumberWatcher != null) {
        // Removing the old watcher first keeps at most one on the card number field.
        this.fifthInput.removeTextChangedListener(cardNumberWatcher);
      }
      // With no fragment, no watcher is attached; the shared cardNumberText holder carries its
      // last value over to the new watcher.
      cardNumberWatcher = fragment != null ? new CardNumberWatcher(cardNumberText, fragment) : null;
      if (cardNumberWatcher != null) {
        this.fifthInput.addTextChangedListener(cardNumberWatcher);
      }
    }
    // Runs the include's pending bindings after this binding's own.
    executeBindingsOn(includedToolbar);
  }
}
