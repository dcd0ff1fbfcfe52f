package cn.quarirex.zn.adapter;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Implements two of TextWatcher's three callbacks as no-ops, so subclasses need only override
 * onTextChanged.
 */
public abstract class TextWatcherAdapter implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
