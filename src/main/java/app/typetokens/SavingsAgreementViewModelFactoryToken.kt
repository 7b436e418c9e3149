package app.typetokens

import org.kodein.di.TypeReference
import savings.viewmodel.SavingsAgreementViewModelFactory

/**
 * Fixes the type argument of TypeReference to SavingsAgreementViewModelFactory.
 */
class SavingsAgreementViewModelFactoryToken : TypeReference<SavingsAgreementViewModelFactory>() {}
