/*
 * Groups an organization's key and id, a flexwage flag kept as a String, wage and tip accrual
 * data, and two eligibility flags. Every property except the two identifiers is var. equals and
 * hashCode read all seven properties, so changing one while the object sits in a HashSet or
 * HashMap key leaves it under its old hash.
 */
package com.belrarix.rapidpay.core.data.model

import com.belrarix.rapidpay.core.data.repository.gateway.accrual.AccrualData
import com.belrarix.rapidpay.core.data.repository.gateway.accrual.TipAccrualData

class Accrual (val organizationalKey: Int? = null, val organizationalId: String? = null,
               var flexwageEnabled: String? = null, var accrualData: AccrualData? = null,
               var accrualTipData: TipAccrualData? = null, var isOnDemandWagesEligible: Boolean = false,
               var isOnDemandTipsEligible: Boolean = false
) {

    override fun toString(): String {
        // Embeds the nested accrual and tip data through their own toString.
        return "Accrual(organizationalKey=$organizationalKey, organizationalId=$organizationalId, flexwageEnabled=$flexwageEnabled, accrualData=$accrualData, accrualTipData=$accrualTipData, isOnDemandWagesEligible=$isOnDemandWagesEligible, isOnDemandTipsEligible=$isOnDemandTipsEligible)"
    }

    /**
     * Compares all seven properties, with the nested data compared by their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Accrual) return false

        if (organizationalKey != other.organizationalKey) return false
        if (organizationalId != other.organizationalId) return false
        if (flexwageEnabled != other.flexwageEnabled) return false
        if (accrualData != other.accrualData) return false
        if (accrualTipData != other.accrualTipData) return false
        if (isOnDemandWagesEligible != other.isOnDemandWagesEligible) return false
        if (isOnDemandTipsEligible != other.isOnDemandTipsEligible) return false

        return true
    }

    /**
     * Each step computes result = 31 * result + hash, with null as 0 and booleans as 1 or 0. For
     * key 2 with every other value null or false, the result is 2 * 31^6 = 1775007362. Setting
     * isOnDemandTipsEligible to true adds 1, giving 1775007363.
     */
    override fun hashCode(): Int {
        var result = organizationalKey?.hashCode() ?: 0
        result = 31 * result + (organizationalId?.hashCode() ?: 0)
        result = 31 * result + (flexwageEnabled?.hashCode() ?: 0)
        result = 31 * result + (accrualData?.hashCode() ?: 0)
        result = 31 * result + (accrualTipData?.hashCode() ?: 0)
        result = 31 * result + (if (isOnDemandWagesEligible) 1 else 0)
        result = 31 * result + (if (isOnDemandTipsEligible) 1 else 0)
        return result
    }


}
