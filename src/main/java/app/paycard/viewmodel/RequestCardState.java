/*
 * View model subclass that adds no fields or methods of its own.
 */
package app.paycard.viewmodel;

import androidx.lifecycle.ViewModel;

public final class RequestCardState extends ViewModel {
}
