package app.typetokens

import cb.f0_2
import savings.viewmodel.SavingsAgreementViewModelFactory

/**
 * Fixes the type argument of f0_2 to SavingsAgreementViewModelFactory.
 */
class TypeToken18 : f0_2<SavingsAgreementViewModelFactory>() {}
