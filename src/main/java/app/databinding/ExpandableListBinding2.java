/*
 * Abstract binding around a single ExpandableListView. It declares abstract hooks for clearing the
 * selection and refreshing the list. inflate returns the concrete binding that DataBindingUtil
 * builds for the expandable_faq_fragment layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ExpandableListBinding2 extends ViewDataBinding {
  public static final int ZERO;

  @NonNull
  public final ExpandableListView listView;

  static {
    ZERO = 0;
  }

  public ExpandableListBinding2(Object _bindingComponent, View _root,
      ExpandableListView listView) {
    super(_bindingComponent, _root, 0);
    this.listView = listView;
  }

  public abstract void clearSelection();

  public abstract void refreshList();

    @androidx.annotation.NonNull
    public static ExpandableListBinding2 inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The result is typed through DataBindingUtil's generic return. It works only if that
        // layout's generated binding is a subclass of this type, otherwise the call fails with a
        // ClassCastException.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.belrarix.rapidpay.R.layout.expandable_faq_fragment, root, attachToRoot);
    }
}
