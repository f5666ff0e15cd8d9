package common.exception;

/**
 * 数据异常
 */
public class DataException extends BaseException {
	private static final long serialVersionUID = 1L;

	/**
	 * Construct a new DataException without any message or details.
	 */
	public DataException() {

	}

	/**
	 * Construct a new DataException for the specified message.
	 * 
	 * @param message
	 *            - has meaningful information about the problem that happened.
	 */
	public DataException(final String message) {

		super(message);
	}

	/**
	 * Construct a new DataException for the specified message and cause of the
	 * original exception.
	 * 
	 * @param message
	 *            - has meaningful information about the problem that happened.
	 * @param cause
	 *            - the original exception.
	 */
	public DataException(final String message, final Throwable cause) {

		super(message, cause);
	}

	/**
	 * Construct a new DataException for the specified cause.
	 * 
	 * @param cause
	 *            - the original exception.
	 */
	public DataException(final Throwable cause) {

		super(cause);
	}

}
