/*
 * Binds a section title row: setData shows the group's image title and gives the right-hand label
 * a tap action that opens ZnhWebActivity with the group's action as the "url" extra. The label is
 * set GONE in the constructor, so its listener can only fire once the label is made visible.
 */
package cn.quarirex.zn.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.quarirex.zn.R;
import cn.quarirex.zn.activity.ZnhWebActivity;
import cn.quarirex.zn.bean.ChildGroups;

public class TitelLabelHolder extends RecyclerView.ViewHolder {
    private TextView textName;
    private Context mContext;
    private TextView titelRight;
    public TitelLabelHolder(Context context,View itemView) {
        super(itemView);
        this.mContext=context;
        textName = itemView.findViewById(R.id.tiel_name);
        titelRight=itemView.findViewById(R.id.titel_right);
        titelRight.setVisibility(View.GONE);
    }
    public void setData(ChildGroups bean){
        textName.setText(bean.getImgTitle());
        // Each bind installs a new listener that captures that bean, so after the holder is
        // recycled a tap opens the current row's action.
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
