package app.typetokens

import org.kodein.di.TypeReference
import savings.viewmodel.SavingsHistoryViewModelFactory

/**
 * Fixes the type argument of TypeReference to SavingsHistoryViewModelFactory.
 */
class SavingsHistoryViewModelFactoryToken : TypeReference<SavingsHistoryViewModelFactory>() {}
