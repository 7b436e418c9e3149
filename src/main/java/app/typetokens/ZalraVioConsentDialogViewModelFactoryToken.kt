package app.typetokens

import org.kodein.di.TypeReference
import app.zalravio.consent2.ZalraVioConsentDialogViewModelFactory

/**
 * Fixes the type argument of TypeReference to ZalraVioConsentDialogViewModelFactory.
 */
class ZalraVioConsentDialogViewModelFactoryToken : TypeReference<ZalraVioConsentDialogViewModelFactory>() {}
