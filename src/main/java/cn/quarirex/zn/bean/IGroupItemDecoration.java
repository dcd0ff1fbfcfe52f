package cn.quarirex.zn.bean;

import android.content.Context;

/**
 * Contract for supplying a Context and for finding the GroupItem under a given x, y point.
 */
public interface IGroupItemDecoration {
   Context getContext();
   GroupItem findGroupItemUnder(int x, int y);
}
