package camera

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/** Observes [liveData] and hands each value to [onValue]. */
class CameraObserver<T>(val liveData: LiveData<T>, private val onValue: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        onValue(value)
    }
}
