/*
 * Concrete binding for the main screen: a drawer layout holding an app bar with toolbar controls,
 * a bottom navigation bar and a navigation drawer. mapBindings fills twelve slots using the id
 * table. The constructor passes the badger text view, both navigation views, the drawer and the
 * root to the parent binding, and the remaining toolbar views are only cast. A dirty-flag word
 * under the instance lock records pending work, which executeBindings clears without touching any
 * view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.belrarix.rapidpay.R;
import app.main.viewmodel.MainViewModel;

public final class MainActivityBinding extends MainScreenBinding {
    @Nullable
    public static final SparseIntArray sViewIds;
    /**
     * Starts as all ones, so a fresh binding counts as pending before invalidateAll, at the end of
     * the constructor, narrows it to 2.
     */
    public long dirtyFlags = -1L;

    static {
        // Slot 0 is the root constraint layout and the eleven listed ids take slots 1 to 11, which
        // is why 12 slots are requested.
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.main_drawer_layout, 1);
        sViewIds.put(R.id.main_appbar, 2);
        sViewIds.put(R.id.main_toolbar, 3);
        sViewIds.put(R.id.badgeIcon, 4);
        sViewIds.put(R.id.openMenu, 5);
        sViewIds.put(R.id.badger, 6);
        sViewIds.put(R.id.back_arrow, 7);
        sViewIds.put(R.id.toolbar_title, 8);
        sViewIds.put(R.id.toolbar_img, 9);
        sViewIds.put(R.id.main_bottom_navigation_view, 10);
        sViewIds.put(R.id.main_navigation_view, 11);
    }

    private MainActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[6], (BottomNavigationView) bindings[10], (DrawerLayout) bindings[1], (NavigationView) bindings[11], (ConstraintLayout) bindings[0]);
        // Views without a bound field are still type-checked.
        ImageView backArrow = (ImageView) bindings[7];
        FrameLayout badgeIcon = (FrameLayout) bindings[4];
        AppBarLayout appBar = (AppBarLayout) bindings[2];
        Toolbar toolbar = (Toolbar) bindings[3];
        ImageView openMenu = (ImageView) bindings[5];
        ImageButton toolbarImage = (ImageButton) bindings[9];
        TextView toolbarTitle = (TextView) bindings[8];
        // Clears the root's tag that marked it for mapBindings; setRootTag then stores this
        // binding on the root view.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public MainActivityBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, (ViewDataBinding.IncludedLayouts)null, sViewIds));
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Replaces any earlier flags instead of or-ing into them; requestRebind then schedules
            // a pass that ends in executeBindings.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled;
        // Only id 143 is claimed, and a non-null value of another type fails the cast with
        // ClassCastException.
        if (143 == variableId) {
            MainViewModel viewModel = (MainViewModel)variable;
            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    public final void onBindingsReady() {
    }
}
