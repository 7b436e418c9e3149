/*
 * Pairs a user feature's display name with its numeric key; it defines one feature.
 */
package app.feature

enum class UserFeature(var userFeature: String, var userFeatureKey: Int) {
    BALANCE_SNEAK_PEAK("Balance Sneak Peek", 1)
}
