/*
 * Declares only onDestroy, shaped like DestroyListener yet not related by type.
 */
package lifecycle;

public interface ModelContract {
  void onDestroy();
}
