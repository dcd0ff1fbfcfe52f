/*
 * Shows a sheet of buttons as a fragment added over the activity content and removed again after a
 * tap. The Builder copies its settings into a new sheet and shows it; onCreateView builds the
 * dimmed background, the button panel and the cancel button in code, and one onClick tells the
 * views apart by id. The dismissed flag guards show and dismiss against repeats, isCancel records
 * how the sheet ended, and onDestroyView reports that to the listener.
 */
package cn.quarirex.zn.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * iOS-style sheet of buttons over the bottom of the activity: the other buttons first, then the
 * cancel button. It is a fragment put over the activity's content (android.R.id.content); a tap
 * on a button or, if allowed, on the dimmed background dismisses it.
 */
public class ActionSheet extends Fragment implements View.OnClickListener {
    /**
     * View ids for the click handler: other buttons take 200 + index, so any id of 200 or more is
     * an other button, and the background and cancel ids stay below that.
     */
    private static final int BG_VIEW_ID = 10;
    private static final int CANCEL_BUTTON_ID = 100;
    private static final int OTHER_BUTTON_ID = 200;

    private String cancelButtonTitle;
    private String[] otherButtonTitles;
    private boolean cancelableOnTouchOutside;
    private ActionSheetListener actionSheetListener;
    private FragmentManager fragmentManager;
    /**
     * Starts true so that the first show passes its guard.
     */
    private boolean dismissed = true;
    /**
     * Reset to true by each show and cleared only by a tap on an other button, so the cancel
     * button and a direct dismiss() both report a cancel.
     */
    private boolean isCancel = true;

    /**
     * The sheet is built with its fragment's own context, so context is not kept.
     */
    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(fragmentManager);
    }

    public void show(FragmentManager manager) {
        if (!dismissed) {
            return;
        }
        dismissed = false;
        isCancel = true;
        fragmentManager = manager;
        // commit() runs the add later, and throws IllegalStateException once the activity has
        // saved its state.
        manager.beginTransaction().add(android.R.id.content, this).commit();
    }

    public void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        // fragmentManager is set here, since dismissed turns false only inside show.
        fragmentManager.beginTransaction().remove(this).commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout parent = new FrameLayout(context);

        View background = new View(context);
        background.setId(BG_VIEW_ID);
        background.setBackgroundColor(0x88000000);
        background.setOnClickListener(this);
        parent.addView(background, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        // Taps between the buttons must not reach the background.
        panel.setClickable(true);
        int padding = dp(context, 10);
        panel.setPadding(padding, padding, padding, padding);
        if (otherButtonTitles != null) {
            for (int i = 0; i < otherButtonTitles.length; i++) {
                TextView button = createButton(context, otherButtonTitles[i], OTHER_BUTTON_ID + i);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, dp(context, 45));
                // A 1-pixel gap above each button after the first separates the buttons.
                params.topMargin = i > 0 ? 1 : 0;
                panel.addView(button, params);
            }
        }
        TextView cancelButton = createButton(context, cancelButtonTitle, CANCEL_BUTTON_ID);
        cancelButton.getPaint().setFakeBoldText(true);
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, dp(context, 45));
        // The cancel button sits one padding (10 dp) below the others; with no other titles it is
        // the only button.
        cancelParams.topMargin = padding;
        panel.addView(cancelButton, cancelParams);
        parent.addView(panel, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return parent;
    }

    private TextView createButton(Context context, String title, int id) {
        TextView button = new TextView(context);
        button.setId(id);
        button.setText(title);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(0xff007aff);
        button.setBackgroundColor(0xfff8f8f8);
        button.setOnClickListener(this);
        return button;
    }

    private static int dp(Context context, float dp) {
        // Converts dp to pixels for this screen and truncates: at density 3.0, 45 dp gives 135 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    @Override
    public void onClick(View v) {
        // Background taps are ignored unless cancelableOnTouchOutside was set; the cancel id (100)
        // falls through to dismiss as a cancel.
        if (v.getId() == BG_VIEW_ID && !cancelableOnTouchOutside) {
            return;
        }
        // Example: with titles A, B and C the ids are 200, 201 and 202, so a tap on B reports
        // index 1.
        if (v.getId() >= OTHER_BUTTON_ID) {
            isCancel = false;
            if (actionSheetListener != null) {
                actionSheetListener.onOtherButtonClick(this, v.getId() - OTHER_BUTTON_ID);
            }
        }
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (actionSheetListener != null) {
            // Runs whenever the view is destroyed: after the remove in dismiss, but also when the
            // host tears the fragment down.
            actionSheetListener.onDismiss(this, isCancel);
        }
    }

    public static class Builder {
        private final FragmentManager fragmentManager;
        private String cancelButtonTitle;
        private String[] otherButtonTitles;
        private boolean cancelableOnTouchOutside;
        private ActionSheetListener listener;

        public Builder(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public Builder setCancelButtonTitle(String title) {
            cancelButtonTitle = title;
            return this;
        }

        public Builder setOtherButtonTitles(String... titles) {
            otherButtonTitles = titles;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            cancelableOnTouchOutside = cancelable;
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call builds and shows a new sheet, so calling it twice stacks two sheets.
         */
        public ActionSheet show() {
            ActionSheet actionSheet = new ActionSheet();
            actionSheet.cancelButtonTitle = cancelButtonTitle;
            actionSheet.otherButtonTitles = otherButtonTitles;
            actionSheet.cancelableOnTouchOutside = cancelableOnTouchOutside;
            actionSheet.actionSheetListener = listener;
            actionSheet.show(fragmentManager);
            return actionSheet;
        }
    }

    public interface ActionSheetListener {
        void onDismiss(ActionSheet actionSheet, boolean isCancel);

        /**
         * index counts the other buttons from 0, in the order given to setOtherButtonTitles.
         */
        void onOtherButtonClick(ActionSheet actionSheet, int index);
    }
}
