package app.image;

/**
 * The extras handed with each ImageEventListener notification; no caller reads a member of them.
 */
public class ImageEventExtras {
}
