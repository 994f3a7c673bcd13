// Stand-in for the Beacon SDK's init listener (com.tencent.beacon.f.a_2, obfuscated name as
// BeaconHelper calls it): a() when init ends, b() when the report strategy was fetched.
package com.tencent.beacon.f;

public interface a_2 {

    void a();

    void b();
}
