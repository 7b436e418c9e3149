/*
 * Abstract binding that exposes the views of a card screen: two RecyclerViews for card lists, a
 * dot page indicator with its slider layout, a primary card image and texts, and a nested scroll
 * container. The constructor only stores the views it is handed, in the parameter order
 * PayCardsBinding relies on, and registers no observable fields; refreshViews and bindActions are
 * declared for subclasses to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belrarix.rapidpay.core.component.DotPageIndicator;

public abstract class DorviZoBinding extends ViewDataBinding {

    // Always 0; not read in this class
    public static final int DEFAULT_VALUE;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout sliderLayout;
    @NonNull
    public final TextView addCardText;
    @NonNull
    public final ImageView cardImage;
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final TextView activateCardText;
    @NonNull
    public final DotPageIndicator sliderIndicator;
    @NonNull
    public final RelativeLayout primaryLayout;
    @NonNull
    public final RecyclerView payCardsList;
    @NonNull
    public final RecyclerView rapidCardsList;
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollContainer;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Parameter order differs from the field declaration order; a subclass must pass each view in
     * this exact sequence, since the two ConstraintLayouts, the two RecyclerViews and the three
     * TextViews share types and a swap among them compiles without error.
     */
    public DorviZoBinding(Object _bindingComponent, View _root,
                         androidx.constraintlayout.widget.ConstraintLayout constraintRoot,
                         ImageView cardImage,
                         androidx.constraintlayout.widget.ConstraintLayout sliderLayout,
                         DotPageIndicator sliderIndicator,
                         RelativeLayout primaryLayout,
                         RecyclerView payCardsList,
                         RecyclerView rapidCardsList,
                         androidx.core.widget.NestedScrollView scrollContainer,
                         TextView addCardText,
                         TextView primaryText,
                         TextView activateCardText) {
        // Registers no observable-field slots with ViewDataBinding.
        super(_bindingComponent, _root, 0);
        this.constraintRoot = constraintRoot;
        this.cardImage = cardImage;
        this.sliderLayout = sliderLayout;
        this.sliderIndicator = sliderIndicator;
        this.primaryLayout = primaryLayout;
        this.payCardsList = payCardsList;
        this.rapidCardsList = rapidCardsList;
        this.scrollContainer = scrollContainer;
        this.addCardText = addCardText;
        this.primaryText = primaryText;
        this.activateCardText = activateCardText;

    }

    public abstract void refreshViews();
    public abstract void bindActions();
}
