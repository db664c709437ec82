// Stand-in for ByteDance crash monitoring: a source of custom data added to crash reports.
package com.bytedance.tea.crash;

public interface f {
}
