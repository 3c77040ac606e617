/*
 * Holds a battle mode and a key; toString gives a fixed localized string for the default mode and
 * the key's text otherwise.
 */
package app.ui;

public final class StatusLabel
{
	public final BattleMode kind;
	public final Key info;
	@Override
	public final String toString()
	{
		if (kind == BattleMode.DEFAULT)
			return Strings4.get(5756);
		return Strings4.get(info.textId);
	}
	public StatusLabel(final BattleMode kindIn, final Key infoIn)
	{
		kind = kindIn;
		info = infoIn;
	}
}
