package app.resources;

/**
 * The document-camera frame drawables. Their values lie in the gap that DrawableIds leaves between
 * design_snackbar_background (2131230875) and ic_mtrl_chip_checked_black (2131230899), in the same
 * ASCII order, so no value here matches a DrawableIds name; public.xml pins both.
 */
public final class DrawableResources {
    public static final int drw_co_rect_border_br_dl = 2131230876;
    public static final int drw_co_rect_border_documents = 2131230877;
}
