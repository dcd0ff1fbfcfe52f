/*
 * Lists UsetInfos accounts, showing each one's partFullName and selecting the ck_ok mark according
 * to getChecked. Tapping a row saves that row's customerId under "customerId" through SPUtils and
 * then passes the position to the listener given to setItemCLickListener. That listener must be
 * set before a row can be tapped.
 */
package cn.quarirex.zn.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quarirex.zn.R;
import cn.quarirex.zn.app.MyApplication;
import cn.quarirex.zn.bean.UserInfosBean;
import cn.quarirex.zn.bean.UsetInfos;
import cn.quarirex.zn.utils.SPUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TheLoginIdAdapter  extends BaseQuickAdapter<UsetInfos, BaseViewHolder>{
    private Context context;
    private ImageView ck_ok;
    private  String customerId;
    private  TheLoginIdAdapter.OnItemClickListener listener;
    private  UserInfosBean userInfosBean;
    public TheLoginIdAdapter(int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder helper, UsetInfos item) {
        // The context is taken from MyApplication on each bind; the click handler later uses it
        // for SPUtils.
        context=MyApplication.context;
        List<UserInfosBean> userInfos = item.getUserInfos();
        // After the loop, userInfosBean holds the last entry of getUserInfos; with an empty list
        // it keeps its earlier value.
        for (int x = 0; x < userInfos.size(); x++) {
            userInfosBean = userInfos.get(x);
        }
        String partFullName=item.getPartFullName();
        TextView rb_text=helper.getView(R.id.rb_text);
        rb_text.setText(partFullName);
        // This shared field is overwritten on every bind and every click, so it holds whichever
        // item was touched last.
        customerId=item.getCustomerId();
        ck_ok=helper.itemView.findViewById(R.id.ck_ok);
        if (item.getChecked()){
            ck_ok.setSelected(true);
        }else {
            ck_ok.setSelected(false);
        }
    }
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The click listener is set after the superclass binding and uses the position passed to
        // this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<UsetInfos> data = TheLoginIdAdapter.this.getData();
                customerId=data.get(position).getCustomerId();
                // The id is stored before the listener runs, so the callback can already read it
                // back from SPUtils.
                SPUtils.putString(context,"customerId",customerId);
                listener.itemCLick(position);
            }
        });
    }
    public interface OnItemClickListener {
        public void itemCLick(int position);
    }
    public void setItemCLickListener(TheLoginIdAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }
}
