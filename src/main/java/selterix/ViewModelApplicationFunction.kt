/*
 * Maps an AndroidViewModel to the Application it was created with.
 */
package selterix

import android.app.Application
import androidx.lifecycle.AndroidViewModel

val ViewModelApplicationFunction: (AndroidViewModel) -> Application =
        { it.getApplication() }
