package common.exception;

/**
 * 带有错误代码的异常,繼承自BaseException
 * 
 */
public class CodedException extends BaseException {
	private static final long serialVersionUID = 1L;
	// 异常代码
	private int exceptionCode = 0;

	/**
	 * Construct a new CodedException without any message or details.
	 */
	public CodedException() {

	}

	/**
	 * Construct a new CodedException for the specified exception code.
	 * 
	 * @param exceptionCode
	 *            - exception code.
	 */
	public CodedException(int exceptionCode) {

		this.exceptionCode = exceptionCode;
	}

	/**
	 * Construct a new CodedException for the specified message and exception code.
	 * 
	 * @param exceptionCode
	 *            - exception code.
	 * @param message
	 *            - has meaningful information about the problem that happened.
	 */
	public CodedException(int exceptionCode, String message) {
		super(message);
		this.exceptionCode = exceptionCode;
	}

	/**
	 * Construct a new CodedException for the specified exception code, message and cause of the original
	 * exception.
	 * 
	 * @param exceptionCode
	 *            - exception code.
	 * @param message
	 *            - has meaningful information about the problem that happened.
	 * @param cause
	 *            - the original exception.
	 */
	public CodedException(int exceptionCode, String message, Throwable cause) {
		super(message, cause);
		this.exceptionCode = exceptionCode;
	}

	/**
	 * Construct a new CodedException for the specified exception code and cause of the original exception.
	 * 
	 * @param exceptionCode
	 *            - exception code.
	 * @param cause
	 *            - the original exception.
	 */
	public CodedException(int exceptionCode, Throwable cause) {
		super(cause);
		this.exceptionCode = exceptionCode;
	}

	/**
	 * Construct a new CodedException for the specified message.
	 * 
	 * @param message
	 *            - has meaningful information about the problem that happened.
	 */
	public CodedException(final String message) {
		super(message);
	}

	/**
	 * Construct a new CodedException for the specified message and cause of the original exception.
	 * 
	 * @param message
	 *            - has meaningful information about the problem that happened.
	 * @param cause
	 *            - the original exception.
	 */
	public CodedException(final String message, final Throwable cause) {
		super(message, cause);
	}

	/**
	 * Construct a new CodedException for the specified cause.
	 * 
	 * @param cause
	 *            - the original exception.
	 */
	public CodedException(final Throwable cause) {
		super(cause);
	}

	/**
	 * 获取当前异常代码
	 * 
	 * @return - 当前异常代码.
	 */
	public int getExceptionCode() {
		return this.exceptionCode;
	}

}
