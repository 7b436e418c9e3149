package app.typetokens

import cb.f0_2
import app.paycard.viewmodel.CardFormViewModelFactory

/**
 * Type argument is paycard.CardFormViewModelFactory, not the one in cardentry.
 */
class TypeToken114 : f0_2<CardFormViewModelFactory>() {}
