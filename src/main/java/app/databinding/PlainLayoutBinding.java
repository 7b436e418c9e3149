/*
 * Abstract binding holding only a root ConstraintLayout. It has no variables, reserves no
 * observable field slots and leaves a refreshLayout hook for subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class PlainLayoutBinding extends ViewDataBinding {
  public static final int ZERO;

  @NonNull
  public final ConstraintLayout rootLayout;

  static {
    ZERO = 0;
  }

  public PlainLayoutBinding(Object _bindingComponent, View _root,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
  }

  public abstract void refreshLayout();
}
