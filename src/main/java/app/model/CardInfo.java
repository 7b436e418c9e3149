/*
 * Mutable card entry; every field starts null except hasBadge, which starts false.
 */
package app.model;

public final class CardInfo {

    public String actionUrl;

    public String subtitle;

    public Integer iconRes;

    public Integer priority;

    public boolean hasBadge;

    public Integer colorRes;

    public String title;
}
