/*
 * Transaction states, each with a status string identical to its constant name; for example,
 * Pending gives "Pending".
 */
package app.feature;

public enum TransactionStatus {
    Completed("Completed"),
    Cancelled("Cancelled"),
    Failed("Failed"),
    Initialized("Initialized"),
    Pending("Pending"),
    Rejected("Rejected");

    private final String status;

    private TransactionStatus(String status) {
        this.status = status;
    }

    public final String getStatus() {
        return this.status;
    }
}
