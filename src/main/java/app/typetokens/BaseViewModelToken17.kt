package app.typetokens

import cb.f0_2
import com.belrarix.rapidpay.core.base.BaseViewModel

/**
 * Fixes the type argument of f0_2 to BaseViewModel.
 */
class BaseViewModelToken17 : f0_2<BaseViewModel>() {}
