/*
 * Binds a title row: setData sets the group's image title and makes the right-hand label open
 * ZnhWebActivity with the group's action as the "url" extra. The constructor hides both the
 * right-hand label and the tv_gone layout, so the label's tap handler only takes effect once the
 * label is shown.
 */
package cn.quarirex.zn.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.quarirex.zn.R;
import cn.quarirex.zn.activity.ZnhWebActivity;
import cn.quarirex.zn.bean.ChildGroups;

public class TittleOrderHolder extends RecyclerView.ViewHolder {
    private TextView textName;
    private Context mContext;
    private final RelativeLayout tv_gone;
    private TextView titelRight;
    public TittleOrderHolder(Context context,View itemView) {
        super(itemView);
        this.mContext=context;
        textName = itemView.findViewById(R.id.tiel_name);
        tv_gone = itemView.findViewById(R.id.tv_gone);
        titelRight=itemView.findViewById(R.id.titel_right);
        titelRight.setVisibility(View.GONE);
        tv_gone.setVisibility(View.GONE);
    }
    public void setData(ChildGroups bean){
        textName.setText(bean.getImgTitle());
        // Replaced on every bind and capturing that call's bean, so a recycled holder opens the
        // action of the row it currently shows.
        titelRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, ZnhWebActivity.class);
                intent.putExtra("url",bean.getAction());
                mContext.startActivity(intent);

            }
        });
    }
}
