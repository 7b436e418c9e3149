package carddetail

import java.io.Serializable

/**
 * Which pay card features a card supports, as built from its dashboard details. A new instance
 * has every feature off until the details are read.
 */
data class TransferDetailsState(
    var eligible: Boolean = false,
    var cardArtSupported: Boolean = false,
    var walletSupported: Boolean = false,
    var customCardSupported: Boolean = false,
    var savingsSupported: Boolean = false,
    var rewardsSupported: Boolean = false,
    var bankTransferEnabled: Boolean = false,
    var cardTransferEnabled: Boolean = false,
) : Serializable
