package app.wallet

/** Status keys sent when saving a card's wallet token: active while a token id exists. */
enum class WalletTokenState(private val state: Int) {
    ACTIVE_STATE(1),
    INACTIVE_STATE(2);

    fun getState(): Int = state
}
