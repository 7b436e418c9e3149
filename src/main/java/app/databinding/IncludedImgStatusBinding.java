/*
 * Holds the five views of the included image status layout: a status container, two status texts,
 * a link text and an action group.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the included image status layout (img_status_view) of the custom card main screen.
 */
public abstract class IncludedImgStatusBinding extends ViewDataBinding {
  /**
   * A Group only toggles the visibility of the views it references; it does not contain them.
   */
  @NonNull
  public final Group actionLayout;

  @NonNull
  public final ConstraintLayout statusLayout;

  @NonNull
  public final TextView txtImgStatus;

  @NonNull
  public final TextView txtImgStatusMsg;

  @NonNull
  public final TextView linkText;

  public IncludedImgStatusBinding(Object _bindingComponent, View _root, Group actionLayout,
      ConstraintLayout statusLayout, TextView txtImgStatus, TextView txtImgStatusMsg,
      TextView linkText) {
    // Zero observable fields and no bindable variables. Nothing here updates the views, so other
    // code sets them through the public fields.
    super(_bindingComponent, _root, 0);
    this.actionLayout = actionLayout;
    this.statusLayout = statusLayout;
    this.txtImgStatus = txtImgStatus;
    this.txtImgStatusMsg = txtImgStatusMsg;
    this.linkText = linkText;
  }
}
