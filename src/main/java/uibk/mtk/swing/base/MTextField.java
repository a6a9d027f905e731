package uibk.mtk.swing.base;

import javax.swing.JTextField;

/**
 * A text field that tells whether its text has changed since it was last read successfully.
 */
public class MTextField extends JTextField {

	/**
	 * Starts as null so hasChanged is true before any read, since getText never returns null.
	 */
	private String readtext = null;

	public MTextField(int columns) {
		super(columns);
	}

	/**
	 * @return true before the first successful read and whenever the text differs from the text
	 *         of the last one
	 */
	public boolean hasChanged() {
		return !getText().equals(readtext);
	}

	/** Records the current text as read successfully. */
	public void setRead() {
		// Callers mark the text read only after its value was accepted.
		readtext = getText();
	}
}
