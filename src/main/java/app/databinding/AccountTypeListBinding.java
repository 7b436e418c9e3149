/*
 * Base class for the account-type list screen binding: it keeps the list and note text views that
 * a concrete binding passes in, and it leaves loadItems and clearItems for subclasses to
 * implement.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AccountTypeListBinding extends ViewDataBinding {
  public static final int NONE;

  @NonNull
  public final RecyclerView accountTypeList;

  @NonNull
  public final TextView noteText;

  static {
    NONE = 0;
  }

  public AccountTypeListBinding(Object _bindingComponent, View _root,
      RecyclerView accountTypeList, TextView noteText) {
    // The 0 tells ViewDataBinding that there are no observable local fields to track.
    super(_bindingComponent, _root, 0);
    this.accountTypeList = accountTypeList;
    this.noteText = noteText;
  }

  public abstract void loadItems();

  public abstract void clearItems();
}
