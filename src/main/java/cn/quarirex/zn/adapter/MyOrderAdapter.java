package cn.quarirex.zn.adapter;

/**
 * Grid cells of the "mine" page (myorder_item); binds and handles clicks as ShopMallAdapter does.
 */
public class MyOrderAdapter extends ShopMallAdapter {
    /**
     * Only the layout passed in differs from ShopMallAdapter.
     */
    public MyOrderAdapter(int layoutResId) {
        super(layoutResId);
    }
}
