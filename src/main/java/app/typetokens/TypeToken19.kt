package app.typetokens

import app.billpay.viewmodel.BillPayViewModelFactory
import cb.f0_2

/**
 * Fixes the type argument of f0_2 to BillPayViewModelFactory.
 */
class TypeToken19 : f0_2<BillPayViewModelFactory>() {}
