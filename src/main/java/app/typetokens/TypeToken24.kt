package app.typetokens

import app.billpay.viewmodel.BillPayDetailsViewModelFactory
import cb.f0_2

/**
 * Fixes the type argument of f0_2 to BillPayDetailsViewModelFactory.
 */
class TypeToken24 : f0_2<BillPayDetailsViewModelFactory>() {}
