package app.typetokens

import org.kodein.di.TypeReference
import savings.viewmodel.SavingsFundViewModelFactory

/**
 * Fixes the type argument of TypeReference to SavingsFundViewModelFactory.
 */
class SavingsFundViewModelFactoryToken : TypeReference<SavingsFundViewModelFactory>() {}
