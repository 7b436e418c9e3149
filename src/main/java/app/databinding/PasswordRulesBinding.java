/*
 * Concrete binding for a password-rules panel: a root layout with five text-and-icon pairs
 * covering length, case, number, symbol and match. It declares no variables and no expressions, so
 * a binding pass only clears the dirty flag. Views are only found and exposed through the base
 * class fields.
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

import com.belrarix.rapidpay.R;

public final class PasswordRulesBinding extends PasswordRulesBaseBinding {

    /**
     * Maps the ten rule views by id into slots 1 to 10; slot 0 is the root layout.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        SparseIntArray viewIdMap = new SparseIntArray();
        viewIdMap.put( R.id.txt_length, 1 );
        viewIdMap.put( R.id.img_length, 2);
        viewIdMap.put( R.id.txt_case, 3 );
        viewIdMap.put( R.id.img_case, 4 );
        viewIdMap.put( R.id.txt_number, 5 );
        viewIdMap.put( R.id.img_number, 6 );
        viewIdMap.put( R.id.txt_symbol, 7);
        viewIdMap.put( R.id.img_symbol, 8 );
        viewIdMap.put( R.id.txt_match, 9);
        viewIdMap.put( R.id.img_match, 10);
        sViewsWithIds = viewIdMap;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Eleven slots, with no includes, filled by walking the inflated root.
     */
    public PasswordRulesBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private PasswordRulesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments must be in the base constructor's order, so slots appear out of numeric
        // order, for example 4 then 2.
        super(bindingComponent, root
                , (ImageView) bindings[4]
                , (ImageView) bindings[2]
                , (ImageView) bindings[10]
                , (ImageView) bindings[6]
                , (ImageView) bindings[8]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[9]
                , (TextView) bindings[5]
                , (TextView) bindings[7]
        );
        // Clears the root layout's tag so View tags are free for other code to use.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
