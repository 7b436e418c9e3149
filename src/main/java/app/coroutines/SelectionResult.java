/*
 * Four outcome constants; their declaration order fixes their ordinal values.
 */
package app.coroutines;

public enum SelectionResult {
    SUCCESSFUL,

    REREGISTER,

    CANCELLED,

    ALREADY_SELECTED,
}
