package app.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.adlisteners.AdEventListener;

import com.garromex.famouseplacesbackgroundedit.Library.DrawingView;
import com.garromex.famouseplacesbackgroundedit.Library.MyLato_RegularTextView;
import com.google.android.gms.internal.ads.Hh;
import com.google.android.gms.internal.ads.Oi;
import com.google.android.gms.internal.ads.Si;
import com.google.android.gms.internal.ads.oi;

import java.util.HashSet;
import java.util.concurrent.Executor;

/**
 * Each field holds either a view or a listener set, depending on the constructor used. The
 * no-argument form fills fields with empty HashSets and the view form fills them with views, so a
 * cast is only valid for the form that built the instance.
 */
public final class EditorViews {
    public final Object listenersA;
    public final Object labelView;
    public final Object firstSeekBar;
    public final Object listenersC;
    public final Object iconOne;
    public final Object iconTwo;
    public final Object iconThree;
    public final Object iconFour;
    public final Object iconFive;
    public final Object iconSix;
    public final Object iconSeven;
    public final Object iconEight;
    public final Object drawingView;
    public final Object listenersE;
    public Object updateEditor;
    
    /**
     * Registration sets only exist in this form; the add methods below cast fields to HashSet and
     * throw ClassCastException on a view-built instance.
     */
    public EditorViews() {
        this.listenersA = new HashSet<>();
        this.labelView = new HashSet<>();
        this.listenersC = new HashSet<>();
        this.firstSeekBar = new HashSet<>();
        this.listenersE = new HashSet<>();
        this.iconOne = new HashSet<>();
        this.iconTwo = new HashSet<>();
        this.iconThree = new HashSet<>();
        this.iconFour = new HashSet<>();
        this.iconFive = new HashSet<>();
        this.iconSix = new HashSet<>();
        this.iconSeven = new HashSet<>();
        this.iconEight = new HashSet<>();
        this.drawingView = new HashSet<>();
    }
    
    /**
     * Each listener is wrapped with its executor and stored in a set, so adding the same pair
     * twice relies on the wrapper's equality to avoid duplicates.
     */
    public void addFirstListener(Hh listener, Executor executor) {
        Oi wrapper = new Oi(listener, executor);
        ((HashSet<Oi>)this.iconFour).add(wrapper);
    }
    
    public void addSecondListener(oi listener, Executor executor) {
        Oi wrapper = new Oi(listener, executor);
        ((HashSet<Oi>)this.labelView).add(wrapper);
    }
    
    public void addThirdListener(AdEventListener listener, Executor executor) {
        Oi wrapper = new Oi(listener, executor);
        ((HashSet<Oi>)this.iconSix).add(wrapper);
    }
    
    public void addFourthListener(Si listener, Executor executor) {
        Oi wrapper = new Oi(listener, executor);
        ((HashSet<Oi>)this.firstSeekBar).add(wrapper);
    }
    
    /**
     * The root is not stored, and the bottom bar lands in the only non-final field, which may
     * later be replaced.
     */
    public EditorViews(ConstraintLayout root, RelativeLayout container, MyLato_RegularTextView label, SeekBar firstSeekBar, MyLato_RegularTextView secondLabel, ImageView iconOne, ImageView iconTwo, ImageView iconThree, ImageView iconFour, ImageView iconFive, ImageView iconSix, ImageView iconSeven, ImageView iconEight, DrawingView drawingView, SeekBar secondSeekBar, LinearLayout bottomBar) {
        this.listenersA = container;
        this.labelView = label;
        this.firstSeekBar = firstSeekBar;
        this.listenersC = secondLabel;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.iconSix = iconSix;
        this.iconSeven = iconSeven;
        this.iconEight = iconEight;
        this.drawingView = drawingView;
        this.listenersE = secondSeekBar;
        this.updateEditor = bottomBar;
    }
}
