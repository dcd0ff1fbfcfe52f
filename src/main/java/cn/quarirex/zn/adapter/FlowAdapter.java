/*
 * Abstract data source for a tag layout that holds the items and leaves building each tag's View
 * to a subclass.
 */
package cn.quarirex.zn.adapter;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 标签
 */
public abstract class FlowAdapter<T> {

    private List<T> mList;

    public FlowAdapter(List<T> list) {
        mList = list;
    }

    /**
     * The array is copied into a new ArrayList, so later changes to the array do not reach the
     * adapter.
     */
    public FlowAdapter(T[] items) {
        mList = new ArrayList<>(Arrays.asList(items));
    }

    public abstract View getView(int position);

    public T getItem(int position) {
        return mList.get(position);
    }

    public int getCount() {
        return mList == null ? 0 : mList.size();
    }
}
