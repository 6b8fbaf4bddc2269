// Stand-in for com.synnapps.carouselview, which no registry serves: a support ViewPager whose
// pages come from a ViewListener, with only the members that IntroActivity calls.
package com.synnapps.carouselview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * The published CarouselView is a FrameLayout holding a pager; this stub is itself the ViewPager,
 * so pager calls reach the pages directly.
 */
public class CarouselView extends ViewPager {

    private int pageCount;

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setViewListener(final ViewListener viewListener) {
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pageCount;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = viewListener.setViewForPosition(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
    }
}
