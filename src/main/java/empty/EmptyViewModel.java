package empty;

import androidx.lifecycle.ViewModel;

/**
 * Empty view model.
 */
public final class EmptyViewModel extends ViewModel {
}
