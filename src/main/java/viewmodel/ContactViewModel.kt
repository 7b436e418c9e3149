package viewmodel

import androidx.lifecycle.ViewModel

/**
 * View model of the contact screen; the screen shows fixed text, so it holds no state.
 */
class ContactViewModel : ViewModel()
