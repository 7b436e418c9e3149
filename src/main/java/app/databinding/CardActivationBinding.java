package app.databinding;

import com.belrarix.rapidpay.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.belrarix.rapidpay.screen.paycard.CardActivationFragment;

/**
 * Binding for the card activation screen.
 */
public abstract class CardActivationBinding extends ViewDataBinding {



    public static final int NO_ID = 0;
    @NonNull
    public final MaterialButton activateButton;

    @NonNull
    public final ImageView cardImage;

    /**
     * Fragment bound to this layout.
     */
    @Bindable
    public CardActivationFragment fragment;

    /**
     * Create a binding for the provided layout root view.
     *
     * @param _bindingComponent data-binding component used by generated binding classes.
     * @param _root layout root view.
     */
    public CardActivationBinding(Object _bindingComponent, View _root, MaterialButton activateButton, ImageView cardImage) {
        // No observable fields are tracked; only the bound fragment can change.
        super(_bindingComponent, _root, 0);
        this.activateButton = activateButton;
        this.cardImage = cardImage;
    }

    /**
     * Bind the card activation fragment.
     *
     * @param fragment card activation fragment.
     */
    public abstract void setFragment(@Nullable CardActivationFragment fragment);

    /**
     * Subclasses supply the action for the activate button.
     */
    public abstract void onActivate();

    @NonNull
    public static CardActivationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.card_activation_fragment, root, attachToRoot);
    }
}
