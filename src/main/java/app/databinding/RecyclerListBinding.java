/*
 * Abstract binding that holds a single RecyclerView and observes no fields. resetList and
 * refreshList are left to a concrete subclass, and LOADING_STATE is a shared zero constant.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding extends ViewDataBinding {

  public static final int LOADING_STATE = 0;

  @NonNull
  public final RecyclerView recyclerView;

  public RecyclerListBinding(Object _bindingComponent, View _root,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
  }

  public abstract void resetList();

  public abstract void refreshList();
}
