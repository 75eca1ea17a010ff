// Compile-only stand-in for Glide's SourceGenerator (minified) as the folded library code names it.
package Y0;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.ModelLoader;

public class A_2 {
    public DecodeHelper a;
    public h b;
    public Object e;
    public ModelLoader.LoadData f;
    public d_2 g;

    public static class DecodeHelper {
        public DiskCacheStrategy p;
    }
}
