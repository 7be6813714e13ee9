// Stand-in replacement of the missing com.fei.arms framework.
package com.fei.arms.mvp;

public class BaseModel implements IModel {

    public BaseModel() {
    }

    @Override
    public void onDestroy() {
    }
}
