/*
 * Holds the screen's seventeen views as final fields, each set once by the constructor. Nothing
 * here inflates the layout or looks views up, so the caller finds each view and the binding stores
 * whatever it is given, null included.
 */
package com.google.android.gms.internal.ads;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garromex.famouseplacesbackgroundedit.Library.MyLato_RegularTextView;
import com.garromex.famouseplacesbackgroundedit.Library.Places_CustomClrSplashView;
import com.garromex.famouseplacesbackgroundedit.Library.Places_PaintBrushView;

/**
 * View binding of Places_ClrSplash_Screen (layout activity_clr_splash); the package is only where
 * the minifier moved it.
 */
public final class ClrSplashBinding {
    public final ConstraintLayout root;
    public final MyLato_RegularTextView sizeText;
    /**
     * Seven fields, colorButton through closeButton, are ImageView buttons declared in the same
     * order as their constructor parameters.
     */
    public final ImageView colorButton;
    public final ImageView eraseButton;
    public final ImageView brushButton;
    public final ImageView backButton;
    public final ImageView saveButton;
    public final ImageView resetButton;
    public final ImageView closeButton;
    public final RelativeLayout optionsPanel;
    public final MyLato_RegularTextView opacityText;
    public final LinearLayout opacityLayout;
    public final Places_CustomClrSplashView splashView;
    public final Places_PaintBrushView brushView;
    /**
     * The two seek bars share one type, as do the three text views, so only the argument order
     * keeps each one in its own field.
     */
    public final SeekBar sizeBar;
    public final SeekBar opacityBar;
    public final MyLato_RegularTextView titleText;

    /**
     * Arguments are taken by position in field order. With seven ImageView parameters next to each
     * other, swapping two of them compiles silently and wires the wrong view.
     */
    public ClrSplashBinding(ConstraintLayout root, MyLato_RegularTextView sizeText, ImageView colorButton, ImageView eraseButton, ImageView brushButton, ImageView backButton, ImageView saveButton, ImageView resetButton, ImageView closeButton, RelativeLayout optionsPanel, MyLato_RegularTextView opacityText, LinearLayout opacityLayout, Places_CustomClrSplashView splashView, Places_PaintBrushView brushView, SeekBar sizeBar, SeekBar opacityBar, MyLato_RegularTextView titleText) {
        this.root = root;
        this.sizeText = sizeText;
        this.colorButton = colorButton;
        this.eraseButton = eraseButton;
        this.brushButton = brushButton;
        this.backButton = backButton;
        this.saveButton = saveButton;
        this.resetButton = resetButton;
        this.closeButton = closeButton;
        this.optionsPanel = optionsPanel;
        this.opacityText = opacityText;
        this.opacityLayout = opacityLayout;
        this.splashView = splashView;
        this.brushView = brushView;
        this.sizeBar = sizeBar;
        this.opacityBar = opacityBar;
        this.titleText = titleText;
    }
}
