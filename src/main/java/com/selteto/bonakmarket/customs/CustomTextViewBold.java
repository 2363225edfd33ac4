/*
 * Text view set in the bold IRANSansXFaNum font taken from the assets folder. Whichever
 * constructor builds it, in code or through layout inflation, reads that font file and applies it,
 * so a missing asset makes construction fail.
 */
package com.selteto.bonakmarket.customs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomTextViewBold extends AppCompatTextView {
    public CustomTextViewBold(Context context) {
        super(context);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "IRANSansXFaNum-Bold.ttf"));
    }

    public CustomTextViewBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "IRANSansXFaNum-Bold.ttf"));
    }


    public CustomTextViewBold(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "IRANSansXFaNum-Bold.ttf"));
    }

    /**
     * Delegates drawing unchanged to the parent.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
