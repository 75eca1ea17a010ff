package shapes;

import android.graphics.Paint;
import android.graphics.Path;

/**
 * The circle that Places_PaintBrushView draws as its brush preview: its outline and fill paints
 * and its path.
 */
public final class BrushShape {
    /**
     * All three stay null until the brush view sets them.
     */
    public Paint strokePaint;
    public Paint fillPaint;
    public Path path;
}
