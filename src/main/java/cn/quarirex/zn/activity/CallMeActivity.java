/*
 * Contact screen with two rows. The phone row asks for confirmation in an AlertDialog and then
 * opens the dialer with the number filled in. The other row shows a dialog with a generated QR
 * code image. afterViews calls initView before setting the title, because zallGoTitle is only
 * looked up inside initView.
 */
package cn.quarirex.zn.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.quarirex.zn.R;
import cn.quarirex.zn.utils.CommonUtils;
import cn.quarirex.zn.utils.QRCodeUtil;
import cn.quarirex.zn.widget.ZallGoTitle;

public class CallMeActivity extends BaseActivity {
    private LinearLayout ll_call;
    private LinearLayout ll_wei;
    /**
     * Sizes are in dp; creatQRCode converts them to pixels with dip2px, so the code's size follows
     * screen density.
     */
    private static final int QRCODE_WIDTH = 292;// 图片的宽度
    private static final int QRCODE_HEIGHT = 292;// 图片的高度
    ZallGoTitle zallGoTitle;

    @Override
    public void afterViews() {
        initView();
        zallGoTitle.init("联系我们",true);
    }

    private void initView() {
        ll_call = findViewById(R.id.ll_call);
        ll_wei = findViewById(R.id.ll_weixin);
        zallGoTitle = findViewById(R.id.zallgo_title);
        ll_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(CallMeActivity.this);
                builder.setMessage("0755-55501234");
                builder.setPositiveButton("打电话", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call, so no call permission is needed.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + "0755-55501234");
                        intent.setData(data);
                        startActivity(intent);
                    }
                });
                // The cancel button does nothing itself; AlertDialog buttons dismiss the dialog on
                // their own.
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
                builder.show();
            }
        });
        ll_wei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImageDialog();
            }
        });
    }

    private void showImageDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.activity_start_dialog);
        final ImageView iv_close = dialog.findViewById(R.id.iv_close);
        final ImageView iv_qr = dialog.findViewById(R.id.iv_qr);
        // creatQRCode returns null when generation fails, which leaves the image view empty.
        iv_qr.setImageBitmap(creatQRCode());

        // A touch outside does not close the dialog; the close icon, or the back key, still does.
        dialog.setCanceledOnTouchOutside(false);

        // Shifts the dialog 40 pixels down from its gravity position, and
        // onWindowAttributesChanged applies the change.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.x = 0;
        params.y = 40;
        dialog.onWindowAttributesChanged(params);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Encodes a fixed string into a bitmap; on any exception it shows an error toast and returns
     * null.
     */
    private Bitmap creatQRCode(){
        String qrUrl;
        try{
            qrUrl = "www.baidu.com";
            Bitmap QRCodeBitmap = null;
            // 设置要生成二维码的字符串
            if (!TextUtils.isEmpty(qrUrl)) {
                // 生成二维码
                QRCodeBitmap = QRCodeUtil.createQRImage(qrUrl,
                        CommonUtils.dip2px(CallMeActivity.this, QRCODE_WIDTH),
                        CommonUtils.dip2px(CallMeActivity.this, QRCODE_HEIGHT), null);
                return QRCodeBitmap;
            }
        } catch (Exception e) {
                toastError("生成二维码失败");
        }
        return null;
    }

    @Override
    public int loadLayoutRes() {
        return R.layout.call_me_layout;
    }
}
