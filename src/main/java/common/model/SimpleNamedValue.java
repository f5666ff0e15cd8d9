/*
 * Immutable pair of strings; the name is rejected when null, while the value may be null and is
 * returned exactly as given.
 */
package common.model;

/**
 * 名称-值对，仅存放简单对象值
 */
public class SimpleNamedValue implements NamedValue {

	private final String name;
	private final String value;

	/**
	 * 名称-值对，名称与值由字符串构成。
	 * @param name
	 * @param value
	 */
	public SimpleNamedValue(final String name, final String value) {
		if (name == null) {
			throw new IllegalArgumentException("Name may not be null");
		}
		this.name = name;
		this.value = value;
	}

	@Override
	public String getName(){
		return this.name;
	}

	@Override
	public String getValue() {
		return this.value;
	}

}
