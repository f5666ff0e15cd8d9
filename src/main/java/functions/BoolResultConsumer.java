package functions;

import io.reactivex.functions.Consumer;

/**
 * An RxJava consumer of one result (a response or an error) that a caller implements in place,
 * as in subscribe(new BoolResultConsumer<T>() {...}, new BoolResultConsumer<Throwable>() {...}) or Kotlin's
 * BoolResultConsumer { ... }.
 */
public interface BoolResultConsumer<T> extends Consumer<T> {
}
