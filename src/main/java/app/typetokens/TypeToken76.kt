package app.typetokens

import cb.f0_2
import screen.claimcodes.viewmodel.ClaimCodeDetailsViewModelFactory

/**
 * Fixes the type argument of f0_2 to ClaimCodeDetailsViewModelFactory.
 */
class TypeToken76 : f0_2<ClaimCodeDetailsViewModelFactory>() {}
