package app.typetokens

import cb.f0_2
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

/**
 * Fixes the type argument of f0_2 to GatewayRepository.
 */
class GatewayRepositoryToken33 : f0_2<GatewayRepository>() {}
