/*
 * Builds a detail screen for on-demand pay, showing either accrued wages or tips for the selected
 * pay period held in SessionState. onCreateView gets the view model from the injected factory,
 * inflates the binding and links the two. onActivityCreated then reads the isAvailableWage
 * navigation argument and sets the title and switch button. It fills the view model's choices and
 * history lists from the current period and hands them to two adapters. onCreateView must run
 * first, because the lateinit view model and binding are assigned there.
 */
package com.belrarix.rapidpay.screen.ondemand

import adapter.PayPeriodAdapter
import adapter.TransactionAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import app.databinding.OnDemandDetailBinding
import payment.info.OnDemandInfo
import payment.info.PayDetailInfo
import app.common.enums.NavVisibilityMode
import app.ondemand.CalculatedRateDialogAction
import app.ondemand.OnDemandDetailFragmentArgs
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import app.session.SessionState
import app.util2.AppConstants.AppUtils
import app.ondemand2.OnDemandDetailViewModel
import app.ondemand2.OnDemandRefundViewModelFactory as OnDemandDetailViewModelFactory
import java.util.Locale
import java.util.TimeZone

class OnDemandDetailFragment : BaseFragment() {

    override val kodein by closestKodein()
    /**
     * Resolved lazily from the closest Kodein container, on first access in onCreateView.
     */
    private val onDemandDetailViewModelFactory: OnDemandDetailViewModelFactory by instance()
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var onDemandDetailViewModel: OnDemandDetailViewModel
    lateinit var onDemandDetailFragmentBinding: OnDemandDetailBinding
    private val bottomNavMode = NavVisibilityMode.HideBothBottomNavAndDrawer

    /**
     * Always hides both the bottom navigation and the drawer while this screen is shown.
     */
    override val navigationVisibility get() = bottomNavMode

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // True selects the wage branch below and false the tips branch; requireArguments throws if
        // the fragment was created without arguments.
        var isAvailableWage = OnDemandDetailFragmentArgs.fromBundle(requireArguments()).isAvailableWage
        onDemandDetailViewModel.enabled=isAvailableWage
        // Used as the separator between a current value and its maximum in the history rows, e.g.
        // "2 <out_of> 5".
        onDemandDetailViewModel.query=resources.getString(R.string.out_of)
        resources.getString(if (onDemandDetailViewModel.enabled) R.string.on_demand_info_title else R.string.on_demand_tip_info_title)
            .also { onDemandDetailFragmentBinding.dateText.text=it }

        // Offers switching to the next period when the current period equals the first list entry,
        // otherwise switching back to the current one. If the current period is null and the list
        // is null or empty, both sides are null and compare equal, so the next-period label is
        // chosen.
        resources.getString(if (onDemandDetailViewModel.enabled) {
            if (SessionState.currentPayPeriod==(SessionState.payPeriods?.getOrNull(0))) R.string.switch_next_pay_period else R.string.switch_current_pay_period
        }else{
            if (SessionState.currentTipsPayPeriod==(SessionState.tipsPayPeriods?.getOrNull(0)))R.string.switch_next_pay_period else R.string.switch_current_pay_period
        }).also { onDemandDetailFragmentBinding.actionButton.text=it }

        // The switch button appears only when exactly two periods exist; any other count hides it.
        onDemandDetailFragmentBinding.actionButton.visibility=if (onDemandDetailViewModel.enabled) {
            if (!SessionState.payPeriods.isNullOrEmpty() && SessionState.payPeriods?.size==2) View.VISIBLE else View.GONE
        }else{
            if (!SessionState.tipsPayPeriods.isNullOrEmpty() && SessionState.tipsPayPeriods?.size==2) View.VISIBLE else View.GONE
        }

        // progress is derived from the label just set: 1 means the second period is being viewed,
        // 0 means the first. It must follow the label step, and its value is always non-null
        // afterwards.
        if (onDemandDetailFragmentBinding.actionButton.text ==resources.getString(R.string.switch_current_pay_period)){
            onDemandDetailViewModel.progress.value=1
        }else{
            onDemandDetailViewModel.progress.value=0
        }
        // payDetail and infoItem are filled in place below and then given to the adapters.
        val payDetail: MutableList<PayDetailInfo> = onDemandDetailViewModel.choices
        val detailViewVisibility=onDemandDetailViewModel.progress
        val infoItem: MutableList<OnDemandInfo> = onDemandDetailViewModel.history

