/*
 * Draws a span's text followed by " / " in place of the plain text, and tells layout a width that
 * covers both. Android calls getSize to measure the span and draw to paint it at the given
 * baseline.
 */
package app.cardnetwork;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import kotlin.jvm.internal.Intrinsics;

public final class SeparatorSpan extends ReplacementSpan {
    public final StringBuilder buffer = new StringBuilder();

    @Override // android.text.style.ReplacementSpan
    public final void draw(Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(charSequence, "text");
        Intrinsics.checkNotNullParameter(paint, "paint");
        StringBuilder sb = this.buffer;
        // The buffer is reused by every draw call, so it is emptied first; without this, each
        // redraw would append to the previous text.
        sb.setLength(0);
        sb.append(charSequence.subSequence(start, end)).append(" / ");
        canvas.drawText(sb, 0, sb.length(), x, y, paint);
    }

    @Override // android.text.style.ReplacementSpan
    public final int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        Intrinsics.checkNotNullParameter(paint, "paint");
        Intrinsics.checkNotNullParameter(charSequence, "text");
        // The width adds a space, a slash and a space, each measured on its own, to the text's
        // width and truncates the sum to int. The font metrics are left untouched.
        return (int) (paint.measureText(" ", 0, 1) + paint.measureText("/", 0, 1) + paint.measureText(" ", 0, 1) + paint.measureText(charSequence, start, end));
    }
}
