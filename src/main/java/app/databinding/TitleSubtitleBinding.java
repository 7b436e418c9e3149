/*
 * Abstract binding for a card with a title TextView and a subtitle TextView. Both strings are held
 * as bindable fields that the concrete subclass sets through setTitle and setSubtitle.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TitleSubtitleBinding extends ViewDataBinding {

    @Bindable
    public String mSubtitle;
    @Bindable
    public String mTitle;
    @NonNull
    public final ConstraintLayout cardLayout;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;

    /**
     * The views arrive as card, title, then subtitle.
     */
    public TitleSubtitleBinding(Object _bindingComponent, View _root, ConstraintLayout cardLayout, TextView titleView, TextView subtitleView) {
        // Zero: no local observable fields are tracked.
        super(_bindingComponent, _root, 0);
        this.cardLayout = cardLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setSubtitle(@Nullable String subtitle);

    public abstract void setTitle(@Nullable String title);

}
