/*
 * Mutable screen settings; items starts as an empty list, while the boxed and string fields start
 * null.
 */
package app.model;

import java.util.ArrayList;

public final class ScreenConfig {

    public boolean visible;

    public boolean enabled;

    public String label;

    public Integer height;

    public Integer width;

    public String footer;

    public String hint;

    public ArrayList<CardInfo> items = new ArrayList<>();
}
