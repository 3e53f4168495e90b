package app.resources;

/**
 * Theme attribute ids (type attr, 0x7F04) that the code resolves. colorPrimary and colorAccent are
 * AppCompat's attributes, which share this app's R; public.xml pins them to these numbers.
 */
public final class AttrResources {
    public static final int colorAccent = 2130969600;
    public static final int colorPrimary = 2130969601;
}
