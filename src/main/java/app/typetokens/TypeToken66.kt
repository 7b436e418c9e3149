package app.typetokens

import cb.f0_2
import app.zalravio.consent2.ZalraVioConsentDialogViewModelFactory

/**
 * Fixes the type argument of f0_2 to ZalraVioConsentDialogViewModelFactory.
 */
class TypeToken66 : f0_2<ZalraVioConsentDialogViewModelFactory>() {}
