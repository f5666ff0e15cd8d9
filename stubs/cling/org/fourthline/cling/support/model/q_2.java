// Stand-in for Cling (UPnP/DLNA, the library is not served): a support.model value (position or
// media info of a renderer) under its shrunk name.
package org.fourthline.cling.support.model;

public class q_2 {
}
