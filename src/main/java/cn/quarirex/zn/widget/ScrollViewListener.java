/*
 * Callback for ObservableScrollView scroll changes, giving new and previous positions.
 */
package cn.quarirex.zn.widget;

public interface ScrollViewListener {

    void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);

}
