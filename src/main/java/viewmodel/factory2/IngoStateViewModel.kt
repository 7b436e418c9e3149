package viewmodel.factory2

import androidx.lifecycle.ViewModel

/**
 * State of the check-cashing hand-off screen: whether the partner app is installed.
 */
class IngoStateViewModel : ViewModel() {
    var ingoInstalled: Boolean = false
}
