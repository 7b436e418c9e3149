package service

/**
 * A service without dependencies; PlainServiceProvider builds a new one for each request.
 */
class PlainService
