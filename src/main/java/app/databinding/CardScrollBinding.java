/*
 * Abstract data binding that exposes two material cards and the scroll view around them, leaving
 * refreshViews and invalidateViews to subclasses; its constructor only stores the three views and
 * declares no observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CardScrollBinding extends ViewDataBinding {
    @NonNull
    public final MaterialCardView firstCard;
    @NonNull
    public final MaterialCardView secondCard;
    @NonNull
    public final ScrollView scrollView;
    public static final int layoutVersion = 0;

    /**
     * The views arrive already located, so no lookup happens here.
     */
    public CardScrollBinding(Object bindingComponent, View root, MaterialCardView firstCard, MaterialCardView secondCard, ScrollView scrollView) {
        super(bindingComponent, root, 0);
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.scrollView = scrollView;
    }

    public abstract void refreshViews();

    public abstract void invalidateViews();
}
