/*
 * Abstract data binding for a screen with an add button, an icon, a list in a nested scroll view,
 * a switch, and title and subtitle text, plus a bindable fragment variable. Concrete subclasses
 * supply refreshViews and setFragment. The constructor only stores the view references it is
 * handed.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.belrarix.rapidpay.screen.accounts.AddAccountFragment;

public abstract class AddAccountBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton addButton;
    @NonNull
    public final Group group;
    @NonNull
    public final ImageView icon;
    @Bindable
    public AddAccountFragment fragment;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final SwitchCompat switchView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;
    public static final int layoutVersion = 0;

    /**
     * Arguments are matched by name, so titleView comes before subtitleView here even though the
     * fields are declared the other way round.
     */
    public AddAccountBinding(Object bindingComponent, View root, MaterialButton addButton, Group group, ImageView icon, RecyclerView recyclerView, NestedScrollView scrollView, SwitchCompat switchView, TextView titleView, TextView subtitleView) {
        // Zero is the observed local field count handed to ViewDataBinding, so this base binding
        // watches no observable fields.
        super(bindingComponent, root, 0);
        this.addButton = addButton;
        this.group = group;
        this.icon = icon;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.switchView = switchView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void refreshViews();

    /**
     * Subclasses store the bindable fragment field; the annotation allows null.
     */
    public abstract void setFragment(@Nullable AddAccountFragment fragment);
}
