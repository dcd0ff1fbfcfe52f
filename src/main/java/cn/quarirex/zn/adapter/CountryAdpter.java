/*
 * Renders a list of QuotationCountryResp sections, each row showing a title above a nested
 * vertical RecyclerView of that section's prices through PriceAdapter. reFreshView replaces the
 * whole list and redraws every row. Each bind builds a new PriceAdapter and layout manager for the
 * nested list, while the divider is added only once per holder.
 */
package cn.quarirex.zn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.quarirex.zn.R;
import cn.quarirex.zn.bean.QuotationCountryResp;
import cn.quarirex.zn.view.MyRecyclerViewDivider;

import java.util.List;

public class CountryAdpter extends RecyclerView.Adapter<CountryAdpter.MyViewHolder> {
    private Context mContext;
    private List<QuotationCountryResp> datas ;
    public CountryAdpter(Context mContext, List<QuotationCountryResp> datas) {
      this.mContext = mContext;
        this.datas = datas;
    }
    /**
     * Stores the given list reference as is, then calls notifyDataSetChanged because no
     * finer-grained change information is available.
     */
    public void reFreshView(List<QuotationCountryResp> datas){
        this.datas = datas;
        notifyDataSetChanged();
    }
    @Override
    public CountryAdpter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root layout parameters declared in the XML are
        // not applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.header_quotation_country,null,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CountryAdpter.MyViewHolder holder, int position) {
        QuotationCountryResp quotationInfo = datas.get(position);
        // The title is set only for a non-null entry; a null entry gets an empty nested list.
        if (quotationInfo!=null){
            holder.tvFirstName.setText(quotationInfo.getTitle());
        }
        PriceAdapter adapter = new PriceAdapter(mContext,quotationInfo == null ? null : quotationInfo.getList());
        // Default child layout params are set to full width and wrap-content height, so each
        // nested price row spans the section.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Auto-measure lets the nested list size itself to its content inside the outer row.
        linearLayoutManager.setAutoMeasureEnabled(true);
        holder.productRv.setLayoutManager(linearLayoutManager);
        holder.productRv.setAdapter(adapter);
        // 复用的 holder 已有分割线，不重复添加
        if (holder.productRv.getItemDecorationCount() == 0) {
            holder.productRv.addItemDecoration(new MyRecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, R.drawable.common_linear_divider_horizontal));
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Looks up the title view and the nested list once per inflated row so bind calls can reuse
     * them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvFirstName;
        RecyclerView productRv;
        public MyViewHolder(View view) {
            super(view);
            tvFirstName = view.findViewById(R.id.tvFirstName);
           productRv = view.findViewById(R.id.productRv);
        }
    }
}
