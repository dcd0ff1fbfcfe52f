/*
 * A plain RecyclerView adapter that inflates theloginid_item and shows each UsetInfos entry's
 * partFullName. setList replaces the list reference and addList appends to whichever list is
 * current. Neither method notifies the RecyclerView, so the caller must trigger the refresh.
 */
package cn.quarirex.zn.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.quarirex.zn.R;
import cn.quarirex.zn.bean.UsetInfos;

import java.util.ArrayList;
import java.util.List;

public class TheLoginIdAdapters extends RecyclerView.Adapter {
    private List<UsetInfos> list = new ArrayList<>();
    private ImageView ck_ok;
    private Context context;
    public void setList( List<UsetInfos> infos) {
        // After setList, addList appends into the caller's own list object.
        list = infos;
    }

    public void addList( List<UsetInfos> infos) {
        list.addAll(infos);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        context=parent.getContext();
        // Because the parent passed to inflate is null, the layout_ parameters on the item's root
        // view are not applied.
        View view = View.inflate(parent.getContext(), R.layout.theloginid_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        String partFullName = list.get(position).getPartFullName();
        viewHolder.rb_text.setText(partFullName);
     }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class  ViewHolder extends RecyclerView.ViewHolder{
        private final TextView rb_text;
        private final ImageView ck_ok;

        public ViewHolder(View itemView) {
            super(itemView);
            rb_text = itemView.findViewById(R.id.rb_text);
            ck_ok = itemView.findViewById(R.id.ck_ok);
        }
    }
}
