/*
 * Shrinks the text size after each layout until the current text, measured with a paint at that
 * size, fits the view's width, with a floor of 10 pixels.
 */
package jp.elletix;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class FontFitTextView extends TextView {
    public FontFitTextView(Context context) {
        super(context);
    }

    public FontFitTextView(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    private void fitTextToWidth() {
        // 最小の大きさです。とりあえず適当に設定
        final float minimumTextSize = 10;
        Paint paint = new Paint();
        // Only read from onLayout after the superclass has laid the view out, so the width is
        // already set here.
        final int desiredWidth = getWidth();
        // デフォルトのフォントサイズを取得
        float textSize = getTextSize();
        paint.setTextSize(textSize);
        // 横幅の取得
        float textWidth = paint.measureText(getText().toString());

        // Steps down one pixel at a time: from 40 px the text is measured at 39, 38 and so on,
        // until it fits or the size reaches 10.
        while (desiredWidth < textWidth) {
            if (minimumTextSize >= textSize) {
                textSize = minimumTextSize;
                break;
            }

            textSize -= 1;
            paint.setTextSize(textSize);
            textWidth = paint.measureText(getText().toString());
        }
        // Pixels match the unit that getTextSize returns; the next layout starts from this size,
        // so this method never enlarges the text.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        fitTextToWidth();
    }
}
