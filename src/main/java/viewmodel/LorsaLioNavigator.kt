package viewmodel

import androidx.lifecycle.ViewModel

/**
 * View model of the budgeting tool screen; the screen shows fixed text and links, so it holds no
 * state.
 */
class LorsaLioNavigator : ViewModel()
