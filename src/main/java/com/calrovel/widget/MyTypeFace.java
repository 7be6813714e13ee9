package com.calrovel.widget;

/**
 * 字体
 */

public enum MyTypeFace {

    // 常规字体
    NORMAL,
    // 中粗字体
    MEDIUM,
    // 加粗字体
    BOLD;

}
