package cn.quarirex.zn.upphoto.widget;

import android.graphics.Color;

import cn.quarirex.zn.upphoto.interfaze.PromptButtonListener;

/**
 * One button of a {@link PromptDialog}: an id for the listener to tell buttons apart, its text
 * and colour.
 */
public class PromptButton {
    private int id;
    private String text;
    /**
     * Default dark grey text; call setTextColor before the sheet is built to change it.
     */
    private int textColor = Color.parseColor("#333333");
    private PromptButtonListener listener;

    /**
     * listener may be null, and a click then only dismisses the sheet.
     */
    public PromptButton(int id, String text, PromptButtonListener listener) {
        this.id = id;
        this.text = text;
        this.listener = listener;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public PromptButtonListener getListener() {
        return listener;
    }
}
