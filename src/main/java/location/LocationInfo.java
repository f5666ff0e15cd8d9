package location;

/**
 * The user's city as the home feed sends it ("cityCode"); 0 while no city is known.
 */
public class LocationInfo {
    public static int cityCode;
}
