package com.calrovel.dialog;

/**
 * Description : 为默认 Dialog 位置提供方法
 */
public abstract class DialogHelper
{

    /**
     * 这里设置默认 Dialog 位置
     * 1: bottom
     * 0: center
     */
    public static int defaultStyle(DialogView dialogView)
    {

        return 0;
    }


}
