package com.zaldavia.huajiao.progress.selectimage;

/**
 * 图片选择
 */
public class ImageChooseAc extends MultiImageSelectorActivity{

}
