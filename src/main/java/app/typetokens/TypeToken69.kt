package app.typetokens

import cb.f0_2
import app.disbursement.viewmodel.DisbursementViewModelFactory

/**
 * Fixes the type argument of f0_2 to DisbursementViewModelFactory.
 */
class TypeToken69 : f0_2<DisbursementViewModelFactory>() {}
