/*
 * Abstract binding for a savings agreement screen. Final fields expose the agree button, the
 * scrolling document, two agreement checkboxes and three text views, and the concrete class sets a
 * bindable fragment variable through setFragment. The 0 passed to the base constructor means no
 * observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.belrarix.rapidpay.screen.savings.SavingsAgreementFragment;

public abstract class SavingsAgreementBinding extends ViewDataBinding {

    /**
     * Bindable, so a change can be announced to observers under its property id.
     */
    @Bindable
    public SavingsAgreementFragment mFragment;

    @NonNull
    public final MaterialButton btnAgree;
    @NonNull
    public final ScrollView documentScrollView;
    @NonNull
    public final CheckBox enrollmentAgreementCheckbox;
    @NonNull
    public final TextView enrollmentAgreementTitle;
    @NonNull
    public final CheckBox esignAgreementCheckbox;
    @NonNull
    public final TextView txtViewSub;
    @NonNull
    public final TextView txtViewTitle;

    public SavingsAgreementBinding(Object _bindingComponent, View _root,
        MaterialButton btnAgree, ScrollView documentScrollView, CheckBox enrollmentAgreementCheckbox,
        TextView enrollmentAgreementTitle, CheckBox esignAgreementCheckbox, TextView txtViewSub,
        TextView txtViewTitle) {
        // No observable fields, so no listener slots are reserved.
        super(_bindingComponent, _root, 0);
        this.btnAgree = btnAgree;
        this.documentScrollView = documentScrollView;
        this.enrollmentAgreementCheckbox = enrollmentAgreementCheckbox;
        this.enrollmentAgreementTitle = enrollmentAgreementTitle;
        this.esignAgreementCheckbox = esignAgreementCheckbox;
        this.txtViewSub = txtViewSub;
        this.txtViewTitle = txtViewTitle;
    }

    public abstract void setFragment(@Nullable SavingsAgreementFragment fragment);

    public abstract void onStop();
}
