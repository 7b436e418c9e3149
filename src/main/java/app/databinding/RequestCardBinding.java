/*
 * Concrete binding for the request card layout. It maps fourteen views into a bindings array,
 * passes the scroll view and two card views to CardScrollBinding, and binds no data into any view.
 * Its flag word works like the other generated bindings: invalidateAll sets it, hasPendingBindings
 * reports it and executeBindings clears it. The refresh hooks do nothing, so calling them has no
 * effect.
 */
package app.databinding;

import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.screen.paycard.RequestRapidCardFragment;

import app.paycard.viewmodel.RequestCardState;

public final class RequestCardBinding extends CardScrollBinding {
  @Nullable
  public static final SparseIntArray viewIds;

  static {
    // Fills slots 1 to 13 by layout id. Slot 0 is the root scroll view, which has no entry here.
    viewIds = new SparseIntArray();
    viewIds.put(R.id.guideline_begin, 1);
    viewIds.put(R.id.guideline_end, 2);
    viewIds.put(R.id.txt_activate_personalized_card, 3);
    viewIds.put(R.id.txt_request_new_card, 4);
    viewIds.put(R.id.request_card_view, 5);
    viewIds.put(R.id.img_request_card, 6);
    viewIds.put(R.id.txt_request_card, 7);
    viewIds.put(R.id.txt_already_requested_card, 8);
    viewIds.put(R.id.txt_activate_card, 9);
    viewIds.put(R.id.txt_activate, 10);
    viewIds.put(R.id.activate_card_view, 11);
    viewIds.put(R.id.imageView5, 12);
    viewIds.put(R.id.textView4, 13);
  }

  /**
   * All bits start set, so the binding is pending until the first pass.
   */
  public long dirtyFlags = -1L;

  public RequestCardBinding(@NonNull View view, @Nullable DataBindingComponent component) {
    // Fourteen slots, one past the highest mapped slot, 13.
    this(component, view, ViewDataBinding.mapBindings(component, view, 14, null, viewIds));
  }

  private RequestCardBinding(DataBindingComponent component, View view, Object[] bindings) {
    // Slot 11 is the activate card view, slot 5 the request card view and slot 0 the root scroll
    // view, passed in the superclass's parameter order.
    super(component, view, (MaterialCardView) bindings[11],
        (MaterialCardView) bindings[5],
        (ScrollView) bindings[0]);
    final Guideline guidelineBegin = (Guideline) bindings[1];
    final Guideline guidelineEnd = (Guideline) bindings[2];
    final ImageView imageView5 = (ImageView) bindings[12];
    final ImageView imgRequestCard = (ImageView) bindings[6];
    final TextView textView4 = (TextView) bindings[13];
    final TextView txtActivate = (TextView) bindings[10];
    final TextView txtActivateCard = (TextView) bindings[9];
    final TextView txtActivatePersonalizedCard = (TextView) bindings[3];
    final TextView txtAlreadyRequestedCard = (TextView) bindings[8];
    final TextView txtRequestCard = (TextView) bindings[7];
    final TextView txtRequestNewCard = (TextView) bindings[4];
    final ScrollView scrollview = (ScrollView) bindings[0];
    // Clears the binding tag that mapBindings used to find the root.
    scrollview.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Bit 0x4 marks a full invalidation. The pass that follows clears it.
      dirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Ids 221 and 220 are accepted, and each value is cast to its expected type. A value of the
    // wrong type throws ClassCastException. Any other id returns false.
    if (221 == variableId) {

      RequestCardState obj = (RequestCardState) variable;
    } else if (220 == variableId) {

      RequestRapidCardFragment obj = (RequestRapidCardFragment) variable;
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int variableId, Object observable, int listenerId) {
    // Nothing is observed, so no field change ever requests a rebind.
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      // No views depend on data, so a pass only resets the flags.
      this.dirtyFlags = 0L;
    }
  }

  @Override
  public final void invalidateViews() {
  }

  @Override
  public final void refreshViews() {
  }

    @NonNull
    public static RequestCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Builds this binding from the request_rapid_card layout. When attachToRoot is false, root
        // only supplies the layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.request_rapid_card, root, attachToRoot);
    }
}
