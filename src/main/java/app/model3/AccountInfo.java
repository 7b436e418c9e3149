/*
 * Plain mutable holder of three strings, each null until assigned.
 */
package app.model3;

public final class AccountInfo {
    public String code;
    public String label;
    public String value;
}
