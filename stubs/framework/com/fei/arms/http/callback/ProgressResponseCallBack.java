// Stand-in replacement of the missing com.fei.arms framework part: upload progress of a file part.
package com.fei.arms.http.callback;

public interface ProgressResponseCallBack {
    void onResponseProgress(long written, long total, boolean done);
}
