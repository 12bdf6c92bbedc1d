/*
 * A ViewPager whose swiping can be switched off. While swipeDisabled is true, both touch hooks
 * return false, so the pager neither takes touches from its children nor scrolls. While it is
 * false, both hooks defer to ViewPager.
 */
package welvazo.axptech.com.designPackage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
    private boolean swipeDisabled = false;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The parameter is a boxed Boolean, so passing null throws when it is unboxed.
     */
    public void setSwipeDisabled(Boolean swipeDisabled) {
        this.swipeDisabled = swipeDisabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The && short-circuits, so while swiping is disabled the superclass never sees the event.
        return !swipeDisabled && super.onInterceptTouchEvent(event);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !swipeDisabled && super.onTouchEvent(event);
    }


}
