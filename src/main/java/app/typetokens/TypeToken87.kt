package app.typetokens

import org.kodein.di.TypeReference
import savings.viewmodel.SavingsHistoryViewModelFactory

/**
 * Fixes the type argument of TypeReference to SavingsHistoryViewModelFactory.
 */
class TypeToken87 : TypeReference<SavingsHistoryViewModelFactory>() {}
