/*
 * A PointF subclass with one helper that measures the signed angle from one direction vector to
 * another.
 */
package gesture;

import android.graphics.PointF;

public final class Vector extends PointF {
    // Normalizes both vectors in place and returns the angle between them in degrees
    public static float angleBetween(Vector vector, Vector vector2) {
        float x1 = vector.x;
        float y1 = vector.y;
        float length = (float) Math.sqrt(y1 * y1 + x1 * x1);
        vector.x /= length;
        vector.y /= length;
        float x2 = vector2.x;
        float y2 = vector2.y;
        float length2 = (float) Math.sqrt(y2 * y2 + x2 * x2);
        vector2.x /= length2;
        vector2.y /= length2;
        // Difference of atan2 angles, converted from radians with 180/pi; from (1,0) to (0,1) this
        // gives 90. A zero-length input divides zero by zero and yields NaN.
        return (float) ((Math.atan2(vector2.y, vector2.x) - Math.atan2(vector.y, vector.x)) * 57.29577951308232d);
    }
}
