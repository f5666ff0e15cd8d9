package functions;

import io.reactivex.functions.Consumer;

/**
 * An RxJava consumer of one result (a response or an error) that a caller subclasses in place,
 * as in subscribe(new BoolResultConsumer<T>() {...}, new BoolResultConsumer<Throwable>() {...}).
 */
public abstract class BoolResultConsumer<T> implements Consumer<T> {
}
