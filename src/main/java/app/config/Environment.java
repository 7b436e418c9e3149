/*
 * Lists five environments; ordinal order follows declaration, starting with DEVELOPMENT.
 */
package app.config;

public enum Environment {
    DEVELOPMENT,
    QA,
    UAT,
    PRODUCTION,
    Testing
}
