/*
 * Serves two roles, set by the constructor used. The sixteen-argument constructor stores an editor
 * screen's views, while the no-argument one puts a new HashSet into fourteen of the fifteen
 * fields, leaving bottomBar null, so those fields act as listener registries. The four add methods
 * each wrap a listener and its executor in an Oi and add it to the set in panelToggleIcon,
 * sizeText, secondaryIcon or sizeBar. Those casts hold only on an instance from the no-argument
 * constructor; on a view-holding instance they throw ClassCastException.
 */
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

public final class EditorViews {
    /**
     * Fields are typed Object so each slot can hold either a view or a HashSet, depending on the
     * constructor.
     */
    public final Object optionsPanel;
    public final Object sizeText;
    public final Object sizeBar;
    public final Object radiusText;
    public final Object applyButton;
    public final Object drawModeButton;
    public final Object eraseModeButton;
    public final Object panelToggleIcon;
    public final Object redoButton;
    public final Object secondaryIcon;
    public final Object toolButton;
    public final Object undoButton;
    public final Object drawingView;
    public final Object radiusBar;
    public Object bottomBar;
    
    /**
     * Fourteen sets are created, and ten of them have no add method in this class.
     */
    public EditorViews() {
        this.optionsPanel = new HashSet<>();
        this.sizeText = new HashSet<>();
        this.radiusText = new HashSet<>();
        this.sizeBar = new HashSet<>();
        this.radiusBar = new HashSet<>();
        this.applyButton = new HashSet<>();
        this.drawModeButton = new HashSet<>();
        this.eraseModeButton = new HashSet<>();
        this.panelToggleIcon = new HashSet<>();
        this.redoButton = new HashSet<>();
        this.secondaryIcon = new HashSet<>();
        this.toolButton = new HashSet<>();
        this.undoButton = new HashSet<>();
        this.drawingView = new HashSet<>();
    }
    
    /**
     * Each call adds a new wrapper, so whether registering one listener twice leaves one entry or
     * two depends on how Oi defines equality.
     */
    public void addFirstListener(Hh listener, Executor executor) {
        Oi wrapper = new Oi(listener, executor);
        ((HashSet<Oi>)this.panelToggleIcon).add(wrapper);
    }
    
    public void addSecondListener(oi listener, Executor executor) {
        Oi wrapper = new Oi(listener, executor);
        ((HashSet<Oi>)this.sizeText).add(wrapper);
    }
    
    public void addThirdListener(AdEventListener listener, Executor executor) {
        Oi wrapper = new Oi(listener, executor);
        ((HashSet<Oi>)this.secondaryIcon).add(wrapper);
    }
    
    public void addFourthListener(Si listener, Executor executor) {
        Oi wrapper = new Oi(listener, executor);
        ((HashSet<Oi>)this.sizeBar).add(wrapper);
    }
    
    /**
     * The root layout argument is accepted but not stored; every other argument goes to the field
     * of the same name.
     */
    public EditorViews(ConstraintLayout root, RelativeLayout optionsPanel, MyLato_RegularTextView sizeText, SeekBar sizeBar, MyLato_RegularTextView radiusText, ImageView applyButton, ImageView drawModeButton, ImageView eraseModeButton, ImageView panelToggleIcon, ImageView redoButton, ImageView secondaryIcon, ImageView toolButton, ImageView undoButton, DrawingView drawingView, SeekBar radiusBar, LinearLayout bottomBar) {
        this.optionsPanel = optionsPanel;
        this.sizeText = sizeText;
        this.sizeBar = sizeBar;
        this.radiusText = radiusText;
        this.applyButton = applyButton;
        this.drawModeButton = drawModeButton;
        this.eraseModeButton = eraseModeButton;
        this.panelToggleIcon = panelToggleIcon;
        this.redoButton = redoButton;
        this.secondaryIcon = secondaryIcon;
        this.toolButton = toolButton;
        this.undoButton = undoButton;
        this.drawingView = drawingView;
        this.radiusBar = radiusBar;
        this.bottomBar = bottomBar;
    }
}
