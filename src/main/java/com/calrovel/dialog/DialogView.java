package com.calrovel.dialog;

import android.os.Bundle;

/**
 * Description : 规范 BaseBottomDialog
 */
public interface DialogView
{

    /**
     * 提供 布局id
     */
    int getLayoutId(Bundle savedInstanceState);

    /**
     * 初始化 View
     */
    void initViews(Bundle savedInstanceState);




}
