/*
 * Shows a dialog with four protocol links and a confirm button, built from a layout inflated in
 * the constructor. Construction sets the content view, binds the views, wires the click handlers
 * and then sends a protocol query whose reply fills protocolName and filePath. Each link click
 * sends its own protocol query. On success it opens ZnhWebActivity with a page URL built from the
 * id of the entry whose name equals that link's fixed string. The confirm button sends an
 * agreement request using the market id parsed from the stored login JSON and the stored id, then
 * dismisses the dialog.
 */
package cn.quarirex.zn.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.quarirex.zn.R;
import cn.quarirex.zn.activity.ZnhWebActivity;
import cn.quarirex.zn.bean.AgreementBean;
import cn.quarirex.zn.bean.LoginData;
import cn.quarirex.zn.bean.ProtoBean;
import cn.quarirex.zn.bean.ProtocolList;
import cn.quarirex.zn.rxnet.NetCallBack;
import cn.quarirex.zn.rxnet.NetWorks;
import cn.quarirex.zn.rxnet.utils.IBaseView;
import cn.quarirex.zn.utils.SPUtils;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

/**
 * Implements IBaseView so that every NetCallBack in this class can be built with the dialog itself
 * as its view.
 */
public class AgreementDialog extends Dialog implements IBaseView {
    private InputDialogListener mDialogListener;
    private TextView mainbady;
    private TextView agreement;
    private TextView agreementtwo;
    private TextView agreementthree;
    private TextView agreementfour;
    private Button btn_ok;
    /**
     * Set by the callback in selet to the values of the last list entry; both stay null until that
     * callback runs with a non-empty list.
     */
    private String protocolName;
    private String filePath;

    public AgreementDialog(Context context) {
        super(context);
        // Inflated with a null parent, so the layout's root is not measured against any container
        // before it becomes the whole content view.
        View inflate = LayoutInflater.from(context).inflate(R.layout.agreementdialog_layout, null);
        // With a transparent window background, only the layout's own drawn background shows
        // instead of the default dialog frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(inflate);
        // Must come after setContentView, because initView looks views up through the dialog,
        // which searches the content view. initListener must come after initView, because it uses
        // the fields initView assigns.
        initView(inflate);
        initListener();
        // Starts the protocol query during construction, before the caller has shown the dialog.
        selet();
    }

    /**
     * The view argument is not used for the lookup. Dialog.findViewById searches the content view
     * set in the constructor and returns null for an id missing from that layout.
     */
    public void initView(View view) {
        mainbady = findViewById(R.id.mainbady);
        agreement = findViewById(R.id.agreement);
        agreementtwo = findViewById(R.id.agreementtwo);
        agreementthree = findViewById(R.id.agreementthree);
        agreementfour = findViewById(R.id.agreementfour);
        btn_ok = findViewById(R.id.btn_ok);
    }

