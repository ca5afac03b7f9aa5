/*
 * Sizes an image view so its height follows its measured width divided by a ratio read from the
 * view's XML attributes, with 1.73 used when none is set.
 */
package ru.beldador.otk.ui.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import ru.beldador.otk.R;

public class AspectRatioImageView extends ImageView {

    private static final float DEFAULT_ASPECT_RATIO = 1.73F;

    private final float mAspectRatio;

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView);
        // Index 0 is the first attribute of the AspectRatioImageView styleable, and the array is
        // recycled once the value is read.
        mAspectRatio = a.getFloat(0, DEFAULT_ASPECT_RATIO);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = getMeasuredWidth();
        // Example: a width of 346 with the default ratio gives 346 / 1.73 = 200, the cast drops
        // any fraction, and the parent's height spec is not used.
        final int height = (int) (width / mAspectRatio);
        setMeasuredDimension(width, height);
    }

    public static float getDefaultAspectRatio() {
        return DEFAULT_ASPECT_RATIO;
    }

}
