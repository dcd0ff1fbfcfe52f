/*
 * Shows a text-input dialog assembled through its Builder. The Builder collects a title, prefilled
 * text, button labels and listeners. create() then either inflates edit_dialog and binds those
 * values, or passes a custom layout, when one was supplied, to the convert hook. Confirm refuses
 * empty input, hides the keyboard and hands the typed text with the dialog to OnPositiveListener,
 * while cancel hides the keyboard and calls OnNegativeListener. create() then applies the
 * outside-touch and back-press settings and sizes the window.
 */
package cn.quarirex.zn.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import cn.quarirex.zn.R;
import cn.quarirex.zn.utils.KeyBoardUtils;
import cn.quarirex.zn.utils.ToastShow;

import com.google.android.material.textfield.TextInputEditText;

/***
 *   编辑 dialog
 */
public class EditDialog extends Dialog implements View.OnClickListener {

    /**
     * Receives the clicks routed by onClick; it is separate from the Builder's positive and
     * negative listeners.
     */
    private OnClickListener listener;

    public EditDialog(Context context) {
        this(context, R.style.EditDialogStyle);
    }

    public EditDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Default window sizing used when no height was set: centered, 80% of the screen width and as
     * tall as the content; it returns null only when the dialog has no window, a case create()
     * never passes in.
     */
    private static LayoutParams initParams(Dialog dialog) {
        LayoutParams wlp = null;
        Window window = dialog.getWindow();
        if (window != null) {
            wlp = window.getAttributes();
            wlp.gravity = Gravity.CENTER;
            // On a screen 1080 pixels wide this is (int)(1080 * 0.80) = 864 pixels.
            wlp.width = (int) (dialog.getContext().getResources().getDisplayMetrics().widthPixels * 0.80);
            wlp.height = LayoutParams.WRAP_CONTENT;
        }
        return wlp;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The listener must be set before a routed click arrives, since neither branch checks it
        // for null; clicks on any other id do nothing.
        switch (v.getId()) {
            case R.id.tv_confirm:
                listener.onPositive();
                break;
            case R.id.tv_cancel:
                listener.onNegative();
                break;
        }
    }

    /**
     * Called with the typed text only after create() has checked that it is not empty.
     */
    public interface OnPositiveListener {

        void onSure(Dialog dialog, String content);
    }

    public interface OnNegativeListener {

        void onCancel(Dialog dialog);
    }


    /**
     * Each setter stores a value and returns the builder for chaining; nothing takes effect until
     * create() reads the fields.
     */
    public static class Builder {
        private Context context;
        private String message;
        private OnPositiveListener positiveListener;
        private OnNegativeListener negativeListener;
        private String positiveName;
        private String negativeName;
        private String title;
        private EditDialog dialog;
        private View containerView;
        private int width;
        private int height;
        private LayoutInflater inflater;
        /**
         * By default outside touches do not close the dialog, while back presses do, through
         * isCancelable below.
         */
        private boolean cancel = false;
        /**
         * 0 keeps the layout's text size; any other value is applied in sp by create(), so
         * setTextSize(16) gives 16sp.
         */
        private int textSize = 0;
        private boolean isCancelable = true;

