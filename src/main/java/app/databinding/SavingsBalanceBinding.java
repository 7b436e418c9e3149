/*
 * Binds one nullable CardDetail to four text fields (card number, card balance, savings balance
 * and earned amount), which work in both directions, plus a last-month fee line. Values go out
 * through executeBindings, which reads the getters and sets the texts. Edits come back through
 * four InverseBindingListener fields, which copy a field's current text into the matching setter
 * on account. The text watchers carrying those listeners are attached only when bit 0x2 is set,
 * and setAccount only sets bit 0x1. mDirtyFlags, guarded by the instance lock, coordinates
 * setAccount, invalidateAll and executeBindings.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belrarix.rapidpay.R;

import carddetail.CardDetail;

public final class SavingsBalanceBinding extends CardLayoutBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps the ids of views without expressions to slots 6 to 14 of the 15-entry array from
        // mapBindings; slots 0 to 5 are the root layout and the five bound text views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 6);
        sViewsWithIds.put(R.id.guideline_horizontal_center, 7);
        sViewsWithIds.put(R.id.txt_dot, 8);
        sViewsWithIds.put(R.id.txt_savings_balance, 9);
        sViewsWithIds.put(R.id.txt_earned_cbr, 10);
        sViewsWithIds.put(R.id.txt_last_month_fee, 11);
        sViewsWithIds.put(R.id.group_savings_balance, 12);
        sViewsWithIds.put(R.id.group_earned_cbr, 13);
        sViewsWithIds.put(R.id.group_last_month_fee, 14);
    }
    // Inverse Binding Event Handlers
    public final androidx.databinding.InverseBindingListener cardBalanceInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs whenever the card balance field's text changes: the text is read back as a String
        // and written with setCardBalance, and with no account set the edit stays only in the
        // view.
        @Override
        public void onChange() {
            // Inverse of account.cardBalance
            //         is account.cardBalance = callbackArg_0
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(cardBalanceInput);
            // account != null
            boolean accountJavaLangObjectNull = false;
            // account
            CardDetail account = SavingsBalanceBinding.this.account;



            // The account field is read at each change rather than captured, so after setAccount
            // the edits reach the new object without re-registering the watcher.
            accountJavaLangObjectNull = (account) != (null);
            if (accountJavaLangObjectNull) {




                account.setCardBalance(callbackArg_0);
            }
        }
    };
    public final androidx.databinding.InverseBindingListener cardNumberInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same pattern as the card balance listener, writing the card number field's text through
        // setCardNumber.
        @Override
        public void onChange() {
            // Inverse of account.cardNumber
            //         is account.cardNumber = callbackArg_0
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(cardNumberInput);
            // account != null
            boolean accountJavaLangObjectNull = false;
            // account
            CardDetail account = SavingsBalanceBinding.this.account;



            accountJavaLangObjectNull = (account) != (null);
            if (accountJavaLangObjectNull) {




                account.setCardNumber(callbackArg_0);
            }
        }
    };
    public final androidx.databinding.InverseBindingListener earnedCbrInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same pattern, writing the earned amount field's text through setEarnedCbr.
        @Override
        public void onChange() {
            // Inverse of account.earnedCbr
            //         is account.earnedCbr = callbackArg_0
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(earnedCbrInput);
            // account != null
            boolean accountJavaLangObjectNull = false;
            // account
            CardDetail account = SavingsBalanceBinding.this.account;



            accountJavaLangObjectNull = (account) != (null);
            if (accountJavaLangObjectNull) {




                account.setEarnedCbr(callbackArg_0);
            }
        }
    };
    public final androidx.databinding.InverseBindingListener savingsBalanceInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same pattern, writing the savings balance field's text through setSavingsBalance.
        @Override
        public void onChange() {
            // Inverse of account.savingsBalance
            //         is account.savingsBalance = callbackArg_0
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(savingsBalanceInput);
            // account != null
            boolean accountJavaLangObjectNull = false;
            // account
            CardDetail account = SavingsBalanceBinding.this.account;



            accountJavaLangObjectNull = (account) != (null);
            if (accountJavaLangObjectNull) {




                account.setSavingsBalance(callbackArg_0);
            }
        }
    };

    // 0x1: account changed, 0x2: everything invalidated, 0x4/0x8: last month fee missing/present
    public long mDirtyFlags = -1L;
    public SavingsBalanceBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The base constructor receives the three groups, the root layout and the five text views,
        // while slots 6 to 11 are found but not passed on.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    private SavingsBalanceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.Group) bindings[13]
            , (androidx.constraintlayout.widget.Group) bindings[14]
            , (androidx.constraintlayout.widget.Group) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the binding tags on the root and each bound view before setRootTag ties the root
        // to this binding, and invalidateAll then schedules the first bind, which also attaches
        // the watchers.
        this.cardLayout.setTag(null);
        this.cardBalanceInput.setTag(null);
        this.cardNumberInput.setTag(null);
        this.earnedCbrInput.setTag(null);
        this.lastMonthFeeText.setTag(null);
        this.savingsBalanceInput.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting exactly 0x2 is what makes executeBindings attach the four text watchers
                // again, since setAccount never sets that bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this layout's one variable id is accepted; any other id returns false.
        if (65 == variableId) {
            setAccount((CardDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAccount(@Nullable CardDetail Account) {
        this.account = Account;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are notified with the same id setVariable accepts, before the rebind is
        // requested.
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock lets a setAccount that arrives mid-pass
            // set a new bit and schedule another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CardDetail account = this.account;
        java.lang.String accountCardBalance = null;
        java.lang.String accountSavingsBalance = null;
        java.lang.String accountLastMonthFee = null;
        java.lang.String accountCardNumber = null;
        java.lang.String accountEarnedCbr = null;
        boolean accountLastMonthFeeJavaLangObjectNull = false;
        java.lang.String lastMonthFeeTextString = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null account leaves every local null, so the four fields receive null and the
                // fee line falls back to the default below.
                if (account != null) {
                    // read account.cardBalance
                    accountCardBalance = account.getCardBalance();
                    // read account.savingsBalance
                    accountSavingsBalance = account.getSavingsBalance();
                    // read account.lastMonthFee
                    accountLastMonthFee = account.getLastMonthFee();
                    // read account.cardNumber
                    accountCardNumber = account.getCardNumber();
                    // read account.earnedCbr
                    accountEarnedCbr = account.getEarnedCbr();
                }


                // read account.lastMonthFee != null
                accountLastMonthFeeJavaLangObjectNull = accountLastMonthFee != null;
            // Records which side of the fee null test was taken, 0x8 when present and 0x4 when
            // missing, in the local copy only; the stored mDirtyFlags is not touched.
            if((dirtyFlags & 0x3L) != 0) {
                if(accountLastMonthFeeJavaLangObjectNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // read account.lastMonthFee != null ? account.lastMonthFee : "$0.00"
            java.lang.String lastMonthFeeOrDefault = accountLastMonthFeeJavaLangObjectNull ? accountLastMonthFee : "$0.00";
            // A null fee, which includes a null account, becomes the literal "$0.00" before it is
            // passed as the argument of fees_with_args; a fee such as "12.50" is passed unchanged.
            lastMonthFeeTextString = this.lastMonthFeeText.getResources().getString(R.string.fees_with_args, lastMonthFeeOrDefault);
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // The adapter skips setText when the new text matches what the view already shows, so
            // a value an inverse listener just wrote into account does not reset the field or loop
            // back.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardBalanceInput, accountCardBalance);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardNumberInput, accountCardNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.earnedCbrInput, accountEarnedCbr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastMonthFeeText, lastMonthFeeTextString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.savingsBalanceInput, accountSavingsBalance);
        }
        // Watchers are installed only on bit 0x2, on the first bind and after invalidateAll. Each
        // call passes null for the before, on and after callbacks, so only the inverse listener
        // reacts to edits.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.cardBalanceInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, cardBalanceInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.cardNumberInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, cardNumberInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.earnedCbrInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, earnedCbrInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.savingsBalanceInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, savingsBalanceInputandroidTextAttrChanged);
        }
    }
}
