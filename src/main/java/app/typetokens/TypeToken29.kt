/*
 * Subclasses f0_2, fixing its type argument to ViewModelProviderFactory.
 */
package app.typetokens

import cb.f0_2
import viewmodel.ViewModelProviderFactory

class TypeToken29 : f0_2<ViewModelProviderFactory>() {}
