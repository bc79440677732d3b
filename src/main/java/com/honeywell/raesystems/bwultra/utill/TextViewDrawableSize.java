package com.honeywell.raesystems.bwultra.utill;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose compound drawables are drawn at a set width and height. The size may be set
 * before the drawables: it is kept and applied to every compound drawable set afterwards.
 */
public class TextViewDrawableSize extends TextView {

    private int mDrawableWidth, mDrawableHeight;

    public TextViewDrawableSize(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Setting a size does not resize drawables already shown. They change on the next
     * setCompoundDrawables call.
     */
    public void setCompoundDrawableWidth(int width) {
        mDrawableWidth = width;
    }

    public void setCompoundDrawableHeight(int height) {
        mDrawableHeight = height;
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // setCompoundDrawablesWithIntrinsicBounds also ends up here, after setting intrinsic
        // bounds, so those are overridden too.
        for (Drawable drawable : new Drawable[]{left, top, right, bottom}) {
            // A zero or negative size keeps the drawable's own bounds, so width and height must
            // both be set.
            if (drawable != null && mDrawableWidth > 0 && mDrawableHeight > 0) {
                drawable.setBounds(0, 0, mDrawableWidth, mDrawableHeight);
            }
        }
        super.setCompoundDrawables(left, top, right, bottom);
    }
}
