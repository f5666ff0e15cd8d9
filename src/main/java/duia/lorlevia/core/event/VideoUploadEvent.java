package duia.lorlevia.core.event;

/** The user's watch records should be uploaded: the older home tab uploads them and shows each course's progress. */
public class VideoUploadEvent {
}
