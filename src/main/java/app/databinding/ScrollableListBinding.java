/*
 * Abstract base holding four views of a scrolling list layout: a RecyclerView, its
 * NestedScrollView, and header and footer texts, for subclasses to bind. The fields are final and
 * set once in the constructor, while clearList and refreshList are left to each concrete binding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ScrollableListBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextView headerText;
    @NonNull
    public final TextView footerText;

    static {
        DEFAULT_VALUE = 0;
    }

    public ScrollableListBinding(final Object o, final View view, final RecyclerView recyclerView, final NestedScrollView scrollView, final TextView headerText, final TextView footerText) {
        // The zero count means no observable fields are tracked at this level.
        super(o, view, 0);
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.headerText = headerText;
        this.footerText = footerText;
    }

    public abstract void clearList();

    public abstract void refreshList();
}
