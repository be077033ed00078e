/*
 * Swipe lock panel: puts a ViewPager on the given container with the content on the middle of
 * three pages. The adapter unlocks when a blank side page is reached. Disabling input swallows
 * touches; enabling removes that and snaps back to the middle.
 */
package calnolor.gesture;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

final class LockPagerPanel extends BaseLockerPanel implements View.OnTouchListener {
    private ViewPager pager;
    
    LockPagerPanel(final Locker locker, final ViewGroup viewGroup, final View view) {
        super(locker);
        this.pager = new ViewPager(locker.mContext);
        final LockPagerAdapter adapter = new LockPagerAdapter(this, view);
        this.pager.setAdapter(adapter);
        this.pager.setCurrentItem(1, false);

        // Set after moving to page 1, so the listener starts with the pager already away from page
        // 0, where it would unlock.
        this.pager.setOnPageChangeListener(adapter);
        viewGroup.addView(this.pager);
    }
    
    @Override
    final void setInputEnabled(final boolean enabled) {
        if (enabled) {
            this.pager.setOnTouchListener(null);
            this.pager.setCurrentItem(1, false);
            return;
        }
        // Swallow all touches while input is disabled
        this.pager.setOnTouchListener(this);
    }
    
    @SuppressLint({"ClickableViewAccessibility"})
    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        // Returning true consumes every touch, so the pager cannot be swiped.
        return true;
    }
}
