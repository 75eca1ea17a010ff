/*
 * A RelativeLayout that inflates a text sticker layout with an auto-sizing text view and delete,
 * rotate, resize, move and confirm handles, and connects each one to its listener. The public
 * fields hold gesture state (down point, pivot, starting size, margins, rotation) that
 * StickerTouchHandler and TextTouchHandler write on ACTION_DOWN and read on ACTION_MOVE.
 * parentLayout is reset from getParent by those handlers before each use. The colour and
 * font-style positions are stored for callers through the getters and setters and do not change
 * drawing here.
 */
package app.editor.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garromex.famouseplacesbackgroundedit.Places_FirstEditing_Screen;
import com.garromex.famouseplacesbackgroundedit.R;
import com.garromex.famouseplacesbackgroundedit.Text_sticker.ResizeTextView;
import effects.TextEffect;

public final class TextStickerView extends RelativeLayout {
    public static final int DEFAULT_STYLE = 0;
    public int fontStylePosition;
    public int colorPosition;
    public int initialHeight;
    public int initialWidth;
    public RelativeLayout parentLayout;
    public float initialLeftMargin;
    public float initialTopMargin;
    public float initialRotation;
    public final Places_FirstEditing_Screen editorScreen;
    /**
     * A fixed effect scale copied into the text view by setColorText.
     */
    public final float scale = 1.0f;
    /**
     * The starting text colour is opaque black.
     */
    public int color = Color.BLACK;
    public final Context context;
    /**
     * Refers to this view; the listeners move, resize, rotate and remove the sticker through it.
     */
    public final TextStickerView self;
    public int downX;
    public int downY;
    public int pivotX;
    public int pivotY;
    public final ResizeTextView textView;
    public final ImageView deleteHandle;
    public final ImageView rotateHandle;
    public final ImageView resizeHandle;
    public final ImageView moveHandle;
    public final ImageView confirmButton;

    public TextStickerView(Places_FirstEditing_Screen screen, Context context) {
        super(context);
        editorScreen = screen;
        this.context = context;
        self = this;
        downX = 0;
        downY = 0;
        pivotX = 0;
        pivotY = 0;
        ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(
                R.layout.custom_customproperties_version2, this, true);
        // Starts at 320 x 160 px. The touch handlers cast the layout params to
        // RelativeLayout.LayoutParams, so the sticker must sit in a RelativeLayout.
        setLayoutParams(new RelativeLayout.LayoutParams(320, 160));
        textView = findViewById(R.id.textView);
        // This placeholder is one of the strings DoubleTapListener clears on a double tap.
        textView.setText("Double Tap To Enter Text");
        textView.setTextColor(color);
        textView.setGravity(Gravity.CENTER);
        textView.setEnableSizeCache(true);
        textView.setTextSize(900.0f);
        deleteHandle = findViewById(R.id.delete_handle);
        rotateHandle = findViewById(R.id.rotate_handle);
        resizeHandle = findViewById(R.id.resize_handle);
        moveHandle = findViewById(R.id.move_handle);
        confirmButton = findViewById(R.id.confirm_button);
        textView.setOnEditorActionListener(new EditorActionListener());
        // Touches on the text drag the sticker and detect double taps through TextTouchHandler
        // mode 0. The handles below use resize mode 0, rotate mode 1, delete click mode 0 and
        // confirm click mode 1.
        textView.setOnTouchListener(new TextTouchHandler(this));
        resizeHandle.setOnTouchListener(new StickerTouchHandler(0, this));
        rotateHandle.setOnTouchListener(new StickerTouchHandler(1, this));
        deleteHandle.setOnClickListener(new StickerClickListener(this, 0));
        confirmButton.setOnClickListener(new StickerClickListener(this, 1));


    }

    /**
     * The delete handle is GONE while the other handles stay INVISIBLE and keep their space. This
     * also turns off the editing state that DoubleTapListener turns on.
     */
    public final void hideControls() {
        deleteHandle.setVisibility(GONE);
        rotateHandle.setVisibility(INVISIBLE);
        resizeHandle.setVisibility(INVISIBLE);
        moveHandle.setVisibility(INVISIBLE);
        confirmButton.setVisibility(INVISIBLE);
        textView.setFocusable(false);
        textView.setFocusableInTouchMode(false);
        textView.setClickable(false);
        textView.setSelected(false);
        textView.setCursorVisible(false);
    }

    public int getColorposition() {
        return this.colorPosition;
    }

    public int getCurrentTextColor() {
        return textView.getCurrentTextColor();
    }

    public int getfontstyleposition() {
        return fontStylePosition;
    }

    public String getstring() {
        return textView.getText().toString();
    }

    /**
     * Stores the colour, sets a new TextEffect(1) at the fixed scale, refits the text, and applies
     * the colour last.
     */
    public void setColorText(int textColor) {
        color = textColor;
        ResizeTextView resizeTextView = textView;
        resizeTextView.effectScale = scale;
        resizeTextView.textEffect = new TextEffect(1);
        resizeTextView.invalidate();
        self.invalidate();
        resizeTextView.invalidate();
        resizeTextView.adjustTextSize();
        invalidate();
        resizeTextView.setTextColor(color);
    }

    public void setColorposition(int position) {
        colorPosition = position;
    }

    public void setfontstyleposition(int position) {
        fontStylePosition = position;
    }

    public void setnum(int num) {
        // Must be called before the text is first touched: TextTouchHandler unboxes this tag on
        // ACTION_DOWN, and a null tag would throw. A value of 2 shows the delete handle.
        textView.setTag(Integer.valueOf(num));
    }

    public void setstring(String text) {
        textView.setText(text);
    }
}
