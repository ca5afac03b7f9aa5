/*
 * Text view whose constructors call createFont except in layout editor previews; createFont has an
 * empty body, so the view keeps its default typeface.
 */
package ru.beldador.otk.ui.custom_views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TVBebas extends AppCompatTextView {
    private static Typeface font;

    public TVBebas(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (!isInEditMode()) {
            createFont();
        }
    }

    public TVBebas(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            createFont();
        }
    }

    public TVBebas(Context context) {
        super(context);
        if (!isInEditMode()) {
            createFont();
        }
    }

    /**
     * Left empty, while ETBebas and TVTitleBebas load a font asset at this point.
     */
    public void createFont() {
    }
}
