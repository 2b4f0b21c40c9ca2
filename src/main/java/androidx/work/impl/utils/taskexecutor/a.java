/*
 * Declares four abstract methods: two return Executors, one returns a Thread and one takes a
 * Runnable.
 */
package androidx.work.impl.utils.taskexecutor;

import java.util.concurrent.Executor;

public interface a
{
    Executor a();

    void a(final Runnable p0);

    Thread b();

    Executor c();
}
