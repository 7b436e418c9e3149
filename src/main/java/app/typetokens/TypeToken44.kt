package app.typetokens

import app.billpay.viewmodel.BillerSearchViewModelFactory
import cb.f0_2

/**
 * Fixes the type argument of f0_2 to BillerSearchViewModelFactory.
 */
class TypeToken44 : f0_2<BillerSearchViewModelFactory>() {}
