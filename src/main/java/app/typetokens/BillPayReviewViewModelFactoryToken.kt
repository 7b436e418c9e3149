package app.typetokens

import app.billpay.viewmodel.BillPayReviewViewModelFactory
import org.kodein.di.TypeReference

/**
 * Fixes the type argument of TypeReference to BillPayReviewViewModelFactory.
 */
class BillPayReviewViewModelFactoryToken : TypeReference<BillPayReviewViewModelFactory>() {}
