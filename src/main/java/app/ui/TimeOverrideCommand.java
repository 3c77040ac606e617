/*
 * Handles the chat command with an hour argument: it parses the hour as a byte and sets it as the
 * clock's hour override. A missing or non-numeric argument prints the usage line instead.
 */
package app.ui;

public final class TimeOverrideCommand extends Command {

    public TimeOverrideCommand() {
        super( "/timeoverride" );
    }

    @Override
    public final void execute( String[] pArgs ) {
        byte lHour;

        if( pArgs.length < 2 ) {
            GameClient.gameHandle.sendSystemMessage( "/timeoverride <hour>", MessageType.GAME_NOTIFICATIONS );
            return;
        }

        try {
            // Byte.parseByte accepts only -128 to 127, so a value such as 200 also prints the
            // usage line.
            lHour = Byte.parseByte( pArgs[ 1 ] );
        } catch( NumberFormatException nfe ) {
            GameClient.gameHandle.sendSystemMessage( "/timeoverride <hour>", MessageType.GAME_NOTIFICATIONS );
            return;
        }

        SeasonClock.INSTANCE.hourOverride    = lHour;
        // lastUpdate is zeroed right after the new hour is set.
        SeasonClock.INSTANCE.cacheA.lastUpdate = 0;
    }

    @Override
    public final int getOrder() {
        return 8;
    }

}
