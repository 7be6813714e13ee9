// Stand-in replacement of the missing com.fei.arms framework part: the loading helper shown while a request runs.
package com.fei.arms.http.token;

public interface TokenHelper {
    void showLoading();

    void hideLoading();
}
