/*
 * Declares a binding with a single RecyclerView. Two abstract hooks are left to concrete
 * subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding2 extends ViewDataBinding {

    public static final int NO_ID = 0;

    @NonNull
    public final RecyclerView listView;

    public RecyclerBinding2(Object bindingComponent, View view, RecyclerView listView) {
        // Zero observable local fields.
        super(bindingComponent, view, 0);
        this.listView = listView;
    }


    public abstract void onContentChanged();

    public abstract void onRebind();
}
