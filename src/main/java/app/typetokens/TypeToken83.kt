package app.typetokens

import app.billpay.viewmodel.BillPayReviewViewModelFactory
import cb.f0_2

/**
 * Fixes the type argument of f0_2 to BillPayReviewViewModelFactory.
 */
class TypeToken83 : f0_2<BillPayReviewViewModelFactory>() {}
