// Stand-in for Kace's AndroidExtensions (com.kanyun.kace, not served): what screens implement to own a view cache.
package com.kanyun.kace;

public interface AndroidExtensions extends AndroidExtensionsBase {
}
