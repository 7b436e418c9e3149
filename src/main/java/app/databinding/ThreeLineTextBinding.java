/*
 * Declares three TextViews bound to a CardOrderSummaryModel item. setItem and onContentChanged are
 * left to the concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import forgotpassword.factory.CardOrderSummaryModel;

public abstract class ThreeLineTextBinding extends ViewDataBinding {

    public static final int NO_ID = 0;

    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;
    /**
     * Holds the current item. It is null until setItem or an assignment stores one.
     */
    @Bindable
    public CardOrderSummaryModel mItem;

    public ThreeLineTextBinding(Object bindingComponent, View view, TextView first, TextView second, TextView third) {
        // Reserves two observable local field slots, which lets the subclass listen to observable
        // values.
        super(bindingComponent, view, 2);
        this.firstText = first;
        this.secondText = second;
        this.thirdText = third;
    }


    public abstract void onContentChanged();

    public abstract void setItem(@Nullable CardOrderSummaryModel item);

}
