package atm.viewmodel

import com.belrarix.rapidpay.core.data.repository.gateway.locators.AtmLocationDetail

/**
 * Orders locations nearest first by their formatted miles; a location without miles goes last.
 */
class DistanceComparator : Comparator<AtmLocationDetail> {
    override fun compare(p0: AtmLocationDetail, p1: AtmLocationDetail): Int =
        compareValues(p0.miles?.toDoubleOrNull() ?: Double.MAX_VALUE, p1.miles?.toDoubleOrNull() ?: Double.MAX_VALUE)
}
