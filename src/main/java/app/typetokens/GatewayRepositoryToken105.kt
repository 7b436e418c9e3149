package app.typetokens

import org.kodein.di.TypeReference
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

/**
 * Fixes the type argument of TypeReference to GatewayRepository.
 */
class GatewayRepositoryToken105 : TypeReference<GatewayRepository>() {}
