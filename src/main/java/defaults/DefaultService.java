package defaults;

/**
 * The default service that app.image.ImageDecoderConfig creates when its class is loaded.
 */
public final class DefaultService {
}
