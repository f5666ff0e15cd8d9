package callback;

/**
 * A screen that shows a loading dialog while a share or service request runs; the same callback as
 * ServiceCallback under the name most of its users give it.
 */
public interface HomeSectionListener extends ServiceCallback {
}
