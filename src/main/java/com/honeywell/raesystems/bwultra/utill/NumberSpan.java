package com.honeywell.raesystems.bwultra.utill;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.widget.TextView;

/**
 * Numbers a paragraph: draws "n." in a leading margin wide enough for the number of the given
 * TextView's text, followed by the given gap.
 */
public class NumberSpan implements LeadingMarginSpan {

    private final String mNumber;
    private final int mMargin;

    public NumberSpan(TextView textView, int number, int gap) {
        mNumber = number + ".";
        // The margin is fixed here from the TextView's paint. For example, "12." measuring 20.3 px
        // with a gap of 8 gives 21 + 8 = 29.
        mMargin = (int) Math.ceil(textView.getPaint().measureText(mNumber)) + gap;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        return mMargin;
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom,
                                  CharSequence text, int start, int end, boolean first, Layout layout) {
        // This runs for every line of the paragraph. Only the line where the span starts gets the
        // number.
        if (((Spanned) text).getSpanStart(this) == start) {
            c.drawText(mNumber, x, baseline, p);
        }
    }
}
