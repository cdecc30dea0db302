// Stand-in for the company's link-resolving library (com.tools.g3.resolve.ResolveResult): where a
// click URL ended.
package com.tools.g3.resolve;

public class ResolveResult {
    public final String url;
    public final int hops;

    public ResolveResult(String url, int hops) {
        this.url = url;
        this.hops = hops;
    }
}
