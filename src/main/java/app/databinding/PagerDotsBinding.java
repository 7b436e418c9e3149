/*
 * Holds typed references to the views of a paged layout: two ConstraintLayouts, a RelativeLayout
 * header, a divider View, two RecyclerViews, three TextViews and a DotPageIndicator. It declares
 * no bindable variables. The abstract setView and setViewModel take no arguments, so what they do
 * is left entirely to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belrarix.rapidpay.core.component.DotPageIndicator;

public abstract class PagerDotsBinding extends ViewDataBinding {
    public static final int LAYOUT_VERSION = 0;

    public abstract void setView();

    public abstract void setViewModel();

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final ConstraintLayout topLayout;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final RecyclerView primaryList;

    @NonNull
    public final RecyclerView secondaryList;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final DotPageIndicator pageIndicator;

    /**
     * The bottom layout is passed before the top one, while the fields are assigned in a different
     * order. Callers must follow this parameter list, since the two ConstraintLayouts, the two
     * RecyclerViews and the three TextViews could each be swapped without a compile error.
     */
    public PagerDotsBinding(Object _bindingComponent, View _root,
        ConstraintLayout bottomLayout, ConstraintLayout topLayout, DotPageIndicator pageIndicator,
        RelativeLayout headerLayout, View divider, RecyclerView primaryList,
        RecyclerView secondaryList, TextView titleText, TextView subtitleText,
        TextView footerText) {
        // Passes 0 observable field slots, since nothing in this binding is watched for changes.
        super(_bindingComponent, _root, 0);
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.pageIndicator = pageIndicator;
        this.headerLayout = headerLayout;
        this.divider = divider;
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

}
