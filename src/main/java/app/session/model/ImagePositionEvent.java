/*
 * Plain holder for an integer code with a name and a value string, where every field starts at 0
 * or null.
 */
package app.session.model;

public class ImagePositionEvent {
    private int code;
    private String name;
    private String value;

    public String getValue() {
        return value;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }
}
