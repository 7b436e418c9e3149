/*
 * Binds a static card-id note layout that has no variables and observes no data, so a binding pass
 * only clears the pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belrarix.rapidpay.R;

public final class CardIdNoteBinding extends EmptyBinding {

    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();

    public long dirtyFlags = -1L;

    /**
     * The three listed views take slots 1 to 3. Slot 0 is the root ConstraintLayout, whose tag is
     * cleared in the constructor.
     */
    static
    {
        viewIds.put(R.id.txt_card_id_note, 1);
        viewIds.put(R.id.img_card, 2);
        viewIds.put(R.id.txt_pos_button, 3);
    }

    public CardIdNoteBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Four slots: the root plus the three ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    private CardIdNoteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        ImageView cardImage = (ImageView) bindings[2];
        TextView cardIdNote = (TextView) bindings[1];
        TextView posButton = (TextView) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // With nothing to bind, the pass only resets the mask, so hasPendingBindings reports
            // false afterwards.
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object data) {
        // Every variable id is reported as handled although nothing is stored.
        return true;
    }
}
