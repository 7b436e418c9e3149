/*
 * Binds a card-balance view to a CardDetail in both directions. setViewModel stores the model and
 * marks it dirty; executeBindings then copies its card balance, card number, earnedCbr and savings
 * balance into four TextViews and hands the same object to the included card layout. Text
 * watchers, installed only on a full refresh, write edited text back through the model's setters.
 * A property listener on the included layout copies its account back in through setViewModel.
 * Pending-change checks, invalidation, lifecycle owner and each binding pass are all forwarded to
 * the included layout so the two stay in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.belrarix.rapidpay.R;
import carddetail.CardDetail;

public final class CardBalanceBinding3 extends RapidCardBalanceBinding {

    /**
     * Declares one include inside root slot 0: the card layout goes into slot 5, so mapBindings
     * creates a child binding there instead of a plain view. The 17 matches the slot count passed
     * to mapBindings.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes =
                new ViewDataBinding.IncludedLayouts(17);
    static {
        sIncludes.setIncludes(0, new String[]{"isolved_card_layout"},new int[]{5}, new int[]{R.layout.isolved_card_layout});
    }

    /**
     * Puts views that have ids but no expressions into fixed slots 6 to 16; slots 1 to 4, and 5
     * for the include, are filled without this map.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        SparseIntArray viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.rapid_card_view, 6);
        viewIdMap.put(R.id.guideline, 7);
        viewIdMap.put(R.id.master_logo, 8);
        viewIdMap.put(R.id.visa_logo, 9);
        viewIdMap.put(R.id.txt_available_card_balance, 10);
        viewIdMap.put(R.id.txt_dot, 11);
        viewIdMap.put(R.id.txt_savings_balance, 12);
        viewIdMap.put(R.id.group_savings_balance, 13);
        viewIdMap.put(R.id.txt_earned_cbr, 14);
        viewIdMap.put(R.id.group_earned_cbr, 15);
        viewIdMap.put(R.id.loadingPanel, 16);
        sViewsWithIds = viewIdMap;
    }
    // listener last registered on the included card layout
    public InverseBindingListener mOldValue;
    // Inverse Binding Event Handlers
    public final ViewDataBinding.PropertyChangedInverseListener viewModelListener = new ViewDataBinding.PropertyChangedInverseListener(65) {
        // Runs when the included layout reports property 65. It reads that layout's account and
        // passes it to setViewModel, which marks this binding dirty and rebinds, so the four texts
        // follow the included layout.
        @Override
        public final void onChange() {
            // Inverse of isolvedCardLayout.account
            CardDetail cardDetailValue = isolvedCardLayout.account;
            setViewModel(cardDetailValue);
        }
    };
    /**
     * Copies balanceValue's text into the model's cardBalance on each text change; when no model
     * is set, the edit is dropped.
     */
    public final InverseBindingListener balanceTextListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Inverse of cardDetail.cardBalance
            String cardDetailCardBalance = TextViewBindingAdapter.getTextString(balanceValue);
            // Reading the field once into a local means the null check and the setter call act on
            // the same object.
            CardDetail viewModel = cardDetail;
            if (viewModel != null) {
                viewModel.setCardBalance(cardDetailCardBalance);
            }
        }
    };
    /**
     * Same pattern for cardNumberText, written through setCardNumber.
     */
    public final InverseBindingListener nameTextListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Inverse of cardDetail.cardNumber
            String cardDetailCardNumber = TextViewBindingAdapter.getTextString(cardNumberText);
            CardDetail viewModel = cardDetail;
            if (viewModel != null) {
                viewModel.setCardNumber(cardDetailCardNumber);
            }
        }
    };
    /**
     * Same pattern for earnedCbrText, written through setEarnedCbr.
     */
    public final InverseBindingListener cardTextListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Inverse of cardDetail.earnedCbr
            String cardDetailEarnedCbr = TextViewBindingAdapter.getTextString(earnedCbrText);
            CardDetail viewModel = cardDetail;
            if (viewModel != null) {
                viewModel.setEarnedCbr(cardDetailEarnedCbr);
            }
        }
    };
    /**
     * Same pattern for savingsBalanceText, written through setSavingsBalance.
     */
    public final InverseBindingListener amountTextListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Inverse of cardDetail.savingsBalance
            String cardDetailSavingsBalance = TextViewBindingAdapter.getTextString(savingsBalanceText);
            CardDetail viewModel = cardDetail;
            if (viewModel != null) {
                viewModel.setSavingsBalance(cardDetailSavingsBalance);
            }
        }
    };

    /**
     * Bit 0x1 means the included layout changed, 0x2 a new model, and 0x4 a full refresh. The
     * all-ones start value is replaced by 0x4 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the inflated tree and returns 17 slots, using sIncludes for the card
     * layout and sViewsWithIds for the id-only views.
     */
    public CardBalanceBinding3(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private CardBalanceBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers must agree with the two maps above: 5 is the included card layout, 8 and 9
        // the logos, 13 and 15 the groups, 16 the loading panel.
        super(bindingComponent, root
                , (ConstraintLayout) bindings[0]
                , (Group) bindings[15]
                , (Group) bindings[13]
                , (CardLayoutBinding) bindings[5]
                , (RelativeLayout) bindings[16]
                , (ImageView) bindings[8]
                , (ConstraintLayout) bindings[6]
                , (TextView) bindings[10]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (ImageView) bindings[9]
        );
        // Clears the tags these views carried in the inflated layout, so View tags are free for
        // other code to use.
        this.cardBackground.setTag(null);
        // Makes this binding the parent of the card layout, so rebind requests from the child are
        // routed through this binding.
        setContainedBinding(this.isolvedCardLayout);
        this.balanceValue.setTag(null);
        this.cardNumberText.setTag(null);
        this.earnedCbrText.setTag(null);
        this.savingsBalanceText.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding(root) can return it.
        setRootTag(root);
        // Queues the first full pass, which also installs the text watchers and the inverse
        // listener.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
        if (isolvedCardLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        isolvedCardLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (65 == variableId) {
            setViewModel((CardDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable CardDetail ViewModel) {
        this.cardDetail = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangecardLayout((CardLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A change with fieldId 0 sets 0x1 and returns true so a rebind follows; other field ids are
     * ignored. Bit 0x1 alone updates no text below and only lets the pass reach executeBindingsOn.
     */
    private boolean onChangecardLayout(CardLayoutBinding isolvedCardLayout, int fieldId) {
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
        // Flags are taken and cleared under the lock, so a change that arrives during this pass
        // sets new bits and is bound on the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String cardDetailCardBalance = null;
        String cardDetailSavingsBalance = null;
        String cardDetailCardNumber = null;
        String cardDetailEarnedCbr = null;
        CardDetail cardDetail = this.cardDetail;

        // The 0x6 mask covers a new model (0x2) or a full refresh (0x4). For example, flags 0x2
        // pass the test and 0x1 alone does not. With a null model all four strings stay null.
        if ((dirtyFlags & 0x6L) != 0) {
                if (cardDetail != null) {
                    // read cardDetail.cardBalance
                    cardDetailCardBalance = cardDetail.getCardBalance();
                    // read cardDetail.savingsBalance
                    cardDetailSavingsBalance = cardDetail.getSavingsBalance();
                    // read cardDetail.cardNumber
                    cardDetailCardNumber = cardDetail.getCardNumber();
                    // read cardDetail.earnedCbr
                    cardDetailEarnedCbr = cardDetail.getEarnedCbr();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.isolvedCardLayout.setAccount(cardDetail);
            TextViewBindingAdapter.setText(this.balanceValue, cardDetailCardBalance);
            TextViewBindingAdapter.setText(this.cardNumberText, cardDetailCardNumber);
            TextViewBindingAdapter.setText(this.earnedCbrText, cardDetailEarnedCbr);
            TextViewBindingAdapter.setText(this.savingsBalanceText, cardDetailSavingsBalance);
        }
        // Watchers are attached only on a full refresh, not on every model change. Passing
        // mOldValue lets the previous inverse listener on the included layout be replaced rather
        // than added alongside.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewDataBinding.setBindingInverseListener(this.isolvedCardLayout, this.mOldValue, viewModelListener);
            TextViewBindingAdapter.setTextWatcher(this.balanceValue, null, null, null, balanceTextListener);
            TextViewBindingAdapter.setTextWatcher(this.cardNumberText, null, null, null, nameTextListener);
            TextViewBindingAdapter.setTextWatcher(this.earnedCbrText, null, null, null, cardTextListener);
            TextViewBindingAdapter.setTextWatcher(this.savingsBalanceText, null, null, null, amountTextListener);
        }
        // Keeps the listener just installed so the next full refresh can swap it out.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mOldValue = viewModelListener;
        }
        // The included layout runs its own pending bindings last, after receiving the model above.
        executeBindingsOn(isolvedCardLayout);
    }
}
