/*
 * Declares a single no-argument, no-result action that implementers run through execute.
 */
package app.state.status;

public interface Executable {

  void execute();
}
