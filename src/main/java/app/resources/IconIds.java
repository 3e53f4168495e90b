/*
 * A single int constant, read by its name and nothing else.
 */
package app.resources;

public final class IconIds {
    public static final int ic_liveness = 2131951618;
}
