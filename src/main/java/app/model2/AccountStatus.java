/*
 * Two account states, each mapped to the status string that getStatus returns, such as "InActive"
 * for IN_ACTIVE.
 */
package app.model2;

public enum AccountStatus {
    ACTIVE("Active"),
    IN_ACTIVE("InActive");

    private final String status;

    private AccountStatus(final String status) {
        this.status = status;
    }

    public final String getStatus() {
        return status;
    }
}
