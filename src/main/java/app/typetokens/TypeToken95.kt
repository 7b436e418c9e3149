package app.typetokens

import app.cardentry.CardFormViewModelFactory
import cb.f0_2

/**
 * Type argument is cardentry.CardFormViewModelFactory, not the one in paycard.
 */
class TypeToken95 : f0_2<CardFormViewModelFactory>() {}
