/*
 * Edit text with EET's watcher tracking that sets a typeface loaded from a bundled font asset,
 * except in layout editor previews. The typeface is kept in a static field, so the asset is read
 * once per process and shared by every instance.
 */
package ru.beldador.otk.ui.custom_views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

public class ETBebas extends EET {
    private static Typeface font;

    public ETBebas(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            createFont();
        }
    }

    public ETBebas(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            createFont();
        }
    }

    public ETBebas(Context context) {
        super(context);
        if (!isInEditMode()) {
            createFont();
        }
    }

    public void createFont() {
        // Only the first instance reads the asset, and every later instance reuses the stored
        // typeface.
        if (font == null) {
            font = Typeface.createFromAsset(getContext().getAssets(), "fonts/bebas_neue_book.ttf");
        }
        this.setTypeface(font);
    }
}
