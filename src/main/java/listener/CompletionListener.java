package listener;

import androidx.annotation.RestrictTo;

/**
 * A listener which receives callbacks when an action has completed/failed.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface CompletionListener {

  /**
   * The action completed successfully.
   */
  void onCompleted();

  /**
   * The action failed with the given reason.
   */
  void onFailed(int reason);
}
