/*
 * Binds the onboarding screen. mapBindings finds the views, the base binding receives them, and
 * two click handlers feed one onClick that switches on the handler id. The fragment is read only
 * when a click happens, so a click before any fragment is set does nothing. dirtyFlags is guarded
 * by the binding's own lock and shared by the setters, invalidateAll and executeBindings;
 * listeners are attached only when bit 4 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.core.base.NavigationFragment;
import com.belrarix.rapidpay.screen.onboarding.OnboardingFragment;

import java.util.Objects;

import app.databinding.callback.ClickHandler;
import app.onboarding.OnboardingToLoginDirections;
import app.session.SessionPrefs;
import app.viewmodel.OnboardingViewModel;

public final class OnboardingFragmentBinding extends OnboardingBinding2 implements ClickHandler.ClickCallback {

    @Nullable
    public final ClickHandler contactListener;
    @Nullable
    public final ClickHandler skipListener;

    @Nullable
    public static final SparseIntArray viewIdIndexes;

    public long dirtyFlags;

    public OnboardingFragmentBinding(@NonNull View root, @Nullable DataBindingComponent component) {

        // Nine slots. Slots 3 to 8 come from viewIdIndexes; slots 0 to 2 are not listed there and
        // are found by their binding tags.
        this(component, root, ViewDataBinding.mapBindings(component, root, 9, null, viewIdIndexes));
    }

    private OnboardingFragmentBinding(DataBindingComponent component, View view, Object[] objects) {
        // Slot 1 becomes the MaterialButton, 2 the TextView, and 4 and 5 the indicator layout and
        // pager. Slots 3, 6, 7 and 8 are not kept.
        super(component, view, (MaterialButton) objects[1], (LinearLayout) objects[4], (TextView) objects[2], (ViewPager2) objects[5]);
        this.dirtyFlags = -1L;

        // Each handler carries this binding as callback and an id that picks a branch in onClick.
        this.contactListener = new ClickHandler(this, 2);
        this.skipListener = new ClickHandler(this, 1);

        // Clears the tags mapBindings used to find these views.
        nextButton.setTag(null);
        ((ConstraintLayout) objects[0]).setTag(null);
        skipText.setTag(null);

        // Records this binding on the root view, which is where DataBindingUtil.getBinding looks
        // for it.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localField, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever asks for a rebind.
        return false;
    }


    @Override
    public void onClick(int id) {
        NavigationFragment fragment;
        // A null fragment makes either branch a no-op.
        if (id == 2) {
            fragment = this.fragment;
            boolean notEmpty = Objects.nonNull(fragment);
            if (notEmpty) {
                ActionOnlyNavDirections directions = new ActionOnlyNavDirections(R.id.action_onboarding_to_contact);
                fragment.navigateTo(directions);
            }
        } else if (id == 1) {
            fragment = this.fragment;
            boolean isTruth = Objects.nonNull(fragment);
            if (isTruth) {
                // The flag is set false through savePref and on the store's state object before
                // navigating, so both already read false when login opens.
                SessionPrefs.PrefsStore prefsStore = SessionPrefs.prefsStore;
                prefsStore.savePref(Boolean.FALSE, "ON_BOARDING");
                // Acquires and releases the store's lock.
                synchronized (prefsStore) {}
                prefsStore.getState().setOnBoarding(false);
                OnboardingToLoginDirections directions = new OnboardingToLoginDirections("null", "null", false);
                fragment.navigateTo(directions);
            }
        }
    }

    @Override
    public void setFragment(@Nullable OnboardingFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            // Bit 1 is set and property 170 announced, but executeBindings checks only bit 4. A
            // new fragment therefore takes effect because onClick reads the field at click time.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(170);
        super.requestRebind();
    }

    @Override
    public void updateButtons() {
        // Attaches the click listeners now instead of on the next frame.
        executePendingBindings();
    }

    public void onRebind() {

    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 170 and 171 return true and others false. A 171 value is only cast: a wrong type
        // throws ClassCastException, and the value is not stored.
        if (170 == variableId) {

            setFragment((OnboardingFragment) variable);
        } else if (171 == variableId) {

            OnboardingViewModel viewModel = (OnboardingViewModel) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean result = false;
            // Any set bit counts as pending, including bit 1, which executeBindings ignores.
            if (dirtyFlags != 0) result = true;
            return result;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping a pending bit 1, which changes no view anyway.
            dirtyFlags = 4L;
        }
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Trace: construction leaves 4 and setFragment makes it 5. Here 5 & 4 is non-zero, so the
        // listeners are attached. A later setFragment leaves 1, 1 & 4 is 0, and nothing is
        // reattached.
        if ((flags & 4L) != 0L) {
            // The button gets the id 1 handler and the text the id 2 handler.
            nextButton.setOnClickListener(skipListener);
            skipText.setOnClickListener(contactListener);
        }
    }

    static {
        viewIdIndexes = new SparseIntArray();
        viewIdIndexes.put(R.id.image_rapid_logo, 3);
        viewIdIndexes.put(R.id.layout_slider_indicator, 4);
        viewIdIndexes.put(R.id.view_pager_onboarding, 5);
        viewIdIndexes.put(R.id.text_help, 6);
        viewIdIndexes.put(R.id.guideline, 7);
        viewIdIndexes.put(R.id.guideline2, 8);
    }
}
