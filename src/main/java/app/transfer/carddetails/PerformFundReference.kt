/*
 * Handles a tap on a fund type in the bottom sheet. Pay card, bank account and savings account
 * dismiss the sheet and report the id to the parent fragment as request code 1 with RESULT_OK.
 * Cancel only dismisses, and any other id leaves the sheet open.
 */
package app.transfer.carddetails

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.transfer.fund.TransferFundType

class PerformFundReference(private val receiver: TransferFundBottomSheet) : Function1<Int,Unit> {
	override fun invoke(fundId: Int) {
		if(fundId == TransferFundType.PAY_CARD.transferFundId || fundId == TransferFundType.BANK_ACCOUNT.transferFundId ||
			fundId == TransferFundType.SAVINGS_ACCOUNT.transferFundId){
			receiver.dismiss()
			// Hand the chosen fund type back to the parent fragment
			val data = Intent()
			val extra = Bundle()
			data.putExtra("bundle",extra)
			extra.putInt("FUND_KEY",fundId)
			receiver.parentFragment?.onActivityResult(1,Activity.RESULT_OK,data)
		}else if(fundId == TransferFundType.CANCEL.transferFundId) {
			receiver.dismiss()
		}
	}
}
