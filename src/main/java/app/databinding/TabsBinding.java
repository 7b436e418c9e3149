/*
 * Abstract binding that exposes a single Material TabLayout and is created through inflate from
 * rewards_fragment; refreshTabs and bindActions are left to the concrete subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belrarix.rapidpay.R;

import com.google.android.material.tabs.TabLayout;

public abstract class TabsBinding extends ViewDataBinding {

    // Always 0; not read in this class
    public static final int DEFAULT_VALUE;

    @NonNull
    public final TabLayout tabLayout;

    static {
        DEFAULT_VALUE = 0;
    }

    public TabsBinding(Object _bindingComponent, View _root, TabLayout tabLayout) {
        super(_bindingComponent, _root, 0);
        this.tabLayout = tabLayout;
    }

    public abstract void refreshTabs();
    public abstract void bindActions();

    @NonNull
    public static TabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Returns whatever binding class the layout generates, so that class must extend
        // TabsBinding; with attachToRoot false the root only supplies layout params.
        return DataBindingUtil.inflate(inflater, R.layout.rewards_fragment, root, attachToRoot);
    }
}
