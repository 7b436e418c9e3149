/*
 * Stateless view model; all its behavior comes from the base class.
 */
package viewmodel.factory;

import androidx.lifecycle.ViewModel;

public final class StateViewModel extends ViewModel {
}
