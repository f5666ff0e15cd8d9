package event;

/**
 * Posted (EventBus) when an image of the post or answer editor is deleted: its one-based place in the image
 * list, its name (the label tag) and path.
 */
public class ImagePositionEvent {
    private int position;
    private String name;
    private String path;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
