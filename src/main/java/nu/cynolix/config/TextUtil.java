package nu.cynolix.config;

/**
 * Placeholder for the hidden-text decoder: the project writes no working decoder for its
 * hidden data, so the text is handed back unchanged.
 */
final class TextUtil {
    static String decode(String text) {
        return text;
    }
}
