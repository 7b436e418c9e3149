package app.typetokens

import cb.f0_2
import savings.viewmodel.SavingsFundViewModelFactory

/**
 * Fixes the type argument of f0_2 to SavingsFundViewModelFactory.
 */
class TypeToken39 : f0_2<SavingsFundViewModelFactory>() {}
