package app.typetokens

import android.content.Context
import cb.f0_2

/**
 * Fixes the type argument of f0_2 to Context.
 */
class ContextToken10 : f0_2<Context>() {}
