/*
 * A ban entry that always reports the account ban type and passes reference, remaining, duration
 * and pending action to its base.
 */
package app.ui;

public final class AccountEntry extends BanEntry
{
	@Override
	public final BanType getType()
	{
		return BanType.ACCOUNT;
	}
	public AccountEntry(final int code, final Integer reference, final int remaining, final int duration, final String pendingAction, final boolean admin)
	{
		super(reference, remaining, duration, pendingAction);
	}
}