        public Builder(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        public Builder setTitle(@StringRes int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(@StringRes int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            this.cancel = cancel;
            return this;
        }

        public int getTextSize() {
            return textSize;
        }

        public Builder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setPositiveButton(String positiveName,
                                         OnPositiveListener listener) {
            this.positiveName = positiveName;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeName,
                                         OnNegativeListener listener) {
            this.negativeName = negativeName;
            this.negativeListener = listener;
            return this;
        }

        public Builder setContentView(View view) {
            return this;
        }

        /**
         * A non-null containerView makes create() skip the default layout and all title, message
         * and button binding, leaving that work to convert.
         */
        public Builder setContainerView(@LayoutRes int layoutId) {
            this.containerView = inflater.inflate(layoutId, null);
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;

        }


        public Builder setCancelable(boolean isCancelable) {
            this.isCancelable = isCancelable;
            return this;
        }


        public EditDialog create() {
            // Each call makes a new dialog and stores it in the field, so getDialog and the button
            // handlers refer to the most recent one.
            dialog = new EditDialog(context);
            if (containerView == null) {
                containerView = inflater.inflate(R.layout.edit_dialog, null);
                if (title != null) {
                    ((TextView) containerView.findViewById(R.id.tv_title)).setText(title);
                } else {
                    containerView.findViewById(R.id.tv_title)
                            .setVisibility(View.GONE);
                    containerView.findViewById(R.id.divider).setVisibility(View.GONE);
                }
                final TextInputEditText tv_message_content = containerView.findViewById(R.id.tv_message_content);
                // Without a message the input starts empty and the textSize setting is not applied
                // either.
                if (message != null) {
                    tv_message_content.setText(message);
                }
                if (message != null && textSize != 0) {
                    tv_message_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                }
                if (positiveName != null) {
                    TextView btn_positive = containerView.findViewById(R.id.tv_confirm);
                    btn_positive.setText(positiveName);
                    // With a label but no listener, the button shows its text but the builder
                    // gives it no click handler.
                    if (positiveListener != null) {
                        btn_positive.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Editable content = tv_message_content.getText();
                                // isEmpty is true only for null or zero length, so an entry of
                                // spaces passes; on empty input a toast is shown and the dialog
                                // stays open without calling the listener.
                                if (TextUtils.isEmpty(content)) {
                                    ToastShow.toastShow(getContext(), "内容不能为空");
                                    return;
                                }
                                // The keyboard is hidden before the callback, which receives the
                                // dialog and may dismiss it.
                                KeyBoardUtils.hideKeyBoard(getContext(), tv_message_content);
                                positiveListener.onSure(dialog, content.toString());
                            }
                        });
                    }
                } else {
                    containerView.findViewById(R.id.tv_confirm).setVisibility(View.GONE);
                }
                // Without a cancel label both the cancel button and view_divider are hidden.
                if (negativeName != null) {
                    TextView btn_negative = containerView.findViewById(R.id.tv_cancel);
                    btn_negative.setText(negativeName);
                    if (negativeListener != null) {
                        btn_negative.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                KeyBoardUtils.hideKeyBoard(getContext(), tv_message_content);
                                negativeListener.onCancel(dialog);
                            }
                        });
                    }
                } else {
                    containerView.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
                    containerView.findViewById(R.id.view_divider).setVisibility(View.GONE);
                }
            } else {
                // convert is an empty hook; a Builder subclass overrides it to bind the custom
                // view, and it receives the same dialog that create() returns.
                convert(containerView, dialog);
            }
            // Added with WRAP_CONTENT on both axes; the final window size comes from the
            // attributes set below.
            dialog.addContentView(containerView, new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            dialog.setCanceledOnTouchOutside(cancel);
            dialog.setCancelable(isCancelable);
            Window window = dialog.getWindow();
            if (window != null) {
                // An explicit height replaces only the height in the window's current attributes,
                // so the 80% width and the centering from initParams are not applied;
                // setHeight(600) gives a window 600 pixels tall with the theme's width.
                if (height != 0) {
                    window.setAttributes(setDialogHeight(dialog, height));
                } else {
                    window.setAttributes(initParams(dialog));
                }
            }
            return dialog;
        }

        /**
         * Null until create() has been called.
         */
        public Dialog getDialog() {
            return dialog;
        }

        public Context getContext() {
            return context;
        }

        /**
         * Changes only the height field of the window's current attributes and leaves width and
         * gravity as the theme set them.
         */
        private LayoutParams setDialogHeight(Dialog dialog,
                                             int height) {
            LayoutParams wlp = null;
            Window window = dialog.getWindow();
            if (window != null) {
                wlp = window.getAttributes();
                wlp.height = height;
            }
            return wlp;
        }

        public void convert(View container, Dialog dialog) {
        }
    }

    public interface OnClickListener {
        void onPositive();

        void onNegative();
    }

}
