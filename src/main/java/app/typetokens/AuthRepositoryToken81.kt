package app.typetokens

import repository.AuthRepository
import org.kodein.di.TypeReference

/**
 * Fixes the type argument of TypeReference to AuthRepository.
 */
class AuthRepositoryToken81 : TypeReference<AuthRepository>() {}
