package app.typetokens

import cb.f0_2
import app.transfer.viewmodel.EmptyViewModelFactory

/**
 * Type argument is transfer.EmptyViewModelFactory, not the one in savings.
 */
class TypeToken38 : f0_2<EmptyViewModelFactory>() {}
