/*
 * Stand-in for SwipeToLoadLayout's load-more listener (obfuscated name b_2, f_() = onLoadMore).
 */
package com.aspsine.swipetoloadlayout;

public interface b_2 {
    void f_();
}
