/*
 * Three int constants, each four apart, rising with name order.
 */
package app.resources;

public final class FontIds {
    public static final int lato_bold = 2131296264;
    public static final int lato_regular = 2131296268;
    public static final int poppins_semi_bold = 2131296272;
}
