package polling;

/**
 * Marks a poller; it declares no calls of its own.
 */
public interface DownloadPoller {
}
