/*
 * Abstract binding whose layout exposes a single RecyclerView. The concrete subclass defines
 * refreshItems and clearItems, and viewId is fixed at 0 in the static block.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding {

  public static final int viewId;
  @NonNull
  public final RecyclerView recyclerView;

  static {
    viewId = 0;
  }

  public RecyclerBinding(Object _bindingComponent, View _root, RecyclerView recyclerView) {
    super(_bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
  }

  public abstract void refreshItems();

  public abstract void clearItems();
}
