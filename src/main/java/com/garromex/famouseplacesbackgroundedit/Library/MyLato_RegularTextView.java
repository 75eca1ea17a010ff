/*
 * Text view that sets its typeface from the Lato_Regular.ttf asset when constructed; the asset
 * name is looked up exactly as written, including case.
 */
package com.garromex.famouseplacesbackgroundedit.Library;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyLato_RegularTextView extends TextView {
    public MyLato_RegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setTypeface(Typeface.createFromAsset(
                getContext().getAssets(),
                "Lato_Regular.ttf"));
    }
}
