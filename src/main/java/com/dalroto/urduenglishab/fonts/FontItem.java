package com.dalroto.urduenglishab.fonts;

/**
 * One row of the fonts grid: a font tile (view type 1) with its background, or a header (view
 * type 2).
 */
public class FontItem {
    public int background;
    public int viewType;

    /**
     * Both constructors leave viewType at 0, which binds as a header until a caller sets it to 1.
     */
    public FontItem() {
    }

    public FontItem(int background) {
        this.background = background;
    }
}
