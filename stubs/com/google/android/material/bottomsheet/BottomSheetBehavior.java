// Stand-in for com.google.android.material.bottomsheet.BottomSheetBehavior (material library).
// The behaviour of a BottomSheetDialog's sheet: collapsed, only its peek height shows above the bottom
// edge (the whole sheet when it is lower than that).
package com.google.android.material.bottomsheet;

import android.view.View;
import android.view.ViewGroup;

import java.util.WeakHashMap;

public class BottomSheetBehavior<V extends View> {
    public static final int PEEK_HEIGHT_AUTO = -1;

    private static final WeakHashMap<View, BottomSheetBehavior<?>> sBehaviors = new WeakHashMap<>();

    private final V mSheet;
    private int mPeekHeight = PEEK_HEIGHT_AUTO;

    private BottomSheetBehavior(V sheet) {
        mSheet = sheet;
        sheet.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                applyOffset();
            }
        });
    }

    /**
     * Gives the sheet view of a BottomSheetDialog its behaviour.
     */
    static void attach(View sheet) {
        sBehaviors.put(sheet, new BottomSheetBehavior<>(sheet));
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> BottomSheetBehavior<V> from(V view) {
        BottomSheetBehavior<?> behavior = view == null ? null : sBehaviors.get(view);
        if (behavior == null) {
            throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
        }
        return (BottomSheetBehavior<V>) behavior;
    }

    public void setPeekHeight(int peekHeight) {
        mPeekHeight = peekHeight;
        applyOffset();
    }

    /**
     * The sheet cannot be dragged or expanded in this stub; it always rests at this collapsed
     * offset, unlike the material library.
     */
    private void applyOffset() {
        int height = mSheet.getHeight();
        int peek = mPeekHeight;
        if (peek == PEEK_HEIGHT_AUTO) {
            ViewGroup parent = (ViewGroup) mSheet.getParent();
            float density = mSheet.getResources().getDisplayMetrics().density;
            int parentWidth = parent == null ? 0 : parent.getWidth();
            int parentHeight = parent == null ? 0 : parent.getHeight();
            peek = Math.max((int) (64 * density), parentHeight - parentWidth * 9 / 16);
        }
        mSheet.setTranslationY(Math.max(0, height - peek));
    }
}
