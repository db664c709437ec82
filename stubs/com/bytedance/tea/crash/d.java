// Stand-in for ByteDance crash monitoring: the app's base parameters handed in at init.
package com.bytedance.tea.crash;

public interface d {
}
