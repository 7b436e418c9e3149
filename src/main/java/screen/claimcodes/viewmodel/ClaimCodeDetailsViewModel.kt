/*
 * Holds claim code details; claimCodeDetailsType is lateinit and must be assigned before any read.
 */
package screen.claimcodes.viewmodel

import androidx.lifecycle.ViewModel
import stringpair.ClaimCodeDetails

class ClaimCodeDetailsViewModel : ViewModel(){
    val claimCodeDetails = ArrayList<ClaimCodeDetails>()
    lateinit var claimCodeDetailsType: Array<String>
}
