/*
 * Looks up the interface texts of uibk.mtk.swing.base in its messages bundle, which is loaded once
 * for the AppletBase.language in force when the class is first used. A missing key comes back as
 * the key between exclamation marks.
 */
package uibk.mtk.swing.base;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import uibk.mtk.swing.appletbase.AppletBase;

public class Messages {
	private static final String BUNDLE_NAME = "uibk.mtk.swing.base.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME, AppletBase.language);

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}
