package cn.quarirex.zn.component.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import cn.quarirex.zn.adapter.ImagePagerAdapter;
import cn.quarirex.zn.bean.CmsNavigation;
import cn.quarirex.zn.bean.NavigationTab;

import java.util.List;

/**
 * News banner of the home page: an endless pager (ImagePagerAdapter) over the tab's navigation
 * entries.
 */
public class EcosphereBannerTabView extends FrameLayout {
    private final ViewPager viewPager;

    public EcosphereBannerTabView(Context context) {
        this(context, null);
    }

    public EcosphereBannerTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The entries come from tab; pageName is not used.
     */
    public void updateView(String pageName, NavigationTab tab) {
        // tab must not be null.
        List<CmsNavigation> navigationList = tab.getNavigationList();
        // The adapter is replaced on every call, even for a null or empty list.
        viewPager.setAdapter(new ImagePagerAdapter(getContext(), navigationList));
        // The size check also keeps the modulo below from dividing by zero.
        if (navigationList != null && navigationList.size() > 0) {
            // The adapter's count is endless; starting in the middle, on a multiple of the list
            // size, shows entry 0 first and lets the user swipe both ways.
            int middle = Integer.MAX_VALUE / 2;
            // Integer.MAX_VALUE / 2 is 1073741823; with 5 entries 1073741823 % 5 = 3, so the pager
            // starts at item 1073741820.
            viewPager.setCurrentItem(middle - middle % navigationList.size());
        }
    }
}
