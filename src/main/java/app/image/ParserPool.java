package app.image;

/**
 * The pool handed to ImageDecoderConfig together with the header parsers.
 */
public interface ParserPool {
}
