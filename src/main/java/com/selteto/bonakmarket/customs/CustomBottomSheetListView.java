package com.selteto.bonakmarket.customs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.ListView;

/**
 * ListView for bottom sheets: while the list itself can scroll, it asks its parents (and so the
 * sheet's behavior) not to take the touch, so dragging scrolls the list instead of the sheet.
 */
public class CustomBottomSheetListView extends ListView {

    public CustomBottomSheetListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        keepTouchWhileScrollable();
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        keepTouchWhileScrollable();
        return super.onTouchEvent(ev);
    }

    private void keepTouchWhileScrollable() {
        ViewParent parent = getParent();
        if (parent != null && (canScrollVertically(-1) || canScrollVertically(1)))
            parent.requestDisallowInterceptTouchEvent(true);
    }
}
