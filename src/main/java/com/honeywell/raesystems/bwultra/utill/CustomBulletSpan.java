package com.honeywell.raesystems.bwultra.utill;

import android.text.style.BulletSpan;

/**
 * The bullet of a list row: a bullet drawn in the row's text colour, the given gap before the text.
 */
public class CustomBulletSpan extends BulletSpan {

    /**
     * gapWidth is the space in pixels between the bullet and the text.
     */
    public CustomBulletSpan(int gapWidth) {
        super(gapWidth);
    }
}
