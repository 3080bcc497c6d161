/*
 * Subclasses supply the content view through getView, which onCreateView returns unchanged. Window
 * setup lives in applyGravity, which runs from onStart once the dialog has a window and again from
 * setGravity. It clears the window background, makes it full width with wrapped height, and places
 * it by the gravity field. show(manager, gravity) stores the gravity first so that onStart applies
 * it.
 */
package com.garvavan.woodpersons.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Base of the app's dialogs: a subclass gives its content view in getView, and the dialog window
 * spans the screen width, sits at the chosen gravity (centre unless set) and has no title bar.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    private int gravity = Gravity.CENTER;

    /**
     * 对话框的内容
     */
    public abstract View getView(LayoutInflater inflater, ViewGroup container);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so it applies before the dialog is built; theme 0 keeps the default
        // theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return getView(inflater, container);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog and its window exist by now; calls to applyGravity before this point return
        // early.
        applyGravity();
    }

    /**
     * 设置对话框的位置，如 Gravity.BOTTOM
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
        // Before the dialog is shown this returns early, and onStart applies the stored value
        // later.
        applyGravity();
    }

    public void show(FragmentManager manager, int gravity) {
        this.gravity = gravity;
        // The simple class name is used as the fragment tag.
        show(manager, getClass().getSimpleName());
    }

    private void applyGravity() {
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        // A transparent background removes the window's default frame, so the content view's own
        // background shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(gravity);
    }
}
