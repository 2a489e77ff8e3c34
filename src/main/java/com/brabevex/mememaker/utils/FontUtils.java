/*
 * Reads assets on each call, with no caching. loadFonts lists assets/fonts as FontItem entries
 * named by file name, getTypeface turns such a name back into a Typeface, and loadImage hands any
 * path or URI to Glide.
 */
package com.brabevex.mememaker.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brabevex.mememaker.model.FontItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Fonts from assets/fonts, named by their file names, and images loaded through Glide.
 */
public class FontUtils {
    private static final String FONTS = "fonts";

    public static List<FontItem> loadFonts(Context context) {
        List<FontItem> fonts = new ArrayList<>();
        try {
            // Each file gives a name and the path fonts/<name>. The order is the one
            // AssetManager.list returns, so item 0 is the font that EditorActivity uses for
            // quotes.
            for (String file : context.getAssets().list(FONTS)) {
                fonts.add(new FontItem(file, FONTS + "/" + file));
            }
        } catch (IOException e) {
            throw new IllegalStateException("assets/" + FONTS + " unreadable", e);
        }
        return fonts;
    }

    public static Typeface getTypeface(Context context, String fontName) {
        return loadTypeface(context, FONTS + "/" + fontName);
    }

    public static Typeface loadTypeface(Context context, String fontPath) {
        // Throws if the asset is missing or is not a font.
        return Typeface.createFromAsset(context.getAssets(), fontPath);
    }

    /** Loads a file path or URI, such as file:///android_asset/templates/..., into the view. */
    public static void loadImage(Context context, ImageView imageView, String path) {
        // Glide decodes off the main thread and sets the image later, so the main looper must run
        // before the view has a drawable.
        Glide.with(context).load(path).into(imageView);
    }
}
