// Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview), written small from
// the app's callers: FanliDetailActivity only declares a field of this type and never uses it.
package com.bigkoo.pickerview;

public class OptionsPickerView {
}
