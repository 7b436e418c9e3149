package app.typetokens

import org.kodein.di.TypeReference
import app.disbursement.viewmodel.DisbursementViewModelFactory

/**
 * Fixes the type argument of TypeReference to DisbursementViewModelFactory.
 */
class DisbursementViewModelFactoryToken : TypeReference<DisbursementViewModelFactory>() {}
