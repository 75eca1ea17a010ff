/*
 * Text view that sets its typeface from the lato_bold.ttf asset when constructed, so each instance
 * loads its own Typeface from assets.
 */
package com.garromex.famouseplacesbackgroundedit.Library;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyLato_BoldTextView extends TextView {
    public MyLato_BoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setTypeface(Typeface.createFromAsset(
                getContext().getAssets(),
                "lato_bold.ttf"));
    }
}
