/*
 * Holds one font of assets/fonts. The name must be the bare file name, since FontUtils.getTypeface
 * rebuilds the path from it.
 */
package com.brabevex.mememaker.model;

/**
 * One font of assets/fonts: its name, which FontUtils.getTypeface takes, and its asset path.
 */
public class FontItem {
    private String fontName;
    private String fontPath;

    public FontItem(String fontName, String fontPath) {
        this.fontName = fontName;
        this.fontPath = fontPath;
    }

    public String getFontName() {
        return fontName;
    }

    public String getFontPath() {
        return fontPath;
    }
}
