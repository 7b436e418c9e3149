/*
 * Exposes the views of the locator_fragment layout: a root ConstraintLayout, an icon, a container,
 * a divider, a RecyclerView and two text views. The class declares no bindable variable, so
 * callers create it with inflate and then fill the list and texts from code.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belrarix.rapidpay.R;

public abstract class ImageRecyclerBinding extends ViewDataBinding {
    public static final int NONE;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final View divider;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;

    static {
        NONE = 0;
    }

    public ImageRecyclerBinding(Object _bindingComponent, View _root, ConstraintLayout rootLayout, ImageView icon,
            LinearLayout container, View divider, RecyclerView list, TextView title, TextView subtitle) {
        // Zero local field slots means this binding observes no LiveData, so every change must be
        // pushed into the views by the caller.
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.container = container;
        this.divider = divider;
        this.list = list;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * Takes no argument, so no fragment is stored by this binding.
     */
    public abstract void setFragment();

    @NonNull
    public static ImageRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates locator_fragment; the generic result is cast to ImageRecyclerBinding here, so
        // the layout must be tied to this class for the cast to hold.
        return DataBindingUtil.inflate(inflater, R.layout.locator_fragment, root, attachToRoot);
    }
}
