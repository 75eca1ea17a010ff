// Compile-only stand-in for Glide's DataFetcher (minified) as the folded library code names it.
package com.bumptech.glide.load.data;

public interface e {
    Object e();
}
