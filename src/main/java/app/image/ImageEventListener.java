package app.image;

/**
 * INFO is the type of the event payload passed with each notification.
 */
public interface ImageEventListener<INFO> {

  /**
   * Notifies the listener of the event.
   */
  void notifyEvent(String eventName, INFO event, ImageEventExtras extras);

}
