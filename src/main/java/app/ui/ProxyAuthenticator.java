/*
 * Answers every authentication request with one fixed user name and the password held in
 * Credentials.PASSWORD.
 */
package app.ui;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

public final class ProxyAuthenticator extends Authenticator {

	@Override
	public PasswordAuthentication getPasswordAuthentication() {
        return new PasswordAuthentication("authuser", Credentials.PASSWORD.toCharArray());
	}
}
