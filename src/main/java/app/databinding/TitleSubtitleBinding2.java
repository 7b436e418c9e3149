/*
 * Binds a title/subtitle message layout with no variables and no observed fields. The constructor
 * maps 5 slots, passes only the title text view in slot 3 to the superclass, clears the root's tag
 * and invalidates. executeBindings then only resets dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belrarix.rapidpay.R;

public final class TitleSubtitleBinding2 extends MessageTextBinding
{
    @Nullable public static final SparseIntArray VIEW_ID_MAP;

    public long dirtyFlags = -1L;

    @Override public final void executeBindings()
    {
        synchronized(this){ dirtyFlags = 0L; }
    }

    @Override public final boolean hasPendingBindings()
    {
        synchronized(this){ if(dirtyFlags != 0L){ return true; } }
        return false;
    }

    @Override public final void invalidateAll()
    {
        // Bit value 1 is the only flag used; it keeps hasPendingBindings true until the next
        // executeBindings.
        synchronized(this){ dirtyFlags = 1L; }
        requestRebind();
    }

    public TitleSubtitleBinding2(@NonNull View root, @Nullable DataBindingComponent component)
    {
        // Slot 0 is the tagged root, and the guidelines, title and subtitle fill slots 1–4 from
        // VIEW_ID_MAP.
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, VIEW_ID_MAP));
    }

    // Receives the views mapped once from the layout's tags
    private TitleSubtitleBinding2(DataBindingComponent component, View root, Object[] bindings)
    {
        // The root in slot 0 is not kept; it is cast only to clear its tag, so a root of another
        // type throws ClassCastException.
        super(component, root, (TextView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override public final boolean onFieldChange(int localFieldId, Object object, int fieldId){ return false; }

    /**
     * Every id and value is accepted with true, and nothing is cast.
     */
    @Override public final boolean setVariable(int variableId, @Nullable Object variable)
    {
        return true;
    }

    static {
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.guideline_begin, 1);
        VIEW_ID_MAP.put(R.id.guideline_end, 2);
        VIEW_ID_MAP.put(R.id.txt_title, 3);
        VIEW_ID_MAP.put(R.id.txt_subtitle, 4);
    }
}
