/*
 * A waiting dialog that, on construction, inflates dialog_loading straight into the window's decor
 * view and hides its message text. show(msg) reveals and sets that text only for a non-empty
 * string, hides it otherwise, then shows the dialog. The last value passed to
 * setCanceledOnTouchOutside is kept, so one flag decides both outside touches and the back key.
 */
package cn.quarirex.zn.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.quarirex.zn.R;

/**
 * 等待Dialog
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        // Without a style argument the dialog uses notitleDialog.
        this(context, R.style.notitleDialog);
    }

    public LoadingDialog(Context context, int style) {
        super(context, style);
        initView();
    }

    protected LoadingDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    /**
     * When called, it removes the decor view's padding and makes the window wrap its content,
     * centred on screen.
     */
    protected void init() {
        Window window = getWindow();
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = FrameLayout.LayoutParams.WRAP_CONTENT;
        wl.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
    }

    /**
     * Inflates with the decor view as parent, so the layout is attached immediately. Because it is
     * attached, the return value is the decor view itself, not the inflated root; initView's
     * lookup of msg still finds the text inside it.
     */
    public View setView(int id) {
        return getLayoutInflater().inflate(id, (ViewGroup) getWindow().getDecorView());
    }


    TextView msgText;

    void initView() {
        View view = setView(R.layout.dialog_loading);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        msgText = view.findViewById(R.id.msg);
        // Hidden until show is given non-empty text.
        msgText.setVisibility(View.GONE);
    }

    public void show(String msg) {
        if (msgText != null) {
            // TextUtils.isEmpty treats null and "" alike, so both hide the message.
            if (!TextUtils.isEmpty(msg)) {
                msgText.setVisibility(View.VISIBLE);
                msgText.setText(msg);
            } else {
                msgText.setVisibility(View.GONE);
            }
        }
        super.show();
    }

    /**
     * Mirrors the last setCanceledOnTouchOutside value. It starts false, so the back key is
     * ignored until a caller passes true.
     */
    private boolean cancel;

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        this.cancel = cancel;
    }

    @Override
    public void onBackPressed() {
        if (cancel) {
            super.onBackPressed();
        }
    }
}
