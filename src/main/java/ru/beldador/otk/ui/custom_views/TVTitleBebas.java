/*
 * Text view that applies a typeface loaded from a regular-weight font asset, except in layout
 * editor previews. The first instance reads the asset into a static field and each later instance
 * reuses it; this typeface is separate from the one ETBebas keeps.
 */
package ru.beldador.otk.ui.custom_views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TVTitleBebas extends AppCompatTextView {
    private static Typeface font;

    public TVTitleBebas(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            createFont();
        }
    }

    public TVTitleBebas(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            createFont();
        }
    }

    public TVTitleBebas(Context context) {
        super(context);
        if (!isInEditMode()) {
            createFont();
        }
    }

    public void createFont() {
        // The null check limits the asset read to the first instance that reaches it.
        if (font == null) {
            font = Typeface.createFromAsset(getContext().getAssets(), "fonts/bebas_neue_regular.ttf");
        }
        this.setTypeface(font);
    }
}
