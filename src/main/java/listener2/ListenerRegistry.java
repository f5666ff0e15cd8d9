/*
 * Contract for adding and removing StateListener instances, one at a time.
 */
package listener2;

public interface ListenerRegistry {


  void addListener(StateListener listener);

  void removeListener(StateListener listener);
}
