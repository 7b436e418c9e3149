/*
 * Abstract holder for a main screen's title, bottom navigation, drawer, navigation view and root
 * layout, all set once in the constructor. Subclasses must also implement onBindingsReady; this
 * class only declares it and does not call it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

public abstract class MainScreenBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final ConstraintLayout rootLayout;

  public MainScreenBinding(Object _bindingComponent, View _root, TextView titleText,
      BottomNavigationView bottomNavigation, DrawerLayout drawerLayout,
      NavigationView navigationView, ConstraintLayout rootLayout) {
    // 0 local observable fields, so no field listeners are set up at this level.
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
    this.bottomNavigation = bottomNavigation;
    this.drawerLayout = drawerLayout;
    this.navigationView = navigationView;
    this.rootLayout = rootLayout;
  }

  public abstract void onBindingsReady();
}
