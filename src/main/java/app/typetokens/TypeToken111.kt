package app.typetokens

import cb.f0_2
import app.telratro.SytaZoViewModelFactory

/**
 * Fixes the type argument of f0_2 to SytaZoViewModelFactory.
 */
class TypeToken111 : f0_2<SytaZoViewModelFactory>() {}
