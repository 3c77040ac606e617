/*
 * Decoder failure exception with no cause; the helper renders codes in hex, so 255 becomes "ff".
 */
package app.ui;

public final class DecoderException extends BaseException {

	public DecoderException(String message) {
		super(message, null);
	}

	public static String decoderErrorMessage(int code) {
		return Strings.builder("Decoder errorcode ").append(Integer.toHexString(code)).toString();
	}
}
