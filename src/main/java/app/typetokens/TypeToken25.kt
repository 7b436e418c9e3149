package app.typetokens

import cb.f0_2
import app.paycard.viewmodel.ValidationViewModelFactory

/**
 * Fixes the type argument of f0_2 to ValidationViewModelFactory.
 */
class TypeToken25 : f0_2<ValidationViewModelFactory>() {}
