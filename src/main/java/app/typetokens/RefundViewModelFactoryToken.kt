package app.typetokens

import org.kodein.di.TypeReference
import app.ondemand2.RefundViewModelFactory

/**
 * Fixes the type argument of TypeReference to RefundViewModelFactory.
 */
class RefundViewModelFactoryToken : TypeReference<RefundViewModelFactory>() {}
