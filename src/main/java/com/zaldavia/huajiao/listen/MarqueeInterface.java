/*
 * Declares a single setter through which an implementer receives a MarqueeView.
 */
package com.zaldavia.huajiao.listen;

import com.zaldavia.huajiao.view.MarqueeView;

public interface MarqueeInterface {
    void setMarqueeView(MarqueeView marqueeview);

}
