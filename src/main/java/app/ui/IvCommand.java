/*
 * Opens a menu of five IV choices for this label's stat when mouse event type 0x03 arrives with
 * button 1. Picking an entry sends a chat command through GameClient.gameHandle. The card found in
 * the teams by the window's unitId supplies the index in that command.
 */
package app.ui;

/**
 * Context menu that builds a set IVs command for one stat of a unit.
 */
public final class IvCommand extends Label {

    public final Group stat;
    public final UnitCard pokemon;
    public final UnitWindow trainer;

    public IvCommand(final UnitWindow trainer, final String text, final Group stat, final UnitCard pokemon) {
        super(text);
        this.trainer = trainer;
        this.stat = stat;
        this.pokemon = pokemon;
    }

    @Override
    public boolean handleInput(final KeyEvent evt) {
        // The menu is offered only when GameClient.reachedLevel(8) holds. Every other event falls
        // through to the superclass.
        if (GameClient.reachedLevel(8)) {
            final int origKey = evt.type;
            final boolean inputHandled = KeyUtil.isMouseCode(origKey);
            if (inputHandled) {
                switch (origKey) {
                    // Only type 0x03 with button 1 opens the menu. Any other mouse code breaks out
                    // to the superclass call.
                    case 0x03:
                        if (evt.button != 1) {
                            break;
                        }
                        final UnitCard card = GameClient.gameHandle.findPokemonInTeams(this.trainer.unitId, ConstantsKeys.VALUES);
                        // When no card in the teams matches, the event is passed to the superclass
                        // unchanged.
                        if (card == null) {
                            return super.handleInput(evt);
                        }
                        // The index comes from the card found in the teams, not from the pokemon
                        // field.
                        final short pokemonIndex = card.source.attack;
                        final OutlinedWidget cm = new OutlinedWidget(Strings4.text(1849));
                        final String[] displays = {"31", "28", "15", "0", "Random"};
                        // The Random value is drawn once each time the menu opens, so that entry
                        // sends the same number until the menu is built again.
                        final int[] ivValues = {31, 28, 15, 0, RandomUtil.nextInt(31)};
                        for (int i = 0; i < displays.length; ++i) {
                            // The command lists every stat in Group.ALL order. The chosen stat
                            // gets the new value and the others keep their current IVs.
                            String command = Strings2.joinWithIndex("//setivs ", pokemonIndex);
                            for (byte s = 0; s < Group.ALL.length; ++s) {
                                if (s == this.stat.index) {
                                    command = Strings.concat(command, " ").append(ivValues[i]).toString();
                                } else {
                                    // The other values come from pokemon.source.getEvOf for each
                                    // stat code.
                                    command = Strings.concat(command, " ").append(this.pokemon.source.getEvOf(Group.fromCode(s))).toString();
                                }
                            }
                            // A final copy is needed for the lambda, and each entry captures its
                            // own command string.
                            final String finalCommand = command;
                            cm.entries.add(new SimpleButton(displays[i], (Runnable) () -> GameClient.gameHandle.sendNormalMessage(finalCommand)));
                        }
                        // The menu opens at the event's x and y relative to the trainer window,
                        // and the event is consumed.
                        MenuWidget.showAtPosition(cm, this.trainer, evt.x, evt.y);
                        return true;
                }
            }
        }
        return super.handleInput(evt);
    }
}
