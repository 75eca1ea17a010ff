// Compile-only stand-in for Glide's ModelLoader.LoadData (minified) as the folded library code names it.
package c1;

import W0.f_2;

import com.bumptech.glide.load.data.e;

public class q_2 {
    public f_2 a;
    public e c;
}
