/*
 * Three constants; the shown code gives them no fields or behavior.
 */
package app.core2;

public enum LazyThreadSafetyMode {
    SYNCHRONIZED,

    PUBLICATION,

    NONE,
}
