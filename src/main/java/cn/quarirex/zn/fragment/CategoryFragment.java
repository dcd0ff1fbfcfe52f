/*
 * Supplies only a layout resource to BaseFragment, and afterView adds no behaviour to it.
 */
package cn.quarirex.zn.fragment;

import cn.quarirex.zn.R;

public class CategoryFragment extends BaseFragment {
    @Override
    protected void afterView() {

    }

    @Override
    public int loadLayoutRes() {
        return R.layout.fragment_category_layout;
    }
}
