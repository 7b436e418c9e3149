package app.typetokens

import org.kodein.di.TypeReference
import com.belrarix.rapidpay.core.base.BaseViewModel

/**
 * Fixes the type argument of TypeReference to BaseViewModel.
 */
class BaseViewModelToken17 : TypeReference<BaseViewModel>() {}
