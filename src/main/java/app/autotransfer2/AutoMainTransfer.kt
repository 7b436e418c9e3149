/*
 * Holds one entry of auto-transfer data. It pairs an optional AutoTransfer and AutoTransferDetail
 * with flags for header, logo, border, position and menu display.
 */
package app.autotransfer2

import java.io.Serializable

/**
 * With no arguments, an instance is a header with detail available and add menu shown, no border,
 * and logo 0.
 */
data class AutoMainTransfer(val isHeader: Boolean? = true,
                                 var autoTransferType: String? = null,
                                 val autoTransferId: Int? = null,
                                 val autoTransferDetail: AutoTransferDetail? = null,
                                 val autoTransfer: AutoTransfer? = null,
                                 val transferLogo:Int=0,
                                 var isShowBorder:Boolean=false,
                                 val position:Int? = null,
                                 val hasDetailAvailable:Boolean=true,
val isShowAddMenu:Boolean=true):Serializable
