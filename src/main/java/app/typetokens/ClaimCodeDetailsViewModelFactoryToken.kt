package app.typetokens

import org.kodein.di.TypeReference
import screen.claimcodes.viewmodel.ClaimCodeDetailsViewModelFactory

/**
 * Fixes the type argument of TypeReference to ClaimCodeDetailsViewModelFactory.
 */
class ClaimCodeDetailsViewModelFactoryToken : TypeReference<ClaimCodeDetailsViewModelFactory>() {}
