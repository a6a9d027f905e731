package uibk.mtk.math.functions;

/**
 * Thrown when a numeric derivative can not be computed reliably.
 */
public class DerivationException extends Exception {
	/**
	 * A checked exception, so every caller must catch or declare it.
	 */
	public DerivationException(String message) {
		super(message);
	}
}
