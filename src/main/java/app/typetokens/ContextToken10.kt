package app.typetokens

import android.content.Context
import org.kodein.di.TypeReference

/**
 * Fixes the type argument of TypeReference to Context.
 */
class ContextToken10 : TypeReference<Context>() {}
