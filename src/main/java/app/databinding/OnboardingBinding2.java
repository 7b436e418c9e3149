/*
 * Gives the onboarding screen its next button, indicator row, skip text and ViewPager2, plus one
 * bindable OnboardingFragment field. inflate builds the concrete subclass from onboarding_fragment
 * through DataBindingUtil, and setFragment then supplies the fragment. updateButtons is abstract,
 * so its behaviour is left entirely to the subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.screen.onboarding.OnboardingFragment;

public abstract class OnboardingBinding2 extends ViewDataBinding {
    public static final int NONE;
    @NonNull
    public final MaterialButton nextButton;
    @NonNull
    public final LinearLayout indicators;
    @NonNull
    public final TextView skipText;
    @NonNull
    public final ViewPager2 pager;
    /**
     * Named fragment, not mFragment as in the other bindings, so code that reads the field must
     * use this name.
     */
    @Bindable
    public OnboardingFragment fragment;

    static {
        NONE = 0;
    }

    public OnboardingBinding2(Object _bindingComponent, View _root, MaterialButton nextButton,
            LinearLayout indicators, TextView skipText, ViewPager2 pager) {
        // Zero slots: nothing here observes LiveData, so pager changes reach the buttons only
        // through calls such as updateButtons.
        super(_bindingComponent, _root, 0);
        this.nextButton = nextButton;
        this.indicators = indicators;
        this.skipText = skipText;
        this.pager = pager;
    }

    public abstract void setFragment(@Nullable OnboardingFragment fragment);

    /**
     * Takes no arguments, so any state it needs must come from the fields above.
     */
    public abstract void updateButtons();

    @NonNull
    public static OnboardingBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates onboarding_fragment; the generic result is cast to OnboardingBinding2 here.
        return DataBindingUtil.inflate(inflater, R.layout.onboarding_fragment, root, attachToRoot);
    }
}
