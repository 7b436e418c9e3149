/*
 * Declares an abstract binding that exposes one RecyclerView, passes 0 observable local fields to
 * ViewDataBinding, and leaves refreshView and clearView for a subclass to implement.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding3 extends ViewDataBinding {
  public static final int NONE;

  @NonNull
  public final RecyclerView recyclerView;

  static {
    NONE = 0;
  }

  public RecyclerListBinding3(Object _bindingComponent, View _root, RecyclerView recyclerView) {
    super(_bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
  }

  public abstract void refreshView();

  public abstract void clearView();
}
