/*
 * Registers itself as a global layout listener on the root view when built, so every layout pass
 * recomputes how much of the window the visible frame leaves uncovered. One flag holds the current
 * state, and listeners hear only when that flag flips, so repeated layouts while the keyboard
 * stays up send no duplicate events.
 */
package com.garvavan.woodpersons.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches a window's root view and tells its listeners when the soft keyboard opens or closes.
 * The keyboard counts as open while it hides more than a quarter of the root view.
 */
public class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    private final View rootView;
    private final List<SoftKeyboardStateListener> listeners = new ArrayList<>();
    private boolean isSoftKeyboardOpened;

    public KeyboardWatcher(View rootView) {
        this.rootView = rootView;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        // The covered height is the root view's full height minus the visible frame's height; for
        // example, a 2000 px root with a 1200 px visible frame gives 800.
        int heightDiff = rootView.getRootView().getHeight() - (r.bottom - r.top);
        // 800 exceeds 2000 / 4 = 500, so that counts as opening; a difference of exactly a quarter
        // changes the state neither way.
        if (!isSoftKeyboardOpened && heightDiff > rootView.getRootView().getHeight() / 4) {
            isSoftKeyboardOpened = true;
            // Iterating over a copy lets a listener remove itself inside its callback without
            // breaking the loop.
            for (SoftKeyboardStateListener listener : new ArrayList<>(listeners)) {
                listener.onSoftKeyboardOpened(heightDiff);
            }
        } else if (isSoftKeyboardOpened && heightDiff < rootView.getRootView().getHeight() / 4) {
            isSoftKeyboardOpened = false;
            for (SoftKeyboardStateListener listener : new ArrayList<>(listeners)) {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }

    public void removeSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.remove(listener);
    }
}
