package app.resources;

/**
 * Styleable attribute sets from src/main/res/values/attrs.xml. Each array holds attr ids
 * (0x7F04, pinned in public.xml) in rising order, as obtainStyledAttributes needs, and each int is
 * the index of one attribute inside its array.
 */
public final class StyleableResources {
    /** The attributes of a MetamapIconButton tag; isPrimary is at index 0. */
    public static final int[] MetamapIconButton = { 2130969602 };
    public static final int MetamapIconButton_isPrimary = 0;
    /** The attributes of a PassCodeView tag, in rising id order; each _name constant is its index. */
    public static final int[] PassCodeView = {
        2130969603,
        2130969604,
        2130969605,
        2130969606,
        2130969607,
        2130969608,
        2130969609,
        2130969610,
        2130969611,
        2130969612,
        2130969613,
    };
    public static final int PassCodeView_pass_code_length = 0;
    public static final int PassCodeView_symbol_background_color = 1;
    public static final int PassCodeView_symbol_border_color = 2;
    public static final int PassCodeView_symbol_border_corner_radius = 3;
    public static final int PassCodeView_symbol_border_width = 4;
    public static final int PassCodeView_symbol_font_family = 5;
    public static final int PassCodeView_symbol_height = 6;
    public static final int PassCodeView_symbol_text_color = 7;
    public static final int PassCodeView_symbol_text_size = 8;
    public static final int PassCodeView_symbol_width = 9;
    public static final int PassCodeView_symbols_spacing = 10;
}
