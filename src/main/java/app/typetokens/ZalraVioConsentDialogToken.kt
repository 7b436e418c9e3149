package app.typetokens

import org.kodein.di.TypeReference
import app.zalravio.consent.ZalraVioConsentDialog

/**
 * Fixes the type argument of TypeReference to ZalraVioConsentDialog.
 */
class ZalraVioConsentDialogToken : TypeReference<ZalraVioConsentDialog>() {}
