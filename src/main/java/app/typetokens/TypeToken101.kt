package app.typetokens

import cb.f0_2
import app.zalravio.consent.ZalraVioConsentDialog

/**
 * Fixes the type argument of f0_2 to ZalraVioConsentDialog.
 */
class TypeToken101 : f0_2<ZalraVioConsentDialog>() {}
