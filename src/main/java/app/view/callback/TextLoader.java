package app.view.callback;

import j.a.a.b.e_2;

/**
 * Single abstract method, so implementations may be supplied as lambdas.
 */
public interface TextLoader {

    e_2<String> loadText(long limit);

}
