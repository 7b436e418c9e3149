/*
 * Concrete binding for a settings list screen that, unlike the sibling list bindings, keeps one
 * variable: a SettingsData list model stored in mListModel through setVariable or setListModel.
 * Views are found with mapBindings and handed to BaseSettingsBinding; the constructor then tags
 * the root with this binding and schedules a rebind. dirtyFlags is set by invalidateAll and
 * cleared by executeBindings under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.screen.settings.SettingsFragment;

import settings.SettingsData;

public final class SettingsBinding2 extends BaseSettingsBinding {

    /**
     * recycler_view_settings sits in slot 4 and the ConstraintLayout root in slot 0, the two casts
     * the constructor makes; the mapBindings count of 5 covers indexes 0 to 4.
     */
    @Nullable
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    public long dirtyFlags = -1;

    static {
        viewIndexMap.put(R.id.guideline_begin, 1);
        viewIndexMap.put(R.id.guideline_end, 2);
        viewIndexMap.put(R.id.txt_settings, 3);
        viewIndexMap.put(R.id.recycler_view_settings, 4);
    }

    public SettingsBinding2(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        this(view, bindingComponent, mapBindings(bindingComponent, view, 5, null, viewIndexMap));
    }

    // Takes the views that mapBindings found in a single pass
    private SettingsBinding2(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, view, (RecyclerView) bindings[4]
            , (ConstraintLayout) bindings[0]);
        mRootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 257 stores the model, so setVariable(257, data) has the same effect as
        // setListModel(data); a null value clears the stored model.
        if (257 == variableId) {
            mListModel = (SettingsData) variable;
        }
        else if (255 == variableId) {
            // Type-checked but not stored
            SettingsFragment fragment = (SettingsFragment) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListModel(@Nullable SettingsData ListModel) {
        this.mListModel = ListModel;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void refreshList() {

    }

}
