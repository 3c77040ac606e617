/*
 * Single constant passed with the question text to DialogService.show.
 */
package app.ui;

/**
 * The buttons of a question the session asks the player: yes and no.
 */
public enum DialogType {
   MSG_YESNO
}
