/*
 * Holds every view of the replace-card layout plus two bindable variables, a view model and a
 * fragment, for a concrete subclass to bind. The views are passed once to the constructor in a
 * fixed order and kept in final fields, while the variables are set through the abstract setters.
 * inflate builds the layout through DataBindingUtil, which returns the concrete binding registered
 * for that layout. The superclass is told to track 13 observable local fields, so subclasses can
 * report changes for local field ids 0 through 12.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.replacecard.coroutines.ReplaceCardViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.screen.replacecard.ReplaceCardFragment;

public abstract class ReplaceCardBinding extends ViewDataBinding {
  /**
   * Assigned exactly once, to 0, in the static block below.
   */
  public static final int DEFAULT_VALUE;
  @NonNull
  public final MaterialButton submitButton;
  /**
   * Public and not final, so code holding the binding can read it directly; it may be null because
   * setViewModel accepts null.
   */
  @Bindable
  public ReplaceCardViewModel viewModel;
  /**
   * Same rules as viewModel: public, mutable and possibly null, because setFragment accepts null.
   */
  @Bindable
  public ReplaceCardFragment fragment;
  @NonNull
  public final ConstraintLayout layoutFirst;
  @NonNull
  public final ConstraintLayout layoutSecond;
  @NonNull
  public final TextInputEditText firstInput;
  @NonNull
  public final TextInputEditText secondInput;
  @NonNull
  public final TextInputEditText thirdInput;
  @NonNull
  public final TextInputEditText fourthInput;
  @NonNull
  public final TextInputEditText fifthInput;
  @NonNull
  public final TextInputEditText sixthInput;
  @NonNull
  public final TextInputEditText seventhInput;
  @NonNull
  public final ConstraintLayout layoutThird;
  @NonNull
  public final ConstraintLayout layoutFourth;
  @NonNull
  public final ConstraintLayout layoutFifth;
  /**
   * Each ConstraintLayout Group applies its visibility to all the views it references, so hiding
   * one group hides several views at once.
   */
  @NonNull
  public final Group groupFirst;
  @NonNull
  public final Group groupSecond;
  @NonNull
  public final Group groupThird;
  @NonNull
  public final ImageView iconFirst;
  @NonNull
  public final ImageView iconSecond;
  @NonNull
  public final ImageView iconThird;
  /**
   * Declared as a plain View, so it can hold any view type the layout places here.
   */
  @NonNull
  public final View dividerView;
  @NonNull
  public final MaterialRadioButton radioFirst;
  @NonNull
  public final MaterialRadioButton radioSecond;
  @NonNull
  public final MaterialRadioButton radioThird;
  @NonNull
  public final MaterialRadioButton radioFourth;
  @NonNull
  public final RadioGroup radioGroupFirst;
  @NonNull
  public final RadioGroup radioGroupSecond;
  @NonNull
  public final RecyclerView transferRecycler;
  @NonNull
  public final ScrollView scrollContainer;
  /**
   * A nested binding for an included layout rather than a view; its own views are reached through
   * that binding's fields.
   */
  @NonNull
  public final RecipientAccountInfoBinding includedToolbar;
  @NonNull
  public final AutoCompleteTextView dropdownFirst;
  @NonNull
  public final AutoCompleteTextView dropdownSecond;
  @NonNull
  public final TextView labelView;
  @NonNull
  public final TextInputLayout layoutInputFirst;
  @NonNull
  public final TextInputLayout layoutInputSecond;
  @NonNull
  public final TextInputLayout layoutInputThird;
  @NonNull
  public final TextInputLayout layoutInputFourth;
  @NonNull
  public final TextInputLayout layoutInputFifth;
  @NonNull
  public final TextInputLayout layoutInputSixth;
  @NonNull
  public final TextInputLayout layoutInputSeventh;
  @NonNull
  public final TextInputLayout layoutInputEighth;
  @NonNull
  public final TextInputLayout layoutInputNinth;
  @NonNull
  public final TextView textFirst;
  @NonNull
  public final TextView textSecond;
  @NonNull
  public final TextInputLayout layoutInputTenth;
  @NonNull
  public final AutoCompleteTextView dropdownThird;
  @NonNull
  public final TextView textThird;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * 46 view and binding arguments follow the component and root, all positional. Ten are
   * TextInputLayout, seven are TextInputEditText and five are ConstraintLayout, so a misordered
   * call still compiles but wires views to the wrong fields.
   */
  public ReplaceCardBinding(Object _bindingComponent, View _root, MaterialButton submitButton,
      ConstraintLayout layoutFirst, ConstraintLayout layoutSecond, TextInputEditText firstInput,
      TextInputEditText secondInput, TextInputEditText thirdInput, TextInputEditText fourthInput,
      TextInputEditText fifthInput, TextInputEditText sixthInput, TextInputEditText seventhInput,
      ConstraintLayout layoutThird, ConstraintLayout layoutFourth, ConstraintLayout layoutFifth,
      Group groupFirst, Group groupSecond, Group groupThird, ImageView iconFirst,
      ImageView iconSecond, ImageView iconThird, View dividerView, MaterialRadioButton radioFirst,
      MaterialRadioButton radioSecond, MaterialRadioButton radioThird,
      MaterialRadioButton radioFourth, RadioGroup radioGroupFirst, RadioGroup radioGroupSecond,
      RecyclerView transferRecycler, ScrollView scrollContainer, RecipientAccountInfoBinding includedToolbar,
      AutoCompleteTextView dropdownFirst, AutoCompleteTextView dropdownSecond, TextView labelView,
      TextInputLayout layoutInputFirst, TextInputLayout layoutInputSecond,
      TextInputLayout layoutInputThird, TextInputLayout layoutInputFourth,
      TextInputLayout layoutInputFifth, TextInputLayout layoutInputSixth,
      TextInputLayout layoutInputSeventh, TextInputLayout layoutInputEighth,
      TextInputLayout layoutInputNinth, TextView textFirst, TextView textSecond,
      TextInputLayout layoutInputTenth, AutoCompleteTextView dropdownThird, TextView textThird) {
    // 13 is the number of observable local fields ViewDataBinding creates listener slots for; a
    // subclass must keep its local field ids below 13.
    super(_bindingComponent, _root, 13);
    this.submitButton = submitButton;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
    this.fourthInput = fourthInput;
    this.fifthInput = fifthInput;
    this.sixthInput = sixthInput;
    this.seventhInput = seventhInput;
    this.layoutThird = layoutThird;
    this.layoutFourth = layoutFourth;
    this.layoutFifth = layoutFifth;
    this.groupFirst = groupFirst;
    this.groupSecond = groupSecond;
    this.groupThird = groupThird;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.dividerView = dividerView;
    this.radioFirst = radioFirst;
    this.radioSecond = radioSecond;
    this.radioThird = radioThird;
    this.radioFourth = radioFourth;
    this.radioGroupFirst = radioGroupFirst;
    this.radioGroupSecond = radioGroupSecond;
    this.transferRecycler = transferRecycler;
    this.scrollContainer = scrollContainer;
    this.includedToolbar = includedToolbar;
    this.dropdownFirst = dropdownFirst;
    this.dropdownSecond = dropdownSecond;
    this.labelView = labelView;
    this.layoutInputFirst = layoutInputFirst;
    this.layoutInputSecond = layoutInputSecond;
    this.layoutInputThird = layoutInputThird;
    this.layoutInputFourth = layoutInputFourth;
    this.layoutInputFifth = layoutInputFifth;
    this.layoutInputSixth = layoutInputSixth;
    this.layoutInputSeventh = layoutInputSeventh;
    this.layoutInputEighth = layoutInputEighth;
    this.layoutInputNinth = layoutInputNinth;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.layoutInputTenth = layoutInputTenth;
    this.dropdownThird = dropdownThird;
    this.textThird = textThird;
  }

  @NonNull
  public static ReplaceCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.inflate inflates replace_card_fragment and returns the binding registered
    // for that layout, typed as this class. With attachToRoot false, root only supplies layout
    // parameters, and the view is not added to it.
    return DataBindingUtil.inflate(inflater, R.layout.replace_card_fragment, root, attachToRoot);
  }

  /**
   * Abstract: the subclass decides how the new view model reaches the views; null is allowed.
   */
  public abstract void setViewModel(@Nullable ReplaceCardViewModel viewModel);

  /**
   * Abstract like setViewModel; null is accepted.
   */
  public abstract void setFragment(@Nullable ReplaceCardFragment fragment);
}
