// Stand-in replacement of the missing com.fei.arms framework part: the kinds of image loader.
package com.fei.arms.imageloader.baselibrary;

public enum LoaderEnum {
    GLIDE
}