    public void initListener() {
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getArr only starts the agreement request. dismiss runs straight after it without
                // waiting for a reply, and that reply's callback does nothing.
                getArr();
                dismiss();
            }
        });

        agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                //调用接口
                NetWorks.querySignProtocol(new NetCallBack<ProtoBean>(AgreementDialog.this) {
                    @Override
                    public void onSuccess(ProtoBean bean) throws Exception {
                        // A null bean, a null or empty list, or a list with no matching name ends
                        // the callback without opening any page.
                        if (bean != null) {
                            List<ProtocolList> protocolList = bean.getProtocolList();
                            if (protocolList != null && protocolList.size() > 0) {
                                // open only the first protocol with the matching name
                                for (ProtocolList list : protocolList) {
                                    if ("访客须知".equals(list.getProtocolName())) {
                                        String value = "http://m.example/#/contractPreview?title=" + list.getProtocolName() + "&url=http://m.example" + list.getFilePath();
                                        //访客须知
                                        String pageUrl = "https://m.example:/#/comProtocol/" + list.getId();
                                        // Only this link logs its page URL, at error level under a
                                        // fixed tag.
                                        Log.e("啦啦啦1",Uri.parse(pageUrl)+"");
                                        // The page address reaches ZnhWebActivity under the extra
                                        // key "url". The activity is started from the context the
                                        // dialog was created with.
                                        Intent intent = new Intent(getContext(), ZnhWebActivity.class);
                                        intent.putExtra("url",pageUrl);
                                        getContext().startActivity(intent);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                });
            }
        });

        // Follows the same flow as the first link, but matches a different fixed protocol name and
        // writes no log line.
        agreementtwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetWorks.querySignProtocol(new NetCallBack<ProtoBean>(AgreementDialog.this) {
                    @Override
                    public void onSuccess(ProtoBean bean) throws Exception {
                        if (bean != null) {
                            List<ProtocolList> protocolList = bean.getProtocolList();
                            if (protocolList != null && protocolList.size() > 0) {
                                for (ProtocolList list : protocolList) {
                                    if ("中农荟隐私政策".equals(list.getProtocolName())) {
                                        String value = "https://m.example/#/contractPreview?title=" + list.getProtocolName() + "&url=https://m.example" + list.getFilePath();
                                        //隐私政策
                                        String pageUrl = "https://m.example:/#/comProtocol/" + list.getId();
                                        Intent intent = new Intent(getContext(), ZnhWebActivity.class);
                                        intent.putExtra("url",pageUrl);
                                        getContext().startActivity(intent);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                });
            }
        });

        // Follows the same flow again, matched on a third fixed protocol name.
        agreementthree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetWorks.querySignProtocol(new NetCallBack<ProtoBean>(AgreementDialog.this) {
                    @Override
                    public void onSuccess(ProtoBean bean) throws Exception {
                        if (bean != null) {
                            List<ProtocolList> protocolList = bean.getProtocolList();
                            if (protocolList != null && protocolList.size() > 0) {
                                for (ProtocolList list : protocolList) {
                                    if ("中农荟会员协议".equals(list.getProtocolName())) {
                                        String value = "https://m.example/#/contractPreview?title=" + list.getProtocolName() + "&url=https://m.example" + list.getFilePath();
                                        //会员协议
                                        String pageUrl = "https://m.example:/#/comProtocol/" + list.getId();
                                        Intent intent = new Intent(getContext(), ZnhWebActivity.class);
                                        intent.putExtra("url",pageUrl);
                                        getContext().startActivity(intent);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                });
            }
        });
        agreementfour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetWorks.querySignProtocol(new NetCallBack<ProtoBean>(AgreementDialog.this) {
                    @Override
                    public void onSuccess(ProtoBean bean) throws Exception {
                        if (bean != null) {
                            List<ProtocolList> protocolList = bean.getProtocolList();
                            if (protocolList != null && protocolList.size() > 0) {
                                for (ProtocolList list : protocolList) {
                                    // Compares against a different name string than the first
                                    // link, so the two links can open different entries even
                                    // though both carry the same inline note.
                                    if ("中农荟访客须知".equals(list.getProtocolName())) {
                                        String value = "https://m.example/#/contractPreview?title=" + list.getProtocolName() + "&url=https://m.example" + list.getFilePath();
                                        //访客须知
                                        String pageUrl = "https://m.example:/#/comProtocol/" + list.getId();
                                        Intent intent = new Intent(getContext(), ZnhWebActivity.class);
                                        intent.putExtra("url",pageUrl);
                                        getContext().startActivity(intent);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * NetCallBack receives this dialog as its IBaseView. These overrides are empty, so any calls
     * it makes on them have no visible effect here.
     */
    @Override
    public void startClass(String url, Map<String, String> map) {

    }

    @Override
    public void showDialog(String text, boolean cancelable) {

    }

    @Override
    public void closeDialog() {

    }

    @Override
    public void toastError(String message) {

    }

    @Override
    public void toastSuccess(String message) {

    }

    // keeps the name and file path of the last protocol in the list
    public void selet() {
        // Unlike the click handlers, this loop does not stop at a match: it visits every entry. A
        // null bean or an empty list leaves both fields at their previous values.
        NetWorks.querySignProtocol(new NetCallBack<ProtoBean>(AgreementDialog.this) {
            @Override
            public void onSuccess(ProtoBean bean) throws Exception {
                if (bean != null) {
                    List<ProtocolList> protocolList = bean.getProtocolList();
                    if (protocolList != null && protocolList.size() > 0) {
                        for (ProtocolList list : protocolList) {
                            protocolName = list.getProtocolName();
                            filePath = list.getFilePath();
                        }
                    }
                }
            }
        });
    }

    public void getArr() {
        // Reads the login JSON stored under "login_info" and parses it into LoginData with Gson.
        // The stored entry must exist and contain a userInfo object for the market id lookup on
        // the next lines to succeed.
        String userArr = SPUtils.getString(getContext(), "login_info");
        LoginData loginData = new Gson().fromJson(userArr, LoginData.class);
        LoginData.UserInfoBean userInfo = loginData.getUserInfo();
        String marketIdArr = userInfo.getMarketId();
        // The second argument to queryAgreement is a separate value stored under the key "id", not
        // part of the login JSON.
        String id = SPUtils.getString(getContext(), "id");
        NetWorks.queryAgreement(marketIdArr, id, new NetCallBack<AgreementBean>(AgreementDialog.this) {
            @Override
            public void onSuccess(AgreementBean bean) throws Exception {

            }
        });
    }

    /**
     * Declares only a cancel callback. The type parameter T appears in none of its members.
     */
    public interface InputDialogListener<T> {
        void onCancel();
    }

    /**
     * Despite its name, this stores an InputDialogListener in mDialogListener and does not
     * register a view click listener.
     */
    public void setOnClickListener(InputDialogListener mDialogListener) {
        this.mDialogListener = mDialogListener;
    }
}
