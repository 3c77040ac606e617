/*
 * Creates one shared XmlPullParserFactory when the class loads, with namespace awareness and
 * validation turned off.
 */
package app.ui;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public abstract class XmlParserHolder {
	public static final XmlPullParserFactory factory;
	public static XmlPullParserException initError;

	static {
		XmlPullParserFactory xmlPullParserFactory = null;

		try {
			xmlPullParserFactory = XmlPullParserFactory.newInstance();
			xmlPullParserFactory.setNamespaceAware(false);
			xmlPullParserFactory.setValidating(false);
		} catch (XmlPullParserException e) {
			Logger.getLogger(XmlParserHolder.class.getName()).log(Level.SEVERE, "Unable to construct XmlPullParserFactory", e);
			initError = e;
		}

		factory = xmlPullParserFactory;
	}
}
