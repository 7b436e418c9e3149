package app.typetokens

import app.billpay.viewmodel.SimpleViewModelFactory
import cb.f0_2

/**
 * Type argument is billpay.SimpleViewModelFactory, not the ones in factory2 or transfer.
 */
class TypeToken14 : f0_2<SimpleViewModelFactory>() {}
