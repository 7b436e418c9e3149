package app.typetokens

import cb.f0_2
import savings.viewmodel.EmptyViewModelFactory

/**
 * Type argument is savings.EmptyViewModelFactory, not the one in transfer.
 */
class TypeToken8 : f0_2<EmptyViewModelFactory>() {}
