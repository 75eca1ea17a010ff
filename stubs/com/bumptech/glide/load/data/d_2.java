// Compile-only stand-in for Glide's DataFetcher.DataCallback (minified) as the folded library code names it.
package com.bumptech.glide.load.data;

public interface d_2 {
    void c(Exception error);

    void d(Object data);
}
