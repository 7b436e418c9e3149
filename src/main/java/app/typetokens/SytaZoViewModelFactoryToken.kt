package app.typetokens

import org.kodein.di.TypeReference
import app.telratro.SytaZoViewModelFactory

/**
 * Fixes the type argument of TypeReference to SytaZoViewModelFactory.
 */
class SytaZoViewModelFactoryToken : TypeReference<SytaZoViewModelFactory>() {}