        if (onDemandDetailViewModel.enabled){
            // An exact Double comparison, so 0.001 still counts as a remaining balance. A null
            // current period compares unequal and also yields balance_remaining.
            onDemandDetailViewModel.titleText.value=resources.getString(
                if (SessionState.currentPayPeriod?.accrualBalance == 0.00) R.string.no_balance_remaining else R.string.balance_remaining
            )
            SessionState.currentPayPeriod?.let {currentPayPeriod->
                payDetail.clear()
                // Locale.ENGLISH forces a dot as the decimal separator, e.g. 12.5 becomes "$12.50"
                // on any device locale.
                onDemandDetailViewModel.messageText.value="$" + String.format(Locale.ENGLISH, "%.2f",currentPayPeriod.accrualBalance)
                payDetail.add(PayDetailInfo(R.string.hourly_rate,value = "$${currentPayPeriod.hourlyRate}"))
                payDetail.add(PayDetailInfo(R.string.calculated_rate,subtitle = R.string.calculated_rate_popup,value ="$${currentPayPeriod.calculatedRate}",link = true))
                payDetail.add(PayDetailInfo(R.string.hours_worked,value ="${String.format(Locale.ENGLISH,"%.2f",currentPayPeriod.hoursThisPeriod)}"))
                payDetail.add(PayDetailInfo(R.string.projected_pay_sub_total,value = "$${String.format(Locale.ENGLISH,"%.2f",currentPayPeriod.accrualSubtotal)}",view = true))
                // The percentage is truncated, not rounded, by cutting the toString text at the
                // dot: 75.0 gives "75%" and 62.5 gives "62%".
                payDetail.add(PayDetailInfo(R.string.your_employer_policy,value = "${currentPayPeriod.companyPolicyPercentage.toString().split(".")[0]}%",view = true,symbol = true))
                payDetail.add(PayDetailInfo(R.string.calculated_balance,value = "$${currentPayPeriod.policySubtotal}"))
                payDetail.add(PayDetailInfo(R.string.prior_transfer,value = "$${currentPayPeriod.totalAdvanced}",view = true))
                payDetail.add(PayDetailInfo(R.string.available_to_transfer,value = "$${String.format(Locale.ENGLISH,"%.2f",currentPayPeriod.accrualBalance)}",bold = true))
                // The date range uses the device's default time zone for both ends.
                onDemandDetailViewModel.errorText.value = "${AppUtils.convertDateOrDefault(currentPayPeriod.accrualPeriodStart.toString(), timezone = TimeZone.getDefault().id)} - ${AppUtils.convertDateOrDefault(currentPayPeriod.accrualPeriodEnd.toString(), timezone = TimeZone.getDefault().id)}"
            }
            // Builds the transfer-limit rows from the same period; the list is cleared first so
            // repeated calls do not duplicate rows.
            SessionState.currentPayPeriod?.let {accruedPeriod->
                infoItem.clear()
                infoItem.add(OnDemandInfo(R.string.min_trans_amt,null,"$${String.format(Locale.ENGLISH,"%.2f",accruedPeriod.minTransferAmount)}",null))
                infoItem.add(OnDemandInfo(R.string.percent_accrued_wage,null,"${accruedPeriod.companyPolicyPercentage.toString().split(".")[0]}%",null))
                // The daily-amount, period-amount and daily-count rows are added only when their
                // maximum is non-null. The per-period count, month, year and date rows are always
                // added.
                if (accruedPeriod.currentDayAmountMax!=null){
                    infoItem.add(OnDemandInfo(R.string.transfer_amount_per_day,null,"$${String.format(Locale.ENGLISH,"%.2f",accruedPeriod.currentDayAmount?.toDouble())} ${onDemandDetailViewModel.query} $${String.format(Locale.ENGLISH,"%.2f",accruedPeriod.currentDayAmountMax?.toDouble())}",null))
                }
                if (accruedPeriod.currentPeriodAmountMax!=null){
                    // The fourth argument holds the accrual period range in parentheses, shown
                    // beside the amount.
                    infoItem.add(OnDemandInfo(R.string.transfer_amount_per_pay_period,null,"$${
                        String.format(Locale.ENGLISH, "%.2f", accruedPeriod.currentPeriodAmount?.toDouble())
                    } ${onDemandDetailViewModel.query} $${
                        String.format(Locale.ENGLISH, "%.2f", accruedPeriod.currentPeriodAmountMax?.toDouble())
                    }","(${
                        AppUtils.reformatDateOrDefault(accruedPeriod.accrualPeriodStart)
                    } - ${AppUtils.reformatDateOrDefault(accruedPeriod.accrualPeriodEnd)})"))
                }
                if (accruedPeriod.currentDayMax!=null){
                    infoItem.add(OnDemandInfo(R.string.transfers_per_day,null,"${accruedPeriod.currentDayCount} ${onDemandDetailViewModel.query} ${accruedPeriod.currentDayMax}",null))
                }
                infoItem.add(OnDemandInfo(R.string.trans_payroll_period,null,"${accruedPeriod.currentPeriodCount} ${onDemandDetailViewModel.query} ${accruedPeriod.currentPeriodMax}","(${
                    AppUtils.reformatDateOrDefault(accruedPeriod.accrualPeriodStart)
                } - ${AppUtils.reformatDateOrDefault(accruedPeriod.accrualPeriodEnd)})"))
                infoItem.add(OnDemandInfo(R.string.trans_mtd,null,"${accruedPeriod.currentMonthCount} ${onDemandDetailViewModel.query} ${accruedPeriod.currentMonthMax}",null))
                infoItem.add(OnDemandInfo(R.string.trans_tyd,null,"${accruedPeriod.currentYearCount} ${onDemandDetailViewModel.query} ${accruedPeriod.currentYearMax}",null))
                infoItem.add(OnDemandInfo(R.string.trans_period_last_day,null,AppUtils.convertDateOrDefault(accruedPeriod.lastDayToTransfer.toString(), timezone = TimeZone.getDefault().id),null))
                infoItem.add(OnDemandInfo(R.string.accured_wages_note,null,AppUtils.convertDateOrDefault(accruedPeriod.payDate.toString(), timezone = TimeZone.getDefault().id),null))
            }

            // The pay breakdown layout is visible only when the first period is viewed (progress
            // 0) and hidden when the second is viewed.
            if (detailViewVisibility.value!=null && detailViewVisibility.value==0){
                onDemandDetailFragmentBinding.rootLayout.visibility=View.VISIBLE
            }else{
                onDemandDetailFragmentBinding.rootLayout.visibility=View.GONE
            }
        }else{
            // The tips branch always hides the breakdown and replaces history with just the last
            // transfer day and pay date. payDetail is left unchanged.
            onDemandDetailFragmentBinding.rootLayout.visibility=View.GONE
            SessionState.currentTipsPayPeriod?.let {tipsCurrentPeriod->
                infoItem.clear()
                infoItem.add(
                        OnDemandInfo(
                                R.string.trans_period_last_day,
                                null,
                                "${AppUtils.reformatDateOrDefault(tipsCurrentPeriod.lastDayToTransfer.toString())}",
                                null))
                infoItem.add(
                        OnDemandInfo(
                                R.string.accured_tips_note,
                                null,
                                "${AppUtils.reformatDateOrDefault(tipsCurrentPeriod.payDate.toString())}",
                                null))
            }
        }

        // The non-null assertion holds because progress was set to 0 or 1 above.
        val transactionAdapter = TransactionAdapter(infoItem,detailViewVisibility.value!!)

        onDemandDetailFragmentBinding.historyList.adapter=transactionAdapter
        // The fragment is wrapped as the listener that PayPeriodAdapter receives alongside the
        // breakdown rows.
        val updateCalculatedRateValueListener = CalculatedRateDialogAction(this)
        val payPeriodAdapter = PayPeriodAdapter(payDetail,updateCalculatedRateValueListener)
        onDemandDetailFragmentBinding.itemList.adapter=payPeriodAdapter

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to this fragment, so the same instance is returned while the fragment lives and
        // survives configuration changes.
        onDemandDetailViewModel = ViewModelProvider(this,onDemandDetailViewModelFactory).get(OnDemandDetailViewModel::class.java)
        onDemandDetailFragmentBinding = OnDemandDetailBinding.inflate(inflater, container, false)
        // Lets LiveData used by the layout update the views only while the view lifecycle is
        // active.
        onDemandDetailFragmentBinding.lifecycleOwner = viewLifecycleOwner
        // The view model and the fragment are exposed to the layout as viewState and fragment.
        onDemandDetailFragmentBinding.viewState = onDemandDetailViewModel
        onDemandDetailFragmentBinding.fragment = this
        return onDemandDetailFragmentBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the alert reappears each time the screen returns to the
        // foreground.
        showAlert("OnDemand Py - Next PayPeriod",OnDemandDetailFragment::class.simpleName.toString())
    }

    /**
     * Only delegates to super; the lateinit binding keeps its reference after the view is
     * destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()

    }

}
