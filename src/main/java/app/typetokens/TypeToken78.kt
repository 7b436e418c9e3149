package app.typetokens

import cb.f0_2
import app.transfer.viewmodel.SavedCardsSelectionViewModelFactory

/**
 * Fixes the type argument of f0_2 to SavedCardsSelectionViewModelFactory.
 */
class TypeToken78 : f0_2<SavedCardsSelectionViewModelFactory>() {}
