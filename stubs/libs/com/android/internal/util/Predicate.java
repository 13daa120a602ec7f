// Missing from the host SDK, not an app library: Fresco 1.5 refers to this framework interface,
// which the SDK 35 android-all jar that Robolectric runs on no longer holds (Fresco.initialize
// fails without it).
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
