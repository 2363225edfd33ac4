/*
 * Text view set in the light IRANSansXFaNum font stored in the assets folder. Each of its three
 * constructors, covering both creation in code and inflation from layout XML, reads the font file
 * again and applies it.
 */
package com.selteto.bonakmarket.customs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomTextViewLight extends AppCompatTextView {

    public CustomTextViewLight(Context context) {
        super(context);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "IRANSansXFaNum-Light.ttf"));
    }

    public CustomTextViewLight(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "IRANSansXFaNum-Light.ttf"));
    }


    public CustomTextViewLight(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "IRANSansXFaNum-Light.ttf"));
    }

    /**
     * Keeps the parent's drawing without any change.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
