package common.exception;

public class BaseException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Construct a new BaseException without any message or details.
	 */
	public BaseException() {

	}

	/**
	 * Construct a new BaseException for the specified message.
	 * 
	 * @param message
	 *            - has meaningful information about the problem that happened.
	 */
	public BaseException(final String message) {

		super(message);
	}

	/**
	 * Construct a new BaseException for the specified message and cause of the original exception.
	 * 
	 * @param message
	 *            - has meaningful information about the problem that happened.
	 * @param cause
	 *            - the original exception.
	 */
	public BaseException(final String message, final Throwable cause) {

		super(message, cause);
	}

	/**
	 * Construct a new BaseException for the specified cause.
	 * 
	 * @param cause
	 *            - the original exception.
	 */
	public BaseException(final Throwable cause) {

		super(cause);
	}

}
