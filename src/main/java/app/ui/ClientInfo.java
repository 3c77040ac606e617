/*
 * Collects presence details through setters and packages them into a PresenceActivity record, with
 * setDefaultBranding filling in a fixed icon and app name.
 */
package app.ui;

import java.time.OffsetDateTime;

public final class ClientInfo {

	public ClientInfo() {

	}

	/**
	 * Fields never set are passed as null, so the setters and setDefaultBranding should run before
	 * this.
	 */
	public final PresenceActivity toRecord() {
		return new PresenceActivity(userName, authToken, timestamp, iconName, appName);
	}

	public String userName;
	
	public String authToken;
	
	public OffsetDateTime timestamp;
	
	public String iconName;

	public String appName;
	
	public final void setUserName(String userName) {
		this.userName = userName;
	}
	
	public final void setAuthToken(String authToken) {
		this.authToken = authToken;
	}
	
	public final void setTimestamp(OffsetDateTime timestamp) {
		this.timestamp = timestamp;
	}
	
	public final void setDefaultBranding() {
		this.iconName = "logo";
		this.appName = "PokeMMO";
	}


	/** The client's version as the handshake sends it, after the platform. */
	public static byte majorVersion = 1, minorVersion = 0;
}
