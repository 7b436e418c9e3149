package app.typetokens

import app.billpay.viewmodel.AddPayeeViewModelFactory
import cb.f0_2

/**
 * Fixes the type argument of f0_2 to AddPayeeViewModelFactory.
 */
class TypeToken9 : f0_2<AddPayeeViewModelFactory>() {}
