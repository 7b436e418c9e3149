package app.typetokens

import repository.AuthRepository
import cb.f0_2

/**
 * Fixes the type argument of f0_2 to AuthRepository.
 */
class TypeToken81 : f0_2<AuthRepository>() {}
