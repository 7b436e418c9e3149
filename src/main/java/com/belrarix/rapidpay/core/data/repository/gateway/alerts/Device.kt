package com.belrarix.rapidpay.core.data.repository.gateway.alerts

/**
 * The device part of AlertAddRequest; nothing sets it, so it is never sent.
 */
class Device
