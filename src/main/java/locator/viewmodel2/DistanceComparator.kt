package locator.viewmodel2

import com.belrarix.rapidpay.core.data.model.Store

/**
 * Orders stores nearest first by their formatted miles; a store without miles goes last.
 */
class DistanceComparator : Comparator<Store> {
    override fun compare(p0: Store, p1: Store): Int =
        compareValues(p0.getMiles()?.toDoubleOrNull() ?: Double.MAX_VALUE, p1.getMiles()?.toDoubleOrNull() ?: Double.MAX_VALUE)
}
