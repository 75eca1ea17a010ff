/*
 * Function that maps a value to a file name string. Actions 0, 1 and 2 cast the input to AssetItem
 * and return its fileName; any other action casts it to File and returns getName(), the last path
 * segment.
 */
package app.editor.ui;

import com.garromex.famouseplacesbackgroundedit.Places_Background_Screen;

import model.AssetItem;

import java.io.File;
import java.util.function.Function;

public final class ValueExtractor implements Function {

    public final int action;

    public ValueExtractor(int action) {
        this.action = action;
    }

    @Override
    public final Object apply(Object value) {
        switch (action) {
            case 0: {
                AssetItem item = (AssetItem) value;
                Boolean selected = Places_Background_Screen.enabled;
                return item.fileName;
            }
            case 1: {
                AssetItem item = (AssetItem) value;
                Boolean selected = Places_Background_Screen.enabled;
                return item.fileName;
            }
            case 2: {
                AssetItem item = (AssetItem) value;
                Boolean selected = Places_Background_Screen.enabled;
                return item.fileName;
            }
            default:
                // A value of the wrong type for the action throws ClassCastException.
                return ((File) value).getName();
        }
    }

}
