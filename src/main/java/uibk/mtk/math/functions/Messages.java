/*
 * Looks up localized message text by key in a bundle loaded once, at class initialization, for the
 * locale in AppletBase.language.
 */
package uibk.mtk.math.functions;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import uibk.mtk.swing.appletbase.AppletBase;

public class Messages {
	private static final String BUNDLE_NAME = "uibk.mtk.math.functions.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME, AppletBase.language);

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key returns the key between exclamation marks instead of throwing, so
			// "Function.3" becomes "!Function.3!".
			return '!' + key + '!';
		}
	}
}
