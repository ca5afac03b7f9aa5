/*
 * Button whose constructors each call createFont except in layout editor previews; createFont has
 * an empty body, so the button keeps its default typeface.
 */
package ru.beldador.otk.ui.custom_views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class BBebas extends AppCompatButton {
    private static Typeface font;

    public BBebas(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // isInEditMode is true in the layout editor preview, where the font hook is skipped.
        if (!isInEditMode()) {
            createFont();
        }
    }

    public BBebas(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            createFont();
        }
    }

    public BBebas(Context context) {
        super(context);
        if (!isInEditMode()) {
            createFont();
        }
    }

    public void createFont() {

    }
}
