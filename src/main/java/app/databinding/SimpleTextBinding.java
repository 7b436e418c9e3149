/*
 * Binds a title string and a subtitle string to two text views inside a card layout. setTitle
 * stores into the inherited mSubtitle and setSubtitle into mTitle, and executeBindings reads the
 * fields back the same crossed way. As a result, setTitle's value reaches titleView and
 * setSubtitle's value reaches subtitleView. Bits 0x1 and 0x2 mark each setter, and 0x4 marks a
 * full rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class SimpleTextBinding extends TitleSubtitleBinding {
    /**
     * Pending bits: 0x1 for the title, 0x2 for the subtitle and 0x4 for a full rebind; guarded by
     * synchronized(this).
     */
    public long dirtyFlags;

    public SimpleTextBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // No id map is passed, so all three views come from binding tags: the root at 0 and the
        // two text views at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private SimpleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                ((ConstraintLayout) bindings[0]),
                ((TextView) bindings[1]),
                ((TextView) bindings[2]));
        // invalidateAll below overwrites this value.
        dirtyFlags = -1L;
        cardLayout.setTag(null);
        titleView.setTag(null);
        subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assign the given value to title
     * @param value value to bind
     */
    @Override
    public void setTitle(@Nullable String value) {
        this.mSubtitle = value;
        synchronized(this) {
            // Setting the bit under the lock keeps it from being dropped while executeBindings
            // clears the flags.
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(258);
        super.requestRebind();
    }

    /**
     * Assign the given value to subtitle
     * @param value value to bind
     */
    @Override
    public void setSubtitle(@Nullable String value) {
        this.mTitle = value;
        synchronized(this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(261);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;

        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The fields are read after the flags are taken, so a setter that runs between the two
        // steps still leaves a bit for the next pass.
        String title = this.mSubtitle;
        String subtitle = this.mTitle;

        // The mask 0x6 is the setSubtitle bit plus a full rebind. For example, flags 0x2 update
        // only subtitleView.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
        // The mask 0x5 is the setTitle bit plus a full rebind; after invalidateAll (0x4), both
        // views are written.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }

    /**
     * Check if we got a pending binding
     * @return {@code true} if we got a pending operation
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        super.requestRebind();
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 258 and 261 route to setTitle and setSubtitle; any other id returns false.
        if (258 == variableId) {
            setTitle((String) variable);
        }
        else if (261 == variableId) {
            setSubtitle((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
