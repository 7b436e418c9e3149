/*
 * Binds an environment-picker layout to an EnvironmentFragment. The constructor takes four
 * buttons, a logo image and the root ConstraintLayout from the mapped view array, then builds five
 * ClickHandler callbacks numbered 1 to 5, each of which calls onClick with its own number. The
 * first full rebind attaches those callbacks as click listeners. A button click applies one
 * Environment, records it in EnvironmentConfig and leaves the screen through the activity's back
 * handling, while a logo click only leaves. The fragment field and mDirtyFlags are the state
 * shared by setFragment, executeBindings and onClick.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.config.Environment;
import app.config.EnvironmentConfig;
import com.belrarix.rapidpay.screen.environment.EnvironmentFragment;
import empty.EmptyViewModel;

/**
 * Implements ClickCallback so that each ClickHandler built in the constructor calls back into this
 * object's onClick with its own id.
 */
public final class EnvironmentSelectorBindingImpl extends EnvironmentBinding  implements app.databinding.callback.ClickHandler.ClickCallback {

    @Nullable
    public final app.databinding.callback.ClickHandler mCallback2;
    @Nullable
    public final app.databinding.callback.ClickHandler mCallback6;
    @Nullable
    public final app.databinding.callback.ClickHandler mCallback4;
    @Nullable
    public final app.databinding.callback.ClickHandler mCallback5;
    @Nullable
    public final app.databinding.callback.ClickHandler mCallback3;

    public EnvironmentSelectorBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // mapBindings fills a six-slot array. Slot 0 is the root layout and slots 1 to 5 are the
        // views passed to the superclass below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }
    private EnvironmentSelectorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow slot numbers, not argument order. If a layout view's type differs from
        // the cast at its slot, building the binding throws ClassCastException.
        super(bindingComponent, root
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[2]
            );
        // Clears the tags that mapBindings used to locate each view, once they have served that
        // purpose.
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        this.fourthButton.setTag(null);
        this.logoImage.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // setRootTag stores this binding on the root view so the binding can be looked up from the
        // view.
        setRootTag(root);
        // The second argument is the id that comes back to onClick: 1 for DEVELOPMENT, 5 for
        // PRODUCTION, 3 for QA, 4 for UAT, and 2 for back only.
        mCallback2 = new app.databinding.callback.ClickHandler(this, 1);
        mCallback6 = new app.databinding.callback.ClickHandler(this, 5);
        mCallback4 = new app.databinding.callback.ClickHandler(this, 3);
        mCallback5 = new app.databinding.callback.ClickHandler(this, 4);
        mCallback3 = new app.databinding.callback.ClickHandler(this, 2);
        // Replaces the all-ones starting value of mDirtyFlags with only the full-rebind bit and
        // schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
        if (110 == variableId) {
            EmptyViewModel viewModel = (EmptyViewModel) variable;
            variableSet = true;
        } else
        if (109 == variableId) {
            setFragment((com.belrarix.rapidpay.screen.environment.EnvironmentFragment) variable);
            variableSet = true;
        }
        return variableSet;
    }

    @Override
    public final void setFragment(@Nullable com.belrarix.rapidpay.screen.environment.EnvironmentFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Copies and clears the flags in one locked step. A change that arrives during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached once, on a full rebind; they read this.mFragment at click time, so
        // a fragment set later still takes effect.
        if ((dirtyFlags & 0x4L) != 0) {
            this.firstButton.setOnClickListener(mCallback2);
            this.secondButton.setOnClickListener(mCallback6);
            this.thirdButton.setOnClickListener(mCallback4);
            this.fourthButton.setOnClickListener(mCallback5);
            this.logoImage.setOnClickListener(mCallback3);
        }
    }

    @Override
    public final void onApplyClick() {
    }

    @Override
	public final void onClick(int sourceId) {
        // Each case reads mFragment at click time and does nothing when it is null, for example on
        // a click that comes before setFragment. requireActivity throws IllegalStateException if
        // the fragment is not attached.
        switch(sourceId) {
            case 5: {
                Fragment fragment = this.mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    Environment environment = Environment.PRODUCTION;
                    // The environment is applied and stored in EnvironmentConfig before the back
                    // press, so both updates have run before the screen is left.
                    EnvironmentFragment.applyEnvironment(environment);
                    EnvironmentConfig.setCurrent(environment);
                    fragment.requireActivity().onBackPressed();
                }
                break;
            }
            case 3: {
                Fragment fragment = this.mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    Environment environment = Environment.QA;
                    EnvironmentFragment.applyEnvironment(environment);
                    EnvironmentConfig.setCurrent(environment);
                    fragment.requireActivity().onBackPressed();
                }
                break;
            }
            case 1: {
                Fragment fragment = this.mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    Environment environment = Environment.DEVELOPMENT;
                    EnvironmentFragment.applyEnvironment(environment);
                    EnvironmentConfig.setCurrent(environment);
                    fragment.requireActivity().onBackPressed();
                }
                break;
            }
            case 4: {
                Fragment fragment = this.mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    Environment environment = Environment.UAT;
                    EnvironmentFragment.applyEnvironment(environment);
                    EnvironmentConfig.setCurrent(environment);
                    fragment.requireActivity().onBackPressed();
                }
                break;
            }
            // Id 2 belongs to logoImage. It leaves the screen without changing the environment.
            case 2: {
                Fragment fragment = this.mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.requireActivity().onBackPressed();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): fragment
        flag 2 (0x4L): null
    flag mapping end*/
}
