/*
 * Exposes a cash-back summary layout made of three included TitleSubtitleBinding rows, left and
 * right containers each paired with a text view, and an icon, plus the bindable CashBack model. A
 * generated subclass passes in the views and included bindings it found and implements
 * setSummaryModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.cashback.CashBack;

public abstract class SummaryBinding2 extends ViewDataBinding {
    /**
     * The rows are separate bindings, so their own views are reached through them, not through
     * this class.
     */
    @NonNull
    public final TitleSubtitleBinding firstRow;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ConstraintLayout leftContainer;
    @NonNull
    public final TextView leftText;
    @NonNull
    public final ConstraintLayout rightContainer;
    @NonNull
    public final TextView rightText;
    @NonNull
    public final TitleSubtitleBinding secondRow;
    @NonNull
    public final TitleSubtitleBinding thirdRow;
    @Bindable
    public CashBack mSummaryModel;

    public SummaryBinding2(Object obj, View view, ImageView imageView, TitleSubtitleBinding amountInputView, TitleSubtitleBinding amountInputView2, TitleSubtitleBinding amountInputView3, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, TextView textView, TextView textView2) {
        // The 3 reserves three observable slots. These are presumably one for each included
        // TitleSubtitleBinding row, since each row can notify the parent binding.
        super(obj, view, 3);
        // Each argument goes to the field it is assigned to here; the parameter names do not match
        // the field names.
        this.icon = imageView;
        this.firstRow = amountInputView;
        this.secondRow = amountInputView2;
        this.thirdRow = amountInputView3;
        this.leftContainer = constraintLayout;
        this.rightContainer = constraintLayout2;
        this.leftText = textView;
        this.rightText = textView2;
    }

    public abstract void setSummaryModel(@Nullable CashBack cashBack);
}
