package resources;

/**
 * Colour ids (type color, 0x7F06). Names are in ASCII order and the values rise by one with them,
 * from 2131099648 (0x7F060000) to 2131099657 (0x7F060009); public.xml pins each name to the same number.
 */
public final class ColorIds {
    public static final int metamap_background_color_dark = 2131099648;
    public static final int metamap_background_color_light = 2131099649;
    public static final int metamap_color_accent = 2131099650;
    public static final int metamap_color_disabled = 2131099651;
    public static final int metamap_color_red = 2131099652;
    public static final int metamap_green_text = 2131099653;
    public static final int metamap_primary_text = 2131099654;
    public static final int metamap_primary_text_inverse = 2131099655;
    public static final int metamap_secondary_text = 2131099656;
    public static final int metamap_view_element = 2131099657;
}
