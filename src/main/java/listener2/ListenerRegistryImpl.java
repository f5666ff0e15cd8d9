/*
 * Process-wide single instance of the registry: the constructor is private and getInstance creates
 * the instance lazily on the first call.
 */
package listener2;

import javax.annotation.Nullable;

public class ListenerRegistryImpl implements ListenerRegistry {

  @Nullable
  private static ListenerRegistryImpl instance;

  private ListenerRegistryImpl() {

  }


  /**
   * synchronized keeps two racing first calls from creating two instances.
   */
  public static synchronized ListenerRegistryImpl getInstance() {
    if (instance == null) {
      instance = new ListenerRegistryImpl();
    }
    return instance;
  }

  @Override
  public void addListener(StateListener listener) {

  }

  @Override
  public void removeListener(StateListener listener) {

  }
}
