package app.typetokens

import org.kodein.di.TypeReference
import app.transfer.viewmodel.SavedCardsSelectionViewModelFactory

/**
 * Fixes the type argument of TypeReference to SavedCardsSelectionViewModelFactory.
 */
class SavedCardsSelectionViewModelFactoryToken : TypeReference<SavedCardsSelectionViewModelFactory>() {}
