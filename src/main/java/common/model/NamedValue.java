package common.model;

/**
 * 名称-值对<br/>
 * 功能描述：仅规定名称-值对提供对名称及值存取操作，具体产生由具体实现类决定<br/>
 * 
 * @ClassName NamedValue
 */
public interface NamedValue {

	/**
	 * 获取名称对象<br/>
	 * 需实现类规定名称值的类型及产生
	 * 
	 * @return
	 */
	String getName();

	/**
	 * 获取值对象<br/>
	 * 需实现类规定值的类型及产生
	 * 
	 * @return
	 */
	String getValue();
}
