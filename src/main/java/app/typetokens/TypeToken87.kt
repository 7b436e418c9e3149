package app.typetokens

import cb.f0_2
import savings.viewmodel.SavingsHistoryViewModelFactory

/**
 * Fixes the type argument of f0_2 to SavingsHistoryViewModelFactory.
 */
class TypeToken87 : f0_2<SavingsHistoryViewModelFactory>() {}
