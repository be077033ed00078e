/*
 * Pager adapter for a three-page swipe to unlock: the locker content is the middle page, with
 * blank views on both sides. Acting as its own page change listener, it unlocks the owner panel's
 * locker once a swipe settles on either blank page. Page views are built once in the constructor
 * and reused, removed and added again as the pager asks.
 */
package calnolor.gesture;

import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

final class LockPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
    final LockPagerPanel owner;
    private View[] pageViews = new View[3];
    
    public LockPagerAdapter(final LockPagerPanel lockPagerPanel, final View view) {
        super();
        this.owner = lockPagerPanel;
        // The content sits on the middle page; empty pages on either side
        this.pageViews[0] = new View(lockPagerPanel.locker.mContext);
        this.pageViews[1] = view;
        this.pageViews[2] = new View(lockPagerPanel.locker.mContext);
    }
    
    @Override
    public final int getCount() {
        return 3;
    }

    @Override
    public final void destroyItem(final ViewGroup viewGroup, final int position, final Object object) {
        viewGroup.removeView((View)object);
    }
    
    @Override
    public final Object instantiateItem(final View view, final int position) {
        final View page = this.pageViews[position];
        ((ViewPager)view).addView(page, 0);
        // The page view is its own key, matching the identity check in isViewFromObject.
        return page;
    }
    
    @Override
    public final boolean isViewFromObject(final View view, final Object object) {
        return view == object;
    }
    
    @Override
    public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
        // Unlock once the pager is swiped off the middle page
        if ((position == 0 && positionOffset <= 0.0f) || position == 2) {
            // Position is the leftmost visible page, so page 0 at offset 0 means the left blank
            // page fills the pager. Position 2 is reported only once the right page is fully in
            // view. Example: a rightward drag from the middle reports position 0 with its offset
            // falling from 1 toward 0, and unlocks at 0.0.
            owner.locker.unlock();
        }
    }

    @Override
    public final void onPageSelected(final int position) {
    }

    @Override
    public final void onPageScrollStateChanged(final int state) {
    }
}
