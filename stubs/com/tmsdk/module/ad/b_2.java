// Stand-in for the Tencent tmsdk ad module: base type of the ad entities it hands out.
package com.tmsdk.module.ad;

public abstract class b_2 {
}
