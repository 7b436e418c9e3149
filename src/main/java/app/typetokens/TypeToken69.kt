package app.typetokens

import org.kodein.di.TypeReference
import app.disbursement.viewmodel.DisbursementViewModelFactory

/**
 * Fixes the type argument of TypeReference to DisbursementViewModelFactory.
 */
class TypeToken69 : TypeReference<DisbursementViewModelFactory>() {}
