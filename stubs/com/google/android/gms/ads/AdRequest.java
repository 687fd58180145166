// Stand-in for Google Play services ads, which no machine here has: a request that AdView never sends.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
