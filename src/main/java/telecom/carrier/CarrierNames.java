/*
 * Maps an integer carrier type to a two-letter code: 1, 2 and 3 each have their own code, and any
 * other value gets "XX".
 */
package telecom.carrier;

public class CarrierNames {

    /**
     * Returns carrier names
     *
     * @param type carrier type
     */
    public static String getCarrierName(final int type) {
        // This default remains for every unmatched type, for example 0 or 4 both return "XX".
        String carrier = "XX";
        switch (type) {
            case 1:
                carrier = "CM";
                break;
            case 2:
                carrier = "CU";
                break;
            case 3:
                carrier = "CT";
                break;
            default:
                break;
        }
        return carrier;
    }

}
