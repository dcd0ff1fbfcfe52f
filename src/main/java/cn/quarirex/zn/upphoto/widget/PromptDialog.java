/*
 * Builds a bottom sheet of text buttons in code and shows it. showAlertSheet stacks an optional
 * grey title and buttons[1..] in order. It then places buttons[0] apart at the bottom as the
 * cancel button and also ties that button to the dialog's cancel. Each button row dismisses the
 * sheet before calling its listener. All rows share createItem for text style and one-pixel gaps,
 * and dp converts sizes with the activity's display density.
 */
package cn.quarirex.zn.upphoto.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A sheet of buttons at the bottom of the screen.
 */
public class PromptDialog extends Dialog {
    private Activity activity;

    public PromptDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        // requestWindowFeature has to come before setContentView, which showAlertSheet calls
        // later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * The first button is the cancel button: it is shown apart at the bottom and also answers a
     * cancel of the sheet (back key, touch outside).
     */
    public void showAlertSheet(String title, boolean cancelable, final PromptButton... buttons) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        // The grey root shows through the one-pixel bottom margins of the white rows and draws
        // thin lines between them.
        root.setBackgroundColor(Color.parseColor("#F2F2F2"));
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = createItem(title, Color.parseColor("#999999"));
            root.addView(titleView);
        }
        // Starts at 1 because buttons[0] goes last. For example, (cancel, camera, album) shows
        // camera, album, then cancel after a gap.
        for (int i = 1; i < buttons.length; i++) {
            root.addView(createButton(buttons[i]));
        }
        // With no buttons, the sheet shows only the title, and a cancel calls nothing.
        if (buttons.length > 0) {
            View cancelView = createButton(buttons[0]);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // An 8 dp gap sets the cancel button apart from the other rows.
            params.topMargin = dp(8);
            root.addView(cancelView, params);
        }
        setContentView(root);
        setCancelable(cancelable);
        // The same flag controls both the back key and a touch outside the sheet.
        setCanceledOnTouchOutside(cancelable);
        // A cancel runs buttons[0]'s listener, so a back key or outside touch counts as a press of
        // cancel. A button press closes the sheet with dismiss, which does not fire this listener.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (buttons.length > 0 && buttons[0].getListener() != null) {
                    buttons[0].getListener().onClick(buttons[0]);
                }
            }
        });

        Window window = getWindow();
        // A transparent window background, full width and bottom gravity make the sheet sit along
        // the bottom edge of the screen.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        show();
    }

    private View createButton(final PromptButton button) {
        TextView view = createItem(button.getText(), button.getTextColor());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed before the listener runs, so it is already closing while
                // the listener does its work.
                dismiss();
                if (button.getListener() != null) {
                    button.getListener().onClick(button);
                }
            }
        });
        return view;
    }

    private TextView createItem(String text, int textColor) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(textColor);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.WHITE);
        view.setPadding(0, dp(14), 0, dp(14));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The margin is 1 pixel, not dp, so the divider stays one pixel thin on every density.
        params.bottomMargin = 1;
        view.setLayoutParams(params);
        return view;
    }

    private int dp(int value) {
        // applyDimension returns a float, and the cast truncates it. For example, 14 dp at density
        // 2.625 is 36.75, giving 36 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics());
    }
}
