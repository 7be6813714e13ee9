// Stand-in replacement of the missing com.fei.arms framework.
package com.fei.arms.di.module;

/** Global options; the app sets none, so the builder carries no option yet. */
public final class GlobalConfigModule {

    public static class Builder {
    }
}
