// Stand-in for the Tencent tmsdk ad module: the per-ad event reporter; it takes each event and sends nothing anywhere.
package com.tmsdk.module.ad;

public class a_2 {

    /** Ad shown. */
    public void a(b_2 ad) {
    }

    /** Ad clicked. */
    public void b(b_2 ad) {
    }

    /** App download started. */
    public void c(b_2 ad) {
    }

    /** App installed. */
    public void d(b_2 ad) {
    }

    /** App opened. */
    public void e(b_2 ad) {
    }

    /** App downloaded to path. */
    public void a(b_2 ad, String path) {
    }

    /** Releases the reporter. */
    public void b() {
    }
}
