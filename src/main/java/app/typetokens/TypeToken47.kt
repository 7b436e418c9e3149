package app.typetokens

import cb.f0_2
import app.paycard.viewmodel.RecipientCardViewModelFactory

/**
 * Fixes the type argument of f0_2 to RecipientCardViewModelFactory.
 */
class TypeToken47 : f0_2<RecipientCardViewModelFactory>() {}
