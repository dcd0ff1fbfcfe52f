/*
 * Turns a list of FragmentInfo into two parallel lists in the same order, titles and freshly made
 * fragments, so page i shows title i. Both lists go to the base pager adapter, and titles is also
 * kept here for getPageTitle.
 */
package cn.quarirex.zn.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.quarirex.zn.bean.FragmentInfo;
import cn.quarirex.zn.holder.QuotationFragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of tabs given as FragmentInfo: each page is a new instance of its class, titled for
 * TabLayout.setupWithViewPager.
 */
public class ViewPagerAdapter extends QuotationFragmentStatePagerAdapter {
    private final List<String> titles;

    public ViewPagerAdapter(FragmentManager fm, List<FragmentInfo> fragmentInfos) {
        // Delegates so that the one titles list is both passed to super and kept in the field,
        // since the super call must come first.
        this(fm, titlesOf(fragmentInfos), fragmentsOf(fragmentInfos));
    }

    private ViewPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm, titles, fragments);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    private static List<String> titlesOf(List<FragmentInfo> fragmentInfos) {
        List<String> titles = new ArrayList<>();
        for (FragmentInfo info : fragmentInfos) {
            titles.add(info.getTitle());
        }
        return titles;
    }

    private static List<Fragment> fragmentsOf(List<FragmentInfo> fragmentInfos) {
        List<Fragment> fragments = new ArrayList<>();
        for (FragmentInfo info : fragmentInfos) {
            try {
                // newInstance needs an accessible no-argument constructor. Every fragment is made
                // here, at construction, and one failure aborts the whole adapter with
                // IllegalStateException.
                fragments.add(info.getClazz().newInstance());
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException("cannot create " + info.getClazz().getName(), e);
            }
        }
        return fragments;
    }
}
