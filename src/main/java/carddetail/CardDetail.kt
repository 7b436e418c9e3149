/*
 * Holds one card's keys together with its balances, fees and display state, and gives it value
 * equality over all of them. The four constructor values are fixed, while the fourteen body
 * properties are mutable and are set after construction. equals, hashCode and toString read the
 * same eighteen properties, so a new property has to be added to all three to keep equal instances
 * hashing alike. Because the class is Serializable, every property value, including the
 * TransferDetailsState one, must itself be serializable for an instance to be written.
 */
package carddetail

import java.io.Serializable

class CardDetail(val cardId: String? = null,
                 val recipientAccountKey: Int = 0,
                 val accountLast4: String? = null,
                 val bin: String? = null) : Serializable {

    var cardBalance: String? = null
    var savingsBalance: String? = null
    var cardNumber: String? = null
    /**
     * Starts true, so a new instance counts as loading until a caller sets it false; since it
     * takes part in equality, a loading card never equals the same card once loaded.
     */
    var isLoading: Boolean = true
    /**
     * Fee texts start as "0.00" rather than null, so a card whose fees were never set equals one
     * whose fees were set to that same text.
     */
    var lastMonthFee: String? = "0.00"
    var yearToDateFee: String? = "0.00"
    var cardBrandName: String? = null
    var earnedCbr: String? = null
    var recipientAccountTokenKey: Int? = null
    var isBillPayFeatureSupported = true
    /**
     * Never null; it is compared and hashed through its own equals and hashCode, so card equality
     * also depends on how that type defines them.
     */
    var payCardFeatureSupportDetail = TransferDetailsState()
    var cardImageFileContent: String? = null
    var cardArtStatus: String? = null
    var cardType: String? = null

    /**
     * Null and objects of other types fail the is-check; after that all eighteen properties must
     * match, and two nulls count as equal because != on nullable values is null-safe.
     */
    override fun equals(that: Any?): Boolean {
        if (this === that) {
            return true
        }

        if (that !is CardDetail) {
            return false
        }

        if (cardId != that.cardId) return false
        if (cardBalance != that.cardBalance) return false
        if (savingsBalance != that.savingsBalance) return false
        if (cardNumber != that.cardNumber) return false
        if (isLoading != that.isLoading) return false
        if (lastMonthFee != that.lastMonthFee) return false
        if (yearToDateFee != that.yearToDateFee) return false
        if (cardBrandName != that.cardBrandName) return false
        if (earnedCbr != that.earnedCbr) return false
        if (recipientAccountKey != that.recipientAccountKey) return false
        if (recipientAccountTokenKey != that.recipientAccountTokenKey) return false
        if (accountLast4 != that.accountLast4) return false
        if (isBillPayFeatureSupported != that.isBillPayFeatureSupported) return false
        if (payCardFeatureSupportDetail != that.payCardFeatureSupportDetail) return false
        if (cardImageFileContent != that.cardImageFileContent) return false
        if (bin != that.bin) return false
        if (cardArtStatus != that.cardArtStatus) return false
        if (cardType != that.cardType) return false

        return true
    }

    /**
     * Folds the same properties, in order, as result = 31 * result + h, with null giving 0, true 1
     * and false 0, and Int overflow wrapping. The cardId term is multiplied by 31 seventeen more
     * times, so the same values in different fields usually hash differently. Since body
     * properties are mutable, changing one after the instance is stored as a HashMap key or
     * HashSet element leaves it filed under its old hash.
     */
    override fun hashCode(): Int {
        var result = cardId?.hashCode() ?: 0
        result = 31 * result + (cardBalance?.hashCode() ?: 0)
        result = 31 * result + (savingsBalance?.hashCode() ?: 0)
        result = 31 * result + (cardNumber?.hashCode() ?: 0)
        result = 31 * result + (if (isLoading) 1 else 0)
        result = 31 * result + (lastMonthFee?.hashCode() ?: 0)
        result = 31 * result + (yearToDateFee?.hashCode() ?: 0)
        result = 31 * result + (cardBrandName?.hashCode() ?: 0)
        result = 31 * result + (earnedCbr?.hashCode() ?: 0)
        result = 31 * result + recipientAccountKey
        result = 31 * result + (recipientAccountTokenKey?.hashCode() ?: 0)
        result = 31 * result + (accountLast4?.hashCode() ?: 0)
        result = 31 * result + (if (isBillPayFeatureSupported) 1 else 0)
        result = 31 * result + payCardFeatureSupportDetail.hashCode()
        result = 31 * result + (cardImageFileContent?.hashCode() ?: 0)
        result = 31 * result + (bin?.hashCode() ?: 0)
        result = 31 * result + (cardArtStatus?.hashCode() ?: 0)
        result = 31 * result + (cardType?.hashCode() ?: 0)
        return result
    }

    /**
     * Builds the text by concatenation, where a null property prints as "null".
     */
    override fun toString(): String {
        return "CardDetail(cardID=" + cardId + ", cardBalance=" + cardBalance +
                ", savingsBalance=" + savingsBalance + ", cardNumber=" + cardNumber +
                ", isLoading=" + isLoading + ", lastMonthFee=" + lastMonthFee +
                ", yearToDateFee=" + yearToDateFee + ", cardBrandName=" + cardBrandName +
                ", earnedCbr=" + earnedCbr + ", recipientAccountKey=" +
                recipientAccountKey + ", recipientAccountTokenKey=" + recipientAccountTokenKey +
                ", accountLast4=" + accountLast4 + ", isBillPayFeatureSupported=" +
                isBillPayFeatureSupported + ", payCardFeatureSupportDetail=" +
                payCardFeatureSupportDetail + ", cardImageFileContent=" + cardImageFileContent +
                ", bin=" + bin + ", cardArtStatus=" + cardArtStatus + ", cardType=" +
                cardType + ")"
    }
}
