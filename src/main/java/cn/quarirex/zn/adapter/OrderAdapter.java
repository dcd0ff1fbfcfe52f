package cn.quarirex.zn.adapter;

/**
 * Rows of the "mine" page list (order_item); binds and handles clicks as ShopMallAdapter does.
 */
public class OrderAdapter extends ShopMallAdapter {
    /**
     * Only the layout passed in differs from ShopMallAdapter.
     */
    public OrderAdapter(int layoutResId) {
        super(layoutResId);
    }
}
