// Stand-in for Cling (UPnP/DLNA, the library is not served): which element of a LastChange
// event holds which variable class.
package org.fourthline.cling.support.lastchange;

public abstract class LastChangeParser {
    protected abstract String elementName(Class<?> eventedValueType);
}
