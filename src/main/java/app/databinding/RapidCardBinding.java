/*
 * Binds a CardDetail to a card layout that contains an included CardLayoutBinding. Each bind pass
 * writes the balance, number and two fee texts, substituting "$0.00" for a null fee, and hands the
 * same object to the include through setAccount. Edits flow back: watchers on the balance and
 * number TextViews copy typed text into the current CardDetail, and cardModelListener turns the
 * include's account changes into setCardInput. Dirty bits are 0x1 for a change reported by the
 * include, 0x2 for a new cardInput and 0x4 for a full rebind. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and each pass are forwarded to the include.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import carddetail.CardDetail;

public final class RapidCardBinding extends RapidCardBindingBase  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include is declared under the root view (slot 0); its binding lands in slot 5 and is
        // inflated from isolved_card_layout.
        sIncludes.setIncludes(0, 
            new String[] {"isolved_card_layout"},
            new int[] {5},
            new int[] {com.belrarix.rapidpay.R.layout.isolved_card_layout});
        // These views have no binding expressions and are found by id into slots 6 to 15; slots 1
        // to 4 come from tagged views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belrarix.rapidpay.R.id.rapid_card_view, 6);
        sViewsWithIds.put(com.belrarix.rapidpay.R.id.guideline, 7);
        sViewsWithIds.put(com.belrarix.rapidpay.R.id.master_logo, 8);
        sViewsWithIds.put(com.belrarix.rapidpay.R.id.visa_logo, 9);
        sViewsWithIds.put(com.belrarix.rapidpay.R.id.txt_dot, 10);
        sViewsWithIds.put(com.belrarix.rapidpay.R.id.txt_last_month_fee, 11);
        sViewsWithIds.put(com.belrarix.rapidpay.R.id.txt_last_month_fee_val, 12);
        sViewsWithIds.put(com.belrarix.rapidpay.R.id.txt_year_to_date_fee, 13);
        sViewsWithIds.put(com.belrarix.rapidpay.R.id.txt_year_to_date_fee_val, 14);
        sViewsWithIds.put(com.belrarix.rapidpay.R.id.loadingPanel, 15);
    }

    public RapidCardBinding(@NonNull android.view.View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private RapidCardBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (CardLayoutBinding) bindings[5]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            );
        this.cardBackground.setTag(null);
        // Links the included binding to this one, so a rebind request from it is handled by this
        // binding's pass.
        setContainedBinding(this.isolvedCardLayout);
        this.lastMonthFeeText.setTag(null);
        this.yearToDateFeeText.setTag(null);
        this.balanceText.setTag(null);
        this.numberText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 rather than OR-ing, then invalidates the include too, so both rebind
                // fully in the next pass.
                mDirtyFlags = 0x4L;
        }
        isolvedCardLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, because this binding's pass runs it.
        if (isolvedCardLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (65 == variableId) {
                setCardInput((carddetail.CardDetail) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public final void setCardInput(@Nullable carddetail.CardDetail CardInput) {
        this.cardInput = CardInput;
        synchronized(this) {
            // 0x2 alone still refreshes every text and the include's account, because
            // executeBindings tests the 0x6 mask.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the include observes LiveData with the same owner as this binding.
        isolvedCardLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFieldChangeCardLayout((CardLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onFieldChangeCardLayout(CardLayoutBinding isolvedCardLayout, int fieldId) {
        // Only property id 0 counts. It sets 0x1, which is outside both the 0x6 and 0x4 masks, so
        // it updates no text here but does make hasPendingBindings true.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        String cardInputYearToDateFee = null;
        String cardInputNumber = null;
        boolean cardInputYearToDateFeeJavaLangObjectNull = false;
        boolean cardInputLastMonthFeeJavaLangObjectNull = false;
        String cardInputLastMonthFee = null;
        String cardInputBalance = null;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so changes made while binding set
            // new bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        carddetail.CardDetail cardInput = this.cardInput;
        // Runs for a new cardInput (0x2) or a full rebind (0x4). With a null cardInput all four
        // strings stay null, so both fees become "$0.00" below while the balance and number are
        // cleared.
        if ((dirtyFlags & 0x6L) != 0) {
            if (cardInput != null) {
                // read cardInput.balance
                cardInputBalance = cardInput.getCardBalance();
                // read cardInput.yearToDateFee
                cardInputYearToDateFee = cardInput.getYearToDateFee();
                // read cardInput.lastMonthFee
                cardInputLastMonthFee = cardInput.getLastMonthFee();
                // read cardInput.number
                cardInputNumber = cardInput.getCardNumber();
            }
            // read cardInput.yearToDateFee != null
            cardInputYearToDateFeeJavaLangObjectNull = (cardInputYearToDateFee) != (null);
            // read cardInput.lastMonthFee != null
            cardInputLastMonthFeeJavaLangObjectNull = (cardInputLastMonthFee) != (null);
            if((dirtyFlags & 0x6L) != 0) {
                if(cardInputYearToDateFeeJavaLangObjectNull) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(cardInputLastMonthFeeJavaLangObjectNull) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
        }
        // Example: lastMonthFee null and yearToDateFee "$1.50" give texts "$0.00" and "$1.50"; an
        // empty string is not null and is shown as it is.
        if ((dirtyFlags & 0x6L) != 0) {
            // read (cardInput.lastMonthFee != null ? cardInput.lastMonthFee : "$0.00")
            if (!cardInputLastMonthFeeJavaLangObjectNull) {
                cardInputLastMonthFee = "$0.00";
            }
            // read (cardInput.yearToDateFee != null ? cardInput.yearToDateFee : "$0.00")
            if (!cardInputYearToDateFeeJavaLangObjectNull) {
                cardInputYearToDateFee = "$0.00";
            }

                // The include gets the same CardDetail object, possibly null, and binds it when
                // executeBindingsOn runs it at the end of this pass.
                this.isolvedCardLayout.setAccount(cardInput);
                TextViewBindingAdapter.setText(this.lastMonthFeeText, cardInputLastMonthFee);
                TextViewBindingAdapter.setText(this.yearToDateFeeText, cardInputYearToDateFee);
                TextViewBindingAdapter.setText(this.balanceText, cardInputBalance);
                TextViewBindingAdapter.setText(this.numberText, cardInputNumber);
        }
        // Listeners are attached only on a full rebind, the first pass after construction or
        // invalidateAll, not on every cardInput change.
        if ((dirtyFlags & 0x4L) != 0) {
                // Passes the previously bound listener and the new one so the include can swap its
                // registration; boundListener is null on the first pass.
                ViewDataBinding.setBindingInverseListener(this.isolvedCardLayout, this.boundListener, this.cardModelListener);
                // Only the after-text-changed slot is used: nameListener copies balanceText into
                // the current CardDetail, and expiryListener does the same for numberText.
                TextViewBindingAdapter.setTextWatcher(this.balanceText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, nameListener);
                TextViewBindingAdapter.setTextWatcher(this.numberText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, expiryListener);
        }
        if ((dirtyFlags & 0x4L) != 0) {
                // Recorded after attaching, so the next full rebind passes it as the old listener.
                this.boundListener = cardModelListener;
        }
        // Runs the include's pending bindings last, after setAccount has given it the current
        // object.
        ViewDataBinding.executeBindingsOn(this.isolvedCardLayout);
    }

    // listener last attached to the included card layout
    public CardModelChangeListener boundListener;
    /**
     * One instance per binding, created with property id 65, the same id setVariable and
     * setCardInput use for cardInput.
     */
    public final CardModelChangeListener cardModelListener = new CardModelChangeListener();
    public class CardModelChangeListener extends ViewDataBinding.PropertyChangedInverseListener {

        CardModelChangeListener() {
            super(65);
        }

        @Override
        public final void onChange() {
                RapidCardBinding binding = RapidCardBinding.this;
                // Takes the include's account field as this binding's cardInput; that sets 0x2 and
                // requests a rebind, whose pass writes the object back to the include through
                // setAccount.
                carddetail.CardDetail data = binding.isolvedCardLayout.account;
                if (binding != null) {
                                binding.setCardInput(data);
                }
        }
    }

    public final NameInputListener nameListener = new NameInputListener();
    public class NameInputListener implements InverseBindingListener {
        @Override
        public final void onChange() {
            // With cardInput null, the typed text is not stored anywhere.
            String data = TextViewBindingAdapter.getTextString(balanceText);
            CardDetail carddetail = cardInput;
            if (carddetail != null) {
                carddetail.setCardBalance(data);
            }
        }
    }

    public final ExpiryInputListener expiryListener = new ExpiryInputListener();
    public class ExpiryInputListener implements InverseBindingListener {
        @Override
        public final void onChange() {
            // Copies numberText into setCardNumber and, like the balance listener, does nothing
            // when cardInput is null.
            String data = TextViewBindingAdapter.getTextString(numberText);
            CardDetail carddetail = cardInput;
            if (carddetail != null) {
                carddetail.setCardNumber(data);
            }
        }
    }

    // dirty flags; 0x4L marks a full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
