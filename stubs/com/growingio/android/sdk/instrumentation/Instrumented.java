// Stand-in for the GrowingIO SDK: marker annotation its bytecode plugin leaves on tracked methods; nothing reads it here.
package com.growingio.android.sdk.instrumentation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Instrumented {
}
