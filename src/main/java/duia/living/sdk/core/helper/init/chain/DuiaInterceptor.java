package duia.living.sdk.core.helper.init.chain;

/**
 * One step of the live room's start-up chain: it does its work and hands the chain on with the
 * state it reached.
 */
public interface DuiaInterceptor {

    void intercept(DuiaChain chain, StateMessage message);

    /** The chain an interceptor hands on to the next step. */
    interface DuiaChain {
        void proceed(StateMessage message);
    }
}
