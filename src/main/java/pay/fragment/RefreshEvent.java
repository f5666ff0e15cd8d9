package pay.fragment;

/** Posted when the book detail page must be built again (after the user signed in or paid). */
public class RefreshEvent {
}
