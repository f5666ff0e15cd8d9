/*
 * Receives resume and pause notifications through two no-argument methods.
 */
package listener2;

public interface StateListener {
  void onResume();

  void onPause();
}
