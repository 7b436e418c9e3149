/*
 * Abstract data-binding base for a card activation layout that only keeps views. The constructor
 * stores the notice and status texts, the two action views and the scroll view that a generated
 * subclass passes in. Callers read them from the public final fields, and nothing is bound from
 * data here.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Binding for the footer row of the card list (activate_rapid_card): actions, status and notice
 * texts. It has no variables.
 */
public abstract class BaseCardActivationBinding extends ViewDataBinding {
    @NonNull
    public final TextView noticeMessage;
    @NonNull
    public final TextView noticeTitle;
    @NonNull
    public final MaterialCardView primaryActionView;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView secondaryActionView;
    @NonNull
    public final TextView statusAction;
    @NonNull
    public final TextView statusImage;
    @NonNull
    public final TextView statusMessage;
    @NonNull
    public final TextView statusTitle;

    /**
     * Public, where the other bases in this package use protected constructors, so code outside
     * the package can also call it. The 0 passed to super means no observable local fields are
     * tracked.
     */
    public BaseCardActivationBinding(Object _bindingComponent, View _root, TextView noticeMessage,
            TextView noticeTitle, MaterialCardView primaryActionView, ScrollView scrollView,
            TextView secondaryActionView, TextView statusAction, TextView statusImage,
            TextView statusMessage, TextView statusTitle) {
        super(_bindingComponent, _root, 0);
        this.noticeMessage = noticeMessage;
        this.noticeTitle = noticeTitle;
        this.primaryActionView = primaryActionView;
        this.scrollView = scrollView;
        this.secondaryActionView = secondaryActionView;
        this.statusAction = statusAction;
        this.statusImage = statusImage;
        this.statusMessage = statusMessage;
        this.statusTitle = statusTitle;
    }
}
