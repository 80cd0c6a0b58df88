/*
 * Holds the shared threads for auth work. Two single-thread executors are created once, at class
 * load, and each runs its tasks one at a time, in submission order, on its own named thread. A
 * helper hands work to the UI thread.
 */
package com.huawei.agconnect.auth.internal.executor;

import com.huawei.hmf.tasks.TaskExecutors;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 服务端请求线程组
 */

public class AuthExecutors {

    /**
     * AuthApi runs its token and response callbacks here, so a slow callback delays every task
     * queued after it.
     */
    private static Executor workExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "AGC-Auth-Work");
        }
    });

    /**
     * Has its own thread, so tasks queued here never wait behind those on the work executor.
     */
    private static Executor serialExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "AGC-Auth-Serial");
        }
    });

    public static Executor getWorkExecutor() {
        return workExecutor;
    }

    public static void executeWork(Runnable runnable) {
        workExecutor.execute(runnable);
    }

    public static Executor getSerialExecutor() {
        return serialExecutor;
    }

    public static void postToMainThread(Runnable runnable) {
        TaskExecutors.uiThread().execute(runnable);
    }
}
