package app.dashboard.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * ViewModel with no fields or logic beyond its framework base class.
 */
public final class DashboardViewModel extends ViewModel {

    public DashboardViewModel() {
        super();
    }
}
