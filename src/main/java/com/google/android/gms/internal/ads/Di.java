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
 * the minifier moved it. a size label, b colour, c erase, d brush, e back, f save, g reset, h close
 * panel, i options panel, j opacity label, k opacity row, l splash view, m brush preview, n size
 * bar, o opacity bar, p tool title.
 */
public final class Di {
    public final ConstraintLayout root;
    public final MyLato_RegularTextView a;
    public final ImageView b;
    public final ImageView c;
    public final ImageView d;
    public final ImageView e;
    public final ImageView f;
    public final ImageView g;
    public final ImageView h;
    public final RelativeLayout i;
    public final MyLato_RegularTextView j;
    public final LinearLayout k;
    public final Places_CustomClrSplashView l;
    public final Places_PaintBrushView m;
    public final SeekBar n;
    public final SeekBar o;
    public final MyLato_RegularTextView p;

    public Di(ConstraintLayout root, MyLato_RegularTextView a, ImageView b, ImageView c, ImageView d, ImageView e, ImageView f, ImageView g, ImageView h, RelativeLayout i, MyLato_RegularTextView j, LinearLayout k, Places_CustomClrSplashView l, Places_PaintBrushView m, SeekBar n, SeekBar o, MyLato_RegularTextView p) {
        this.root = root;
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
    }
}
