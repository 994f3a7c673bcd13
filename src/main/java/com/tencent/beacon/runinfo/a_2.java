/*
 * Serializable holder of five long values, each read and written through its own synchronized
 * accessor pair, so every access locks on the instance; fields other than a start explicitly at
 * zero.
 */
package com.tencent.beacon.runinfo;

import java.io.Serializable;

public class a_2 implements Serializable {

    private long a;

    private long b = 0L;

    private long c = 0L;

    private long d = 0L;

    private long e = 0L;

    /**
     * Accessor letters differ from field letters: a() pairs with d, b() with e, c() with b, d()
     * with c and e() with a.
     */
    public final synchronized long a() {
        return d;
    }

    public final synchronized void a(long d) {
        this.d = d;
    }

    public final synchronized long b() {
        return e;
    }

    public final synchronized void b(long e) {
        this.e = e;
    }

    public final synchronized long c() {
        return b;
    }

    public final synchronized void c(long b) {
        this.b = b;
    }

    public final synchronized long d() {
        return c;
    }

    public final synchronized void d(long c) {
        this.c = c;
    }

    public final synchronized long e() {
        return a;
    }

    public final synchronized void e(long a) {
        this.a = a;
    }

}
