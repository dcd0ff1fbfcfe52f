/*
 * Feeds a list of strings to the marqueeview CommonAdapter, which inflates item_simple_text for
 * each entry.
 */
package cn.quarirex.zn.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.quarirex.zn.R;

import com.xj.marqueeview.base.CommonAdapter;

import java.util.List;

/**
 * desc：文字滚动
 */
public class SimpleTextAdapter extends CommonAdapter<String> {


    public SimpleTextAdapter(Context context,  List<String> datas) {
        super(context, R.layout.item_simple_text, datas);
    }

    @Override
    protected void convert(com.xj.marqueeview.base.ViewHolder holder, String o, int position) {
        // The string for this position goes into the layout's tv TextView.
        TextView textView = holder.getView(R.id.tv);
        textView.setText(o);
    }
}
