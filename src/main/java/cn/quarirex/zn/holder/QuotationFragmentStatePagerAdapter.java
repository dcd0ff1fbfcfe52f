/*
 * Pager adapter that hands out prebuilt fragments by position from one list, while taking the page
 * count from a separate titles list. The two lists therefore need to stay the same length.
 */
package cn.quarirex.zn.holder;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class QuotationFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
    List<String> mTitles;
    List<Fragment> mNewsFragmentList;

    public QuotationFragmentStatePagerAdapter(FragmentManager fm, List<String> mTitles, List<Fragment> mNewsFragmentList){
        super(fm);
        this.mTitles = mTitles;
        this.mNewsFragmentList = mNewsFragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        // A null fragment list makes getItem return null. getCount still reads mTitles, so mTitles
        // must not be null.
        if (mNewsFragmentList == null){
            return null;
        }
        return mNewsFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mTitles.size();//返回标题个数
    }
}
