package com.selteto.bonakmarket.customs;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit text in the regular IRANSansXFaNum font. All three constructors share applyStyle, so hint
 * color and font are always applied together.
 */
public class CustomEditTextView extends AppCompatEditText {

    public CustomEditTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyStyle(context);
    }

    public CustomEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyle(context);
    }

    public CustomEditTextView(Context context) {
        super(context);
        applyStyle(context);
    }

    private void applyStyle(Context context){
        // The color is ARGB: alpha 0x66 is 102 of 255, so hints show as black at about 40%
        // opacity.
        setHintTextColor(0x66000000);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "IRANSansXFaNum-Regular.ttf"));
    }
}
