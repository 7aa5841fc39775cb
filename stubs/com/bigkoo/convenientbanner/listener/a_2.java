/*
 * Stand-in for ConvenientBanner's page listener (obfuscated name a_2).
 */
package com.bigkoo.convenientbanner.listener;

public interface a_2 {
    void a(int position);
}
