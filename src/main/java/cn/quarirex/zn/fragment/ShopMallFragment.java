/*
 * Fills the mall list from one network request. afterView sets up a vertical list with its adapter
 * and starts the request, and onSuccess flattens the groups found in the response into one list
 * that replaces the adapter's rows.
 */
package cn.quarirex.zn.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.quarirex.zn.R;
import cn.quarirex.zn.adapter.ShopMallAdapter;
import cn.quarirex.zn.bean.JsonDataBean;
import cn.quarirex.zn.bean.MineBean;
import cn.quarirex.zn.bean.PageJsonDataList;
import cn.quarirex.zn.rxnet.NetCallBack;
import cn.quarirex.zn.rxnet.NetWorks;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城Fragment: the mall page's groups (白糖专区, 茧丝专区 ...) in a list; a row opens its zone.
 */
public class ShopMallFragment extends BaseFragment {
    private RecyclerView rvList;
    private ShopMallAdapter shopMallAdapter;

    @Override
    protected int loadLayoutRes() {
        return R.layout.fragment_shop_mall;
    }

    @Override
    protected void afterView() {
        rvList = findViewById(R.id.rvList);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        shopMallAdapter = new ShopMallAdapter(R.layout.item_shop_mall);
        rvList.setAdapter(shopMallAdapter);
        getShopGroups();
    }

    /**
     * Each page entry's jsonData is a nested JSON string; the groups of all its children are shown.
     */
    private void getShopGroups() {
        NetWorks.shopGroupsData(new NetCallBack<MineBean>(this) {
            @Override
            public void onSuccess(MineBean bean) throws Exception {
                // A missing body or page list returns early and leaves the rows as they were.
                if (bean == null || bean.getPageJsonDataList() == null) {
                    return;
                }
                Gson gson = new Gson();
                List<JsonDataBean.ChildrenBean.ConfigBeanX.GroupsBeanX> groups = new ArrayList<>();
                for (PageJsonDataList model : bean.getPageJsonDataList()) {
                    // Malformed JSON makes fromJson throw, which ends onSuccess before any rows
                    // are replaced; a null result skips the entry.
                    JsonDataBean jsonDataBean = gson.fromJson(model.getJsonData(), JsonDataBean.class);
                    if (jsonDataBean == null || jsonDataBean.getChildren() == null) {
                        continue;
                    }
                    for (JsonDataBean.ChildrenBean childrenBean : jsonDataBean.getChildren()) {
                        if (childrenBean.getConfig() != null && childrenBean.getConfig().getGroups() != null) {
                            groups.addAll(childrenBean.getConfig().getGroups());
                        }
                    }
                }
                // Groups keep response order: entries, then children, then each config's list.
                // Example: children with 2 and 3 groups in one entry and 1 in another give 6 rows;
                // if none are found, the rows are replaced with an empty list.
                shopMallAdapter.replaceData(groups);
            }
        });
    }
}
