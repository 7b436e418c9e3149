/*
 * Abstract binding that holds a RecyclerView and a separate empty-state view and observes no
 * fields, since its local field count is zero. resetList and refreshList are left to a concrete
 * subclass, and EMPTY_STATE is a shared zero constant.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerEmptyBinding extends ViewDataBinding {

  public static final int EMPTY_STATE = 0;

  @NonNull
  public final View emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  public RecyclerEmptyBinding(Object _bindingComponent, View _root,
      View emptyView, RecyclerView recyclerView) {
    super(_bindingComponent, _root, 0);
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
  }

  public abstract void resetList();

  public abstract void refreshList();
}
