package pay.clientZfb;

/**
 * The pages a pay-page link says it was opened from; the type goes with the link as its scene.
 */
public class PageTypes {

    public enum PageType {
        /** the "my" (me) page */
        my("my");

        private final String type;

        PageType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }
}
