package cn.quarirex.zn.bean;

import androidx.fragment.app.Fragment;

/**
 * Tab title and the fragment class of a pager page.
 */
public class FragmentInfo {
    private String title;
    /**
     * ViewPagerAdapter creates this class by reflection, so it needs a public no-argument
     * constructor.
     */
    private Class<? extends Fragment> clazz;

    public FragmentInfo(String title, Class<? extends Fragment> clazz) {
        this.title = title;
        this.clazz = clazz;
    }

    public String getTitle() {
        return title;
    }

    public Class<? extends Fragment> getClazz() {
        return clazz;
    }
}
