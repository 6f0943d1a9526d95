package app.support;

import f.p.m_2;
import f.p.r;
import f.p.s;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Each value set through l reaches at most one observer, once. Whichever wrapper clears pending
 * first delivers it.
 */
public class SingleLiveEvent<T> extends r<T> {
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void g(m_2 owner, final s<? super T> observer) {
        f();
        super.g(owner, new s<T>() {
            @Override
            public void a(T t) {
                if (pending.compareAndSet(true, false)) {
                    observer.a(t);
                }
            }
        });
    }

    @Override
    public void l(T value) {
        pending.set(true);
        super.l(value);
    }
}
