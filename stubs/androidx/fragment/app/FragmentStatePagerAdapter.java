// Stand-in for androidx.fragment.app.FragmentStatePagerAdapter (androidx.fragment library).
// Each page is a fragment from getItem, added into the ViewPager; pages the pager drops are removed.
package androidx.fragment.app;

import android.view.ViewGroup;

import java.util.ArrayList;

public abstract class FragmentStatePagerAdapter extends FragmentPagerBase {
    private final ArrayList<Fragment> mFragments = new ArrayList<>();

    public FragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (mFragments.size() > position && mFragments.get(position) != null) {
            return mFragments.get(position);
        }
        FragmentTransaction transaction = transaction();
        Fragment fragment = getItem(position);
        while (mFragments.size() <= position) {
            mFragments.add(null);
        }
        fragment.setUserVisibleHint(false);
        mFragments.set(position, fragment);
        transaction.add(container, fragment, null);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        FragmentTransaction transaction = transaction();
        while (mFragments.size() <= position) {
            mFragments.add(null);
        }
        // No state is saved for the removed page, unlike the library, which saves it here and
        // restores it when that page is built again.
        mFragments.set(position, null);
        transaction.remove(fragment);
        dropped(fragment);
    }
}
