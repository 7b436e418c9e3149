/*
 * Holds the views of one locator list row and the ItemNameData bound to it, and leaves setLocation
 * and the text binding to a concrete subclass. The constructor takes views that were already
 * looked up from the inflated row and keeps them in final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.item.ItemNameData;

/**
 * Base for one locator list row (rv_locators): the row card, the network logo and three texts
 * filled from an ItemNameData.
 */
public abstract class LocationItemBindingBase extends ViewDataBinding {
    @NonNull
    public final CardView layoutItem;
    @NonNull
    public final ImageView imgLogo;
    @NonNull
    public final TextView distanceText;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView thirdText;
    @Bindable
    protected ItemNameData location;

    protected LocationItemBindingBase(Object bindingComponent, View root, CardView layoutItem, ImageView imgLogo,
                                      TextView distanceText, TextView firstText, TextView thirdText) {
        // The 0 reserves no local observable slots, so the row cannot observe the location object
        // and refreshes only through setLocation.
        super(bindingComponent, root, 0);
        this.layoutItem = layoutItem;
        this.imgLogo = imgLogo;
        this.distanceText = distanceText;
        this.firstText = firstText;
        this.thirdText = thirdText;
    }

    public abstract void setLocation(@Nullable ItemNameData location);
}
